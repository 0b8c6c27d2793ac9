/*
 * Shows a home screen whose title bar gets a visible back arrow, a zero top margin and its own
 * title when the fragment's 'type' argument is "activity"; for any other type the layout's
 * defaults stay. Clicks on back, search and menu pass through a login check first. The menu
 * controller is created on the first menu click and reused after that.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.HomeMenuController;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.chat.search.SearchLocalActivity;

public class Home2Fragment extends BaseFragment {
    @BindView(R.id.toptitle_back)
    ImageView toptitleBack;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    /**
     * Created lazily on the first menu click and kept for later clicks.
     */
    private HomeMenuController homeMenuController;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // If the arguments are absent or carry no 'type', this call chain throws, and the catch
        // hides the back arrow instead.
        try {
            if (getArguments().getString("type").equals("activity")) {
                toptitleBack.setVisibility(View.VISIBLE);
                // Fresh params carry none of the layout's constraints or margins, only full width,
                // content height and a zero top margin.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = 0;
                clTop.setLayoutParams(layoutParams);
                tvTitle.setText("群培训");
            }
        } catch (Exception e) {
            toptitleBack.setVisibility(View.GONE);

        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and listeners; the fields stay null until the next
        // onCreateView binds them again.
        unbinder.unbind();
    }

    @OnClick({R.id.toptitle_back, R.id.iv_search, R.id.iv_menu})
    public void onViewClicked(View view) {
        // When check_login_tiaozhuang returns false the click stops here, and none of the three
        // actions run.
        if (!check_login_tiaozhuang())
            return;
        switch (view.getId()) {
            case R.id.toptitle_back:
                getActivity().finish();
                break;
            case R.id.iv_search:
                startActivity(new Intent(mContext, SearchLocalActivity.class).putExtra("searchType", "本地"));
                break;
            case R.id.iv_menu:
                if (homeMenuController == null)
                    homeMenuController = new HomeMenuController(mContext);
                homeMenuController.showMenu();
                break;
        }
    }
}
