/*
 * Shows a social screen of nine picture tiles and a user avatar, loads the tile images through a
 * resource lookup, and sends taps on to chat, search, scan, web and culture screens. onCreateView
 * binds the views, asks ResourceController for nine images by name and fills extraList, which the
 * pop-up menu later reads through its list callback. Every tap goes through onViewClicked, which
 * first lets onMoreClick consume it and then requires check_login_tiaozhuang to pass. The personal
 * QR menu item passes this fragment as a request listener, and requestSuccess handles code 401 by
 * opening a dialog with a QR bitmap built from stored login values.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.ScanActivity;
import com.jaltara.yumingshi.ui.activity.chat.ChatMessageActivity;
import com.jaltara.yumingshi.ui.activity.chat.ChooseFriendsActivity;
import com.jaltara.yumingshi.ui.activity.chat.GroupSentMessageActivity;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.chat.search.SearchActivity;
import com.jaltara.yumingshi.ui.activity.discover.ChooseDynamicActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.jaltara.yumingshi.widget.PopUpFragment;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialContactFragment extends BaseFragment {

    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.iv_03)
    ImageView iv03;
    @BindView(R.id.iv_04)
    ImageView iv04;
    @BindView(R.id.iv_05)
    ImageView iv05;
    @BindView(R.id.iv_06)
    ImageView iv06;
    @BindView(R.id.iv_07)
    ImageView iv07;
    @BindView(R.id.iv_08)
    ImageView iv08;
    @BindView(R.id.iv_09)
    ImageView iv09;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Set in onCreateView and released in onDestroyView; the binder throws if it is unbound twice.
     */
    Unbinder unbinder;
    /**
     * Each entry pairs a label with a second string, and the order matters: the pop-up click
     * switch treats position 0 as 建群, 1 as 添加好友 and so on.
     */
    private ArrayList<String[]> extraList; // 弹出窗口的填充数据

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_contact, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The nine names are requested in tile order, so result[i] feeds tile i+1; adding or
        // reordering names must be mirrored in the loads below.
        ResourceController.getInstance(mContext).getResource(new String[]{"饭后娱乐", "传统文化", "老师传承", "智慧", "秋季养生", "名师浅谈1", "家长分享1", "同学分享", "微聊"}, new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] result) {
                super.getSuccess(result);
                // result needs at least nine entries or the later indexing throws
                // ArrayIndexOutOfBoundsException; each URL is passed with a bundled mipmap for its
                // tile.
                PictureUtlis.loadImageViewHolder(mContext, result[0], R.mipmap.ic_social_contact01, iv01);
                PictureUtlis.loadImageViewHolder(mContext, result[1], R.mipmap.ic_social_contact02, iv02);
                PictureUtlis.loadImageViewHolder(mContext, result[2], R.mipmap.ic_social_contact03, iv03);
                PictureUtlis.loadImageViewHolder(mContext, result[3], R.mipmap.ic_social_contact04, iv04);
                PictureUtlis.loadImageViewHolder(mContext, result[4], R.mipmap.ic_social_contact05, iv05);
                PictureUtlis.loadImageViewHolder(mContext, result[5], R.mipmap.ic_social_contact06, iv06);
                PictureUtlis.loadImageViewHolder(mContext, result[6], R.mipmap.ic_social_contact08, iv07);
                PictureUtlis.loadImageViewHolder(mContext, result[7], R.mipmap.ic_social_contact08, iv08);
                PictureUtlis.loadImageViewHolder(mContext, result[8], R.mipmap.ic_social_contact09, iv09);
            }
        });
        // Runs before the view is returned, so extraList is already filled when the first menu tap
        // can happen.
        initExtraList();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so an avatar changed under SP_USERIMG shows
        // when the user comes back; an empty string is passed if none is stored.
        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), R.mipmap.ic_portrait_default, ivHead);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners so nothing keeps the destroyed view
        // hierarchy alive.
        unbinder.unbind();
    }

    @Override
    public void requestSuccess(int what, final JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(what, response, loadingType);
        // Only code 401 is handled here; any other code gets only the base class handling.
        switch (what) {
            case 401:
                DialogUtlis.customQRCode(getmDialog(), new MDialogInterface.QrCodeInter() {
                    @Override
                    public void callback(TextView tv_nickName, ImageView iv_head, ImageView iv_qrCode, TextView tv_notice, TextView tv_group) {
                        // The id is read from the response when the dialog callback runs and goes
                        // into the QR payload as codeId.
                        String responeCodeId = JSONUtlis.getString(response, "关联id");
                        final JSONObject job = new JSONObject();
                        try {
                            job.put("type", "friend");
                            job.put("id", preferences.getString("SP_LOGINZHANHAO", ""));
                            job.put("codeId", responeCodeId);
                            job.put("showNative", "showNative");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        tv_nickName.setText(preferences.getString("SP_NICKNAME", ""));
                        PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), iv_head);
                        tv_notice.setText("扫一扫二维码，加我为好友");
                        // The QR text is job's JSON, for example
                        // {"type":"friend","id":<login>,"codeId":<id>,"showNative":"showNative"},
                        // drawn as a 400 by 400 pixel bitmap.
                        iv_qrCode.setImageBitmap(CodeUtils.createImage(job.toString(), 400, 400, null));
                    }
                });
                break;
        }
    }

    @OnClick({R.id.rl_home_head, R.id.iv_chat_extra, R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05, R.id.iv_06, R.id.iv_07, R.id.iv_08, R.id.iv_09})
    public void onViewClicked(View view) {
        // A true return from onMoreClick means the tap was consumed elsewhere, and nothing below
        // runs.
        if (onMoreClick(view))
            return;
        // Every bound view, the nine tiles included, needs the login check to pass before its case
        // runs.
        if (!check_login_tiaozhuang())
            return;
        switch (view.getId()) {
            case R.id.rl_home_head: // 头像点击
                if (!check_login_tiaozhuang())
                    return;
                Intent personInfo = new Intent(mContext, NewFriendInfoActivity.class);
                personInfo.putExtra("OnlyId", preferences.getString("SP_ONLYID", ""));
                startActivity(personInfo);
                break;
            case R.id.iv_chat_extra: // 弹出菜单
                // The pop-up gets its rows from getList, so it shows extraList exactly as
                // initExtraList built it.
                PopUpFragment.build(getActivity().getFragmentManager()).setGetListCallBack(new PopUpFragment.GetListCallBack() {
                    @Override
                    public List<String[]> getList() {
                        return extraList;
                    }
                }).setListviewItemClickListener(new PopUpFragment.ItemClickListenerCallBack() {
                    @Override
                    public void addOnItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!check_login_tiaozhuang())
                            return;
                        // position is the row index in extraList; for example, tapping the fourth
                        // row, 扫一扫, gives 3 and leads to the scanner.
                        switch (position) {
                            case 0:// 建群
                                startActivity(new Intent(mContext, ChooseFriendsActivity.class).putExtra("type", "创建群"));

                                break;
                            case 1:// 添加好友
                                Intent intent = new Intent(mContext, SearchActivity.class);
                                intent.putExtra("searchType", "好友");
                                startActivity(intent);
                                break;
                            case 2:// 查找群组
                                Intent intent1 = new Intent(mContext, SearchActivity.class);
                                intent1.putExtra("searchType", "群组");
                                startActivity(intent1);
                                break;
                            case 3:// 扫一扫
                                // ScanActivity starts only from superPermission, which is reached
                                // once the CAMERA and VIBRATE permissions pass the check;
                                // R.string.perm_camera is passed along with them.
                                checkPermission(new CheckPermListener() {
                                    @Override
                                    public void superPermission() {
                                        startActivity(new Intent(mContext, ScanActivity.class));
                                    }
                                }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
                                break;
                            case 4:// 群发消息
                                if (check_login_tiaozhuang())
                                    startActivity(new Intent(mContext, GroupSentMessageActivity.class));
                                break;
                            case 5:// 个人二维码
                                if (!check_login_tiaozhuang()) {
                                    break;
                                }
                                // This fragment is passed as the request's listener, and the
                                // handle is kept in requestHandleArrayList with the other pending
                                // requests.
                                requestHandleArrayList.add(requestAction.shop_creat_code(SocialContactFragment.this, "个人", ""));
                                break;
                            case 6:// 发个人秀
                                if (!check_login_tiaozhuang())
                                    break;
                                startActivity(new Intent(mContext, ChooseDynamicActivity.class));
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.iv_01:// 饭后娱乐
                // The web screen receives the play URL after CommonUtlis.mUrl has processed it.
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", CommonUtlis.mUrl(ConstantUtlis.PLAY_URL)));
                break;
            case R.id.iv_02:// 传统文化
                // Tiles two through eight all open CultureActivity and differ only in the type
                // extra; iv_04 sends 教育 although its label is 智慧.
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type", "传统"));
                break;
            case R.id.iv_03:// 老师传承
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type", "传承"));
                break;
            case R.id.iv_04:// 智慧
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type", "教育"));
                break;
            case R.id.iv_05:// 秋季养生
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type", "秋季养生"));
                break;
            case R.id.iv_06:// 名师浅谈
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type", "名师浅谈"));
                break;
            case R.id.iv_07:// 家长分享
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type", "家长分享"));
                break;
            case R.id.iv_08:// 同学分享
                startActivity(new Intent(mContext, CultureActivity.class).putExtra("type", "同学分享"));

                break;
            case R.id.iv_09:// 微聊
                startActivity(new Intent(mContext, ChatMessageActivity.class));
                break;
        }
    }

    /**
     * 初始化添加按钮弹出窗口数据
     */
    private void initExtraList() {
        // A new list replaces the old one each time the view is created, so entries never pile up
        // across recreations.
        extraList = new ArrayList<>();
        // The second string of each pair reaches PopUpFragment unchanged through getList.
        extraList.add(new String[]{"建群", "2131493223"});
        extraList.add(new String[]{"添加好友", "2131493218"});
        extraList.add(new String[]{"查找群组", "2131493219"});
        extraList.add(new String[]{"扫一扫", "2131493231"});
        extraList.add(new String[]{"群发消息", "2131493224"});
        extraList.add(new String[]{"个人二维码", "2131493229"});
        extraList.add(new String[]{"发个人秀", "2131493230"});
    }
}
