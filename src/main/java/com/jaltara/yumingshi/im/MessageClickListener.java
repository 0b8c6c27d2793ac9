/*
 * Routes a tap on a chat message to the screen for its kind. MessageClick splits the message type
 * on "_" and hands the message to a handler for goods, business cards, works or red envelopes.
 * Each handler reads the message's JSON data and builds an Intent. Works and red envelopes start
 * from the top activity on App's activity stack. Goods and cards start from the given context with
 * FLAG_ACTIVITY_NEW_TASK. A preferences reader and editor, made once per instance, are shared by
 * the handlers: the work handler writes SP_STUDY_TYPE before launching, and the card handler reads
 * the logged-in account and id.
 */
package com.jaltara.yumingshi.im;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.chatsdk.bean.ChatCardBean;
import com.chat.chatsdk.bean.ChatSPBean;
import com.chat.chatsdk.chatui.ChatUiManager;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.ChatEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.SearchBean;
import com.jaltara.yumingshi.server.controller.RedController;
import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.FriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.chat.envelope.GetEnvelopeActivity;
import com.jaltara.yumingshi.ui.activity.discover.VideoActivity;
import com.jaltara.yumingshi.ui.activity.shopping.ShangPinXiangQingActivity;
import com.jaltara.yumingshi.ui.activity.socialcontact.CultureInfoActivity;
import com.jaltara.yumingshi.ui.activity.socialcontact.CultureInfoPicActivity;
import com.jaltara.yumingshi.ui.activity.socialcontact.bean.CultureBean;
import com.jaltara.yumingshi.ui.activity.study.StudyInfoActivity;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyVideoBean;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.json.JSONObject;

public class MessageClickListener {

    /**
     * Lazily set by getInstance; the constructor is also public, so callers can make other
     * instances.
     */
    private static MessageClickListener instance;
    private SharedPreferences preferences;
    /**
     * Obtained once in the constructor and reused for every commit in messageClick_Study.
     */
    private SharedPreferences.Editor editor;

    public static MessageClickListener getInstance() {
        if (instance == null) {
            instance = new MessageClickListener();
        }
        return instance;
    }

    public MessageClickListener() {
        preferences = SharedPreferencesUtils.getInstance().getSharedPreferences();
        editor = SharedPreferencesUtils.getInstance().getSharedPreferences().edit();
    }

    /**
     * Only the part before the first "_" selects the handler: for example, a type of "红包_1" splits
     * into ["红包","1"] and goes to messageClick_Red. Any other prefix, such as "文本", matches no
     * case and the tap does nothing.
     */
    public void MessageClick(Context ctx, ChatEntity chatEntity) {
        L.e("aaaaaaaaaaaaaaaa" + chatEntity.toString());
        String[] type = chatEntity.getMsgType().split("_");
        switch (type[0]) {
            case "商品":
                messageClick_SP(ctx, chatEntity);
                break;
            case "名片":
                messageClick_Card(ctx, chatEntity);
                break;
            case "作品":
                messageClick_Study(ctx, chatEntity);
                break;
            case "红包":
                messageClick_Red(ctx, chatEntity);
                break;


        }
    }


    /**
     * 作品点击
     */
    private void messageClick_Study(Context context, ChatEntity chatEntity) {
        // The work's fields are all read from this parsed msgData object by key.
        JSONObject obj = JSONUtlis.getJSONObject(chatEntity.getMsgData());


        Intent intent = null;
        String workType = JSONUtlis.getString(obj, "type");
        String id = JSONUtlis.getString(obj, "id");
        //标题
        String biaoti = JSONUtlis.getString(obj, "title");
        //封面
        String bannerurl = JSONUtlis.getString(obj, "pic");
        //url
        String url = JSONUtlis.getString(obj, "url");
        // The work type picks the target screen. A type that matches no case leaves intent null,
        // so nothing is started below.
        switch (workType) {
            case "文化视频": {
                intent = new Intent(context, CultureInfoActivity.class);
                // The video variant passes "" in the fourth and ninth CultureBean positions, where
                // the picture variant passes banner and content.
                intent.putExtra("CultureBean", new CultureBean(
                        id,
                        url,
                        bannerurl,
                        "",
                        JSONUtlis.getString(obj, "type2"),
                        JSONUtlis.getString(obj, "dataType"),
                        JSONUtlis.getString(obj, "typeId"),
                        biaoti,
                        "",
                        JSONUtlis.getString(obj, "authorName"),
                        JSONUtlis.getString(obj, "authorAccount"),
                        JSONUtlis.getString(obj, "read"),
                        JSONUtlis.getString(obj, "time"),
                        JSONUtlis.getString(obj, "portrait"),
                        JSONUtlis.getString(obj, "onlyId"),
                        JSONUtlis.getBoolean(obj, "collection"))
                ).putExtra("type", JSONUtlis.getString(obj, "type3"));
                break;
            }

            // Unlike the video case, this also adds a typeId extra taken from the "type3Id" key.
            case "文化图文": {
                intent = new Intent(context, CultureInfoPicActivity.class);
                intent.putExtra("CultureBean", new CultureBean(
                        id,
                        url,
                        bannerurl,
                        JSONUtlis.getString(obj, "banner"),
                        JSONUtlis.getString(obj, "type2"),
                        JSONUtlis.getString(obj, "dataType"),
                        JSONUtlis.getString(obj, "typeId"),
                        biaoti,
                        JSONUtlis.getString(obj, "content"),
                        JSONUtlis.getString(obj, "authorName"),
                        JSONUtlis.getString(obj, "authorAccount"),
                        JSONUtlis.getString(obj, "read"),
                        JSONUtlis.getString(obj, "time"),
                        JSONUtlis.getString(obj, "portrait"),
                        JSONUtlis.getString(obj, "onlyId"),
                        JSONUtlis.getBoolean(obj, "collection"))
                ).putExtra("type", JSONUtlis.getString(obj, "type3"))
                        .putExtra("typeId", JSONUtlis.getString(obj, "type3Id"));
                break;
            }
            case "学习视频": {
                // The same StudyInfoActivity serves both study and speech videos, so the
                // preference is committed synchronously before the start and the screen can see
                // which list it came from.
                editor.putString("SP_STUDY_TYPE", "study");
                editor.commit();
                intent = new Intent(context, StudyInfoActivity.class);
                intent.putExtra("StudyVideoBean", new StudyVideoBean(
                        id,
                        url,
                        bannerurl,
                        "",
                        biaoti,
                        "",
                        ""));
                break;
            }
            case "演说家视频": {
                // Same screen as the study case; only the stored SP_STUDY_TYPE value ("speech")
                // differs.
                editor.putString("SP_STUDY_TYPE", "speech");
                editor.commit();
                intent = new Intent(context, StudyInfoActivity.class);
                intent.putExtra("StudyVideoBean", new StudyVideoBean(
                        id,
                        url,
                        bannerurl,
                        "",
                        biaoti,
                        "",
                        ""));
                break;
            }
            case "发现视频": {
                // Only the work id is passed, under "messageId", with type "search"; the other
                // parsed fields are not used here.
                intent = new Intent(context, VideoActivity.class);

                intent.putExtra("type", "search");
                intent.putExtra("messageId", id);


                break;
            }

        }

        if (intent != null) {
            // Started from the top activity rather than from context, so no FLAG_ACTIVITY_NEW_TASK
            // is added in this method.
            App.getInstance().mActivityStack.getLastActivity().startActivity(intent);
        }

    }

    /**
     * 商品点击
     */
    private void messageClick_SP(Context ctx, ChatEntity chatEntity) {
        //商品类
        ChatSPBean chatSPBean = new ChatSPBean().typeCast(chatEntity);

        Intent intent = new Intent(ctx, ShangPinXiangQingActivity.class);
        // Needed because ctx may not be an Activity, and starting an activity from a non-activity
        // context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The goods id comes from ChatSPBean.typeCast of the message, not from the raw JSON.
        intent.putExtra("id", chatSPBean.getSpId());

        ctx.startActivity(intent);
    }

    /**
     * 红包点击
     */
    private void messageClick_Red(Context ctx, ChatEntity chatEntity) {
        // The envelope's sender name, avatar, greeting text and redId come from msgData; its claim
        // state comes from the message extra.
        JSONObject obj = JSONUtlis.getJSONObject(chatEntity.getMsgData());

        String name = JSONUtlis.getString(obj, "name");
        String url = JSONUtlis.getString(obj, "portrait");
        String content = JSONUtlis.getString(obj, "text");
        String redId = JSONUtlis.getString(obj, "redId");


        // This activity is cast to BaseActivity below to reach its dialog and request list, so the
        // top activity must be a BaseActivity.
        Context activity = App.getInstance().mActivityStack.getLastActivity();

        // A null or empty extra becomes "", which shares the "未抢到" branch.
        String state = TextUtils.isEmpty(chatEntity.getExtra()) ? "" : chatEntity.getExtra();
        switch (state) {
            case "已超时":
                // For a timed-out envelope the dialog hides the details link and the open button
                // and shows only the timeout text.
                DialogUtlis.customRed(((BaseActivity) activity).getmDialog(), name, content, url, state, new MDialogInterface.RedInter() {
                    @Override
                    public void callback(TextView tvContent, TextView tvCheck, ImageView ivOpen) {
                        tvCheck.setVisibility(View.GONE);
                        ivOpen.setVisibility(View.GONE);
                        tvContent.setText(ctx.getString(R.string.red_timeout));
                    }
                });
                break;
            case "已抢到":
                // An envelope that has already been claimed skips the dialog and opens its details
                // directly.
                Intent intent = new Intent(activity, GetEnvelopeActivity.class);
                intent.putExtra("redId", redId);
                if (chatEntity.getChatType().equals("单聊"))
                    intent.putExtra("type", "friend");
                else {
                    intent.putExtra("type", "group");
                    // The first "-" part of extraId is compared with the sender: for example,
                    // extraId "A-B" with senderId "A" gives isMy "yes".
                    String[] exArr = chatEntity.getExtraId().split("-");
                    String receiver = exArr[0];
                    if (chatEntity.getSenderId().equals(receiver))
                        intent.putExtra("isMy", "yes");
                    else
                        intent.putExtra("isMy", "no");
                }
                intent.putExtra("content", content);
                activity.startActivity(intent);
                break;
            case "未抢到":
            case "":
                // In a single chat where the sender matches the first part of extraId, the details
                // open as type "my". The dialog is dismissed, and the current state is written to
                // the database and to the list item. The method returns before any dialog is
                // shown.
                if (chatEntity.getChatType().equals("单聊")) {

                    String[] exArr = chatEntity.getExtraId().split("-");
                    String receiver = exArr[0];
                    if (chatEntity.getSenderId().equals(receiver)) {
                        Intent intent1 = new Intent(activity, GetEnvelopeActivity.class);
                        intent1.putExtra("redId", redId);
                        intent1.putExtra("type", "my");
                        intent1.putExtra("content", content);
                        activity.startActivity(intent1);
                        ((BaseActivity) activity).getmDialog().dismiss();
                        // The state stored here is the unchanged current value, either "未抢到" or
                        // "".
                        ChatDataBase.getInstance().upDateRedState(chatEntity.getMsgId(), chatEntity.getExtraId(), state);
                        ChatUiManager.getInstance().refreshItem(chatEntity.getMsgId(), state);
                        return;
                    }
                }
                // In every other unclaimed case, the dialog offers a details link and an open
                // button.
                DialogUtlis.customRed(((BaseActivity) activity).getmDialog(), name, content, url, state, new MDialogInterface.RedInter() {
                    @Override
                    public void callback(TextView tvContent, TextView tvCheck, ImageView ivOpen) {
                        // The details link only opens GetEnvelopeActivity and sends no claim
                        // request.
                        tvCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, GetEnvelopeActivity.class);
                                intent.putExtra("redId", redId);
                                if (chatEntity.getChatType().equals("单聊"))
                                    intent.putExtra("type", "friend");
                                else
                                    intent.putExtra("type", "group");
                                intent.putExtra("content", content);
                                activity.startActivity(intent);
                            }
                        });
                        // The open button sends the claim request. A single chat targets the
                        // receiver as a "个人红包"; a group chat targets the group as a "群红包".
                        ivOpen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String actionId;
                                String hb_type;
                                if (chatEntity.getChatType().equals("单聊")) {
                                    hb_type = "个人红包";
                                    actionId = chatEntity.getReceiverId();
                                } else {
                                    hb_type = "群红包";
                                    // Only the part of groupId before the first "_" is sent: for
                                    // example, "123_abc" gives actionId "123".
                                    String[] s = chatEntity.getGroupId().split("_");
                                    actionId = s[0];
                                }
                                // RedController gets the dialog's views so it can update them when
                                // the response arrives. The request handle is kept in the
                                // activity's request list.
                                RedController redController = new RedController(activity, ((BaseActivity) activity).getmDialog(), chatEntity, redId, hb_type, content, tvContent, tvCheck, ivOpen);
                                ((BaseActivity) activity).getRequestHandleArrayList().add(((BaseActivity) activity).getRequestAction().get_hongbao(redController, hb_type, actionId, redId));
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * 名片点击
     */
    private void messageClick_Card(Context ctx, ChatEntity chatEntity) {
        // The card's JSON is read through ChatCardBean.typeCast rather than straight from the
        // entity.
        ChatCardBean chatCardBean = new ChatCardBean().typeCast(chatEntity);

        JSONObject obj = JSONUtlis.getJSONObject(chatCardBean.getMsgData());

        String account = JSONUtlis.getString(obj, "account");
        // The logged-in account, or "" when none is stored; it is compared with the card account
        // to detect a tap on one's own card.
        String accountData = preferences.getString("SP_LOGINZHANHAO", "");

        // There are three targets: one's own card opens NewFriendInfoActivity by OnlyId, a
        // stranger opens FriendInfoActivity with an add SearchBean, and a friend opens
        // NewFriendInfoActivity by account.
        if (accountData.equals(account)) {
            //点击自己
            ctx.startActivity(new Intent(ctx, NewFriendInfoActivity.class).putExtra("OnlyId", preferences.getString("SP_ONLYID", "")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            // A null friend record for the pair (logged-in account, card account) is taken to mean
            // the two are not friends.
            if (ChatDataBase.getInstance().queryFriend(accountData, account) == null) {
                //不是好友
                ctx.startActivity(new Intent(ctx, FriendInfoActivity.class).putExtra("SearchBean", new SearchBean(account, "添加")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                ctx.startActivity(new Intent(ctx, NewFriendInfoActivity.class).putExtra("Account", account).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }

    }
}
