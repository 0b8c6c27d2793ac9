/*
 * Builds a review screen for the goods of one order passed in the intent, where each goods item
 * becomes a CommentBean that starts with empty text, no pictures and a star count of 3, shown as
 * one list row. Each row writes typed text and the chosen rating back into its bean. Each row also
 * holds a picture grid that works on the picture list it gets from that bean. Picking a picture
 * first asks for camera permission, then storage permission, compresses the image and appends its
 * path to that row's list. Submitting checks that every row has text or a picture, turns all beans
 * into a JSON array and sends it with the order's comment type. A successful response closes the
 * screen.
 */
package com.jaltara.yumingshi.ui.activity.comment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.imagepicker.bean.ImageItem;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.GoodsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.comment.bean.CommentBean;
import com.jaltara.yumingshi.ui.activity.my.order.bean.OrderBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.widget.NoSlipGridview;
import com.zxy.tiny.Tiny;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;
import com.selvonix.wlwsdk.widge.LoadDialog;
import com.selvonix.wlwsdk.widge.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */

public class CommentActivity extends BaseActivity {


    /**
     * Filled by the view binding class before initData uses it.
     */
    @BindView(R.id.lv_comment)
    ListView lvComment;


    /**
     * One bean per goods item, in the same order as the goods; both adapters look rows up here by
     * position.
     */
    private List<CommentBean> commentBeans = new ArrayList<>();
    /**
     * Replaced in initData by the order's own goods list.
     */
    private List<GoodsBean> goodsBeans = new ArrayList<>();
    private CommonAdapter commentAdapter;
    /**
     * Reassigned on every row bind, so it only points at the grid adapter of the row bound last.
     */
    private MyGVAdapter myGVAdapter;
    /**
     * Read from the intent; its comment type decides whether ratings show and is sent with the
     * submission.
     */
    private OrderBean orderBean;

    /**
     * Per-row picture cap: the grid shows at most 4 cells, and it shows a camera cell only while a
     * row has fewer than 4 pictures.
     */
    private final int MAXPICTURES = 4;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "发表评价");
        // The intent must carry an OrderBean under "orderBean", because the next line uses it
        // directly.
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        goodsBeans = orderBean.getGoodsBeans();

        // Resets text, pictures and stars so every row starts empty with 3 stars, whatever the
        // bean factory copied from the goods.
        for (int i = 0; i < goodsBeans.size(); i++) {
            CommentBean commentBean = CommentBean.getCommentBean(goodsBeans.get(i));
            commentBean.setComment("");
            commentBean.setCommentPic(new ArrayList<String>());
            commentBean.setStartNum(3);
            commentBeans.add(commentBean);
        }

        commentAdapter = new CommonAdapter<CommentBean>(this, R.layout.item_comment, commentBeans) {
            @Override
            public void convert(ViewHolder holder, final CommentBean commentBean) {

                PictureUtlis.loadImageViewHolder(mContext, commentBean.getGoodsPic(), R.drawable.default_image, (ImageView) holder.getView(R.id.iv_item_goods_pic));
                holder.setText(R.id.tv_item_goods_name, commentBean.getGoodsName());
                holder.setText(R.id.tv_item_goods_spec, commentBean.getGoodsSpec());
                holder.setText(R.id.tv_item_goods_price, "¥" + commentBean.getGoodsPrice());
                holder.setText(R.id.tv_item_goods_num, "X" + commentBean.getGoodsNum());

                // The rating row shows only when the comment type is exactly "评价". Any other value
                // hides it, but the star count is still sent.
                if (!"评价".equals(orderBean.getCommentType())) {
                    holder.getView(R.id.ll_item_comment_rating).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_item_comment_rating).setVisibility(View.VISIBLE);
                }
                // ListView reuses row views, so this EditText may still carry the watcher of the
                // bean it showed before. Removing that watcher first stops the next setText from
                // overwriting the other bean's text, and stops watchers from piling up.
                EditText etComment = (EditText) holder.getView(R.id.et_item_comment_context);
                Object oldWatcher = etComment.getTag(R.id.et_item_comment_context);
                if (oldWatcher instanceof TextWatcher) {
                    etComment.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // Restores this bean's text before the new watcher is attached, so the restore
                // itself is not written back.
                etComment.setText(commentBean.getComment());
                TextWatcher commentWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Stores the whole current text after every edit, so the bean always
                        // matches the field.
                        commentBean.setComment(s.toString());
                    }
                };
                etComment.addTextChangedListener(commentWatcher);
                // Keeps the watcher on the view, keyed by the field's id, so the next bind of this
                // view can find it and remove it.
                etComment.setTag(R.id.et_item_comment_context, commentWatcher);


                // A fresh grid adapter on each bind, tied to this row's position so that picks and
                // deletions reach the right bean.
                myGVAdapter = new MyGVAdapter(holder.getmPosition());
                NoSlipGridview noSlipGridview = holder.getView(R.id.gv_comment_pic);
                noSlipGridview.setAdapter(myGVAdapter);
                final TextView tvItemComment = holder.getView(R.id.tv_item_comment);
                // The stored star count starts at 3 when the beans are built. Only the rating bar
                // listener changes it afterwards.

                MyRatingBar myRatingBar = holder.getView(R.id.ratingbar_item_comment);
                // Each bind replaces the listener, so rating changes go to the bean now shown in
                // the reused row.
                myRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
                    @Override
                    public void onChange(int mRating) {
                        commentBean.setStartNum(mRating);
                        // Maps 1 to 5 stars onto labels; for example, a rating of 4 stores 4 and
                        // shows "好". Values outside 1 to 5 show the lowest label but are still
                        // stored as they are.
                        switch (mRating) {
                            case 1:
                                tvItemComment.setText("非常差");
                                break;
                            case 2:
                                tvItemComment.setText("差");
                                break;
                            case 3:
                                tvItemComment.setText("一般");
                                break;
                            case 4:
                                tvItemComment.setText("好");
                                break;
                            case 5:
                                tvItemComment.setText("非常好");
                                break;
                            default:
                                tvItemComment.setText("非常差");
                                break;
                        }
                    }
                });

            }
        };
        lvComment.setAdapter(commentAdapter);
        // Runs after setAdapter so the helper sees the rows that were just attached.
        CommonUtlis.setListViewHeightBasedOnChildren(lvComment);
    }
    @OnClick(R.id.btn_comment)
    public void onViewClicked() {
        // A row passes if it has text or at least one picture. The first row that fails shows a
        // toast and nothing is sent.
        for (int i = 0; i < commentBeans.size(); i++) {
            if (TextUtils.isEmpty(commentBeans.get(i).getComment()) && commentBeans.get(i).getCommentPic().size() == 0) {
                MToast.showToast("请填写评论内容");
                return;
            }
        }
        // Each element carries id, comment, star as a string, and img. For example, 5 stars and
        // one picture "p" give "star":"5" and img holding the text [{"imgUrl":"p"}].
        JSONArray commentArray = new JSONArray();
        for (int i = 0; i < commentBeans.size(); i++) {
            JSONObject commentObject = new JSONObject();
            try {
                commentObject.put("id", commentBeans.get(i).getId());
                commentObject.put("comment", commentBeans.get(i).getComment());
                commentObject.put("star", commentBeans.get(i).getStartNum() + "");
                JSONArray picsArray = new JSONArray();
                if (commentBeans.get(i).getCommentPic() != null) {
                    for (String pic : commentBeans.get(i).getCommentPic()) {
                        JSONObject object = new JSONObject();
                        object.put("imgUrl", pic);
                        picsArray.put(object);
                    }
                }
                // img is stored as encoded JSON text, not as a nested array.
                commentObject.put("img", picsArray.toString());


            } catch (JSONException e) {
                // The error is only printed, and the object is still added below with whatever
                // fields were set.
                e.printStackTrace();
            }
            commentArray.put(commentObject);
        }

        // Sends the array together with the order's comment type; the request handle is kept in
        // the inherited list.
        requestHandleArrayList.add(requestAction.FabuPingjia(this, commentArray,orderBean.getCommentType()));
    }
    @Override
    public void requestSuccess(int requestCode, JSONObject jObject, int loadingType) throws JSONException {
        // Any success for this screen shows the toast and closes it; the response body is not read
        // here.
        super.requestSuccess(requestCode, jObject, loadingType);
        MToast.showToast("评论成功");
        finish();
    }

    @Override
    public int initResource() {
        return R.layout.activity_comment;
    }

    /**
     * Grid of one row's pictures: one cell per picture, plus a trailing camera cell while the row
     * is under the cap.
     */
    class MyGVAdapter extends BaseAdapter {
        private List<String> list = new ArrayList<>();
        private boolean isMax;
        private int itemPosition;

        public MyGVAdapter(int position) {
            // itemPosition is kept so the picker later adds to this row's bean rather than to the
            // last one bound.
            list = commentBeans.get(position).getCommentPic();
            itemPosition = position;
        }

        @Override
        public int getCount() {
            // With 2 pictures it returns 3 cells, the last being the camera. With 4 pictures it
            // returns 4 cells and sets isMax. getView reads isMax, so isMax reflects the last
            // count query.
            if (list.size() >= MAXPICTURES) {
                isMax = true;
                return MAXPICTURES;
            }
            isMax = false;
            return list.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            // Valid only for picture cells; the camera cell's index equals list.size().
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // Inflates a new cell every time and ignores convertView, so no earlier state has to
            // be cleared.
            View view = View.inflate(CommentActivity.this, R.layout.item_shangpin_shanghcuan_grid, null);
            final ImageView mImageView = view.findViewById(R.id.id_item_image);
            final ImageView mSelect = view.findViewById(R.id.id_item_select);

            CommentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // No pictures means the only cell is the camera cell.
                    if (list.size() == 0) {
                        mSelect.setVisibility(View.GONE);
                        mImageView.setBackgroundResource(R.mipmap.icon_thk_camera);
                    } else if (position == list.size() && list.size() < MAXPICTURES) {
                        mSelect.setVisibility(View.GONE);
                        mImageView.setBackgroundResource(R.mipmap.icon_thk_camera);

                    } else {
                        // Picture cell: the delete badge shows, and a loading dialog stays up
                        // until Glide reports success or failure.
                        mSelect.setVisibility(View.VISIBLE);
                        LoadDialog.show(mContext);
                        PictureUtlis.loadImageViewHolder(mContext, list.get(position), mImageView, new RequestListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                LoadDialog.dismiss(mContext);
                                // Returning false leaves Glide to handle the result as usual,
                                // including setting the image.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                LoadDialog.dismiss(mContext);
                                return false;
                            }
                        });

                    }
                }
            });


            // These listeners are set on every cell once any picture exists; on the camera cell
            // the image click is replaced below.
            if (list.size() > 0) {
                mSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the picture at this cell's index and redraws only this grid.
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });

                //点击放大查看
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview gets every picture of the row and opens at the tapped one.
                        ArrayList<ImageItem> images = new ArrayList<ImageItem>();
                        for (String pathString : list) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = pathString;
                            images.add(imageItem);
                        }
                        Intent intentDeatil = new Intent(mContext, ImagePreviewSeeActivity.class);
                        intentDeatil.putExtra("extra_image_items", images);
                        intentDeatil.putExtra("selected_image_position", position);
                        intentDeatil.putExtra("extra_from_items", true);
                        startActivity(intentDeatil);
                    }
                });
            }

            // Only the camera cell, where position equals list.size() (for example cell 2 with 2
            // pictures), opens the picker for this row.
            if (!isMax) {
                if (position == list.size()) {
                    mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectPic(itemPosition);
                        }
                    });
                }
            }
            return view;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 上传图片
     */
    private void selectPic(final int position) {
        // Storage permission is asked for only after camera permission is granted, and the picker
        // opens only after both are granted.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                //第一个权限获取成功，获取下一个权限
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
                        // The picked image is compressed through Tiny with size 200 before the
                        // callback receives its path.
                        fileCompressOptions.size = 200;
                        MPhoto.init(new MPhoto.Builder()
                                .init(mContext)
                                .setTitle("图片选择")
                                .setCompressOptions(fileCompressOptions)
                                .setResultCallback(new MPhoto.OnResultCallback() {
                                    @Override
                                    public void onSuccess(final String path) {
                                        // The path is added only while the row is under the cap,
                                        // then stored back on the bean. The whole list is
                                        // refreshed on the UI thread so that rows and their grids
                                        // rebuild.
                                        List<String> commentPic = commentBeans.get(position).getCommentPic();
                                        // The cap is MAXPICTURES; a pick beyond it is
                                        // dropped without notice.
                                        if (commentBeans.get(position).getCommentPic().size() < MAXPICTURES) {
                                            commentPic.add(path);
                                        }
                                        commentBeans.get(position).setCommentPic(commentPic);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                commentAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        // A failed pick is only logged; the row keeps its
                                        // pictures.
                                        Log.e("上传图片失败", message);
                                    }
                                }));
                    }
                }, R.string.perm_readstorage, Manifest.permission.READ_EXTERNAL_STORAGE);

            }
        }, R.string.perm_camera, Manifest.permission.CAMERA);
    }
}
