/*
 * Collects a refund or goods-return request for the first goods item of the order passed in as
 * "info". The "type" extra picks the path: "退款" gives the refund texts and requests, and any other
 * value gives the return ones. initData asks for the reason list. Picking a reason sends an apply
 * request whose last argument is "0". The submit button sends the reason, refundMoney, the typed
 * explanation and the photo URLs with "1". requestSuccess handles server replies by request code,
 * filling the reasons or the amount, or opening AfterServiceDetailsActivity. Photos chosen through
 * selectPic land in picUrlList, which MyGVAdapter shares and shows.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jaltara.yumingshi.ui.activity.my.afterservice.bean.AfterServiceBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.jaltara.yumingshi.widget.NoSlipGridview;
import com.zxy.tiny.Tiny;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;
import com.selvonix.wlwsdk.widge.LoadDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AfterServiceApplyActivity extends BaseActivity {

    @BindView(R.id.tv_as_apply_refund_reason)
    TextView tvAsApplyRefundPicReasn;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.et_refund_explain)
    EditText etRefundExplain;
    @BindView(R.id.tv_as_apply_text_reason)
    TextView tvAsApplyTextReason;
    @BindView(R.id.tv_as_apply_text_money)
    TextView tvAsApplyTextMoney;
    @BindView(R.id.tv_as_apply_text_explain)
    TextView tvAsApplyTextExplain;
    @BindView(R.id.gd_as_apply_refund_pic)
    NoSlipGridview gdAsApplyRefundPic;

    private String orderId;//订单编号
    private String goodsId;//商品编号
    private String id;//订单商品编号

    private String type;//申请类型
    private String strDialog;//提示词
    /**
     * Shared by the picker's scroll callback and its confirm button. It is kept between openings
     * and passed back in, so the picker reopens on the last chosen index.
     */
    private int position;//弹窗选中位置
    private String refundMoney;//退款金额
    private AfterServiceBean afterServiceBean;
    private final int MAXPICTURES = 5;//最大上传图片数量
    private MyGVAdapter adapter;
    /**
     * The same list object is handed to MyGVAdapter, so adding here or removing in the grid
     * changes both.
     */
    private List<String> picUrlList = new ArrayList<>();
    /**
     * Filled only by the reply with code 185; the reason picker stays closed while it is empty.
     */
    private ArrayList<String> arrayReasn = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_after_service_apply;
    }

    @Override
    public void initData() {
        // Requires the "info" extra to hold an AfterServiceBean with at least one goods entry;
        // only the first entry is used.
        afterServiceBean = (AfterServiceBean) getIntent().getSerializableExtra("info");
        orderId = afterServiceBean.getOrderId();
        goodsId = ((GoodsBean) afterServiceBean.getGoodsBeans().get(0)).getGoodsId();
        id = ((GoodsBean) afterServiceBean.getGoodsBeans().get(0)).getId();
        // A missing type does not equal "退款", so it takes the return branch.
        type = getIntent().getStringExtra("type");
        if ("退款".equals(type)) {
            CommonUtlis.setTitleBar(this, "申请退款");
            strDialog = "选择退款原因";
            // The reason list is requested with "0" for refunds and "1" for returns, as in the
            // else branch.
            requestHandleArrayList.add(requestAction.shop_rf_reason(this, "0"));
        } else {
            CommonUtlis.setTitleBar(this, "申请退货");
            strDialog = "选择退货原因";
            tvAsApplyTextReason.setText("退货原因");
            tvAsApplyTextMoney.setText("退货金额");
            tvAsApplyTextExplain.setText("退货说明：");
            requestHandleArrayList.add(requestAction.shop_rf_reason(this, "1"));
        }
        adapter = new MyGVAdapter(picUrlList);
        gdAsApplyRefundPic.setAdapter(adapter);
    }

    @OnClick({R.id.btn_as_apply_refund, R.id.rl_as_apply_refund_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_as_apply_refund_reason:
                // Until the reasons arrive, tapping the row does nothing.
                if (arrayReasn.size() > 0) {
                    DialogUtlis.customLoopView(getmDialog(), strDialog, arrayReasn, position, new MDialogInterface.LoopViewInter() {
                        @Override
                        public void getPostition(int postition) {
                            position = postition;
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // On confirm, the chosen reason is shown and an apply request goes out
                            // at once with a blank amount and final argument "0", unlike the "1"
                            // the submit button sends. Any exception here only closes the dialog.
                            try {
                                tvAsApplyRefundPicReasn.setText(arrayReasn.get(position));
                                if ("退款".equals(type)) {
                                    requestHandleArrayList.add(requestAction.shop_rf_apply(AfterServiceApplyActivity.this, orderId, goodsId, id, arrayReasn.get(position), null, "", null, null, "0"));
                                } else {
                                    requestHandleArrayList.add(requestAction.shop_rf_apply_goods(AfterServiceApplyActivity.this, orderId, goodsId, id, arrayReasn.get(position), "", null, null, "0"));
                                }
                                dismissDialog();
                            } catch (Exception e) {
                                dismissDialog();
                            }
                        }
                    });
                }
                break;
            case R.id.btn_as_apply_refund:
                if (TextUtils.isEmpty(tvAsApplyRefundPicReasn.getText().toString())) {
                    MToast.showToast("请选择退货原因");
                    return;
                }
                // One JSON object per picture; with no pictures the array stays empty and
                // Arrays.toString gives "[]". With paths a and b the sent text is [{"imgUrl":"a"},
                // {"imgUrl":"b"}].
                JSONObject[] picUrl = new JSONObject[picUrlList.size()];
                /**
                 * {"imgUrl": "url"}
                 */
                if (!picUrlList.isEmpty()) {
                    for (int i = 0; i < picUrl.length; i++) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("imgUrl", picUrlList.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        picUrl[i] = jsonObject;
                    }
                }
                // refundMoney is whatever the last amount reply set, or null if none has come.
                if ("退款".equals(type)) {
                    requestHandleArrayList.add(requestAction.shop_rf_apply(this, orderId, goodsId, id, tvAsApplyRefundPicReasn.getText().toString(), null,
                            refundMoney, etRefundExplain.getText().toString(), Arrays.toString(picUrl), "1"));
                } else {
                    requestHandleArrayList.add(requestAction.shop_rf_apply_goods(this, orderId, goodsId, id, tvAsApplyRefundPicReasn.getText().toString(),
                            refundMoney, etRefundExplain.getText().toString(), Arrays.toString(picUrl), "1"));
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject resultData, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, resultData, loadingType);
        // The intent and the bean changes are made for every reply code, though only codes 182 and
        // 184 start the activity.
        Intent intent = new Intent(mContext, AfterServiceDetailsActivity.class);
        afterServiceBean.setAfterServiceType(type);
        afterServiceBean.setAfterServiceState("商家处理中");
        intent.putExtra("info", afterServiceBean);
        switch (requestCode) {
            case 185://申请退款原因
                // Cleared first so a repeated reply replaces the list instead of appending
                // duplicates.
                arrayReasn.clear();
                JSONArray jsonArray = resultData.getJSONArray("退款原因");
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayReasn.add(JSONUtlis.getString(jsonArray.getJSONObject(i), "退款原因"));
                }
                break;
            case 181:
            case 183: //金额获取
                // Saved for the submit request and shown with a ¥ prefix; for example "12.50"
                // displays as "¥12.50".
                refundMoney = JSONUtlis.getString(resultData, "退款金额");
                tvRefundMoney.setText("¥" + refundMoney);
                break;
            // Either reply opens the details screen with the bean marked "商家处理中" and then closes
            // this form.
            case 182:
                startActivity(intent);
                finish();
                break;
            case 184:
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Grid of the chosen photos with a trailing add tile. getCount gives size + 1 cells while
     * fewer than MAXPICTURES are chosen, else exactly MAXPICTURES. For example, 3 photos give 4
     * cells with index 3 as the add tile, and 5 photos give 5 cells with no add tile. getCount
     * also sets isMax, which getView reads afterwards.
     */
    class MyGVAdapter extends BaseAdapter {

        private boolean isMax; // 是否最大允许图片数量
        private List<String> list = new ArrayList<>();

        public MyGVAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            if (list.size() >= MAXPICTURES) {
                isMax = true;
                return MAXPICTURES;
            } else {
                isMax = false;
                return (list.size() + 1);
            }
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View itemView = View.inflate(AfterServiceApplyActivity.this, R.layout.item_shangpin_shanghcuan_grid, null);
            ImageView mImageView = itemView.findViewById(R.id.id_item_image);
            ImageView mSelect = itemView.findViewById(R.id.id_item_select);
            // getView is called on the UI thread, so runOnUiThread runs this block immediately.
            AfterServiceApplyActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty list has a single cell, which is the add tile.
                    if (list.size() == 0) {
                        mSelect.setVisibility(View.GONE);
                        mImageView.setBackgroundResource(R.mipmap.icon_thk_camera);
                    } else if (position == list.size() && list.size() < MAXPICTURES) {
                        mSelect.setVisibility(View.GONE);
                        mImageView.setBackgroundResource(R.mipmap.icon_thk_camera);
                    } else {
                        mSelect.setVisibility(View.VISIBLE);
                        // The loading dialog is closed on both success and failure. Returning
                        // false lets Glide go on to set or fail the image as usual.
                        LoadDialog.show(mContext);
                        PictureUtlis.loadImageViewHolder(mContext, list.get(position), mImageView, new RequestListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                LoadDialog.dismiss(mContext);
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
            // These listeners are set even on the add tile; its image click is replaced below, and
            // its delete icon is hidden.
            if (list.size() > 0) {
                mSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the path from the shared list, so the picture also leaves
                        // picUrlList, then redraws the grid.
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Wraps every path as an ImageItem and opens the preview at the tapped
                        // index.
                        ArrayList<ImageItem> mimage = new ArrayList<>();
                        for (String path : list) {
                            ImageItem item = new ImageItem();
                            item.path = path;
                            mimage.add(item);
                        }
                        Intent intentpic = new Intent(AfterServiceApplyActivity.this.mContext, ImagePreviewSeeActivity.class);
                        intentpic.putExtra("extra_image_items", mimage);
                        intentpic.putExtra("selected_image_position", position);
                        intentpic.putExtra("extra_from_items", true);
                        startActivity(intentpic);
                    }
                });
            }
            // Set after the preview listener so that tapping the add tile opens the picker
            // instead; setOnClickListener keeps only the last listener.
            if (!isMax && position == list.size()) {
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectPic();
                    }
                });
            }
            return itemView;
        }
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        // The storage check runs inside the camera check's callback, and the picker is set up
        // inside the storage check's callback. The order is therefore camera, then storage, then
        // the picker.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
                        compressOptions.size = 200f;
                        MPhoto.init(new MPhoto.Builder()
                                .init(mContext)
                                .setTitle("图片选择")
                                .setCompressOptions(compressOptions)
                                .setResultCallback(new MPhoto.OnResultCallback() {
                                    @Override
                                    public void onSuccess(String outfile) {
                                        // Results beyond MAXPICTURES are dropped.
                                        if (picUrlList.size() < MAXPICTURES) {
                                            picUrlList.add(outfile);
                                        }
                                        // The grid refresh is posted to the UI thread, where
                                        // adapter changes must be reported.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        // On failure only a log entry is written; the list and the
                                        // grid stay as they were.
                                        Log.e("上传图片失败", message);
                                    }
                                }));
                    }
                }, R.string.perm_readstorage, Manifest.permission.READ_EXTERNAL_STORAGE);

            }
        }, R.string.perm_camera, Manifest.permission.CAMERA);
    }
}
