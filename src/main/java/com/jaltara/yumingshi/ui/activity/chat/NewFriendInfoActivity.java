/*
 * Shows a user profile page, either the profile of the user whose id is stored in preferences
 * ("my") or someone else's ("other"), and lets the viewer act on a friend. Startup needs the
 * target's unique id: with only an account in the intent it first asks the server for that id, and
 * otherwise it builds the page at once. isFriend then picks the layout, fills it from preferences
 * or the local friend table, and requests the full profile. Server replies reach requestSuccess by
 * request code and update the counts, the local chat database and other screens through
 * broadcasts. The four pager fragments report their totals back through refreshNum.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.FriendEntity;
import com.chat.chatsdk.db.entity.MessageEntity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.MyDataBean;
import com.jaltara.yumingshi.bean.SearchBean;
import com.jaltara.yumingshi.bean.TextInputBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.discover.ChooseDynamicActivity;
import com.jaltara.yumingshi.ui.activity.discover.CreateAlbumActivity;
import com.jaltara.yumingshi.ui.activity.discover.EditDataActivity;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DataAlbumFragment;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DataLikeFragment;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DataWorksFragment;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DynamicFragment;
import com.jaltara.yumingshi.ui.activity.discover.wallet.MyWalletActivity;
import com.jaltara.yumingshi.ui.activity.listwithheard.Cn2Spell;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.StatusBarUtil;
import com.selvonix.wlwsdk.widge.AppBarStateChangeListener;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as preferences, myUserId, mContext, requestAction and requestHandleArrayList are not
 * declared here, so they come from BaseActivity; every network call is queued into
 * requestHandleArrayList and answered through requestSuccess.
 */
public class NewFriendInfoActivity extends BaseActivity {
    @BindView(R.id.activity_new_friend_info_bg)
    ImageView ivBg;
    @BindView(R.id.activity_new_friend_info_head)
    ImageView ivHead;
    @BindView(R.id.activity_new_friend_info_name)
    TextView tvName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.barlayout)
    AppBarLayout barlayout;
    @BindView(R.id.toptitle_back)
    ImageView toptitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.collap)
    CollapsingToolbarLayout collap;
    @BindView(R.id.activity_new_friend_info_dynamic_btn)
    Button btnDynamicBtn;
    @BindView(R.id.activity_new_friend_info_dynamic_num)
    TextView tvDynamicNum;
    @BindView(R.id.activity_new_friend_info_album_num)
    TextView tvAlbumNum;
    @BindView(R.id.activity_new_friend_info_word_num)
    TextView tvWordNum;
    @BindView(R.id.activity_new_friend_info_course_num)
    TextView tvCourseNum;
    @BindView(R.id.activity_new_friend_info_like_num)
    TextView tvLikeNum;
    @BindView(R.id.activity_new_friend_info_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.activity_new_friend_info_tab)
    SlidingTabLayout mTab;
    @BindView(R.id.activity_new_friend_info_view_page)
    NoScrollViewPager mViewPage;
    @BindView(R.id.activity_new_friend_info_send_message)
    TextView tvSendMessage;
    @BindView(R.id.activity_new_friend_info_details)
    TextView tvDetails;
    @BindView(R.id.activity_new_friend_info_fans)
    TextView tvFans;
    @BindView(R.id.activity_new_friend_info_focus)
    TextView tvFocus;
    @BindView(R.id.activity_new_friend_info_like)
    TextView tvLike;
    @BindView(R.id.activity_new_friend_info_add)
    TextView tvAdd;
    @BindView(R.id.fragment_data_album_create_album)
    Button btnCreateAlbum;
    @BindView(R.id.fragment_data_album_upload_photos)
    Button btnUploadPhotos;
    @BindView(R.id.activity_new_friend_info_mute)
    TextView tvMute;
    @BindView(R.id.activity_new_friend_info_top)
    TextView tvTop;
    @BindView(R.id.activity_new_friend_info_delete)
    TextView tvDelete;
    @BindView(R.id.activity_new_friend_info_my_head)
    ImageView ivMyHead;
    @BindView(R.id.activity_new_friend_info_my_name)
    TextView tvMyName;
    @BindView(R.id.activity_new_friend_info_my_details)
    TextView tvMyDetails;
    @BindView(R.id.activity_new_friend_info_my_bg)
    ImageView ivMyBg;
    @BindView(R.id.activity_new_friend_info_my)
    LinearLayout llMy;
    @BindView(R.id.activity_new_friend_info_other)
    RelativeLayout rlOther;
    @BindView(R.id.activity_new_friend_info_choose_mute)
    ImageView ivMute;
    @BindView(R.id.activity_new_friend_info_choose_top)
    ImageView ivTop;
    @BindView(R.id.activity_new_friend_info_note)
    TextView tvNote;
    @BindView(R.id.activity_new_friend_info_my_bounty_coin)
    TextView tvMyBountyCoin;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;

    /**
     * Unique id of the profile being shown. It is empty at start when the intent carries only an
     * account, and it must be set before initViewData because every fragment is created with it.
     */
    private String fansonlyId;
    /**
     * Tab titles in the same order as the four fragments added in initViewData.
     */
    private String[] mTitles = {"个人秀", "相册", "作品", "点赞"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Public so that other code can read and clear them; this class only ever sets them to true,
     * on restart and when the like or collect count changes.
     */
    public boolean isLikeRefresh = false;
    public boolean isCollectRefresh = false;
    /**
     * Either "my" or "other", set by isFriend. It is passed to each fragment and gates the
     * owner-only buttons in setDataNum and refreshNum.
     */
    private String type;
    /**
     * Last counts reported through refreshNum for tabs 0 and 1, kept as strings. A value of "0"
     * keeps the owner buttons for that tab hidden.
     */
    private String dynamicNum = "0";
    private String albumNum = "0";
    /**
     * Account of the shown user. It may come from the intent and is then replaced by the friend
     * row's id or by the server reply. Mute, top, note, delete and chat all use it as their key.
     */
    private String account;
    /**
     * True when a local friend row was found. It keeps the server reply from overwriting the
     * header and is the only case in which tapping the name opens the note editor.
     */
    private boolean isFriend = false;
    /**
     * Local friend row. It is reloaded from the database after each top, mute and note reply
     * before being changed.
     */
    private FriendEntity friendEntity;
    /**
     * Note chosen in TextInputActivity. It is held until the note reply arrives and writes it to
     * the local row.
     */
    private String noteName;
    private String introduction;
    /**
     * Last parsed profile reply. It stays null until that reply arrives, so the wallet and add
     * actions show a toast until then.
     */
    private MyDataBean myDataBean;

    @Override
    public int initResource() {
        return R.layout.activity_new_friend_info;
    }

    /**
     * Coming back to this screen marks the like and collect lists for refresh. It also reruns
     * isFriend, which re-reads local friend state and sends the profile request again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isLikeRefresh = true;
        isCollectRefresh = true;
        isFriend();
    }

    @Override
    public void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.transparencyBar(this);
        }
        // Two entry paths. With an OnlyId extra the page is built now. With only an Account extra
        // the id lookup is sent first, and isFriend plus initViewData wait for its reply.
        fansonlyId = getIntent().getStringExtra("OnlyId");

        if (TextUtils.isEmpty(fansonlyId)) {
            account = getIntent().getStringExtra("Account");
            requestHandleArrayList.add(requestAction.shop_source_OnlyID(this, account));
        } else {
            // isFriend must run before initViewData, because it sets type, which the fragments
            // receive when they are created.
            isFriend();
            initViewData();
        }
    }

    /**
     * 判断发现的好友是否是本人和是否是自己的好友
     */
    private void isFriend() {
        // The page counts as the viewer's own when the stored unique id matches fansonlyId or the
        // viewer's id matches account. For example, opening with Account equal to myUserId gives
        // "my" whatever id the lookup returns.
        if (preferences.getString("SP_ONLYID", "").equals(fansonlyId) || myUserId.equals(account)) {
            type = "my";
            rlOther.setVisibility(View.GONE);
            llMy.setVisibility(View.VISIBLE);
            setLocalInfo();
        } else {
            type = "other";
            rlOther.setVisibility(View.VISIBLE);
            llMy.setVisibility(View.GONE);
            // The friend row is looked up by unique id when that is known and by account
            // otherwise. If both are empty, friendEntity keeps whatever value it already held.
            if (!TextUtils.isEmpty(fansonlyId)) {//判断头像等信息是否能从本地获得
                friendEntity = ChatDataBase.getInstance().queryFriendOnlyId(myUserId, fansonlyId);
            } else if (!TextUtils.isEmpty(account)) {
                friendEntity = ChatDataBase.getInstance().queryFriend(myUserId, account);
            }
            // A friend gets the chat, mute, top and delete actions, and the header is filled from
            // the local row. account is replaced by the row's friend id so that later friend
            // operations use the same key as the database.
            if (friendEntity != null) {
                isFriend = true;
                tvSendMessage.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvTop.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.GONE);
                PictureUtlis.loadCircularImageViewHolder(mContext, friendEntity.getPortrait(), R.mipmap.ic_portrait_default, ivHead);
                account = friendEntity.getFriendId();
                // The header shows the note when one is set, and tvNote becomes visible to mark
                // that a note is in use. Otherwise it shows the nickname.
                if (TextUtils.isEmpty(friendEntity.getNoteName())) {
                    tvName.setText(friendEntity.getNickName());
                    tvNote.setVisibility(View.GONE);
                } else {
                    tvName.setText(friendEntity.getNoteName());
                    tvNote.setVisibility(View.VISIBLE);
                }
                ivMute.setVisibility(friendEntity.getMute() ? View.VISIBLE : View.GONE);
                ivTop.setVisibility(friendEntity.getTop() ? View.VISIBLE : View.GONE);
                tvDetails.setText(friendEntity.getSignature());
            } else {
                // A non-friend sees only the add action. Name, avatar and introduction are left
                // for the profile reply to fill in requestSuccess.
                isFriend = false;
                tvSendMessage.setVisibility(View.GONE);
                tvMute.setVisibility(View.GONE);
                tvTop.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                ivTop.setVisibility(View.GONE);
                ivMute.setVisibility(View.GONE);
                tvNote.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
            }
        }
        // The profile request goes out on both branches and on every call, including each restart.
        setNetworkInfo();

    }

    /**
     * 本地获得信息
     */
    private void setLocalInfo() {
        // Fills the own-profile header from preferences so something shows before the server
        // reply. That reply later replaces these values.
        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), R.mipmap.ic_portrait_default, ivMyHead);
        tvMyName.setText(preferences.getString("SP_USERNAME", ""));
        // A missing gender defaults to "女", so only a stored value other than that gets the man
        // background.
        if (preferences.getString("SP_GENDER", "女").equals("女"))
            //如果是女,设置为女的背景
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.bg_my_data_woman, ivMyBg);
        else {
            PictureUtlis.loadImageViewHolder(mContext, R.mipmap.bg_my_data_man, ivMyBg);
        }
        introduction = preferences.getString("SP_PERSONDATA", "点击此处添加个人介绍,更容易获得别人关注哦~");
        // A stored empty introduction gets the same prompt text as a missing key.
        if (TextUtils.isEmpty(introduction)) {
            introduction = "点击此处添加个人介绍,更容易获得别人关注哦~";
        }
        tvMyDetails.setText(introduction);
        // Balances start at "0" until the profile reply supplies real values.
        tvMoney1.setText("0");
        tvMoney2.setText("0");
        tvMyBountyCoin.setText("0");
    }

    /**
     * 初始化ViewPage
     */
    private void initViewData() {
        // Runs once per screen, either from initData or after the id lookup reply. Each call would
        // add another offset listener and four more fragments.
        setSupportActionBar(toolbar);
        //自定义显示标题
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        barlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Fully expanded shows the large header with an empty title and a transparent
                // status bar. Any other state, collapsed or part-way, copies the shown name into
                // the toolbar title and sets a white status bar.
                switch (state) {
                    case EXPANDED:
                        //设置展开状态的标题栏颜色和图标颜色
                        toptitleBack.setImageDrawable(getResources().getDrawable(R.mipmap.ic_titlebar_back02));
                        tvTitle.setText("");
                        StatusBarUtil.transparencyBar(NewFriendInfoActivity.this);  //全透明状态栏
                        break;
                    default:
                        //设置非展开状态下的标题栏颜色和图标颜色
                        toptitleBack.setImageDrawable(getResources().getDrawable(R.mipmap.ic_titlebar_back01));
                        //设置标题
                        tvTitle.setText(tvName.getText().toString());
                        StatusBarCompat.setStatusBarColor(NewFriendInfoActivity.this, Color.parseColor("#ffffff"), true);
                        break;
                }
            }
        });
        // Each fragment gets type and fansonlyId, in the same order as mTitles.
        mFragments.add(DynamicFragment.newInstance(type, fansonlyId));
        mFragments.add(DataAlbumFragment.newInstance(type, fansonlyId));
        mFragments.add(DataWorksFragment.newInstance(type, fansonlyId));
        mFragments.add(DataLikeFragment.newInstance(type, fansonlyId));
        mTab.setViewPager(mViewPage, mTitles, this, mFragments);
        // Starts with tab 0 highlighted and its buttons set before any tab is selected.
        setDataNum(0);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setDataNum(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Sets the owner buttons and count colours for the selected position. For "my" only: position
     * 0 with a non-zero dynamic count shows the upload-dynamic button, position 1 with a non-zero
     * album count shows create and upload, and anything else hides all three. Example: type "my",
     * albumNum "3", pos 1 shows create and upload and hides dynamic.
     */
    private void setDataNum(int pos) {
        if (pos == 0 && !"0".equals(dynamicNum)) {//个人秀
            if (TextUtils.equals("my", type)) {
                btnCreateAlbum.setVisibility(View.GONE);
                btnUploadPhotos.setVisibility(View.GONE);
                btnDynamicBtn.setVisibility(View.VISIBLE);
            }
        } else if (pos == 1 && !"0".equals(albumNum)) {//相册
            if (TextUtils.equals("my", type)) {
                btnCreateAlbum.setVisibility(View.VISIBLE);
                btnUploadPhotos.setVisibility(View.VISIBLE);
                btnDynamicBtn.setVisibility(View.GONE);
            }
        } else {//其他
            if (TextUtils.equals("my", type)) {
                btnCreateAlbum.setVisibility(View.GONE);
                btnUploadPhotos.setVisibility(View.GONE);
                btnDynamicBtn.setVisibility(View.GONE);
            }
        }
        // Only the count label at index pos is drawn dark and the rest grey. Positions 4 and 5
        // come only from the count labels in onViewClicked.
        tvDynamicNum.setTextColor(pos == 0 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.Color_999999));
        tvAlbumNum.setTextColor(pos == 1 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.Color_999999));
        tvWordNum.setTextColor(pos == 2 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.Color_999999));
        tvCourseNum.setTextColor(pos == 3 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.Color_999999));
        tvLikeNum.setTextColor(pos == 4 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.Color_999999));
        tvCollectNum.setTextColor(pos == 5 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.Color_999999));
    }

    /**
     * 网络请求获得用户信息
     */
    private void setNetworkInfo() {
        // Sends the target's id and account together with the viewer's stored unique id. The
        // parsed reply fills the counts and, for "my" or non-friends, the header.
        requestHandleArrayList.add(requestAction.shop_find_mySpace(this, fansonlyId, account, preferences.getString("SP_ONLYID", "")));
    }

    @OnClick({R.id.activity_new_friend_info_add, R.id.activity_new_friend_info_dynamic_btn, R.id.activity_new_friend_info_dynamic_num, R.id.activity_new_friend_info_album_num, R.id.activity_new_friend_info_word_num,
            R.id.activity_new_friend_info_course_num, R.id.activity_new_friend_info_like_num, R.id.activity_new_friend_info_collect_num, R.id.toptitle_back, R.id.activity_new_friend_info_send_message, R.id.fragment_data_album_create_album,
            R.id.fragment_data_album_upload_photos, R.id.activity_new_friend_info_mute, R.id.activity_new_friend_info_top, R.id.activity_new_friend_info_delete, R.id.activity_new_friend_info_name, R.id.activity_new_friend_info_my_wallet, R.id.activity_new_friend_info_my_name, R.id.activity_new_friend_info_my_details, R.id.activity_new_friend_info_my_head
    })
    public void onViewClicked(View view) {
        // One handler for all bound views. Friend-only and owner-only controls are mostly kept out
        // of reach by being hidden in isFriend; only the note, wallet, add and edit cases check
        // state here.
        switch (view.getId()) {
            case R.id.activity_new_friend_info_dynamic_btn://动态上传
                startActivity(new Intent(mContext, ChooseDynamicActivity.class));
                break;
            // Count labels act as tab shortcuts. They switch the tab and apply the button and
            // colour state directly.
            case R.id.activity_new_friend_info_dynamic_num://动态数量
                mTab.setCurrentTab(0);
                setDataNum(0);
                break;
            case R.id.activity_new_friend_info_album_num://相册数量
                mTab.setCurrentTab(1);
                setDataNum(1);
                break;
            case R.id.activity_new_friend_info_word_num://作品
                mTab.setCurrentTab(2);
                setDataNum(2);
                break;
            case R.id.activity_new_friend_info_course_num://课程
                mTab.setCurrentTab(3);
                setDataNum(3);
                break;
            case R.id.activity_new_friend_info_like_num://点赞
                mTab.setCurrentTab(4);
                setDataNum(4);
                break;
            case R.id.activity_new_friend_info_collect_num://收藏
                mTab.setCurrentTab(5);
                setDataNum(5);
                break;
            case R.id.toptitle_back:
                finish();
                break;
            case R.id.fragment_data_album_create_album://新建相册
                // Both album buttons open CreateAlbumActivity, and the "type" extra selects
                // creating an album or choosing photos to upload.
                Intent intent = new Intent(mContext, CreateAlbumActivity.class);
                intent.putExtra("type", "create");
                startActivity(intent);
                break;
            case R.id.fragment_data_album_upload_photos://上传照片
                intent = new Intent(mContext, CreateAlbumActivity.class);
                intent.putExtra("type", "upload_choose");
                startActivity(intent);
                break;
            case R.id.activity_new_friend_info_send_message://发送信息
                Intent messageIntent = new Intent(new Intent(mContext, ConversationActivity.class));
                messageIntent.putExtra("receiverId", account);
                // The receiver name is the note name, which is empty for a friend without a note.
                messageIntent.putExtra("receiverName", friendEntity.getNoteName());
                startActivity(messageIntent);
                break;
            case R.id.activity_new_friend_info_mute:
                // Sends the opposite of the current local flag: "否" when mute is on and "是" when
                // it is off. The local row is flipped only when the reply arrives.
                requestHandleArrayList.add(requestAction.group_operateFriend_mute(this, account, friendEntity.getMute() ? "否" : "是"));
                break;
            case R.id.activity_new_friend_info_top:
                requestHandleArrayList.add(requestAction.group_operateFriend_top(this, account, friendEntity.getTop() ? "否" : "是"));
                break;
            case R.id.activity_new_friend_info_delete:
                // Deletion happens only from the dialog's confirm button. The dialog is dismissed
                // after the request is queued.
                DialogUtlis.twoBtnNormal(getmDialog(), "是否要删除该好友", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestHandleArrayList.add(requestAction.group_deleteFriend(NewFriendInfoActivity.this, account));
                        getmDialog().dismiss();
                    }
                });
                break;
            case R.id.activity_new_friend_info_name://备注
                // Only friends can edit the note. The editor starts with the currently shown name,
                // and its result comes back to onActivityResult under code 302.
                if (isFriend) {
                    Intent intentBean = new Intent(mContext, TextInputActivity.class);
                    intentBean.putExtra("textInputBean", new TextInputBean("设置备注", "请设置备注", tvName.getText().toString(), 20, true));
                    startActivityForResult(intentBean, 302);
                }
                break;
            case R.id.activity_new_friend_info_my_wallet:
                // The wallet needs the balances from the profile reply, so before that reply
                // arrives only a toast is shown.
                if (myDataBean == null) {
                    MToast.showToast("数据异常,请返回重进!");
                    break;
                }
                Intent walletIntent = new Intent(mContext, MyWalletActivity.class);
                walletIntent.putExtra("bountyCoin", myDataBean.getBountyCoin());
                walletIntent.putExtra("money1", myDataBean.getMoney1());
                walletIntent.putExtra("money2", myDataBean.getMoney2());
                startActivity(walletIntent);
                break;
            case R.id.activity_new_friend_info_add:
                // Adding goes through FriendInfoActivity with the account from the server reply
                // and the "添加" action.
                if (myDataBean != null) {
                    Intent addIntent = new Intent(mContext, FriendInfoActivity.class);
                    addIntent.putExtra("SearchBean", new SearchBean(myDataBean.getAccount(), "添加"));
                    startActivity(addIntent);
                } else {
                    MToast.showToast("数据异常,请返回重进!");
                }
                break;
            case R.id.activity_new_friend_info_my_name:
            case R.id.activity_new_friend_info_my_head:
            case R.id.activity_new_friend_info_my_details://编辑资料
                // Name, avatar and introduction open the profile editor only on the viewer's own
                // page.
                if (type.equals("my"))
                    startActivity(new Intent(mContext, EditDataActivity.class));
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject object, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, object, loadingType);
        switch (requestCode) {
            case 514://根据account查唯一id
                // Stores the returned unique id, then runs the setup that initData deferred, in
                // the same order: isFriend first, then initViewData.
                fansonlyId = JSONUtlis.getString(object, "唯一id");
                isFriend();
                initViewData();
                break;
            case 327://网络加载数据
                // Gson maps the whole reply object onto MyDataBean.
                myDataBean = new Gson().fromJson(object.toString(), new TypeToken<MyDataBean>() {
                }.getType());
                if (myDataBean != null) {
                    tvFocus.setText(myDataBean.getFocusNum());
                    tvFans.setText(myDataBean.getFansNum());
                    tvLike.setText(myDataBean.getGainLikeNum());
                    tvWordNum.setText(myDataBean.getWorkNum());
                    tvCourseNum.setText(myDataBean.getCourseNum());
                    tvLikeNum.setText(myDataBean.getLikeNum());
                    tvCollectNum.setText(myDataBean.getCollectNum());
                    // On the viewer's own page the server values replace those setLocalInfo read
                    // from preferences. The background falls back to the man image while loading.
                    if (type.equals("my")) {
                        PictureUtlis.loadCircularImageViewHolder(mContext, myDataBean.getHeadImg(), R.mipmap.ic_portrait_default, ivMyHead);
                        PictureUtlis.loadImageViewHolder(mContext, myDataBean.getBg(), R.mipmap.bg_my_data_man, ivMyBg);
                        tvMyBountyCoin.setText(myDataBean.getBountyCoin());
                        tvMoney1.setText(myDataBean.getMoney1());
                        tvMoney2.setText(myDataBean.getMoney2());
                        account = myDataBean.getAccount();
                        tvMyName.setText(myDataBean.getNickname());
                        tvMyDetails.setText(myDataBean.getIntroduction());
                    } else {
                        // For friends the local row's name, avatar and signature stay in place.
                        // Only non-friends get their header from the server.
                        if (!isFriend) {
                            PictureUtlis.loadCircularImageViewHolder(mContext, myDataBean.getHeadImg(), R.mipmap.ic_portrait_default, ivHead);
                            account = myDataBean.getAccount();
                            tvName.setText(myDataBean.getNickname());
                            tvDetails.setText(myDataBean.getIntroduction());
                        }
                    }
                } else {
                    MToast.showToast("数据异常,请返回重进!");
                }
                break;
            case 348://置顶
                // Re-reads the friend row, flips its top flag and saves it. The new flag is then
                // copied onto the first message list entry for this account.
                friendEntity = ChatDataBase.getInstance().queryFriend(myUserId, account);
                if (friendEntity != null) {
                    friendEntity.setTop(!friendEntity.getTop());
                    ChatDataBase.getInstance().updateFriend(friendEntity);
                }
                // Any exception here is swallowed, for example get(0) on an empty list when no
                // conversation exists, so the broadcast and icon update below still run.
                try {
                    MessageEntity messageEntity = ChatDataBase.getInstance().queryMessageList(myUserId, account, null).get(0);
                    messageEntity.setTop(friendEntity.getTop());
                    ChatDataBase.getInstance().updateMessage(messageEntity);
                } catch (Exception e) {
                }
                // Tells the message list to redraw with the new state.
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                ivTop.setVisibility(friendEntity.getTop() ? View.VISIBLE : View.GONE);
                break;
            case 349://免打扰
                // Same sequence as the top reply, applied to the mute flag.
                friendEntity = ChatDataBase.getInstance().queryFriend(myUserId, account);
                if (friendEntity != null) {
                    friendEntity.setMute(!friendEntity.getMute());
                    ChatDataBase.getInstance().updateFriend(friendEntity);
                }
                try {
                    MessageEntity messageEntity = ChatDataBase.getInstance().queryMessageList(myUserId, account, null).get(0);
                    messageEntity.setMute(friendEntity.getMute());
                    ChatDataBase.getInstance().updateMessage(messageEntity);
                } catch (Exception e) {
                }
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                ivMute.setVisibility(friendEntity.getMute() ? View.VISIBLE : View.GONE);
                break;
            case 339://删除好友
                MToast.showToast(getString(R.string.FriendInfo_delete_success));
                // Removes the local row, then broadcasts so the contacts, message list and any
                // open chat refresh or close before this page finishes.
                ChatDataBase.getInstance().deleteFriend(myUserId, account);
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_CLOSE_UI_CHAT");
                finish();
                break;
            case 347://备注
                // Writes the note to the header and the local row, then stores its sort letter.
                // The letter is the first character of its pinyin, uppercased; anything outside
                // A-Z becomes "#". For example, pinyin starting with "z" gives "Z", and pinyin
                // starting with a digit gives "#".
                tvName.setText(noteName);
                friendEntity = ChatDataBase.getInstance().queryFriend(myUserId, account);
                if (friendEntity != null) {
                    friendEntity.setNoteName(noteName);
                    String firstWord = Cn2Spell.getPinYin(friendEntity.getNoteName()).substring(0, 1).toUpperCase();
                    if (!firstWord.matches("[A-Z]")) {
                        firstWord = "#";
                    }
                    friendEntity.setSort(firstWord);
                    ChatDataBase.getInstance().updateFriend(friendEntity);
                }
                // Broadcasts so the chat title, contacts and message list pick up the new note.
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT_TITLE");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles only the note editor's OK result, and only for a friend. An empty result clears
        // the note: the name reverts to the nickname, and the nickname is sent to the server and
        // held in noteName so the reply stores it as the note.
        if (requestCode == 302 && resultCode == RESULT_OK && friendEntity != null) {
            noteName = intent.getStringExtra("content");
            if (TextUtils.isEmpty(noteName)) {
                noteName = friendEntity.getNickName();
                friendEntity.setNoteName(noteName);
                tvName.setText(friendEntity.getNickName());
                tvNote.setVisibility(View.GONE);
                requestHandleArrayList.add(requestAction.group_operateFriend_note(this, account, friendEntity.getNickName()));
            } else {
                // A non-empty note is sent only when it differs from the shown name, so confirming
                // the unchanged text makes no request.
                if (!tvName.getText().toString().equals(noteName)) {
                    friendEntity.setNoteName(noteName);
                    tvName.setText(noteName);
                    tvNote.setVisibility(View.VISIBLE);
                    requestHandleArrayList.add(requestAction.group_operateFriend_note(this, account, noteName));
                }
            }
        }
    }

    /**
     * Called with a tab index and a count string to update the header. It returns early while the
     * views are unbound, and each case changes only when the new value differs from the shown
     * text.
     */
    public void refreshNum(int position, String num) {
        if (mTab == null) {
            return;
        }
        switch (position) {
            case 0:
                if (!num.equals(tvDynamicNum.getText().toString())) {
                    dynamicNum = num;
                    tvDynamicNum.setText(num);
                    if (TextUtils.equals("my", type)) {
                        // For "my" the dynamic button shows only when the count is non-zero and
                        // tab 0 is current. Example: num "5" while tab 0 is shown makes it
                        // visible, and num "0" hides it.
                        if (!"0".equals(num) && mTab.getCurrentTab() == 0) {
                            btnDynamicBtn.setVisibility(View.VISIBLE);
                        } else {
                            btnDynamicBtn.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 1:
                if (!num.equals(tvAlbumNum.getText().toString())) {
                    albumNum = num;
                    tvAlbumNum.setText(num);
                    // For "my" the same rule applies to the album buttons on tab 1. Example: num
                    // "2" while tab 1 is shown reveals create and upload.
                    if (!"0".equals(num) && mTab.getCurrentTab() == 1) {
                        if (TextUtils.equals("my", type)) {
                            btnUploadPhotos.setVisibility(View.VISIBLE);
                            btnCreateAlbum.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (TextUtils.equals("my", type)) {
                            btnUploadPhotos.setVisibility(View.GONE);
                            btnCreateAlbum.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 2:
                if (!num.equals(tvWordNum.getText().toString())) {
                    tvWordNum.setText(num);
                }
                break;
            case 3:
                if (!num.equals(tvCourseNum.getText().toString())) {
                    tvCourseNum.setText(num);
                }
                break;
            case 4:
                if (!num.equals(tvLikeNum.getText().toString())) {
                    tvLikeNum.setText(num);
                    // A changed like or collect count also raises the matching refresh flag.
                    isLikeRefresh = true;
                }
                break;
            case 5:
                if (!num.equals(tvCollectNum.getText().toString())) {
                    tvCollectNum.setText(num);
                    isCollectRefresh = true;
                }
                break;

        }

    }
}
