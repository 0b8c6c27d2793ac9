/*
 * Builds the chat screen. It has a one-tab strip over a pager that holds a single
 * ChatContactsFragment, plus a top bar whose back, extra-menu and search views all go to
 * onViewClicked. onCreateView binds the views before calling initData, which uses the bound
 * tabChat and vpChat. The extra button opens a PopUpFragment that reads extraList and reports taps
 * by row position, so the order of extraList must match the switch cases. Menu actions and the
 * search bar first call check_login_tiaozhuang and stop when it returns false.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.ScanActivity;
import com.jaltara.yumingshi.ui.activity.chat.ChatContactsFragment;
import com.jaltara.yumingshi.ui.activity.chat.ChooseFriendsActivity;
import com.jaltara.yumingshi.ui.activity.chat.GroupSentMessageActivity;
import com.jaltara.yumingshi.ui.activity.chat.search.SearchActivity;
import com.jaltara.yumingshi.ui.activity.chat.search.SearchLocalActivity;
import com.jaltara.yumingshi.ui.adapter.PageAdapter;
import com.jaltara.yumingshi.widget.PopUpFragment;
import com.selvonix.wlwsdk.widge.NoScrollViewPager;
import com.selvonix.wlwsdk.widge.tablayout.CommonTabLayout;
import com.selvonix.wlwsdk.widge.tablayout.ImageTabEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseFragment {
    @BindView(R.id.tab_chat)
    CommonTabLayout tabChat;
    @BindView(R.id.vp_chat)
    NoScrollViewPager vpChat;
    /**
     * Pages and tab entries stay index-aligned: tab i selects page i through the tab listener.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<ImageTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    /**
     * Popup rows as {label, second value} pairs; the row position, not the label, decides the
     * action in onViewClicked.
     */
    private ArrayList<String[]> extraList;
    /**
     * Held so onDestroyView can release the views bound in onCreateView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        // Binding must come before initData, which dereferences tabChat and vpChat.
        unbinder=ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * The titles array drives the tab entries, and its first title is also given to the contacts
     * page under "type". With one title there is one tab and one page.
     */
    public void initData() {
        initExtraList();
        String[] mTitles = {getString(R.string.chat_title2)};
        // Clearing makes a repeated call rebuild the lists instead of appending duplicate tabs and
        // pages.
        mTabEntities.clear();
        mFragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            // Both icon arguments are 0, so each entry is given only its title.
            mTabEntities.add(new ImageTabEntity(mTitles[i], 0, 0));
        }
        ChatContactsFragment chatContactsFragment=new ChatContactsFragment();
        Bundle mBundle=new Bundle();
        mBundle.putString("type",mTitles[0]);
        chatContactsFragment.setArguments(mBundle);
        mFragments.add(chatContactsFragment);
        // The child fragment manager is used because the page lives inside this fragment.
        PageAdapter mAdapter = new PageAdapter(getChildFragmentManager(), mFragments);
        vpChat.setAdapter(mAdapter);
        // Selected title text is size 20, unselected is 15.
        tabChat.setTextSelectsize(20);
        tabChat.setTextUnselectsize(15);
        tabChat.setTabData(mTabEntities);
        tabChat.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions map directly to pager positions.
                vpChat.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initExtraList() {
        // Rebuilt from scratch on each initData call, so the popup gets exactly five rows in this
        // order.
        extraList = new ArrayList<>();
        extraList.add(new String[]{"建群", "2131493223"});
        extraList.add(new String[]{"添加好友", "2131493218"});
        extraList.add(new String[]{"查找群组", "2131493219"});
        extraList.add(new String[]{"扫一扫", "2131493231"});
        extraList.add(new String[]{"群发消息", "2131493224"});
    }

    /**
     * Dispatches on the clicked view's id; the listeners for these three ids are attached in
     * ChatFragment_ViewBinding.
     */
    @OnClick({R.id.toptitle_back, R.id.iv_chat_extra, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toptitle_back:
                // Back finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.iv_chat_extra:
                // The popup is built on the activity's platform fragment manager. It pulls its
                // rows through the list callback and reports taps by position.
                PopUpFragment.build(getActivity().getFragmentManager()).setGetListCallBack(new PopUpFragment.GetListCallBack() {
                    @Override
                    public List<String[]> getList() {
                        return extraList;
                    }
                }).setListviewItemClickListener(new PopUpFragment.ItemClickListenerCallBack() {
                    @Override
                    public void addOnItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Every menu row is gated on login; when the check fails, nothing opens.
                        if(!check_login_tiaozhuang())return;
                        switch (position){
                            case 0:
                                // Position 0 opens friend selection with the "type" extra set to
                                // the group-creation label.
                                startActivity(new Intent(mContext, ChooseFriendsActivity.class).putExtra("type","创建群"));
                                break;
                            case 1:
                                // Positions 1 and 2 open the same SearchActivity and differ only
                                // in the "searchType" extra: friends versus groups.
                                Intent mIntent=new Intent(mContext, com.jaltara.yumingshi.ui.activity.chat.search.SearchActivity.class);
                                mIntent.putExtra("searchType","好友");
                                startActivity(mIntent);
                                break;
                            case 2:
                                Intent mIntents=new Intent(mContext, com.jaltara.yumingshi.ui.activity.chat.search.SearchActivity.class);
                                mIntents.putExtra("searchType","群组");
                                startActivity(mIntents);
                                break;
                            case 3:
                                // Position 3 opens the scanner only after the camera and vibrate
                                // permissions pass checkPermission, which is given the
                                // R.string.perm_camera message.
                                checkPermission(new CheckPermListener() {
                                    @Override
                                    public void superPermission() {
                                        startActivity(new Intent(mContext, ScanActivity.class));
                                    }
                                }, R.string.perm_camera , Manifest.permission.CAMERA,Manifest.permission.VIBRATE);

                                break;
                            case 4:
                                if(check_login_tiaozhuang())startActivity(new Intent(mContext, GroupSentMessageActivity.class));
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.rl_search:
                // Returning here skips the search launch when the login check fails.
                if(!check_login_tiaozhuang())return;
                // The search bar opens the local search screen with "searchType" set to "本地"
                // (local).
                Intent mIntent=new Intent(mContext, SearchLocalActivity.class);
                mIntent.putExtra("searchType","本地");
                startActivity(mIntent);
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields and detaches the click listeners.
        unbinder.unbind();
    }
}
