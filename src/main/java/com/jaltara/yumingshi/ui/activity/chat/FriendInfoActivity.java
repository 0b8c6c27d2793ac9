/*
 * Shows one user's profile card and its actions: adding that user as a friend (optionally with a
 * paid reward), messaging them, muting, pinning, editing a note or group card, granting group
 * admin, and removing them from a group or the friend list. initData reads the intent extras,
 * initViewData picks a mode and fills the shared fields, initView shows the matching widgets, and
 * setViewData pushes the fields into the views; that order is required because each step reads
 * what the previous one set. Clicks queue network requests in requestHandleArrayList. The
 * callbacks keyed by request code update ChatDataBase, send refresh broadcasts, or put switches
 * back to the stored flags when a request fails.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.chat.chatsdk.db.entity.MessageEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.SearchBean;
import com.jaltara.yumingshi.bean.TextInputBean;
import com.jaltara.yumingshi.im.UserInfoManager;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.discover.wallet.RemitRechargeActivity;
import com.jaltara.yumingshi.ui.activity.listwithheard.Cn2Spell;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself in initData as the error callback, so server-side error responses also reach
 * requestErrorcallback on top of the success, failure and cancel hooks overridden below.
 */
public class FriendInfoActivity extends BaseActivity implements BaseActivity.RequestErrorCallback {
    private final static String TAG = "FriendInfoActivity";
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_author)
    TextView tvName;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.sw_mute)
    Switch swMute;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.sw_top)
    Switch swTop;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.sw_manage)
    Switch swManage;
    @BindView(R.id.btn_send_message)
    Button btnSendMessage;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.tv_no_friend)
    TextView tvNoFriend;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.et_reward)
    EditText etReward;
    @BindView(R.id.tv_duohuibi)
    TextView tvDuohuibi;
    @BindView(R.id.cl_reward)
    ConstraintLayout clReward;
    @BindView(R.id.btn_send)
    Button btnSend;





    @BindView(R.id.tv_need_money)
    TextView tvNeedMoney;

    @BindView(R.id.tv_note)
    TextView tvNote;
    /**
     * Set from the "SearchBean" extra; when present it takes precedence over every other extra in
     * initViewData.
     */
    private SearchBean searchBean;
    /**
     * Set from the "FriendEntity" extra; checked second, and onActivityResult also requires it
     * before a note edit is sent.
     */
    private FriendEntity friendEntity;
    /**
     * Set from the "MyId" extra; only used when no search bean, friend entity or stranger id was
     * passed, and it turns on the self view.
     */
    private String myId;
    /**
     * Set from the "StrangerId" extra; checked third, for a user who is not yet a friend.
     */
    private String strangerId;
    /**
     * groupId is the full group id as passed in; groupId2 is its part before the first "_", so
     * "88_x" gives "88", and an id without "_" is kept whole. state decides the layout in
     * initView.
     */
    private String groupId, groupId2, state, account, name, signature, portrait;

    /**
     * Mirror of what the server last confirmed. The mute, top and admin success handlers flip
     * them, and the failure, cancel and error handlers reset the switches from them, so a switch
     * the user tapped snaps back when a request does not succeed.
     */
    private boolean isMute, isTop, isAdmin, isCanAddFriend;
    private String area;
    private String nickName;
    private String validate;
    private String duohuibi;
    private String chatType;

    /**
     * Lower bound for the reward, read from the balance response; checked in btn_send only while
     * isNeedMoney is true.
     */
    private int minMoney;

    /**
     * Upper bound for the reward, filled in by the same response as minMoney.
     */
    private int maxMoney;
    /**
     * The account balance text from the "账户" field; used as available funds in
     * CommonUtlis.checkMoney and passed on to the recharge screen.
     */
    private String tvduohuibi;
    /**
     * The viewed user's role in the group, from the local group member row or the details
     * response; compared with "群主" and "管理员" in initView.
     */
    private String friendGroupType;
    private String myGroupType = "";//自己在群圈中的身份
    /**
     * The viewed user's group card name; setViewData shows it instead of name when the page is in
     * group-card mode.
     */
    private String groupNick = "";
    /**
     * Whether a reward is required when adding this user; set by the balance response and read in
     * btn_send.
     */
    private boolean isNeedMoney;
    /**
     * The note or group card text chosen in TextInputActivity. It is held here until the server
     * confirms, because the success handlers write it to the views and the local database.
     */
    private String setNoteName;

    /**
     * Layout resource id that the base activity inflates for this screen.
     */
    @Override
    public int initResource() {
        return R.layout.activity_friend_info;
    }


    /**
     * Binds the annotated view fields; every method below that touches a view relies on this
     * having run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Loads the intent extras into fields, then runs the three setup steps in order.
     */
    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.FriendInfo_title));
        setRequestErrorCallback(this);
        chatType = getIntent().getStringExtra("chatType");
        groupId = getIntent().getStringExtra("groupId");
        // groupId2 stays null when no group id is passed; the details request then gets ""
        // instead.
        if (!TextUtils.isEmpty(groupId))
            groupId2 = groupId.split("_")[0];
        myGroupType = getIntent().getStringExtra("myGroupType");
        searchBean = getIntent().getParcelableExtra("SearchBean");
        friendEntity = getIntent().getParcelableExtra("FriendEntity");
        strangerId = getIntent().getStringExtra("StrangerId");
        myId = getIntent().getStringExtra("MyId");
        initViewData();
        initView();
        setViewData();
    }

    /**
     * 初始化数据
     */
    private void initViewData() {
        // The search bean's state is copied as is; only "添加" (set by btn_send_message when it
        // opens this screen again) and the states named in initView change the layout.
        if (searchBean != null) {
            //非好友
            //确认添加好友
            state = searchBean.getState();
            account = searchBean.getAccount();
            name = searchBean.getName();
            signature = searchBean.getNotes();
            portrait = searchBean.getPortrait();
            // Pre-fills the verification message from the validate format string, using the own
            // nickname stored in preferences.
            etVerification.setText(String.format(getString(R.string.validate), preferences.getString("SP_NICKNAME", "")));
            L.e(TAG, searchBean.toString());
        } else if (friendEntity != null) {
            //已添加好友
            state = "已添加";
            account = friendEntity.getFriendId();
            // name starts as the friend's note name, and nickName is kept apart so that clearing
            // the note in onActivityResult can fall back to it.
            name = friendEntity.getNoteName();
            nickName = friendEntity.getNickName();
            signature = friendEntity.getSignature();
            portrait = friendEntity.getPortrait();
            area = friendEntity.getArea();
            isMute = friendEntity.getMute();
            isTop = friendEntity.getTop();
            // In a group, the local member row gives the group card and role. isAdmin is true only
            // for "管理员", so an owner's manage switch starts unchecked.
            if (!TextUtils.isEmpty(groupId)) {
                GroupUserInfoEntity userInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, account);
                if (userInfoEntity != null) {
                    groupNick = userInfoEntity.getNickName();
                    friendGroupType = userInfoEntity.getType();
                    isAdmin = userInfoEntity.getType().equals("管理员");
                } else
                    groupNick = name;
            }
        } else if (!TextUtils.isEmpty(strangerId)) {
            //非好友
            //申请添加好友
            state = "非好友";
            account = strangerId;
            if (!TextUtils.isEmpty(groupId)) {
                GroupUserInfoEntity userInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, account);
                if (userInfoEntity != null) {
                    name = userInfoEntity.getNickName();
                    groupNick = userInfoEntity.getNickName();
                    signature = "";
                    portrait = userInfoEntity.getPortrait();
                    friendGroupType = userInfoEntity.getType();
                    isAdmin = userInfoEntity.getType().equals("管理员");
                } else
                    getStrangerInfo();
            } else
                getStrangerInfo();
        } else if (!TextUtils.isEmpty(myId)) {
            //查看自己
            state = "自己";
            account = myId;
            name = preferences.getString("SP_NICKNAME", "");
            signature = preferences.getString("SP_PERSONALIZEDSIGNATURE", "");
            portrait = preferences.getString("SP_USERIMG", "");
            if (!TextUtils.isEmpty(groupId)) {
                GroupUserInfoEntity userInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, myId);
                if (userInfoEntity != null) {
                    groupNick = userInfoEntity.getNickName();
                } else
                    groupNick = name;
            }
        } else {
            MToast.showToast(getString(R.string.FriendInfo_error));
            finish();
        }
        // Accounts containing "_service" or "_商家" get no details request. Every other account is
        // queried, and the response (handled under 140) refreshes portrait, signature, nickname,
        // group card and role.
        if (!account.contains("_service") && !account.contains("_商家"))
            requestHandleArrayList.add(requestAction.group_selectFriendDetails(this, account, TextUtils.isEmpty(groupId2) ? "" : groupId2));
    }

    /**
     * 加载View按需求显示或隐藏
     */
    private void initView() {
        switch (state) {
            // Add-friend mode. tvDuohuibi first shows the loading text (NewFriendInfo_duohuibi1)
            // while the balance and reward limits are fetched. Its text works as a status flag: it
            // contains duohuibi1 while loading and duohuibi2 after a failure, and it becomes the
            // balance line on success.
            case "添加":
                //添加好友
                tvDuohuibi.setText(String.format(getString(R.string.duohuibi), String.format(getString(R.string.NewFriendInfo_duohuibi1))));
                requestHandleArrayList.add(requestAction.shop_find_Money(this, "添加好友", MemoryVariableUtlis.accountName));
                friend_add();
                break;
            case "非好友":
                if ("群聊".equals(chatType)) {
                    //非好友（群成员）（申请添加好友）
                    switch (myGroupType) {
                        case "群主":
                            group_stranger1();
                            break;
                        case "管理员":
                            // An admin viewing the owner or another admin gets the read-only group
                            // view (group_stranger2); any other member can be managed.
                            if ("群主".equals(friendGroupType) || "管理员".equals(friendGroupType))
                                group_stranger2();
                            else group_stranger1();
                            break;
                        default:
                            //非好友
                            friend_stranger();
                            break;
                    }
                } else
                    //私聊
                    //非好友
                    friend_stranger();
                break;
            case "已添加":
                //已添加好友（查看好友详情）
                if ("群聊".equals(chatType))
                    switch (myGroupType) {
                        case "群主":
                            group_friend();
                            break;
                        case "管理员":
                            //该好有身份为群主和管理员
                            if ("群主".equals(friendGroupType) || "管理员".equals(friendGroupType)) {
                                friend_friend();
                            } else {
                                //好有身份为群员
                                group_friend();
                            }
                            break;
                        default:
                            //普通群成员
                            friend_friend();
                            break;
                    }
                else
                    friend_friend();
                break;
            case "自己":
                //自己
                if ("群聊".equals(chatType))
                    group_my();
                else
                    friend_my();
                break;
        }


    }

    /**
     * 加载数据
     */
    private void setViewData() {
        PictureUtlis.loadCircularImageViewHolder(mContext, portrait, ivPortrait);
        tvName.setText(name);
        tvNotes.setText(signature);
        tvArea.setText(area);

        swMute.setChecked(isMute);
        swTop.setChecked(isTop);
        swManage.setChecked(isAdmin);
        // Group-card mode is detected by tvNote holding the FriendInfo_group_name text, which the
        // group layouts set. In that mode the name line shows the group card instead of the note
        // or nickname.
        if (tvNote.getText().toString().equals(getString(R.string.FriendInfo_group_name))) {
            tvName.setText(groupNick);
            tvGroupName.setText(groupNick);
        }
    }

    /**
     * 陌生人信息
     */
    private void getStrangerInfo() {
        UserInfoEntity info = UserInfoCache.getInstance().getUserInfo(account);
        if (info != null) {
            groupNick = info.getName();
            name = info.getName();
            signature = "";
            portrait = info.getPortrait();
        } else {
            UserInfoManager.getInstance(mContext).getUserInfo(account, new UserInfoManager.OnUserInfoListener() {
                @Override
                public void onUserInfoSuccess(UserInfoEntity entity) {
                    UserInfoEntity info = UserInfoCache.getInstance().getUserInfo(account);
                    if (info != null) {
                        groupNick = info.getName();
                        groupNick = info.getName();
                        name = info.getName();
                        signature = "";
                    }
                }

                @Override
                public void onUserInfoFailure() {

                }
            });
        }
    }

    /**
     * Single click handler for all bound buttons and switches; most branches only queue a request
     * and leave state changes to requestSuccess.
     */
    @OnClick({R.id.btn_delete, R.id.btn_send, R.id.sw_mute,
            R.id.tv_duohuibi, R.id.sw_top, R.id.btn_send_message, R.id.sw_manage, R.id.tv_note, R.id.btn_to_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retries the balance request, but only after a failure has put the duohuibi2 text in
            // place; while loading or loaded, a tap does nothing.
            case R.id.tv_duohuibi:
                //获取悬赏币：
                if (tvDuohuibi.getText().toString().contains(getString(R.string.NewFriendInfo_duohuibi2))) {
                    tvDuohuibi.setText(String.format(getString(R.string.duohuibi), String.format(getString(R.string.NewFriendInfo_duohuibi1))));
                    requestHandleArrayList.add(requestAction.shop_find_Money(this, "添加好友", MemoryVariableUtlis.accountName));
                }
                break;
            // Sends the add-friend request. It is blocked while the balance is loading or has
            // failed, and a failure also triggers a retry. The entered reward is then checked
            // against the limits. A free request is sent at once; a paid one first checks funds
            // and the pay password.
            case R.id.btn_send:
                // Stored in fields because the paid path sends the request later, from the
                // password check's success callback.
                validate = etVerification.getText().toString();
                duohuibi = etReward.getText().toString();
                String s_duohuibi = tvDuohuibi.getText().toString();
                if (s_duohuibi.contains(getString(R.string.NewFriendInfo_duohuibi2))) {
                    tvDuohuibi.setText(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                    requestHandleArrayList.add(requestAction.shop_find_Money(this, "添加好友", MemoryVariableUtlis.accountName));
                    MToast.showToast(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                    return;
                } else if (s_duohuibi.contains(getString(R.string.NewFriendInfo_duohuibi1))) {
                    MToast.showToast("正在获取" + MemoryVariableUtlis.accountName + "余额");
                    return;
                }
                // Empty or non-numeric input leaves waitMoney at 0, which counts as missing when a
                // reward is required.
                float waitMoney = 0;
                try {
                    waitMoney = Float.parseFloat(etReward.getText().toString());
                } catch (Exception e) {
                }
                if (isNeedMoney && waitMoney <= 0) {
                    MToast.showToast(getString(R.string.FriendInfo_toast_reward));
                    return;
                }
                // With min 10 and max 100, a reward of 5 or 150 is rejected with the range in the
                // toast, while 50 passes; without isNeedMoney the range is not checked.
                if (isNeedMoney && (waitMoney < minMoney || waitMoney > maxMoney)) {
                    MToast.showToast(getString(R.string.FriendInfo_reward_scope) + minMoney + "~" + maxMoney);
                    return;
                }
                if (TextUtils.isEmpty(validate)) {
                    MToast.showToast(getString(R.string.FriendInfo_verification));
                } else if (TextUtils.isEmpty(duohuibi)) {
                    //没有钱或没有填写钱
                    //向对方发好友请求
                    requestHandleArrayList.add(requestAction.group_addFriend(this, account, validate, TextUtils.isEmpty(duohuibi) ? "0" : duohuibi,MemoryVariableUtlis.accountName));
                } else {
                    //有钱
                    String assets = "0";
                    try {
                        assets = tvduohuibi;
                    } catch (Exception e) {
                    }
                    if (!CommonUtlis.checkMoney(assets, duohuibi)) return;
                    if (checkIsSetPwd())
                        DialogUtlis.customPwd(getmDialog(), duohuibi, true, new MDialogInterface.PasswordInter() {
                            @Override
                            public void callback(String pwd) {
                                requestHandleArrayList.add(requestAction.VerifyPaypwd(FriendInfoActivity.this, preferences.getString("SP_ONLYID", ""), MD5Utlis.Md5(pwd)));
                            }
                        });
                }
                break;
            // The switch has already changed visually; the request asks for the opposite of the
            // confirmed isMute (false sends "是"), and isMute only changes on success.
            case R.id.sw_mute:
                requestHandleArrayList.add(requestAction.group_operateFriend_mute(this, account, isMute ? "否" : "是"));
                break;
            case R.id.sw_top:
                requestHandleArrayList.add(requestAction.group_operateFriend_top(this, account, isTop ? "否" : "是"));
                break;
            // Asks to grant or revoke admin, the opposite of isAdmin, for the group id part before
            // "_".
            case R.id.sw_manage:
                requestHandleArrayList.add(requestAction.group_operateFlock_Admin(this, account, groupId.split("_")[0], !isAdmin));
                break;
            // For a stranger who may be added, opens this screen again in "添加" mode with a
            // SearchBean built from the current fields; otherwise opens a conversation with this
            // account.
            case R.id.btn_send_message:
                if (isCanAddFriend) {
                    //申请添加好友
                    SearchBean searchBean = new SearchBean(name, account, portrait, signature);
                    searchBean.setState("添加");
                    Intent intent = new Intent(mContext, FriendInfoActivity.class);
                    intent.putExtra("SearchBean", searchBean);
                    startActivity(intent);
                } else {
                    //发送消息
                    Intent intent = new Intent(new Intent(mContext, ConversationActivity.class));
                    intent.putExtra("receiverId", account);
                    intent.putExtra("receiverName", name);
                    startActivity(intent);
                }
                break;
            // In group-card mode this removes the member from the group; otherwise it deletes the
            // friend. Either way a confirmation dialog comes first, and the dialog is dismissed
            // after the request is queued.
            case R.id.btn_delete:
                if (tvNote.getText().toString().equals(getString(R.string.FriendInfo_group_name)))
                    DialogUtlis.twoBtnNormal(getmDialog(), "是否要移除群聊", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestHandleArrayList.add(requestAction.group_operateFlock_Out(FriendInfoActivity.this, account, groupId.split("_")[0]));
                            getmDialog().dismiss();
                        }
                    });
                else
                    DialogUtlis.twoBtnNormal(getmDialog(), "是否要删除该好友", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestHandleArrayList.add(requestAction.group_deleteFriend(FriendInfoActivity.this, account));
                            getmDialog().dismiss();
                        }
                    });
                break;
            // Opens the text editor. Request code 401 edits the group card and 302 edits the
            // friend note; onActivityResult tells them apart. The layouts that call
            // setClickable(false) on tvNote keep this from firing for other members' cards.
            case R.id.tv_note:
                Intent intent = new Intent(mContext, TextInputActivity.class);
                if (tvNote.getText().toString().equals(getString(R.string.FriendInfo_group_name))) {
                    //群聊名称
                    intent.putExtra("textInputBean", new TextInputBean("设置群名片", "请设置群名片", tvGroupName.getText().toString(), 20, true));
                    startActivityForResult(intent, 401);
                } else {
                    //设置备注
                    intent.putExtra("textInputBean", new TextInputBean("设置备注", "请设置备注", tvName.getText().toString(), 20, true));
                    startActivityForResult(intent, 302);
                }
                break;
            // Same balance gate as btn_send. Then the "娱乐币" account opens its own recharge screen,
            // and any other account opens the remit recharge screen with the current balance.
            case R.id.btn_to_recharge:
                String s_duohuibi1 = tvDuohuibi.getText().toString();
                if (s_duohuibi1.contains(getString(R.string.NewFriendInfo_duohuibi2))) {
                    tvDuohuibi.setText(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                    requestHandleArrayList.add(requestAction.shop_find_Money(this, "添加好友", MemoryVariableUtlis.accountName));
                    MToast.showToast(String.format(getString(R.string.duohuibi), getString(R.string.NewFriendInfo_duohuibi1)));
                    return;
                } else if (s_duohuibi1.contains(getString(R.string.NewFriendInfo_duohuibi1))) {
                    MToast.showToast("正在获取余额");
                    return;
                }
                if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
                    startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                } else {
                    startActivity(new Intent(mContext, RemitRechargeActivity.class).putExtra("remitCoin", tvduohuibi));
                }
                break;

        }
    }

    /**
     * Runs the base handling first, then reacts to each request code. Codes not listed are
     * ignored.
     */
    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            // Own group card saved: updates the views and my local member row. The sort key is the
            // upper-cased first pinyin letter, with "#" for anything outside A-Z; owners and
            // admins sort under "☆". If no row exists yet, one is created with only nickname,
            // portrait, account and group id.
            case 500:
                tvGroupName.setText(setNoteName);
                tvName.setText(setNoteName);
                GroupUserInfoEntity userInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, myUserId);
                if (userInfoEntity != null) {
                    userInfoEntity.setNickName(setNoteName);
                    String alphabet = Cn2Spell.getPinYin(userInfoEntity.getNickName()).substring(0, 1).toUpperCase();
                    if (!alphabet.matches("[A-Z]")) {
                        alphabet = "#";
                    }
                    userInfoEntity.setSort(userInfoEntity.getType().equals("群主") ||
                            userInfoEntity.getType().equals("管理员") ? "☆" : alphabet);
                    ChatDataBase.getInstance().updateGroupUserInfo(userInfoEntity);
                } else {
                    GroupUserInfoEntity userInfoEntity1 = new GroupUserInfoEntity();
                    userInfoEntity1.setNickName(setNoteName);
                    userInfoEntity1.setPortrait(portrait);
                    userInfoEntity1.setAccount(myUserId);
                    userInfoEntity1.setGroupId(groupId);
                    ChatDataBase.getInstance().updateGroupUserInfo(userInfoEntity1);
                }

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT");
                break;
            case 140:
                // The pay password check (VerifyPaypwd) answers under this tag too: then send the request.
                if (!response.has("头像")) {
                    requestHandleArrayList.add(requestAction.group_addFriend(this, account, validate, duohuibi, MemoryVariableUtlis.accountName));
                    break;
                }
                //查找 指定好友详细资料
                portrait = JSONUtlis.getString(response, "头像");
                signature = JSONUtlis.getString(response, "个性签名");
                nickName = JSONUtlis.getString(response, "昵称");
                // A non-empty name (such as a friend's note name) is kept; only an empty one is
                // replaced by the nickname.
                if (TextUtils.isEmpty(name)) {
                    name = nickName;
                }
                groupNick = JSONUtlis.getString(response, "群昵称");
                friendGroupType = JSONUtlis.getString(response, "群身份");
                setViewData();
                //更新用户信息缓存
                UserInfoCache.getInstance().upDate(new UserInfoEntity(account, nickName, portrait));
                FriendEntity friendEntity = ChatDataBase.getInstance().queryFriend(myUserId, account);
                if (friendEntity != null) {
                    friendEntity.setPortrait(portrait);
                    friendEntity.setNickName(nickName);
                    friendEntity.setSignature(signature);
                    ChatDataBase.getInstance().updateFriend(friendEntity);
                }
                //更新群用户信息
                if (!TextUtils.isEmpty(groupId)) {
                    GroupUserInfoEntity groupUserInfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, account);
                    if (groupUserInfoEntity != null) {
                        groupUserInfoEntity.setPortrait(portrait);
                        groupUserInfoEntity.setNickName(groupNick);
                        groupUserInfoEntity.setType(friendGroupType);
                        ChatDataBase.getInstance().updateGroupUserInfo(groupUserInfoEntity);
                    } else {
                        GroupUserInfoEntity userInfoEntity1 = new GroupUserInfoEntity();
                        userInfoEntity1.setNickName(groupNick);
                        userInfoEntity1.setPortrait(portrait);
                        userInfoEntity1.setAccount(account);
                        userInfoEntity1.setGroupId(groupId);
                        userInfoEntity1.setType(friendGroupType);
                        ChatDataBase.getInstance().updateGroupUserInfo(userInfoEntity1);
                    }
                }
                // When viewing oneself, the returned signature also replaces the one stored in
                // preferences.
                if (!TextUtils.isEmpty(myId))
                    SharedPreferencesUtils.setString(mContext, "SP_PERSONALIZEDSIGNATURE", signature);
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT");
                break;
            // Balance and reward limits arrived. Writing the balance line removes the loading and
            // failure markers, which unblocks btn_send and btn_to_recharge. The hint shows the
            // range, for example "（范围10~100）".
            case 350:
                //查找多汇币市场单位和余额
                tvduohuibi = JSONUtlis.getString(response, "账户");
                minMoney = JSONUtlis.getInt(response, "min");
                maxMoney = JSONUtlis.getInt(response, "max");
                tvDuohuibi.setText(MemoryVariableUtlis.accountName + "：" + tvduohuibi + "（" + JSONUtlis.getString(response, "bili") + MemoryVariableUtlis.accountName + "≈1元）");
                isNeedMoney = JSONUtlis.getBoolean(response, "needMoney");
                if (isNeedMoney)
                    tvNeedMoney.setText(getString(R.string.FriendInfo_reward2));
                else
                    tvNeedMoney.setText(getString(R.string.FriendInfo_reward));
                etReward.setHint(getString(R.string.FriendInfo_hint_reward) + "（范围" + minMoney + "~" + maxMoney + "）");
                break;
            // Friend request sent: returns state "等待验证" to the caller with RESULT_OK and closes.
            case 333:
                MToast.showToast(getString(R.string.FriendInfo_waiting_for_verification));
                Intent intent = new Intent();
                intent.putExtra("state", "等待验证");
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Friend note saved: updates the local friend row and its sort letter (pinyin initial,
            // or "#" outside A-Z), then refreshes the chat title, contacts and message list.
            case 347:
                tvName.setText(setNoteName);
                FriendEntity entity = ChatDataBase.getInstance().queryFriend(myUserId, account);
                if (entity != null) {
                    entity.setNoteName(setNoteName);
                    String alphabet = Cn2Spell.getPinYin(entity.getNoteName()).substring(0, 1).toUpperCase();
                    if (!alphabet.matches("[A-Z]")) {
                        alphabet = "#";
                    }
                    entity.setSort(alphabet);
                    ChatDataBase.getInstance().updateFriend(entity);
                }

                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT_TITLE");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                break;
            // Friend deleted: removes the local row, refreshes contacts and messages, asks the
            // chat screen to close, and finishes.
            case 339:
                MToast.showToast(getString(R.string.FriendInfo_delete_success));
                ChatDataBase.getInstance().deleteFriend(myUserId, account);
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_CLOSE_UI_CHAT");
                finish();
                break;
            // Mute confirmed: flips isMute and copies it to the friend row and to the first stored
            // message entry for this chat. If there are no messages, get(0) throws and that part
            // is skipped.
            case 349:
                isMute = !isMute;
                swMute.setChecked(isMute);
                FriendEntity mutefriendEntity = ChatDataBase.getInstance().queryFriend(myUserId, account);
                if (mutefriendEntity != null) {
                    mutefriendEntity.setMute(isMute);
                    ChatDataBase.getInstance().updateFriend(mutefriendEntity);
                }
                try {
                    MessageEntity messageEntity = ChatDataBase.getInstance().queryMessageList(myUserId, account, null).get(0);
                    messageEntity.setMute(isMute);
                    ChatDataBase.getInstance().updateMessage(messageEntity);
                } catch (Exception e) {

                }
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                break;
            // Pin confirmed: same steps as mute, using isTop.
            case 348:
                isTop = !isTop;
                swTop.setChecked(isTop);
                FriendEntity topfriendEntity = ChatDataBase.getInstance().queryFriend(myUserId, account);
                if (topfriendEntity != null) {
                    topfriendEntity.setTop(isTop);
                    ChatDataBase.getInstance().updateFriend(topfriendEntity);
                }
                try {
                    MessageEntity topentity = ChatDataBase.getInstance().queryMessageList(myUserId, account, null).get(0);
                    topentity.setTop(isTop);
                    ChatDataBase.getInstance().updateMessage(topentity);
                } catch (Exception e) {

                }
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                break;
            // Admin change confirmed: flips isAdmin, rewrites the member's type and sort key, and
            // moves the group's admin count by one ("3" becomes "4" on grant). The count is only
            // adjusted when it is non-empty. setResult(403) tells the caller something changed.
            case 354:
                isAdmin = !isAdmin;
                swManage.setChecked(isAdmin);
                GroupUserInfoEntity infoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, account);
                if (infoEntity != null) {
                    infoEntity.setType(isAdmin ? "管理员" : "群员");
                    String alphabet = Cn2Spell.getPinYin(infoEntity.getNickName()).substring(0, 1).toUpperCase();
                    if (!alphabet.matches("[A-Z]")) {
                        alphabet = "#";
                    }
                    infoEntity.setSort(infoEntity.getType().equals("管理员") ? "☆" : alphabet);
                    ChatDataBase.getInstance().updateGroupUserInfo(infoEntity);
                }
                GroupEntity groupEntity = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
                if (groupEntity != null && !TextUtils.isEmpty(groupEntity.getManagePeopleNum())) {
                    if (isAdmin) {
                        groupEntity.setManagePeopleNum((Integer.parseInt(groupEntity.getManagePeopleNum()) + 1) + "");
                    } else {
                        groupEntity.setManagePeopleNum((Integer.parseInt(groupEntity.getManagePeopleNum()) - 1) + "");
                    }
                    ChatDataBase.getInstance().updateGroup(groupEntity);
                }
                setResult(403);
                break;
            // Member removed: deletes the local member row and lowers the member count by one,
            // plus the admin count if the member was an admin. It then shows the stranger layout,
            // returns 402 to the caller and finishes.
            case 355:
                GroupUserInfoEntity infoEntity1 = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId, account);
                if (infoEntity1 != null) {
                    ChatDataBase.getInstance().deleteGroupUserInfo(infoEntity1);
                }
                GroupEntity groupEntity1 = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
                if (groupEntity1 != null) {
                    groupEntity1.setPeopleNum((Integer.parseInt(groupEntity1.getPeopleNum()) - 1) + "");
                    if (isAdmin && !TextUtils.isEmpty(groupEntity1.getManagePeopleNum()))
                        groupEntity1.setManagePeopleNum((Integer.parseInt(groupEntity1.getManagePeopleNum()) - 1) + "");
                    ChatDataBase.getInstance().updateGroup(groupEntity1);
                }
                friend_stranger();
                setResult(402);
                finish();
                break;
        }
    }

    /**
     * Failed requests leave the flags as they were, so the switches are reset to them. A failed
     * balance request writes the duohuibi2 text, which turns a later tap into a retry.
     */
    @Override
    public void onFailure(int requestCode, JSONObject response, int loadingType) {
        super.onFailure(requestCode, response, loadingType);
        switch (requestCode) {
            case 349:
                swMute.setChecked(isMute);
                break;
            case 348://置顶
                swTop.setChecked(isTop);
                break;
            case 354:
                swManage.setChecked(isAdmin);
                break;
            case 350:
                tvDuohuibi.setText(String.format(getString(R.string.duohuibi), String.format(getString(R.string.NewFriendInfo_duohuibi2))));
                break;

        }
    }

    /**
     * Server errors show the "状态" message, except "你们还不是好友". That one means the friendship is
     * already gone, so for delete, note, mute and pin it goes to deleteFriend for local cleanup
     * instead of a toast.
     */
    @Override
    public void requestErrorcallback(int requestCode, JSONObject response) throws Exception {
        String info = JSONUtlis.getString(response, "状态");
        if (!info.equals("你们还不是好友"))
            MToast.showToast(info);
        switch (requestCode) {
            case 339:
                deleteFriend(info);
                break;
            case 347:
                deleteFriend(info);
                break;
            case 349:
                swMute.setChecked(isMute);
                deleteFriend(info);
                break;
            case 348://置顶
                swTop.setChecked(isTop);
                deleteFriend(info);
                break;
            case 354:
                swManage.setChecked(isAdmin);
                break;
            case 350:
                tvDuohuibi.setText(String.format(getString(R.string.duohuibi), String.format(getString(R.string.NewFriendInfo_duohuibi2))));
                break;
        }
    }

    /**
     * Acts only on the exact "你们还不是好友" message: removes the local friend row, refreshes contacts
     * and messages, closes the chat and finishes. Any other message does nothing here.
     */
    private void deleteFriend(String info) {
        if (info.equals("你们还不是好友")) {
            ChatDataBase.getInstance().deleteFriend(myUserId, account);
            BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
            BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
            BroadcastManager.getInstance(mContext).sendBroadcast("B_CLOSE_UI_CHAT");
            finish();
        }

    }

    /**
     * A cancelled toggle request also puts the switch back to the confirmed flag.
     */
    @Override
    public void onCancel(int requestCode, int loadingType) {
        super.onCancel(requestCode, loadingType);
        switch (requestCode) {
            case 349:
                swMute.setChecked(isMute);
                break;
            case 348://置顶
                swTop.setChecked(isTop);
                break;
            case 354:
                swManage.setChecked(isAdmin);
                break;
        }
    }

    /**
     * Handles the result from TextInputActivity. The chosen text is kept in setNoteName until the
     * server confirms it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Note edit: an empty note falls back to the nickname, and a request is sent only when
            // the shown name would change. With "Bob" shown and nickname "bob", clearing the note
            // sends "bob". name is updated before the server answers.
            case 302:
                //好友备注
                if (resultCode == RESULT_OK && friendEntity != null) {
                    setNoteName = data.getStringExtra("content");
                    if (TextUtils.isEmpty(setNoteName)) {
                        if (!tvName.getText().toString().equals(nickName)) {
                            setNoteName = nickName;
                            requestHandleArrayList.add(requestAction.group_operateFriend_note(this, account, setNoteName));
                            name = setNoteName;
                        }
                    } else {
                        if (!tvName.getText().toString().equals(setNoteName)) {
                            requestHandleArrayList.add(requestAction.group_operateFriend_note(this, account, setNoteName));
                            name = setNoteName;
                        }
                    }
                }
                break;
            case 401:
                //群名片
                if (resultCode == RESULT_OK) {
                    setNoteName = data.getStringExtra("content");
                    if (TextUtils.isEmpty(setNoteName)) {
                        setNoteName = name;
                        requestHandleArrayList.add(requestAction.group_operateFlock_note(this, account, groupId.split("_")[0], setNoteName));
                    } else {
                        if (!tvName.getText().toString().equals(setNoteName)) {
                            requestHandleArrayList.add(requestAction.group_operateFlock_note(this, account, groupId.split("_")[0], setNoteName));
                        }
                    }
                }
                break;
        }
    }

    /**
     * 非好友
     */
    private void friend_stranger() {
        if (!account.contains("_service") && !account.contains("_商家")) {
            tvNoFriend.setVisibility(View.VISIBLE);
            if (getGroupEntity() != null && getGroupEntity().isCanAddFriend()) {
                btnSendMessage.setVisibility(View.VISIBLE);
                btnSendMessage.setText(getString(R.string.FriendInfo_title2));
                isCanAddFriend = true;
            }
        }
    }

    /**
     * 非好友群成员（可管理）
     */
    private void group_stranger1() {
        tvNote.setVisibility(View.VISIBLE);
        tvNote.setText(getString(R.string.FriendInfo_group_name));
        tvNote.setClickable(false);
        tvGroupName.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
        textView7.setVisibility(View.VISIBLE);
        swManage.setVisibility(View.VISIBLE);

        btnDelete.setVisibility(View.VISIBLE);
        btnDelete.setText(getString(R.string.FriendInfo_remove));

        if (getGroupEntity() != null && getGroupEntity().isCanAddFriend()) {
            btnSendMessage.setVisibility(View.VISIBLE);
            btnSendMessage.setText(getString(R.string.FriendInfo_title2));
            isCanAddFriend = true;
        }
    }

    /**
     * 非好友群成员（不可管理）
     */
    private void group_stranger2() {
        tvNoFriend.setVisibility(View.VISIBLE);
        tvNote.setText(getString(R.string.FriendInfo_group_name));
        if (getGroupEntity() != null && getGroupEntity().isCanAddFriend()) {
            btnSendMessage.setVisibility(View.VISIBLE);
            btnSendMessage.setText(getString(R.string.FriendInfo_title2));
            isCanAddFriend = true;
        }
    }

    /**
     * 自己
     */
    private void friend_my() {

    }

    /**
     * Own profile in a group: shows the group card and leaves tvNote clickable, so tapping it
     * edits one's own card.
     */
    private void group_my() {
        tvNote.setVisibility(View.VISIBLE);
        tvNote.setText(getString(R.string.FriendInfo_group_name));
        tvGroupName.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * 已添加的好友
     */
    private void friend_friend() {
        tvNote.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        textView3.setVisibility(View.VISIBLE);
        swMute.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        textView4.setVisibility(View.VISIBLE);
        textView7.setVisibility(View.GONE);
        swTop.setVisibility(View.VISIBLE);
        btnSendMessage.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.VISIBLE);
    }

    /**
     * 群成员（群主）可移除管理员+普通成员
     */
    private void group_friend() {
        tvNote.setVisibility(View.VISIBLE);
        tvNote.setText(getString(R.string.FriendInfo_group_name));
        tvNote.setClickable(false);
        tvGroupName.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
        textView7.setVisibility(View.VISIBLE);
        swManage.setVisibility(View.VISIBLE);

        btnSendMessage.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.VISIBLE);
        btnDelete.setText(getString(R.string.FriendInfo_remove));
    }

    /**
     * Reads the group from the local database on every call, so callers see its current add-friend
     * setting.
     */
    private GroupEntity getGroupEntity() {
        return ChatDataBase.getInstance().queryGroup(myUserId, groupId);
    }

    /**
     * 添加好友
     */
    private void friend_add() {
        etVerification.setVisibility(View.VISIBLE);
        clReward.setVisibility(View.VISIBLE);
        btnSend.setVisibility(View.VISIBLE);
    }
}
