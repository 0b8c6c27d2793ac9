/*
 * Shows a refreshable, paged list of picture-and-text culture items with per-item favourite,
 * comment, reward and share actions. initData reads the opening item and filters from the intent,
 * wires the RLoadListener pager and sends one request for the opening item; onRefresh and
 * onLoading go through loadData. requestSuccess handles every reply by its numeric code. Taps
 * store list indexes in fields (collectionPosition, commentPosition, onItemChildClickPosition),
 * and later replies, the share dialog and onActivityResult read those fields, so the fields must
 * still point at the right item when these run. After each list reply the comment popups are
 * rebuilt, one per item, in adapter order.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.chatui.ChatUiManager;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.activity.chat.groupsend.ChooseContactsActivity;
import com.jaltara.yumingshi.ui.activity.discover.VideoReportActivity;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;
import com.jaltara.yumingshi.ui.activity.socialcontact.adapter.CulturePicAdapter;
import com.jaltara.yumingshi.ui.activity.socialcontact.bean.CultureBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.WXShareUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.jaltara.yumingshi.utlis.dialog.ShareDialog;
import com.jaltara.yumingshi.widget.comment.CommentBean;
import com.jaltara.yumingshi.widget.comment.CommentPopupWindow;
import com.jaltara.yumingshi.widget.comment.KeyboardLayout;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图文详情
 */
public class CultureInfoPicActivity extends BaseRLActivity<CulturePicAdapter, CultureBean> implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.keyboardLayout_root)
    KeyboardLayout keyboardLayoutRoot;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * type and typeId come from the launching intent. They are passed unchanged to every list
     * request and into the card sent by private message.
     */
    private String type;
    private String typeId;
    /**
     * This is the index of the item whose comment popup was opened last. Replies to comment-list
     * and send-comment requests go to the popup at this index.
     */
    private int commentPosition;

    /**
     * This is the item the screen was opened for. It is placed first in the list on every refresh,
     * and its id seeds the first page request.
     */
    private CultureBean cultureBean;
    private List<CommentPopupWindow> commentPopupWindowList = new ArrayList<>();//pop list
    private String commentContent;//评论内容

    private String wxShareUrl = "";//分享地址
    private ShareDialog shareDialog;
    private JSONObject wxJson = new JSONObject();//分享
    /**
     * -1 until an item child is tapped. Report, blacklist and private message read it.
     */
    private int onItemChildClickPosition = -1;
    /**
     * Index of the item whose favourite request was last sent. The favourite reply reads it and
     * resets it to -1.
     */
    private int collectionPosition = -1;
    /**
     * This request code links the contact picker started from the share dialog to its result in
     * onActivityResult.
     */
    private final int REQUEST_CODE_GROUPSEND = 100;

    @Override
    public int initResource() {
        return R.layout.activity_culture_info_pic;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Culture_pic_title));
        typeId = getIntent().getStringExtra("typeId");
        type = getIntent().getStringExtra("type");
        cultureBean = getIntent().getParcelableExtra("CultureBean");
        // The adapter wraps the base class's list directly, so changes to list appear after a
        // notify call.
        refreshLoadAdapter = new CulturePicAdapter(list);

        mRefreshLoad = new RLoadListener.Builder<CultureBean>()
                .setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView)
                .setAdapter(refreshLoadAdapter)
                .setRefreshLoadListener(this)
                .setEntryRefresh(true)
                .setOnItemChildClickListener(this)
                .create(mContext);
        // The opening item's id is sent as soon as the screen loads. The reply with code 453 then
        // adds one to its read count.
        requestHandleArrayList.add(requestAction.Trad_video_Number(this, cultureBean.getId()));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh starts again from page 0, which makes loadData send only the opening item's
        // id.
        page = 0;
        loadData();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        loadData();
    }

    private void loadData() {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            // This joins the ids of all loaded items with commas, with no leading comma. For
            // example, ids 7 then 9 give "7" and then "7,9".
            ids = ids + (ids.equals("") ? "" : ",") + list.get(i).getId();
        }
        // On page 0 only the opening item's id is sent. On later pages the ids of everything
        // already loaded are sent instead.
        requestHandleArrayList.add(requestAction.Trad_video_list(this, type, "图文", typeId, page, page == 0 ? cultureBean.getId() : ids));
    }


    @Override
    public void requestSuccess(int requestCode, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, result, loadingType);
        switch (requestCode) {
            case 451://列表
                // The page value comes from the reply itself and is passed to refreshLoadComplete.
                page = JSONUtlis.getInt(result, "页数");
                JSONArray rows = JSONUtlis.getJSONArray(result, "data");
                List<CultureBean> newList = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    newList.add(new Gson().fromJson(rows.getJSONObject(i).toString(), CultureBean.class));
                }

                refreshLoadComplete(newList, page);
                if (isRefresh) {
                    // The opening item is put back at index 0 after the base class stores the new
                    // rows. The popups are built after this insert, so popup i matches adapter
                    // position i.
                    list.add(0, cultureBean);
                }
                // The popup list is rebuilt over the whole list, not just the new rows, so loading
                // more pages keeps the indexes aligned.
                initCommentList(list);
                refreshLoadAdapter.notifyDataSetChanged();
                break;

            case 454://收藏
                // The favourite flag is flipped locally instead of being read from the reply, so
                // it depends on collectionPosition still holding the tapped index. Reading and
                // then resetting that index to -1 pairs each reply with one tap.
                list.get(collectionPosition).setCollection(!list.get(collectionPosition).isCollection());
                refreshLoadAdapter.notifyItemChanged(collectionPosition);
                MToast.showToast(list.get(collectionPosition).isCollection() ? "收藏成功" : "已取消收藏");
                // The changed item is posted on EventBus so other screens showing it can update.
                EventBus.getDefault().post(list.get(collectionPosition));
                collectionPosition = -1;
                break;

            case 455://评论列表
                commentPopupWindowList.get(commentPosition).requestSuccess(result);
                break;

            case 456://评论
                // The count is kept as a string, so it is parsed, raised by one and turned back
                // into a string. For example, "4" becomes "5".
                commentPopupWindowList.get(commentPosition).setCommentCount("" + (Integer.parseInt(commentPopupWindowList.get(commentPosition).getCommentCount()) + 1));
                MToast.showToast("评论成功");
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                Date date = new Date(System.currentTimeMillis());
                // The new comment is shown at once from local data: the avatar and nickname from
                // preferences and the current time. commentContent, saved when the comment was
                // sent, is passed to JSONUtlis.getString along with the reply key.
                CommentBean.SubBean subBean = new CommentBean.SubBean();
                subBean.setPortrait(preferences.getString("SP_USERIMG", ""));
                subBean.setName(preferences.getString("SP_NICKNAME", ""));
                subBean.setTime(df.format(date));
                subBean.setComment(JSONUtlis.getString(result, "评论内容", commentContent));
                commentPopupWindowList.get(commentPosition).addComment(subBean);
                break;

            case 453://阅读
                // The read count is a string. ParseUtils turns it into a number so that one can be
                // added, and the updated item is posted for other screens.
                cultureBean.setRead("" + (ParseUtils.parseInt(cultureBean.getRead()) + 1));
                EventBus.getDefault().post(cultureBean);
                break;

            case 417:
                try {
                    JSONObject object = JSONUtlis.getJSONObject(result, "数据");
                    // The raw URL is cached in wxShareUrl so later shares skip this request. The
                    // "type" key in wxJson was already set in the share dialog before this request
                    // was sent.
                    wxShareUrl = JSONUtlis.getString(object, "url");
                    wxJson.put("imgurl", JSONUtlis.getString(object, "imgurl"));
                    wxJson.put("url", CommonUtlis.mUrl(JSONUtlis.getString(object, "url")));
                    wxJson.put("title", JSONUtlis.getString(object, "title"));
                    wxJson.put("description", JSONUtlis.getString(object, "description"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new WXShareUtlis().web_share(mContext, wxJson, "链接");
                break;

            case 337:
                MToast.showToast("打赏成功！");
                break;

            case 457:
                // The event is addressed by the "CultureVideoListFragment" tag so that list
                // refreshes, and this screen then closes.
                EventBus.getDefault().post(new RefreshUIEvent<CultureBean>("CultureVideoListFragment"));
                finish();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is recorded for every child tap, because report, blacklist and private
        // message read it later from the share dialog and onActivityResult.
        onItemChildClickPosition = position;
        switch (view.getId()) {
            case R.id.tv_collection://收藏
                collectionPosition = position;
                requestHandleArrayList.add(requestAction.Tead_video_collect(this, list.get(position).getId()));
                break;

            case R.id.tv_comment://评论
                commentPosition = position;
                // Each item has its own popup at the same index, built by initCommentList, so
                // showing it needs the list and the popups to be in step.
                commentPopupWindowList.get(position).show();
                break;

            case R.id.tv_reward://打赏
                DialogUtlis.customReward(mContext, list.get(position).getPortrait(), String.format(getString(R.string.reward_hint), list.get(position).getAuthorName()), new MDialogInterface.RewardGiftInter() {
                    @Override
                    public void remit(Double money) {
                        // The remit choice opens the recharge screen instead of paying here.
                        startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                    }

                    @Override
                    public void send(String quantity) {
                        // Sending a reward passes the chosen quantity, the "社交" category, the item
                        // id and the current account name.
                        requestHandleArrayList.add(requestAction.shop_find_exceptional_course(CultureInfoPicActivity.this, quantity, "社交", list.get(position).getId(), MemoryVariableUtlis.accountName));
                    }
                });
                break;
            case R.id.tv_share://分享
                showShareDialog();
                break;
        }
    }

    private void initCommentList(final List<CultureBean> tempList) {
        // one popup per list item, indexed by adapter position
        commentPopupWindowList.clear();
        // The final copy of i is captured so each popup's listeners always use their own item's
        // id, even after the loop ends.
        for (int i = 0; i < tempList.size(); i++) {
            final int position = i;
            commentPopupWindowList.add(new CommentPopupWindow(mContext, keyboardLayoutRoot, "StudyCommentBean")
                    .setAdapter(new CommentPopupWindow.CommentListener() {
                        @Override
                        public void onRequest(int page) {
                            // The popup asks for further comment pages with its own page counter,
                            // separate from the activity's list page.
                            requestHandleArrayList.add(requestAction.Trad_comment_list(CultureInfoPicActivity.this, tempList.get(position).getId(), page));
                        }
                    }).setSendListener(new CommentPopupWindow.SendListener() {
                        @Override
                        public void onRequest(String content) {
                            // The comment is sent only if check_login_tiaozhuang returns true. The
                            // text is kept so the reply with code 456 can display it.
                            if (check_login_tiaozhuang()) {
                                commentContent = content;
                                requestHandleArrayList.add(requestAction.Trad_video_comment(CultureInfoPicActivity.this, content, tempList.get(position).getId(), null));
                            }
                        }
                    }).setLike(new CommentPopupWindow.LikeListener() {
                        @Override
                        public void listener(boolean isLike) {
                        }
                    }));
        }
    }

    /******
     * 显示分享界面
     ******/
    public void showShareDialog() {
        // The dialog is built once and reused. Its click cases are picked by position, so they
        // follow the order in which the five items are added below.
        if (shareDialog == null) {
            // This local list hides the activity's list field, which is why cases 3 and 4 use
            // CultureInfoPicActivity.this.list.
            ArrayList<ShareDialog.ShareItem> list = new ArrayList<>();
            list.add(new ShareDialog.ShareItem(R.mipmap.ic_video_weixin, "微信好友"));
            list.add(new ShareDialog.ShareItem(R.mipmap.ic_video_pengyouquan, "朋友圈"));
            list.add(new ShareDialog.ShareItem(R.mipmap.ic_share_send, "发私信"));
            list.add(new ShareDialog.ShareItem(R.mipmap.ic_jubao, "举报"));
            list.add(new ShareDialog.ShareItem(R.mipmap.ic_shielding, "拉黑"));
            shareDialog = new ShareDialog(mContext, list, new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (position) {
                        case 0:
                        case 1:
                            try {
                                // Position 0 shares to a friend and position 1 shares to moments.
                                // The choice is stored in wxJson before either path reads it.
                                wxJson.put("type", position == 0 ? "好友" : "朋友圈");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // If no URL has been cached yet, the reply with code 417 fills wxJson
                            // and runs the share. Otherwise the share happens at once.
                            if (TextUtils.isEmpty(wxShareUrl)) {
                                requestHandleArrayList.add(requestAction.p_wx_shareUrl(CultureInfoPicActivity.this));
                            } else {
                                new WXShareUtlis().web_share(mContext, wxJson, "链接");
                            }
                            shareDialog.dismiss();
                            break;
                        case 2:
                            startActivityForResult(new Intent(mContext, ChooseContactsActivity.class).putExtra("type", ChooseContactsActivity.TYPE_1), REQUEST_CODE_GROUPSEND);
                            shareDialog.dismiss();
                            break;
                        case 3:
                            Intent intent = new Intent(CultureInfoPicActivity.this, VideoReportActivity.class);
                            intent.putExtra("releaseId", CultureInfoPicActivity.this.list.get(onItemChildClickPosition).getId());
                            intent.putExtra("type", "社交");
                            startActivity(intent);
                            shareDialog.dismiss();
                            break;
                        case 4:
                            // Blacklisting asks for confirmation first. It sends the onlyId of the
                            // last tapped item, not its id.
                            DialogUtlis.twoBtnNormal(getmDialog(), "拉黑之后该作者所有作品将不可见，确认拉黑？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareDialog.dismiss();
                                    dismissDialog();
                                    requestHandleArrayList.add(requestAction.Trad_video_blacklist(CultureInfoPicActivity.this, CultureInfoPicActivity.this.list.get(onItemChildClickPosition).getOnlyId()));
                                }
                            });
                            break;
                    }
                }
            });
        }
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_GROUPSEND:
                // A cancelled or failed picker returns nothing to use, so only RESULT_OK is
                // handled.
                if (resultCode == RESULT_OK) {
                    ArrayList lists = data.getParcelableArrayListExtra("list");
                    String people = data.getStringExtra("names");
                    String receiveId = data.getStringExtra("ids");
                    // The chat session is set up for the selected receivers, with this user as the
                    // sender and the stored random code, before the compose dialog opens.
                    HashMap userMap = new HashMap<>();
                    userMap.put("receiveId", receiveId);
                    userMap.put("sendId", myUserId);
                    userMap.put("random", preferences.getString("SP_RANDOMCODE", ""));
                    final Bundle extras = new Bundle();
                    extras.putString("people", people);
                    ChatUiManager chatUiManager = ChatUiManager.getInstance();
                    chatUiManager.setView(mContext, userMap, extras, "学习分享");
                    DialogUtlis.customGroupSend(getmDialog(), mContext, lists, new MDialogInterface.GroupSendInter() {
                        @Override
                        public void callback(String content) {
                            // The card describes the item whose share button was tapped, found
                            // through onItemChildClickPosition.
                            CultureBean videoMediaCollectionBean = list.get(onItemChildClickPosition);
                            try {
                                JSONObject object = new JSONObject();
                                object.put("type", "文化图文");
                                object.put("id", videoMediaCollectionBean.getId());
                                object.put("url", videoMediaCollectionBean.getUrl());
                                object.put("pic", videoMediaCollectionBean.getPic());
                                object.put("banner", videoMediaCollectionBean.getBanner());
                                object.put("type2", videoMediaCollectionBean.getType());
                                object.put("dataType", videoMediaCollectionBean.getDataType());
                                object.put("typeId", videoMediaCollectionBean.getTypeId());
                                object.put("title", videoMediaCollectionBean.getTitle());
                                object.put("content", videoMediaCollectionBean.getContent());
                                object.put("authorName", videoMediaCollectionBean.getAuthorName());
                                object.put("authorAccount", videoMediaCollectionBean.getAuthorAccount());
                                object.put("read", videoMediaCollectionBean.getRead());
                                object.put("time", videoMediaCollectionBean.getTime());
                                object.put("portrait", videoMediaCollectionBean.getPortrait());
                                object.put("onlyId", videoMediaCollectionBean.getOnlyId());
                                object.put("collection", videoMediaCollectionBean.isCollection());
                                object.put("extra", "");
                                object.put("type3", type);
                                object.put("type3Id", typeId);
                                //发送给好友
                                if (!TextUtils.isEmpty(content)) {
                                    chatUiManager.OnSendBtnClick(content);
                                }
                                chatUiManager.insertSendMsg("作品", object);
                                MToast.showToast("发送成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                                MToast.showToast("发送失败");
                            }
                            mDialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

}
