/*
 * Builds the profile tab, showing either the logged-in user's avatar, nickname and grade badge or
 * a not-logged-in label. It hosts a MySonFragment child that receives order counts, grade and
 * balances, and on first use it asks for location and uploads it. Each onResume refreshes the
 * header from SharedPreferences. Then, only for a logged-in user, it queues a request and may
 * start a one-shot location lookup; a success under code 142 fills the badge and the child.
 * onPause cancels queued requests, and both error paths put placeholder balances into the child.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.my.MySonFragment;
import com.jaltara.yumingshi.ui.activity.my.shezhi.SheZhiActivity;
import com.jaltara.yumingshi.ui.activity.my.ziliao.ZhiLiaoActivity;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.LocationUtils;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment implements View.OnClickListener, BaseFragment.RequestErrorCallback {
    Unbinder unbinder;
    @BindView(R.id.tv_my_nologin)
    TextView tvMyNologin;
    @BindView(R.id.im_my_head)
    ImageView imMyHead;
    @BindView(R.id.tv_my_nickname)
    TextView tvMyNickname;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    /**
     * The child found in or added to R.id.container in onCreateView; requestSuccess, the error
     * callbacks and setMoney all write through it.
     */
    private MySonFragment fragment;
    /**
     * Loaded on each resume from a preference whose key is the stored account name followed by
     * banLocation, so a permission refusal is remembered per account; for account abc the key is
     * abcbanLocation.
     */
    private boolean banLocation;
    /**
     * Kept only in memory. It is set after the first non-null location callback, after which later
     * callbacks in this instance are ignored and no new lookup starts.
     */
    private boolean banLocation2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Routes error responses to requestErrorcallback below.
        setRequestErrorCallback(this);
        // When no child is present yet, one is created with showMore = true and added into
        // R.id.container.
        fragment = (MySonFragment) getChildFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = new MySonFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("showMore", true);
            fragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
        return view;
    }

    private void init() {
        // Logged in means SP_LOGINTYPE equals the exact literal stored at login; any other value,
        // including the empty default, takes the logged-out branch.
        if ("成功".equals(preferences.getString("SP_LOGINTYPE", ""))) {
            if (!"".equals(preferences.getString("SP_USERIMG", ""))) {
                PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), R.mipmap.ic_portrait_default, imMyHead);
            } else {
                // With no stored image URL an empty string is passed, so the placeholder portrait
                // is shown.
                PictureUtlis.loadCircularImageViewHolder(mContext, "", R.mipmap.ic_portrait_default, imMyHead);
            }
            tvMyNickname.setVisibility(View.VISIBLE);
            ivGrade.setVisibility(View.VISIBLE);
            tvGrade.setVisibility(View.VISIBLE);
            tvMyNologin.setVisibility(View.GONE);
            tvMyNickname.setText(preferences.getString("SP_NICKNAME", ""));
        } else {
            // The avatar is not reset here, so after logging out it keeps the last image loaded.
            tvMyNologin.setVisibility(View.VISIBLE);
            tvMyNickname.setVisibility(View.GONE);
            ivGrade.setVisibility(View.GONE);
            tvGrade.setVisibility(View.GONE);
        }
    }

    private void setMoney(String cash, String beans) {
        fragment.setMoney(cash, beans);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the login check so the header follows login changes made while the fragment
        // was paused.
        init();
        // Logged-out users get neither the request nor a location lookup.
        if (!check_login()) return;
        // Queued again on every resume after onPause has cancelled the queued handles.
        requestHandleArrayList.add(requestAction.Shop_order_prompt(this));
        banLocation = preferences.getBoolean(preferences.getString("SP_LOGINZHANHAO", "") + "banLocation", false);
        // Location is requested only when not banned, not already handled in this fragment
        // instance, and when no location is stored yet. Once SP_LOCATION is written, later
        // resumes skip this branch.
        if (!banLocation && !banLocation2 && TextUtils.isEmpty(preferences.getString("SP_LOCATION", ""))) {
            PermissionUtil.location(mContext, 0, new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess(int requestCode) {
                    LocationUtils.getInstance().getLocation(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            // Ignores further callbacks from the location client once a result has
                            // been handled.
                            if (!banLocation2) {
                                if (aMapLocation != null) {
                                    if (aMapLocation.getErrorCode() == 0) {
                                        // Stores province and city joined by one space, so
                                        // province P and city C give "P C". This also keeps the
                                        // lookup branch above from running on later resumes, and
                                        // the same text is sent to the server.
                                        MemoryVariableUtlis.myLocationCountry = aMapLocation.getCountry();
                                        //记录位置
                                        editor.putString("SP_LOCATION", aMapLocation.getProvince() + " " + aMapLocation.getCity());
                                        editor.commit();
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("位置", aMapLocation.getProvince() + " " + aMapLocation.getCity());
                                        requestHandleArrayList.add(requestAction.UpdateMyData(MyFragment.this, params, -1));
                                    } else {
                                        MToast.showToast("定位失败-" + aMapLocation.getErrorCode());
                                        L.e("AmapError", "location Error, ErrCode:"
                                                + aMapLocation.getErrorCode() + ", errInfo:"
                                                + aMapLocation.getErrorInfo());
                                    }
                                    // Set for both success and error codes. Only a null location
                                    // leaves it false; the client is still stopped below, so a
                                    // later resume may try again.
                                    banLocation2 = true;
                                }
                                // Stop and destroy run after every callback that arrives while
                                // banLocation2 is still false, so each attempt makes one lookup.
                                LocationUtils.getInstance().onStopLocation();
                                LocationUtils.getInstance().onDestroyLocation();
                            }
                        }
                    });
                }

                @Override
                public void onRequestPermissionFailure(int requestCode, List<String> deniedPermissions) {
                    MToast.showToast("定位失败-未获取权限");
                    banLocation = true;
                    editor.putBoolean(preferences.getString("SP_LOGINZHANHAO", "") + "banLocation", banLocation);
                    editor.commit();
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(int requestCode, List<String> deniedPermissions) {
                    MToast.showToast("定位失败-未获取权限");
                    banLocation = true;
                    editor.putBoolean(preferences.getString("SP_LOGINZHANHAO", "") + "banLocation", banLocation);
                    editor.commit();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelRequestHandle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_my_ziliao, R.id.iv_set})
    @Override
    public void onClick(View view) {
        // Both targets require login; when check_login_tiaozhuang returns false, neither activity
        // opens.
        if (!check_login_tiaozhuang()) return;
        switch (view.getId()) {
            case R.id.rl_my_ziliao:
                startActivity(new Intent(mContext, ZhiLiaoActivity.class));
                break;
            case R.id.iv_set:
                startActivity(new Intent(mContext, SheZhiActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int position) throws JSONException {
        super.requestSuccess(requestCode, result, position);
        switch (requestCode) {
            case 142:     //商城获取我的角色
                // Role 0 hides the badge and clears the label; 4 to 7 and 10 set a badge image and
                // label. Any other value leaves the previous badge and label untouched.
                switch (JSONUtlis.getInt(result, "角色权限", 0)) {
                    case 0:
                        ivGrade.setVisibility(View.GONE);
                        tvGrade.setVisibility(View.GONE);
                        tvGrade.setText("");
                        break;
                    case 4:
                        ivGrade.setBackground(getResources().getDrawable(R.mipmap.ic_my_grade1));
                        tvGrade.setText("铜卡会员");
                        break;
                    case 5:
                        ivGrade.setBackground(getResources().getDrawable(R.mipmap.ic_my_grade2));
                        tvGrade.setText("银卡会员");
                        break;
                    case 6:
                        ivGrade.setBackground(getResources().getDrawable(R.mipmap.ic_my_grade3));
                        tvGrade.setText("金卡会员");
                        break;
                    case 7:
                        ivGrade.setBackground(getResources().getDrawable(R.mipmap.ic_my_grade4));
                        tvGrade.setText("钻石卡会员");
                        break;
                    case 10:
                        ivGrade.setBackground(getResources().getDrawable(R.mipmap.ic_my_facilitator));
                        tvGrade.setText("市代理商");
                        break;
                    default:
                        break;
                }
                fragment.setOrderNum(JSONUtlis.getString(result, "待付款数量", "0"),
                        JSONUtlis.getString(result, "待发货数量", "0"),
                        JSONUtlis.getString(result, "待收货数量", "0"),
                        JSONUtlis.getString(result, "待评价数量", "0"));
                MemoryVariableUtlis.accountName = JSONUtlis.getString(result, "打赏账户");
                // tvGrade's visibility is left as init set it; only the badge image is shown again
                // here, for a non-zero role.
                if (JSONUtlis.getInt(result, "角色权限", 0) != 0) {
                    ivGrade.setVisibility(View.VISIBLE);
                }
                // Passes the label now displayed, so for an unlisted role the child receives
                // whatever label was shown before; for role 6 it receives the label set in that
                // case.
                fragment.setGrade("是".equals(JSONUtlis.getString(result, "服务商")), tvGrade.getText().toString());
                // Missing amounts default to 0.00, and missing order counts above default to 0.
                fragment.setMoney(JSONUtlis.getString(result, "cash", "0.00"), JSONUtlis.getString(result, "bean", "0.00"));
                break;
            default:
                break;
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject result) throws Exception {
        MToast.showToast(JSONUtlis.getString(result, "状态"));
        switch (requestCode) {
            case 142:     //商城获取我的角色
                // Dashes in place of amounts mark balances that could not be loaded; onFailure
                // below does the same.
                fragment.setMoney("--", "--");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject result, int position) {
        super.onFailure(requestCode, result, position);
        switch (requestCode) {
            case 142:     //商城获取我的角色
                fragment.setMoney("--", "--");
                break;
            default:
                break;
        }
    }
}
