/*
 * Feeds a ListView with chat messages held in mData. Each message's msgType string, together with
 * its recall flag, is mapped to one of nineteen row types or to -1 for unknown types. getView then
 * inflates or recycles a matching view holder and binds it through a per-type layout helper.
 * Bubble helpers share setUserInfo for name and avatar, chatClickListener for tap and long-press
 * handling, setTime for the time label and, on outgoing rows, isSendFail for the send-state icon.
 * Update methods edit mData and post notifyDataSetChanged through the Activity context, and voice
 * rows share playback state through preSoundPosition and each bean's animation flag.
 */
package com.chat.chatsdk.chatui.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chat.chatsdk.R;
import com.chat.chatsdk.bean.ChatCardBean;
import com.chat.chatsdk.bean.ChatImgBean;
import com.chat.chatsdk.bean.ChatInfoBean;
import com.chat.chatsdk.bean.ChatRecoderBean;
import com.chat.chatsdk.bean.ChatRedBean;
import com.chat.chatsdk.bean.ChatSPBean;
import com.chat.chatsdk.bean.ChatStudyBean;
import com.chat.chatsdk.bean.ChatTextBean;
import com.chat.chatsdk.chatui.ChatUiManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.chatui.keyboard.emoji.SimpleCommonUtils;
import com.chat.chatsdk.chatui.keyboard.recorder.MediaManager;
import com.chat.chatsdk.chatui.keyboard.utils.Base64Utils;
import com.chat.chatsdk.chatui.ui.viewholder.ChatViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.FromUserCardViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.FromUserImgViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.FromUserInfoViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.FromUserMsgViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.FromUserRedViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.FromUserSpViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.FromUserStudyViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.FromUserVoiceViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.ToUserCardViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.ToUserImgViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.ToUserMsgViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.ToUserRedViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.ToUserSpViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.ToUserStudyViewHolder;
import com.chat.chatsdk.chatui.ui.viewholder.ToUserVoiceViewHolder;
import com.chat.chatsdk.chatui.ui.widget.BubbleImageView;
import com.chat.chatsdk.chatui.ui.widget.ChatPopupWindow;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.chat.chatsdk.utlis.TimeUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the message type stored in mData and U the holder type the shared helpers take. The
 * concrete beans and holders are cast to T and U as unchecked generic casts. These casts do
 * nothing at run time, so any ChatEntity and ChatViewHolder subclass passes through them.
 */
public class ChatUiAdapter<T extends ChatEntity, U extends ChatViewHolder> extends BaseAdapter {
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    /**
     * Must be an Activity. The update methods cast it to post notifyDataSetChanged on the UI
     * thread, and the image tap starts the preview screen from it.
     */
    private Context mContext;
    /**
     * Null until cleanData or addData first runs. getCount treats null as empty, but changeData,
     * changeDataRecall and delMsg loop over it directly, so one of the populating methods must run
     * before them.
     */
    private List<T> mData;

    /**
     * Images handed to the preview screen when an image bubble is tapped. setImageList stores the
     * caller's list itself.
     */
    private ArrayList<ImageItem> imageList = new ArrayList<>();
    /**
     * Maps an adapter row position to that image's index in imageList. The tap handler looks up
     * the tapped row here, so the caller must rebuild it whenever rows shift, for example after
     * addData inserts at the top.
     */
    private HashMap<Integer, Integer> imagePosition = new HashMap<>();
    /**
     * Time in milliseconds of the previous onMoreClick call. It starts at 0, so the first click is
     * never treated as a repeat.
     */
    private long lastTime;
    /**
     * Compared with "单聊" and "群聊" in setUserInfo to pick the name and avatar lookup. Any other
     * value uses only the user-info cache and provider.
     */
    private String chatType;
    /**
     * Controls only whether the sender name view is visible. The name text is filled in either
     * way.
     */
    private boolean isShowName;
    /**
     * Receives avatar taps, bubble taps and long presses from chatClickListener. It must be set
     * before the user touches a bubble.
     */
    private ChatUiManager.ConversationBehaviorListener conversationBehaviorListener;
    /**
     * Supplies extra popup entries for each message and is told about every popup entry chosen.
     */
    private ChatUiManager.PopupListener popupListener;
    /**
     * Asked for sender info whenever the user-info cache misses. Its return value is not used by
     * this class.
     */
    private ChatUiManager.UserInfoProvider userInfoProvider;
    /**
     * Called from the failure icon of outgoing rows to resend a message.
     */
    private SendFailListener sendFailListener;

    /**
     * Stores the conversation mode and the name-visibility flag that every bind reads. The data
     * list stays null until data is added.
     */
    public ChatUiAdapter(Context context, String chatType, boolean isShowName) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.chatType = chatType;
        this.isShowName = isShowName;
    }

    /**
     * Keeps the caller's list rather than a copy. Later changes made by the caller are therefore
     * seen when an image is tapped.
     */
    public void setImageList(ArrayList<ImageItem> imageList) {
        this.imageList = imageList;
    }

    /**
     * Like setImageList, keeps the caller's map, so it must match the current row positions at tap
     * time.
     */
    public void setImagePosition(HashMap<Integer, Integer> imagePosition) {
        this.imagePosition = imagePosition;
    }

    /**
     * Creates the list if needed and empties it, so getCount returns 0 and the list view redraws
     * empty.
     */
    public void cleanData() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list with the given messages rather than appending. An empty list has the
     * same effect as cleanData.
     */
    public void addData(List<T> list) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends one message at the bottom and refreshes at once.
     */
    public void addData(T message) {
        addData(message, true, false);
    }

    /**
     * adapter添加单条数据
     *
     * @param message     消息
     * @param isRefresh   是否刷新
     * @param isScrollTop 是否插入到顶部
     */
    public void addData(T message, boolean isRefresh, boolean isScrollTop) {
        // A null message is dropped silently, without a refresh.
        if (message == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Inserting at index 0 puts the message above all current rows and raises every existing
        // row's position by one. The caller's imagePosition map then has to be rebuilt.
        if (isScrollTop) {
            mData.add(0, message);
        } else {
            mData.add(message);
        }
        // Passing isRefresh false lets a caller add several messages and refresh once at the end.
        if (isRefresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * Applies a send result to the local copy of a message. The row is found by its temporary id
     * data, scanning from the end of the list. The refresh is posted with runOnUiThread on the
     * Activity context, whatever thread calls this.
     */
    public void changeData(T msg, String data) {
        // States 0 (sending) and 2 (failed), as isSendFail draws them, copy the new id, send time
        // and state onto the matching row. Any other state skips both branches but still
        // refreshes.
        if (msg.getMsgState() == 2 || msg.getMsgState() == 0) {
            for (int i = mData.size() - 1; i >= 0; i--) {
                if (mData.get(i).getMsgId().equals(data)) {
                    mData.get(i).setMsgId(msg.getMsgId());
                    mData.get(i).setSendTime(msg.getSendTime());
                    mData.get(i).setMsgState(msg.getMsgState());
                    break;
                }
            }
        } else if (msg.getMsgState() == 1) {
            // For state 1 (sent), the old row is found first to learn whether it had failed
            // before.
            boolean isFail = false;
            int position = -1;
            ChatEntity entity = new ChatEntity();
            for (int i = mData.size() - 1; i >= 0; i--) {
                if (mData.get(i).getMsgId().equals(data)) {
                    entity = mData.get(i);
                    position = i;
                    if (mData.get(i).getMsgState() == 2) {
                        isFail = true;
                    }
                    break;
                }
            }
            // With no matching row, nothing changes except the refresh.
            if (position != -1) {
                // A message that had failed and now succeeded is removed from its old place, and
                // msg itself is appended at the bottom. For example, rows [A, F, B] with F failed
                // become [A, B, F']. Otherwise the row keeps its position and only its id, time
                // and state change.
                if (isFail) {
                    mData.remove(entity);
                    mData.add(msg);
                } else {
                    mData.get(position).setMsgId(msg.getMsgId());
                    mData.get(position).setSendTime(msg.getSendTime());
                    mData.get(position).setMsgState(msg.getMsgState());
                }
            }
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 更新msg状态为撤回
     *
     * @param data
     */
    public void changeDataRecall(String data) {
        // Scans from the oldest row and flags only the first message whose id equals data. If none
        // matches, nothing is refreshed.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getMsgId().equals(data)) {
                // Once flagged, getItemViewType reports the row as notice type 8, and getView
                // renders it with fromRecallUserLayout.
                mData.get(i).setIsRecall(true);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
                break;
            }
        }
    }

    /**
     * 消息删除
     *
     * @param data
     */
    public void delMsg(String data) {
        // Removes only the first row whose id matches. With no match, the list is unchanged and no
        // refresh is posted.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getMsgId().equals(data)) {
                // The row is removed on the calling thread while the refresh is posted to the UI
                // thread. Every later row's position drops by one.
                mData.remove(i);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
                break;
            }
        }
    }

    @Override
    public int getCount() {
        // A list that was never populated counts as empty, so a ListView can be attached before
        // any data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound straight from mData, so getItem carries no data and callers cannot use it
        // to read a message.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // The row types in use are 0 to 18, which stay below this count of 20 as ListView
        // requires. Type -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, whose rows ListView does not
        // recycle.
        return 20;
    }

    @Override
    public int getItemViewType(int position) {
        // Types pair up by the suffix of msgType. "_0" rows use the From holders, and "_1" rows
        // use the To holders, which add the send-state icon. For example, "图片_1" gives type 3,
        // which getView binds with ToUserImgViewHolder.
        String msgType = mData.get(position).getMsgType();
        int msgTypeInt = 0;
        switch (msgType) {
            //文本
            case "文本_0":
                msgTypeInt = 0;
                break;
            case "文本_1":
                msgTypeInt = 1;
                break;
            //图片
            case "图片_0":
                msgTypeInt = 2;
                break;
            case "图片_1":
                msgTypeInt = 3;
                break;
            //商品
            case "商品_0":
                msgTypeInt = 4;
                break;
            case "商品_1":
                msgTypeInt = 5;
                break;
            //语音
            case "语音_0":
                msgTypeInt = 6;
                break;
            case "语音_1":
                msgTypeInt = 7;
                break;
            //提醒
            case "提醒_0":
                msgTypeInt = 8;
                break;
            //直播提醒
            case "直播提醒_0":
                msgTypeInt = 9;
                break;
            //红包
            case "红包_0":
                msgTypeInt = 10;
                break;
            case "红包_1":
                msgTypeInt = 11;
                break;
            //提示
            case "提示_0":
                msgTypeInt = 12;
                break;
            //作品
            case "作品_0":
                msgTypeInt = 13;
                break;
            case "作品_1":
                msgTypeInt = 14;
                break;
            case "撤回_0":
                msgTypeInt = 15;
                break;
            case "撤回_1":
                msgTypeInt = 16;
                break;
            case "名片_0":
                msgTypeInt = 17;
                break;
            case "名片_1":
                msgTypeInt = 18;
                break;
            default:
                // Unrecognized msgType values become -1 and show the blank layout_no_list_item
                // row.
                msgTypeInt = -1;
                break;
        }
        // 已撤回的消息统一按通知类型展示
        if (mData.get(position).isRecall()) {
            // This check runs after the switch. A recalled "文本_1" message therefore reports type 8
            // rather than 1 and is recycled together with notice rows.
            msgTypeInt = 8;
        }
        return msgTypeInt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled convertView for type N carries that type's holder in its tag. The blank view
        // returned when a bind fails has no tag and is inflated anew instead of being reused.
        ChatEntity entity = mData.get(position);
        View v = convertView;
        if (v != null && v.getTag() == null) {
            v = null;
        }
        // Each case inflates its layout with a new holder when no reusable view exists, or
        // otherwise takes the holder from the tag, and then calls the matching layout helper. A
        // helper exception yields the blank layout_no_list_item view. Cases 8, 10, 11, 12 and 13
        // assign that view to v and reach the final return, while the other cases return it at
        // once.
        switch (getItemViewType(position)) {
            //未知类型
            case -1: {
                if (v == null) {
                    // No tag is set on this view, so the untagged check above keeps it from being
                    // reused by a later call.
                    v = mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //文本来自
            case 0: {
                FromUserMsgViewHolder fromUserMsgViewHolder;
                // 如果缓存为空
                if (null == v) {
                    // 创建listview_item布局
                    v = mInflater.inflate(R.layout.layout_msgfrom_list_item, null);
                    fromUserMsgViewHolder = new FromUserMsgViewHolder();
                    fromUserMsgViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    fromUserMsgViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    fromUserMsgViewHolder.msgContent = v.findViewById(R.id.tv_chat_content);
                    fromUserMsgViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    fromUserMsgViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(fromUserMsgViewHolder);
                } else {
                    fromUserMsgViewHolder = (FromUserMsgViewHolder) v.getTag();
                }
                try {
                    // The cast to ChatTextBean throws if a "文本_0" message is stored as another
                    // bean class. The catch turns that, like any bind error, into a blank row.
                    fromMsgUserLayout(fromUserMsgViewHolder, (ChatTextBean) entity, position);
                } catch (Exception e) {
                    Log.e("chatException", e + "");
                    return mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //文本去往
            case 1: {
                ToUserMsgViewHolder toUserMsgViewHolder;
                if (v == null) {
                    toUserMsgViewHolder = new ToUserMsgViewHolder();
                    v = mInflater.inflate(R.layout.layout_msgto_list_item, null);
                    toUserMsgViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    toUserMsgViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    toUserMsgViewHolder.msgContent = v.findViewById(R.id.tv_chat_content);
                    toUserMsgViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    toUserMsgViewHolder.sendFail = v.findViewById(R.id.mysend_fail_img);
                    toUserMsgViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(toUserMsgViewHolder);
                } else {
                    toUserMsgViewHolder = (ToUserMsgViewHolder) v.getTag();
                }
                try {
                    toMsgUserLayout(toUserMsgViewHolder, (ChatTextBean) entity, position);
                } catch (Exception e) {
                    Log.e("chatException", e + "");
                    return mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //图片来自
            case 2: {
                FromUserImgViewHolder fromUserImgViewHolder;
                if (v == null) {
                    // 创建listview_item布局
                    v = mInflater.inflate(R.layout.layout_imagefrom_list_item, null);
                    fromUserImgViewHolder = new FromUserImgViewHolder();
                    fromUserImgViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    fromUserImgViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    fromUserImgViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    fromUserImgViewHolder.chatImage = v.findViewById(R.id.image_message);
                    fromUserImgViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(fromUserImgViewHolder);
                } else {
                    fromUserImgViewHolder = (FromUserImgViewHolder) v.getTag();
                }
                try {
                    fromImgUserLayout(fromUserImgViewHolder, (ChatImgBean) entity, position);
                } catch (Exception e) {
                    Log.e("chatException", e + "");
                    return mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //图片去往
            case 3: {
                ToUserImgViewHolder toUserImgViewHolder;
                if (v == null) {
                    toUserImgViewHolder = new ToUserImgViewHolder();
                    v = mInflater.inflate(R.layout.layout_imageto_list_item, null);
                    toUserImgViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    toUserImgViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    toUserImgViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    toUserImgViewHolder.chatImage = v.findViewById(R.id.image_message);
                    toUserImgViewHolder.sendFail = v.findViewById(R.id.mysend_fail_img);
                    toUserImgViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(toUserImgViewHolder);
                } else {
                    toUserImgViewHolder = (ToUserImgViewHolder) v.getTag();
                }
                try {
                    toImgUserLayout(toUserImgViewHolder, (ChatImgBean) entity, position);
                } catch (Exception e) {
                    Log.e("chatException", e + "");
                    return mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //商品来自
            case 4: {
                FromUserSpViewHolder fromUserSpViewHolder;
                if (v == null) {
                    fromUserSpViewHolder = new FromUserSpViewHolder();
                    v = mInflater.inflate(R.layout.layout_spfrom_list_item, null);
                    fromUserSpViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    fromUserSpViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    fromUserSpViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    fromUserSpViewHolder.chatSpIcon = v.findViewById(R.id.iv_chat_sp_icon);
                    fromUserSpViewHolder.chatSpTitle = v.findViewById(R.id.tv_chat_sp_title);
                    fromUserSpViewHolder.chatSpMoney = v.findViewById(R.id.tv_chat_sp_money);
                    fromUserSpViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(fromUserSpViewHolder);
                } else {
                    fromUserSpViewHolder = (FromUserSpViewHolder) v.getTag();
                }
                try {
                    fromSpUserLayout(fromUserSpViewHolder, (ChatSPBean) entity, position);
                } catch (Exception e) {
                    // Both product cases drop the exception without logging before showing the
                    // blank row.
                    return mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //商品去往
            case 5: {
                ToUserSpViewHolder toUserSpViewHolder;
                if (v == null) {
                    toUserSpViewHolder = new ToUserSpViewHolder();
                    v = mInflater.inflate(R.layout.layout_spto_list_item, null);
                    toUserSpViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    toUserSpViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    toUserSpViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    toUserSpViewHolder.sendFail = v.findViewById(R.id.mysend_fail_img);
                    toUserSpViewHolder.chatSpIcon = v.findViewById(R.id.iv_chat_sp_icon);
                    toUserSpViewHolder.chatSpTitle = v.findViewById(R.id.tv_chat_sp_title);
                    toUserSpViewHolder.chatSpMoney = v.findViewById(R.id.tv_chat_sp_money);
                    toUserSpViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(toUserSpViewHolder);
                } else {
                    toUserSpViewHolder = (ToUserSpViewHolder) v.getTag();
                }
                try {
                    toSpUserLayout(toUserSpViewHolder, (ChatSPBean) entity, position);
                } catch (Exception e) {
                    return mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //语音来自
            case 6: {
                FromUserVoiceViewHolder fromUserVoiceViewHolder;
                if (v == null) {
                    fromUserVoiceViewHolder = new FromUserVoiceViewHolder();
                    // 创建listview_item布局
                    v = mInflater.inflate(R.layout.layout_audiofrom_list_item, null);
                    fromUserVoiceViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    fromUserVoiceViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    fromUserVoiceViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    fromUserVoiceViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    fromUserVoiceViewHolder.chatAnim = v.findViewById(R.id.v_chat_anim);
                    fromUserVoiceViewHolder.chatLenght = v.findViewById(R.id.fl_chat_lenght);
                    fromUserVoiceViewHolder.chatRecoderTime = v.findViewById(R.id.tv_chat_recodertime);
                    fromUserVoiceViewHolder.chatNoRead = v.findViewById(R.id.iv_no_read);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(fromUserVoiceViewHolder);
                } else {
                    fromUserVoiceViewHolder = (FromUserVoiceViewHolder) v.getTag();
                }
                try {
                    fromVoidUserLayout(fromUserVoiceViewHolder, (ChatRecoderBean) entity, position);
                } catch (Exception e) {
                    Log.e("chatException", e + "");
                    return mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //语音去往
            case 7: {
                ToUserVoiceViewHolder toUserVoiceViewHolder;
                if (v == null) {
                    toUserVoiceViewHolder = new ToUserVoiceViewHolder();
                    v = mInflater.inflate(R.layout.layout_audioto_list_item, null);
                    toUserVoiceViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    toUserVoiceViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    toUserVoiceViewHolder.sendFail = v.findViewById(R.id.mysend_fail_img);
                    toUserVoiceViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    toUserVoiceViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    toUserVoiceViewHolder.chatAnim = v.findViewById(R.id.v_chat_anim);
                    toUserVoiceViewHolder.chatLenght = v.findViewById(R.id.fl_chat_lenght);
                    toUserVoiceViewHolder.chatRecoderTime = v.findViewById(R.id.tv_chat_recodertime);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(toUserVoiceViewHolder);
                } else {
                    toUserVoiceViewHolder = (ToUserVoiceViewHolder) v.getTag();
                }
                try {
                    toVoidUserLayout(toUserVoiceViewHolder, (ChatRecoderBean) entity, position);
                } catch (Exception e) {
                    Log.e("chatException", e + "");
                    return mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //通知
            case 8: {
                FromUserInfoViewHolder fromUserInfoViewHolder;
                if (v == null) {
                    // 创建listview_item布局
                    fromUserInfoViewHolder = new FromUserInfoViewHolder();
                    v = mInflater.inflate(R.layout.layout_infofrom_list_item, null);
                    fromUserInfoViewHolder.msgContent = v.findViewById(R.id.tv_chat_info);
                    fromUserInfoViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(fromUserInfoViewHolder);
                } else {
                    fromUserInfoViewHolder = (FromUserInfoViewHolder) v.getTag();
                }
                try {
                    // Recalled messages of any kind reach case 8 through getItemViewType, and only
                    // they get the recall text. Other type-8 notices must be ChatInfoBean.
                    if (entity.isRecall()) {
                        fromRecallUserLayout(fromUserInfoViewHolder, (T) entity, position);
                    } else {
                        fromInfoUserLayout(fromUserInfoViewHolder, (ChatInfoBean) entity, position);
                    }
                } catch (Exception e) {
                    // Here the fallback replaces v and continues to the final return. The stack
                    // trace is printed rather than logged under the chatException tag.
                    v = mInflater.inflate(R.layout.layout_no_list_item, null);
                    e.printStackTrace();
                }
                break;
            }
            //直播提醒通知
            case 9: {
                // Live-reminder rows bind nothing. An untagged empty layout is inflated on every
                // call, so these rows are never reused.
                v = mInflater.inflate(R.layout.layout_empty_list_item, null);
                break;
            }
            //红包来自
            case 10: {
                FromUserRedViewHolder fromUserRedViewHolder;
                if (v == null) {
                    // 创建listview_item布局
                    fromUserRedViewHolder = new FromUserRedViewHolder();
                    v = mInflater.inflate(R.layout.layout_redfrom_list_item, null);
                    fromUserRedViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    fromUserRedViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    fromUserRedViewHolder.msgContent = v.findViewById(R.id.tv_chat_content);
                    fromUserRedViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    fromUserRedViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(fromUserRedViewHolder);
                } else {
                    fromUserRedViewHolder = (FromUserRedViewHolder) v.getTag();
                }
                try {
                    fromRedUserLayout(fromUserRedViewHolder, (ChatRedBean) entity, position);
                } catch (Exception e) {
                    v = mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //红包去往
            case 11: {
                ToUserRedViewHolder toUserRedViewHolder;
                if (v == null) {
                    toUserRedViewHolder = new ToUserRedViewHolder();
                    v = mInflater.inflate(R.layout.layout_redto_list_item, null);
                    toUserRedViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    toUserRedViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    toUserRedViewHolder.msgContent = v.findViewById(R.id.tv_chat_content);
                    toUserRedViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    toUserRedViewHolder.sendFail = v.findViewById(R.id.mysend_fail_img);
                    toUserRedViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(toUserRedViewHolder);
                } else {
                    toUserRedViewHolder = (ToUserRedViewHolder) v.getTag();
                }
                try {
                    toRedUserLayout(toUserRedViewHolder, (ChatRedBean) entity, position);
                } catch (Exception e) {
                    v = mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //提示
            case 12: {
                FromUserInfoViewHolder fromUserInfo2ViewHolder;
                if (v == null) {
                    // 创建listview_item布局
                    fromUserInfo2ViewHolder = new FromUserInfoViewHolder();
                    v = mInflater.inflate(R.layout.layout_info2from_list_item, null);
                    fromUserInfo2ViewHolder.msgContent = v.findViewById(R.id.tv_chat_info);
                    fromUserInfo2ViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(fromUserInfo2ViewHolder);
                } else {
                    fromUserInfo2ViewHolder = (FromUserInfoViewHolder) v.getTag();
                }
                try {
                    fromInfoUserLayout(fromUserInfo2ViewHolder, (ChatInfoBean) entity, position);
                } catch (Exception e) {
                    v = mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //作品来自
            case 13: {
                FromUserStudyViewHolder fromUserStudyViewHolder;
                if (v == null) {
                    // 创建listview_item布局
                    fromUserStudyViewHolder = new FromUserStudyViewHolder();
                    v = mInflater.inflate(R.layout.layout_studyfrom_list_item, null);
                    fromUserStudyViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    fromUserStudyViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    fromUserStudyViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    fromUserStudyViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    fromUserStudyViewHolder.pic = v.findViewById(R.id.iv_study_pic);
                    fromUserStudyViewHolder.title = v.findViewById(R.id.tv_study_title);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(fromUserStudyViewHolder);
                } else {
                    fromUserStudyViewHolder = (FromUserStudyViewHolder) v.getTag();
                }
                try {
                    fromStudyUserLayout(fromUserStudyViewHolder, (ChatStudyBean) entity, position);
                } catch (Exception e) {
                    v = mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //作品去往
            case 14: {
                ToUserStudyViewHolder toUserStudyViewHolder;
                if (v == null) {
                    toUserStudyViewHolder = new ToUserStudyViewHolder();
                    v = mInflater.inflate(R.layout.layout_studyto_list_item, null);
                    toUserStudyViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    toUserStudyViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    toUserStudyViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    toUserStudyViewHolder.sendFail = v.findViewById(R.id.mysend_fail_img);
                    toUserStudyViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    toUserStudyViewHolder.pic = v.findViewById(R.id.iv_study_pic);
                    toUserStudyViewHolder.title = v.findViewById(R.id.tv_study_title);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(toUserStudyViewHolder);
                } else {
                    toUserStudyViewHolder = (ToUserStudyViewHolder) v.getTag();
                }
                try {
                    toStudyUserLayout(toUserStudyViewHolder, (ChatStudyBean) entity, position);
                } catch (Exception c) {
                    Log.e("chatException", c + "");
                    return mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //撤回来自来往
            case 15:
            case 16: {
                // Types 15 and 16 come only from "撤回_0" and "撤回_1" messages that are not flagged
                // as recalled. They render as an empty row inflated on each call.
                v = mInflater.inflate(R.layout.layout_empty_list_item, null);
                break;
            }
            //名片来自
            case 17: {
                FromUserCardViewHolder fromUserCardViewHolder;
                if (v == null) {
                    // 创建listview_item布局
                    fromUserCardViewHolder = new FromUserCardViewHolder();
                    v = mInflater.inflate(R.layout.layout_cardfrom_list_item, null);
                    fromUserCardViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    fromUserCardViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    fromUserCardViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    fromUserCardViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    fromUserCardViewHolder.ivPortrait = v.findViewById(R.id.iv_portrait);
                    fromUserCardViewHolder.tvName = v.findViewById(R.id.tv_name);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(fromUserCardViewHolder);
                } else {
                    fromUserCardViewHolder = (FromUserCardViewHolder) v.getTag();
                }
                try {
                    fromCardUserLayout(fromUserCardViewHolder, (ChatCardBean) entity, position);
                } catch (Exception e) {
                    e.printStackTrace();
                    return mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            //名片去往
            case 18: {
                ToUserCardViewHolder toUserCardViewHolder;
                if (v == null) {
                    toUserCardViewHolder = new ToUserCardViewHolder();
                    v = mInflater.inflate(R.layout.layout_cardto_list_item, null);
                    toUserCardViewHolder.headIcon = v.findViewById(R.id.iv_chat_icon);
                    toUserCardViewHolder.chatContent = v.findViewById(R.id.rl_chat_content);
                    toUserCardViewHolder.chatName = v.findViewById(R.id.tv_chat_name);
                    toUserCardViewHolder.chatTime = v.findViewById(R.id.tv_chat_time);
                    toUserCardViewHolder.sendFail = v.findViewById(R.id.mysend_fail_img);
                    toUserCardViewHolder.ivPortrait = v.findViewById(R.id.iv_portrait);
                    toUserCardViewHolder.tvName = v.findViewById(R.id.tv_name);
                    // 将holder存到view的缓存（tag）中
                    v.setTag(toUserCardViewHolder);
                } else {
                    toUserCardViewHolder = (ToUserCardViewHolder) v.getTag();
                }
                try {
                    toCardUserLayout(toUserCardViewHolder, (ChatCardBean) entity, position);
                } catch (Exception c) {
                    return mInflater.inflate(R.layout.layout_no_list_item, null);
                }
                break;
            }
            default:
                break;
        }
        return v;
    }

    /**
     * Incoming text binds sender info, emoji-aware text, tap handlers and the time label. It has
     * no send-state icon because the From holder has none.
     */
    private void fromMsgUserLayout(FromUserMsgViewHolder fromUserMsgViewHolder, ChatTextBean entity, int position) {
        setUserInfo((T) entity, (U) fromUserMsgViewHolder);
        setContent(fromUserMsgViewHolder.msgContent, entity.getPushData());
        chatClickListener(position, fromUserMsgViewHolder, entity);
        setTime(fromUserMsgViewHolder, entity, position);

    }

    /**
     * Outgoing text adds isSendFail, which reads the row's msgType "文本_1" to pick
     * ToUserMsgViewHolder.sendFail.
     */
    private void toMsgUserLayout(ToUserMsgViewHolder toUserMsgViewHolder, ChatTextBean entity, int position) {
        setUserInfo((T) entity, (U) toUserMsgViewHolder);
        setContent(toUserMsgViewHolder.msgContent, entity.getPushData());
        chatClickListener(position, toUserMsgViewHolder, entity);
        isSendFail((T) entity, (U) toUserMsgViewHolder);
        setTime(toUserMsgViewHolder, entity, position);
    }

    /**
     * Voice rows bind name, handlers and time before manageVoiceMessage sets the duration, bubble
     * width, unread dot and playback icon.
     */
    private void fromVoidUserLayout(FromUserVoiceViewHolder fromUserVoiceViewHolder, ChatRecoderBean entity, int position) {
        setUserInfo((T) entity, (U) fromUserVoiceViewHolder);
        chatClickListener(position, fromUserVoiceViewHolder, entity);
        setTime(fromUserVoiceViewHolder, entity, position);
        manageVoiceMessage((U) fromUserVoiceViewHolder, entity, "from", position);
    }

    /**
     * Passes "to", so manageVoiceMessage casts the holder to ToUserVoiceViewHolder and skips the
     * unread dot.
     */
    private void toVoidUserLayout(ToUserVoiceViewHolder toUserVoiceViewHolder, ChatRecoderBean entity, int position) {
        setUserInfo((T) entity, (U) toUserVoiceViewHolder);
        chatClickListener(position, toUserVoiceViewHolder, entity);
        isSendFail((T) entity, (U) toUserVoiceViewHolder);
        setTime(toUserVoiceViewHolder, entity, position);
        manageVoiceMessage((U) toUserVoiceViewHolder, entity, "to", position);
    }

    /**
     * The incoming image comes from the "img" field of the JSON in msgData, which holds either a
     * URL or Base64 image bytes.
     */
    private void fromImgUserLayout(FromUserImgViewHolder fromUserImgViewHolder, ChatImgBean entity, int position) {
        setUserInfo((T) entity, (U) fromUserImgViewHolder);
        chatClickListener(position, fromUserImgViewHolder, entity);
        setTime(fromUserImgViewHolder, entity, position);
        try {
            BubbleImageView chat_image = (BubbleImageView) fromUserImgViewHolder.chatImage;
            // The msgId of the last image loaded into this recycled view is kept in its tag under
            // R.id.imageloader_uri. Rebinding the same message then skips the reload.
            String oldMsgData = (String) chat_image.getTag(R.id.imageloader_uri);
            // A fresh view has a null tag, which never equals a message id, so the first bind
            // always loads.
            if (!entity.getMsgId().equals(oldMsgData)) {
                JSONObject jsonObject = new JSONObject(entity.getMsgData());
                String img = jsonObject.getString("img");
                // Any value containing "http" counts as a URL, and everything else is decoded as
                // Base64. In this method the tag is set only after a Base64 load, so a URL image
                // is requested again on every rebind.
                if (img.contains("http")) {
                    PictureUtlis.loadImageViewHolder(mContext, img, chat_image);
                } else {
                    // Base64.decode throws IllegalArgumentException on malformed input. The catch
                    // below only logs it, so the view keeps whatever image it showed before.
                    byte[] imgBytes = Base64.decode(img, Base64.DEFAULT);
                    RequestOptions options = new RequestOptions()
                            .error(R.mipmap.ip_default_image)
                            .placeholder(R.mipmap.ip_default_image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Glide shows ip_default_image while loading and on failure, and caches the
                    // result under DiskCacheStrategy.ALL.
                    Glide.with(mContext).asBitmap().load(imgBytes).apply(options).into(chat_image);
                    chat_image.setTag(R.id.imageloader_uri, entity.getMsgId());
                }
            }
        } catch (Exception e) {
            // Any failure here, including malformed JSON, is only logged, since the rest of the
            // row is already bound.
            Log.e("exception", e + "--");
        }
    }

    /**
     * Outgoing images try three sources in order: a local file path, then a URL, then Base64
     * bytes.
     */
    private void toImgUserLayout(ToUserImgViewHolder toUserImgViewHolder, ChatImgBean entity, int position) {
        setUserInfo((T) entity, (U) toUserImgViewHolder);
        chatClickListener(position, toUserImgViewHolder, entity);
        isSendFail((T) entity, (U) toUserImgViewHolder);
        setTime(toUserImgViewHolder, entity, position);
        try {
            BubbleImageView chat_image = (BubbleImageView) toUserImgViewHolder.chatImage;
            String oldMsgData = (String) chat_image.getTag(R.id.imageloader_uri);
            RequestOptions options;
            int resId = R.drawable.common_chat_right;
            // Unlike the incoming case, the tag is set after every source, so URL images are also
            // skipped on rebind.
            if (!entity.getMsgId().equals(oldMsgData)) {
                JSONObject jsonObject = new JSONObject(entity.getMsgData());
                String img = jsonObject.getString("img");
                options = new RequestOptions()
                        .error(R.mipmap.ip_default_image)
                        .placeholder(R.mipmap.ip_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The "img" value is first tried as a file path. If no such file exists, it falls
                // through to the URL and Base64 checks.
                File file = new File(img);
                if (file.exists()) {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(img)
                            .apply(options)
                            .into(chat_image);
                } else {
                    if (img.contains("http")) {
                        PictureUtlis.loadImageViewHolder(mContext, img, chat_image);
                    } else {
                        byte[] imgBytes = Base64.decode(img, Base64.DEFAULT);
                        Glide.with(mContext)
                                .asBitmap()
                                .load(imgBytes)
                                .apply(options)
                                .into(chat_image);
                    }
                }
                chat_image.setTag(R.id.imageloader_uri, entity.getMsgId());
            }
        } catch (JSONException e) {
            // Only JSON errors are caught here. A malformed Base64 string or other runtime error
            // reaches getView, which shows the blank row instead.
            Log.e("exception", e + "--");
        }
    }

    /**
     * Product rows show the icon, title and price. The price is the raw getSpMoney value after a
     * "¥" prefix, so "12.50" becomes "¥12.50".
     */
    private void fromSpUserLayout(FromUserSpViewHolder fromUserSpViewHolder, ChatSPBean entity, int position) {
        setUserInfo((T) entity, (U) fromUserSpViewHolder);
        chatClickListener(position, fromUserSpViewHolder, entity);
        setTime(fromUserSpViewHolder, entity, position);

        Glide.with(mContext).load(entity.getSpIcon()).into(fromUserSpViewHolder.chatSpIcon);
        fromUserSpViewHolder.chatSpTitle.setText(entity.getSpTitle());
        fromUserSpViewHolder.chatSpMoney.setText("¥" + entity.getSpMoney());
    }

    /**
     * Same as the incoming product row, plus the send-state icon from isSendFail.
     */
    private void toSpUserLayout(ToUserSpViewHolder toUserSpViewHolder, ChatSPBean entity, int position) {
        setUserInfo((T) entity, (U) toUserSpViewHolder);
        chatClickListener(position, toUserSpViewHolder, entity);
        isSendFail((T) entity, (U) toUserSpViewHolder);
        setTime(toUserSpViewHolder, entity, position);

        Glide.with(mContext).load(entity.getSpIcon()).into(toUserSpViewHolder.chatSpIcon);
        toUserSpViewHolder.chatSpTitle.setText(entity.getSpTitle());
        toUserSpViewHolder.chatSpMoney.setText("¥" + entity.getSpMoney());
    }

    /**
     * Notice rows (types 8 and 12) show only text and time, with no name, avatar or click
     * handlers.
     */
    private void fromInfoUserLayout(FromUserInfoViewHolder fromUserInfoViewHolder, ChatInfoBean entity, int position) {
        setContent(fromUserInfoViewHolder.msgContent, entity.getPushData());
        setTime(fromUserInfoViewHolder, entity, position);
    }

    /**
     * Builds the recall notice. userInfoIsNull gets no holder here, so it never fills views and
     * always also asks userInfoProvider. Only the cached entry supplies the name.
     */
    private void fromRecallUserLayout(FromUserInfoViewHolder fromUserInfoViewHolder, T entity, int position) {
        UserInfoEntity userInfoEntity = userInfoIsNull(entity, null);
        String nickName = "";
        if (userInfoEntity != null)
            nickName = userInfoEntity.getName();
        // A "_1" suffix marks the local user's own message, so the notice speaks to them. For an
        // incoming message with no cached sender, the name part is empty and the text begins at
        // "撤回了一条信息".
        if (entity.getMsgType().contains("_1"))
            setContent(fromUserInfoViewHolder.msgContent,
                    "你已撤回了一条信息");
        else
            setContent(fromUserInfoViewHolder.msgContent, nickName + "撤回了一条信息");
        setTime(fromUserInfoViewHolder, entity, position);
    }

    /**
     * Red-packet rows pick the bubble background from getRead: red_left2 once read and red_left
     * otherwise. The background is set on each bind, so a recycled view never keeps the other
     * state.
     */
    private void fromRedUserLayout(FromUserRedViewHolder fromUserRedViewHolder, ChatRedBean entity, int position) {
        setUserInfo((T) entity, (U) fromUserRedViewHolder);
        fromUserRedViewHolder.msgContent.setText(entity.getText());
        chatClickListener(position, fromUserRedViewHolder, entity);
        setTime(fromUserRedViewHolder, entity, position);
        fromUserRedViewHolder.chatContent.setBackground(mContext.getResources().getDrawable(entity.getRead()
                ? R.mipmap.red_left2 : R.mipmap.red_left));
    }

    /**
     * Outgoing counterpart, using the right-hand drawables and the send-state icon.
     */
    private void toRedUserLayout(ToUserRedViewHolder toUserRedViewHolder, ChatRedBean entity, int position) {
        setUserInfo((T) entity, (U) toUserRedViewHolder);
        toUserRedViewHolder.msgContent.setText(entity.getText());
        chatClickListener(position, toUserRedViewHolder, entity);
        isSendFail((T) entity, (U) toUserRedViewHolder);
        setTime(toUserRedViewHolder, entity, position);
        toUserRedViewHolder.chatContent.setBackground(mContext.getResources().getDrawable(entity.getRead()
                ? R.mipmap.red_right2 : R.mipmap.red_right));
    }

    /**
     * Study rows load getPic with ic_default_round as the default image and show the title.
     */
    private void fromStudyUserLayout(FromUserStudyViewHolder fromUserStudyViewHolder, ChatStudyBean entity, int position) {
        setUserInfo((T) entity, (U) fromUserStudyViewHolder);
        PictureUtlis.loadImageViewHolder(mContext, entity.getPic(), R.mipmap.ic_default_round, fromUserStudyViewHolder.pic);
        fromUserStudyViewHolder.title.setText(entity.getTitle());
        chatClickListener(position, fromUserStudyViewHolder, entity);
        setTime(fromUserStudyViewHolder, entity, position);
    }

    private void toStudyUserLayout(ToUserStudyViewHolder toUserStudyViewHolder, ChatStudyBean entity, int position) {
        setUserInfo((T) entity, (U) toUserStudyViewHolder);

        PictureUtlis.loadImageViewHolder(mContext, entity.getPic(), R.mipmap.ic_default_round, toUserStudyViewHolder.pic);
        toUserStudyViewHolder.title.setText(entity.getTitle());
        chatClickListener(position, toUserStudyViewHolder, entity);
        isSendFail((T) entity, (U) toUserStudyViewHolder);
        setTime(toUserStudyViewHolder, entity, position);
    }

    /**
     * Card rows show the shared contact's portrait and name from the bean. These are separate from
     * the sender's own avatar, which setUserInfo sets.
     */
    private void fromCardUserLayout(FromUserCardViewHolder fromUserCardViewHolder, ChatCardBean entity, int position) {
        setUserInfo((T) entity, (U) fromUserCardViewHolder);
        PictureUtlis.loadImageViewHolder(mContext, entity.getPortrait(), R.mipmap.ic_default_round, fromUserCardViewHolder.ivPortrait);
        fromUserCardViewHolder.tvName.setText(entity.getName());
        chatClickListener(position, fromUserCardViewHolder, entity);
        setTime(fromUserCardViewHolder, entity, position);
    }

    private void toCardUserLayout(ToUserCardViewHolder toUserCardViewHolder, ChatCardBean entity, int position) {
        setUserInfo((T) entity, (U) toUserCardViewHolder);
        PictureUtlis.loadImageViewHolder(mContext, entity.getPortrait(), R.mipmap.ic_default_round, toUserCardViewHolder.ivPortrait);
        toUserCardViewHolder.tvName.setText(entity.getName());
        chatClickListener(position, toUserCardViewHolder, entity);
        isSendFail((T) entity, (U) toUserCardViewHolder);
        setTime(toUserCardViewHolder, entity, position);
    }

    /**
     * Decides whether a row shows a time label. It passes the current and previous rows' send
     * times to TimeUtils.getTime and hides the label when that returns null.
     */
    private void setTime(ChatViewHolder holder, ChatEntity entity, int position) {
        // For a later row such as position 3, the previous time comes from mData[2]. Because this
        // reads a neighbour, adding or removing a row changes the label of the row after it, and
        // the next notifyDataSetChanged rebinds it.
        if (position != 0) {
            String stampTime = mData.get(position - 1).getSendTime();
            String nowTime = entity.getSendTime();
            String time = TimeUtils.getTime(nowTime, stampTime);
            if (time != null) {
                holder.chatTime.setVisibility(View.VISIBLE);
                holder.chatTime.setText(time);
            } else {
                holder.chatTime.setVisibility(View.GONE);
            }

        } else {
            // The first row has no predecessor, so getTime gets null as the previous time. The
            // label is made visible whatever the result.
            String nowTime = entity.getSendTime();
            String time = TimeUtils.getTime(nowTime, null);
            holder.chatTime.setVisibility(View.VISIBLE);
            holder.chatTime.setText(time);

        }
    }

    /**
     * 状态发送判断（发送失败）
     *
     * @param bean
     * @param holder
     */
    private void isSendFail(T bean, U holder) {
        // Picks the state icon from the holder that matches the outgoing msgType. getView calls
        // this only from the To helpers, whose types are exactly these seven strings, so recalled
        // messages (type 8) never reach it.
        final ImageView sendFail;
        switch (bean.getMsgType()) {
            case "文本_1":
                sendFail = ((ToUserMsgViewHolder) holder).sendFail;
                break;
            case "图片_1":
                sendFail = ((ToUserImgViewHolder) holder).sendFail;
                break;
            case "商品_1":
                sendFail = ((ToUserSpViewHolder) holder).sendFail;
                break;
            case "语音_1":
                sendFail = ((ToUserVoiceViewHolder) holder).sendFail;
                break;
            case "红包_1":
                sendFail = ((ToUserRedViewHolder) holder).sendFail;
                break;
            case "作品_1":
                sendFail = ((ToUserStudyViewHolder) holder).sendFail;
                break;
            case "名片_1":
                sendFail = ((ToUserCardViewHolder) holder).sendFail;
                break;
            default:
                sendFail = null;
                break;
        }
        // State 0 is sending, 1 is sent and 2 is failed. Any other value leaves the icon,
        // animation and click listener as a recycled view last had them.
        switch (bean.getMsgState()) {
            //发送中 会执行动画
            case 0:
                // The spinning loading icon loses its click listener, so a message that is still
                // sending cannot be resent from it.
                sendFail.setVisibility(View.VISIBLE);
                sendFail.setBackgroundResource(R.mipmap.loading_chat);
                sendFail.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.sending_animotion));
                sendFail.setOnClickListener(null);
                break;
            //发送成功
            case 1:
                // INVISIBLE keeps the icon's space in the layout, so the bubble stays in place
                // when the state changes.
                sendFail.setVisibility(View.INVISIBLE);
                sendFail.clearAnimation();
                break;
            //发送失败
            case 2:
                sendFail.setVisibility(View.VISIBLE);
                sendFail.setBackgroundResource(R.mipmap.msg_state_fail_resend_pressed);
                sendFail.clearAnimation();
                sendFail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onMoreClick drops a tap that comes less than one second after the
                        // previous one. Taps at 10000 ms and 10400 ms resend only once.
                        if (onMoreClick(v)) {
                            return;
                        }
                        // sendFailListener must be set before a failed message is tapped. The row
                        // keeps state 2 until changeData receives a new state for it.
                        sendFailListener.resend(bean.getMsgId(), bean.getMsgData(), bean.getMsgType(), bean.getReceiverId(), bean.getSendTime());
                    }
                });
        }
    }

    /**
     * 处理音频聊天
     * @param holder
     * @param entity
     * @param type
     * @param position
     */
    private void manageVoiceMessage(U holder, ChatRecoderBean entity, String type, int position) {
        // The duration text, bubble width and icon views are taken per direction. Only incoming
        // rows have the unread dot.
        final View recoderAnim;
        final TextView recoderTime;
        final View recoderLenght;
        ImageView chatNoRead;
        if ("from".equals(type)) {
            FromUserVoiceViewHolder fromUserVoiceViewHolder = (FromUserVoiceViewHolder) holder;
            recoderTime = fromUserVoiceViewHolder.chatRecoderTime;
            recoderLenght = fromUserVoiceViewHolder.chatLenght;
            recoderAnim = fromUserVoiceViewHolder.chatAnim;
            chatNoRead = fromUserVoiceViewHolder.chatNoRead;
            // The unread dot follows the bean's read flag. playSound marks an incoming message
            // read in the database when playback starts.
            if (entity.getRead()) {
                chatNoRead.setVisibility(View.GONE);
            } else {
                chatNoRead.setVisibility(View.VISIBLE);
            }
        } else {
            ToUserVoiceViewHolder toUserVoiceViewHolder = (ToUserVoiceViewHolder) holder;
            recoderTime = toUserVoiceViewHolder.chatRecoderTime;
            recoderLenght = toUserVoiceViewHolder.chatLenght;
            recoderAnim = toUserVoiceViewHolder.chatAnim;
        }
        // The duration is stored as text. An unparsable value leaves 0, so the row shows "0秒".
        // Rounding turns "2.5" into 3 and "2.4" into 2.
        float floatTime = 0;
        try {
            floatTime = Float.parseFloat(entity.getRecoderTime());
        } catch (Exception e) {

        }
        recoderTime.setText(Math.round(floatTime) + "秒");
        // The width is written into the existing layout params and set again so that the row is
        // laid out with it.
        ViewGroup.LayoutParams para = recoderLenght.getLayoutParams();
        // getRecoderLenght is used as-is as a pixel width, with no dp conversion.
        para.width = entity.getRecoderLenght();
        recoderLenght.setLayoutParams(para);
        // The animated state is read from the bean, not from the view. After any
        // notifyDataSetChanged, a row shows the animation only while playSound has the flag set.
        if (entity.isRecoderAnim()) {
            recoderAnim.setBackgroundResource(type.equals("from") ? R.drawable.play_anim_left : R.drawable.play_anim_right);
            // The cast assumes play_anim_left and play_anim_right inflate to an AnimationDrawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) recoderAnim.getBackground();
            animationDrawable.start();
        } else {
            // Otherwise the static speaker icon replaces any running animation drawable.
            recoderAnim.setBackgroundResource(type.equals("from") ? R.mipmap.voice_left : R.mipmap.voice_right);
        }
    }

    /**
     * 播放音频聊天
     * @param bean
     * @param voiceAnim
     * @param isForm
     * @param position
     */
    private void playSound(ChatRecoderBean bean, View voiceAnim, boolean isForm, int position) {
        // Taps toggle playback. The flag is set first so a rebind shows the animation, and it is
        // undone below when the tap only stops the same recording.
        bean.setRecoderAnim(true);
        // Any running recording is stopped first, so at most one plays at a time through this
        // path.
        if (MediaManager.getInstance().isPlaying()) {
            MediaManager.getInstance().stop();
            // Tapping the playing row again, for example position 5 twice, stops it and refreshes
            // without restarting. Tapping another row stops the first recording and plays the new
            // one.
            if (preSoundPosition == position) {
                bean.setRecoderAnim(false);
                notifyDataSetChanged();
                return;
            }
        }
        preSoundPosition = position;
        // The Base64 recording is written to a file, and its path goes to MediaManager along with
        // the animation view. That view is null for auto-played rows.
        File file = Base64Utils.base64ToFile(bean.getRecoderData());
        MediaManager.getInstance().playSound(voiceAnim, isForm, file.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Auto-played rows pass a null view, so only the flag reset and the next refresh
                // restore their icon.
                if (voiceAnim != null) {
                    voiceAnim.setBackgroundResource(isForm ? R.mipmap.voice_left : R.mipmap.voice_right);
                }
                bean.setRecoderAnim(false);
                // 自动播放后续未读的收到语音
                for (int i = position; i < mData.size(); i++) {
                    // From the finished row onward, the first voice message that is unread, not
                    // recalled and whose extraId does not begin with its own senderId is played
                    // next, which chains through unread recordings. If none is found, the list
                    // refreshes once.
                    if (mData.get(i) instanceof ChatRecoderBean) {
                        // This local bean shadows the outer one inside the callback, so the checks
                        // below read the candidate row.
                        ChatRecoderBean bean = ((ChatRecoderBean) mData.get(i));
                        if (!bean.getExtraId().startsWith(bean.getSenderId()) && !bean.getRead() && !bean.isRecall()) {
                            playSound(bean, null, true, i);
                            return;
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }, new MediaManager.onInterruptAnimListener() {
            @Override
            public void interruptAnim() {
                // When MediaManager interrupts playback, only the flag is cleared, and the icon
                // updates on the next rebind.
                bean.setRecoderAnim(false);
            }
        });
        // An unread incoming recording is marked read in the database, and its row is refreshed
        // through ChatUiManager as soon as playback starts rather than when it ends.
        if (isForm && !bean.getRead()) {
            ChatDataBase.getInstance().upDateRedState(bean.getMsgId(), bean.getExtraId(), "");
            ChatUiManager.getInstance().refreshItem(bean.getMsgId(), "");
        }
    }

    /**
     * Row position of the last recording started, used to tell a second tap on the same row from a
     * tap on another. It is -1 before any playback.
     */
    private int preSoundPosition = -1;

    /**
     * 好友信息配置处理
     *
     * @param entity
     * @param holder
     */
    private void setUserInfo(T entity, U holder) {
        // Each bind starts from a placeholder name, so a recycled view never shows the previous
        // sender.
        holder.chatName.setText("---");
        if (isShowName) {
            holder.chatName.setVisibility(View.VISIBLE);
        } else {
            holder.chatName.setVisibility(View.GONE);
        }
        // Name and avatar come from the cache first. The chat-type lookups below overwrite them
        // when they find a database entry and fall back to this same call when they find none.
        userInfoIsNull(entity, holder);
        switch (chatType) {
            case "单聊":
                // In single chat, a friend record keyed by receiver and sender ids supplies the
                // note name and round avatar.
                FriendEntity friendEntity = ChatDataBase.getInstance().queryFriend(entity.getReceiverId(), entity.getSenderId());
                if (friendEntity != null) {
                    holder.chatName.setText(friendEntity.getNoteName());
                    PictureUtlis.loadCircularImageViewHolder(mContext, friendEntity.getPortrait(), holder.headIcon);
                } else {
                    userInfoIsNull(entity, holder);
                }
                break;
            case "群聊":
                FriendEntity friendEntity2 = ChatDataBase.getInstance().queryFriend(entity.getReceiverId(), entity.getSenderId());
                if (friendEntity2 != null) {
                    // In group chat, a friend whose note name equals the nickname has no custom
                    // note, so the group member record for this group supplies the name and
                    // portrait. A differing note name is used instead.
                    if (friendEntity2.getNickName().equals(friendEntity2.getNoteName())) {
                        GroupUserInfoEntity entityGroup = ChatDataBase.getInstance().queryGroupUserInfoEntity(entity.getGroupId(), entity.getSenderId());
                        if (entityGroup != null) {
                            holder.chatName.setText(entityGroup.getNickName());
                            PictureUtlis.loadCircularImageViewHolder(mContext, entityGroup.getPortrait(), holder.headIcon);
                        } else {
                            userInfoIsNull(entity, holder);
                        }
                    } else {
                        holder.chatName.setText(friendEntity2.getNoteName());
                        PictureUtlis.loadCircularImageViewHolder(mContext, friendEntity2.getPortrait(), holder.headIcon);
                    }
                } else {
                    // A sender who is not a friend uses the group member record, or the cache and
                    // provider when that record is absent.
                    GroupUserInfoEntity entityGroup = ChatDataBase.getInstance().queryGroupUserInfoEntity(entity.getGroupId(), entity.getSenderId());
                    if (entityGroup != null) {
                        holder.chatName.setText(entityGroup.getNickName());
                        PictureUtlis.loadCircularImageViewHolder(mContext, entityGroup.getPortrait(), holder.headIcon);
                    } else {
                        userInfoIsNull(entity, holder);
                    }
                }
                break;
            // Any other chatType uses the cache and provider only.
            default:
                userInfoIsNull(entity, holder);
        }
    }

    /**
     * Fills the name and avatar from UserInfoCache when both a holder and a cached entry exist. An
     * empty portrait leaves the avatar view unchanged. Otherwise userInfoProvider is asked for the
     * sender and its result is discarded. Returns the cached entry, or null.
     */
    private UserInfoEntity userInfoIsNull(T entity, U holder) {
        UserInfoEntity userInfoEntity = UserInfoCache.getInstance().getUserInfo(entity.getSenderId());
        if (holder != null && userInfoEntity != null) {
            holder.chatName.setText(userInfoEntity.getName());
            if (!TextUtils.isEmpty(userInfoEntity.getPortrait()))
                PictureUtlis.loadCircularImageViewHolder(mContext, userInfoEntity.getPortrait(), holder.headIcon);
        } else {
            userInfo(entity.getSenderId());
        }
        return userInfoEntity;
    }

    /**
     * Emoji-aware text setter shared by text and notice rows. SimpleCommonUtils writes the
     * filtered content into the view.
     */
    public void setContent(TextView textView, String content) {
        SimpleCommonUtils.spannableEmoticonFilter(textView, content);
    }

    /**
     * 好友信息要接口处理
     *
     * @param senderId
     * @return
     */
    private UserInfoEntity userInfo(String senderId) {
        // Throws NullPointerException if setUserInfoProvider was never called and the cache
        // misses.
        return userInfoProvider.getUserInfo(senderId);
    }

    /**
     * Listeners are replaced on every bind because views are recycled. Each closure captures this
     * bind's position, holder and bean, so taps act on the row currently shown.
     */
    private void chatClickListener(final int position, final ChatViewHolder holder, final ChatEntity bean) {
        // Avatar taps go straight to onUserPortraitClick with the row's bean, position and holder.
        holder.headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conversationBehaviorListener.onUserPortraitClick(bean, position, holder);
            }
        });
        holder.chatContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Image taps open the preview with every image in imageList, starting at
                // imagePosition's entry for this row.
                if (bean instanceof ChatImgBean) {
                    intent = new Intent(mContext, ImagePreviewSeeActivity.class);
                    intent.putExtra("extra_image_items", imageList);
                    intent.putExtra("selected_image_position", imagePosition.get(position));
                    intent.putExtra("extra_from_items", true);
                    mContext.startActivity(intent);
                } else if (bean instanceof ChatRecoderBean) {
                    // The direction comes from the holder class. It decides which animation view
                    // is used and whether playing marks the message read.
                    boolean isForm = holder instanceof FromUserVoiceViewHolder;
                    playSound((ChatRecoderBean) bean, isForm ? ((FromUserVoiceViewHolder) holder).chatAnim : ((ToUserVoiceViewHolder) holder).chatAnim, isForm, position);
                }
                // The behaviour listener hears every bubble tap, after any built-in image or voice
                // action.
                conversationBehaviorListener.onMessageClick(bean, position, holder);
            }
        });
        // A long press first notifies the behaviour listener, then builds and shows the popup
        // anchored to the pressed bubble.
        holder.chatContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                /**
                 * 长按监听
                 */
                conversationBehaviorListener.onMessageLongClick(bean, position, holder, v);
                /**
                 * pop窗口弹出框
                 */
                int[] location = new int[2];
                // Window coordinates of the bubble. The popup is placed 50 pixels right of and
                // below its top-left corner.
                v.getLocationInWindow(location);
                // The two built-in entries always come first, followed by the popupListener's
                // entries. Extras ["撤回"] give ["删除","转发","撤回"], and choosing index 2 recalls the
                // message.
                String listString = "删除,转发";
                String[] popupDetail = popupListener.popupItemList(bean);
                String[] standItem = listString.split(",");

                String itemList[] = new String[standItem.length + popupDetail.length];
                System.arraycopy(standItem, 0, itemList, 0, standItem.length);
                System.arraycopy(popupDetail, 0, itemList, standItem.length, popupDetail.length);

                ChatPopupWindow.getInstance(mContext).builder
                        .bindView(v, position)
                        .setPopupItemList(itemList)
                        .setPointers(location[0] + 50, location[1] + 50)
                        .setOnPopuListItemClickListener(new ChatPopupWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View view, int viewId, int position) {
                                // Any popup action on a voice message stops playback first, so
                                // playback does not continue after the action.
                                if (bean.getMsgType().contains("语音")) {
                                    if (MediaManager.getInstance().isPlaying()) {
                                        MediaManager.getInstance().stop();
                                    }
                                }
                                // The position parameter here is the index of the chosen entry in
                                // itemList and shadows the row position. Only "撤回" and "删除" are
                                // handled here, and popupClick still receives every choice,
                                // including those two.
                                switch (itemList[position]) {
                                    case "撤回":
                                        ChatUiManager.getInstance().recallMsg(bean.getMsgId());
                                        break;
                                    case "删除":
                                        ChatUiManager.getInstance().delMsg(bean.getMsgId());
                                        break;
                                }
                                popupListener.popupClick(itemList[position], bean);
                            }
                        }).show();
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    /**
     * None of the four listener fields is null-checked where it is used, so each must be set
     * before the interactions that call it.
     */
    public void setConversationBehaviorListener(ChatUiManager.ConversationBehaviorListener conversationBehaviorListener) {
        this.conversationBehaviorListener = conversationBehaviorListener;
    }

    public void setPopupListener(ChatUiManager.PopupListener popupListener) {
        this.popupListener = popupListener;
    }

    public void setUserInfoProvider(ChatUiManager.UserInfoProvider userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    public void setSendFailListener(SendFailListener sendFailListener) {
        this.sendFailListener = sendFailListener;
    }

    /**
     * Debounce for the resend icon. It returns true when called less than delay ms after the
     * previous call. lastTime updates even on rejected taps, so taps every 500 ms are all rejected
     * after the first.
     */
    public boolean onMoreClick(View v) {
        long curTime = System.currentTimeMillis();
        // With lastTime at 10000 and a tap at 11200, 1200 < 1000 is false, so the tap goes
        // through.
        boolean equals = curTime - lastTime < delay;
        lastTime = System.currentTimeMillis();
        return equals;
    }

    /**
     * Window in milliseconds for onMoreClick.
     */
    private long delay = 1000;

    /**
     * Implemented by the host to resend a failed outgoing message. It receives the failed row's
     * id, raw data, type, receiver and original send time.
     */
    public interface SendFailListener {
        void resend(String msgId, String msgData, String msgType, String receiverId, String sendTime);
    }
}
