/*
 * Shows the pictures of one album as a paged, pull-to-refresh list, and when opened with type "my"
 * it also offers upload, delete-pictures, edit and delete-album actions. initData reads the album
 * id, builds the adapter and sends the first page request; onRefresh and onLoading send it again.
 * requestSuccess turns each response into list entries and a flat imageList of picture URLs. In
 * delete mode the adapter reports the chosen entry and pictures through onDelete, and showDelete
 * later turns them into the list of remaining pictures sent to the server.
 */
package com.jaltara.yumingshi.ui.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.AlbumBean;
import com.jaltara.yumingshi.bean.PictureBean;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.AlbumAdapter;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.URLEncoder;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumActivity extends BaseRLActivity<AlbumAdapter, AlbumBean> implements AlbumAdapter.OnItemChooseListener {
    @BindView(R.id.activity_album_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_album_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_album_name)
    TextView tvName;
    @BindView(R.id.activity_album_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_album)
    LinearLayout llAlbum;
    /**
     * Album whose pictures are shown; it is read from the intent and passed to every request and
     * to CreateAlbumActivity.
     */
    private String albumId;
    /**
     * Intent value; only "my" reveals the management bar in initData.
     */
    private String type;
    /**
     * Entry whose pictures were chosen for deletion, set by onDelete; showDelete matches it
     * against each entry id.
     */
    private String detailId;
    /**
     * Picture URLs of all loaded entries in display order, shared with the adapter; cleared only
     * when a response to a page-zero request arrives.
     */
    ArrayList<String> imageList = new ArrayList<>();
    /**
     * True while delete-selection mode is on; it is mirrored into the adapter so items can show
     * choice marks.
     */
    private boolean isDelete = false;
    /**
     * Picture URLs chosen for deletion, replaced wholesale on each onDelete call.
     */
    private List<String> deleteList = new ArrayList<>();
    private ArrayList<String[]> extraList;
    /**
     * Scratch list for showDelete: the chosen entry's pictures minus those in deleteList.
     */
    private List<AlbumBean.PictureBean> remainList = new ArrayList<>();
    private List<PictureBean> pictureList = new ArrayList<>();
    /**
     * Album name and permission type from the latest response, forwarded to the edit screen.
     */
    private String name;
    private String permissionsType;
    /**
     * Reloads from page zero each time the activity comes back to the front, so changes made on
     * the screens it started are shown.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @OnClick({R.id.activity_album_back, R.id.activity_album_btn_delete, R.id.rl_01, R.id.rl_02, R.id.rl_03, R.id.rl_04})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_album_back:
                // Back first leaves delete mode and clears every picture's chosen flag so the next
                // selection starts empty; only outside delete mode does it close the screen.
                if (isDelete) {
                    isDelete = false;
                    llDelete.setVisibility(View.GONE);
                    llAlbum.setVisibility(View.VISIBLE);
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getPictureList().size(); j++) {
                            list.get(i).getPictureList().get(j).setChoose(false);
                        }
                    }
                    refreshLoadAdapter.setIsDelete(isDelete);
                    refreshLoadAdapter.notifyDataSetChanged();
                } else {
                    finish();
                }
                break;
            case R.id.activity_album_btn_delete:
                showDelete();
                break;
            case R.id.rl_01:
                Intent albumintent = new Intent(mContext, CreateAlbumActivity.class);
                albumintent.putExtra("type", "upload");
                albumintent.putExtra("albumId", albumId);
                startActivity(albumintent);
                break;
            case R.id.rl_02:
                // Enters delete mode: swaps the management bar for the delete bar and redraws all
                // items with choice marks.
                isDelete = true;
                llDelete.setVisibility(View.VISIBLE);
                llAlbum.setVisibility(View.GONE);
                refreshLoadAdapter.setIsDelete(isDelete);
                refreshLoadAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_03:
                Intent intent = new Intent(mContext, CreateAlbumActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("albumId", albumId);
                intent.putExtra("name", name);
                intent.putExtra("permissionsType", permissionsType);
                startActivity(intent);
                break;
            case R.id.rl_04:
                // Asks for confirmation before requesting removal of the whole album; the response
                // is handled in requestSuccess.
                DialogUtlis.twoBtnNormal(getmDialog(), "删除相册之后不可恢复，确认删除该相册？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestHandleArrayList.add(requestAction.shop_my_album_delete(AlbumActivity.this, albumId));
                        dismissDialog();
                    }
                });
                break;
        }
    }

    /**
     * Works out which pictures of the chosen entry should remain and sends that set to the server,
     * not the deleted one. For example, entry pictures a, b, c with deleteList [b] leave
     * remainList [a, c], which is sent as a URL-encoded JSON array of two PictureBean objects. If
     * every picture is chosen, an empty string is sent. With nothing chosen it only shows a toast.
     */
    private void showDelete() {
        if (deleteList.size() > 0) {
            remainList.clear();
            DialogUtlis.twoBtnNormal(getmDialog(), "删除照片之后不可恢复", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Collect the pictures of the chosen entry that are not marked for deletion
                    for (int i = 0; i < list.size(); i++) {
                        if (detailId.equals(list.get(i).getId())) {
                            remainList.addAll(list.get(i).getPictureList());
                            // Each deleted URL removes at most one picture, the first match;
                            // breaking right after the remove also keeps the index loop from
                            // skipping an element.
                            for (int j = 0; j < deleteList.size(); j++) {
                                for (int k = 0; k < remainList.size(); k++) {
                                    if (remainList.get(k).getPicture().equals(deleteList.get(j))) {
                                        remainList.remove(k);
                                        break;
                                    }
                                }
                            }
                            // Only the first entry whose id equals detailId is used.
                            break;
                        }
                    }
                    if (remainList.size() > 0) {
                        pictureList.clear();
                        for (int i = 0; i < remainList.size(); i++) {
                            // Empty URLs are left out of the payload, so the sent array can be
                            // shorter than remainList.
                            if (!TextUtils.isEmpty(remainList.get(i).getPicture())) {
                                PictureBean bean = new PictureBean();
                                bean.setPictureUrl(remainList.get(i).getPicture());
                                pictureList.add(bean);
                            }
                        }
                        Gson gson = new Gson();
                        String photoList = "";
                        try {
                            // If encoding throws, the stack trace is printed and the empty
                            // photoList is sent.
                            photoList = URLEncoder.encode(gson.toJson(pictureList), "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        requestHandleArrayList.add(requestAction.shop_photo_delete(AlbumActivity.this, albumId, detailId,
                                photoList));
                    } else {
                        requestHandleArrayList.add(requestAction.shop_photo_delete(AlbumActivity.this, albumId, detailId,
                                ""));
                    }
                    dismissDialog();
                }
            });
        } else {
            MToast.showToast("请选择需要删除的照片");
        }
    }

    @Override
    public void initData() {
        albumId = getIntent().getStringExtra("albumId");
        type = getIntent().getStringExtra("type");
        Log.e("TYPE", String.valueOf(type));
        // Only type "my" shows the management bar; any other or missing type hides it.
        if ("my".equals(type)) {
            llAlbum.setVisibility(View.VISIBLE);
        } else {
            llAlbum.setVisibility(View.GONE);
        }
        initAdapter();
    }

    /**
     * Requests the inherited page value; onRefresh sets it to zero first, while later loads send
     * the value stored from the last response.
     */
    private void requestData() {
        requestHandleArrayList.add(requestAction.shop_album_detail(this, albumId, page));
    }

    private void initAdapter() {
        requestData();
        refreshLoadAdapter = new AlbumAdapter(R.layout.item_album, list, this, imageList);
        // One vertical column (span count 1, orientation VERTICAL) with gap handling off; span
        // assignments are invalidated on every scroll state change so items are laid out afresh.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
        layoutManager.setGapStrategy(0);
        mRefreshLoad = new RLoadListener.Builder
                <AlbumAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(refreshLoadAdapter)
                .setEmptyViewText("暂无照片!")
                .setItemNum(5)
                .setLayoutManager(layoutManager)
                .setRefreshLoadListener(this)
                .create(mContext);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }

        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page must be zero before the request so that requestSuccess clears imageList instead
        // of appending to stale URLs.
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        requestData();
    }


    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, result, loadingType);

        // Responses are told apart by request code; any code not listed here does nothing in this
        // switch.
        switch (requestCode) {
            case 515:
                // Checked before page is overwritten below: a response to a page-zero request
                // starts imageList anew, and later ones append to it.
                if (page == 0) {
                    imageList.clear();
                }
                // The server's page value replaces the local one and is what the next onLoading
                // request sends.
                page = JSONUtlis.getInt(result, "页数");
                name = JSONUtlis.getString(result, "相册名");
                permissionsType = JSONUtlis.getString(result, "权限类型");
                // This local list hides the inherited list field; it holds only the new page and
                // is handed to refreshLoadComplete.
                List<AlbumBean> list = new Gson().fromJson(JSONUtlis.getString(result, "list"), new TypeToken<List<AlbumBean>>() {}.getType());
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).getPictureList().size(); j++) {
                        imageList.add(list.get(i).getPictureList().get(j).getPicture());
                    }
                }
                refreshLoadComplete(list, page);
                break;
            // Code 516 just closes the screen; code 511 also confirms with a toast before closing.
            case 516:
                finish();
                break;
            case 511:
                MToast.showToast("删除成功");
                finish();
                break;

        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_album;
    }


    /**
     * Adapter callback in delete mode: records the entry id and a copy of its chosen picture URLs,
     * replacing any earlier choice.
     */
    @Override
    public void onDelete(String detailId, List<String> list) {
        deleteList.clear();
        deleteList.addAll(list);
        this.detailId = detailId;
    }
}
