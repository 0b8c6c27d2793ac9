/*
 * Binds ShangJiaDianPuActivity to its layout. The constructor looks up each required view and
 * stores it in the activity's matching field. For the nine clickable views it also adds a
 * debounced listener that sends every click to the activity's single onClick(View). Those nine
 * views are kept in this object's own fields as well, so unbind can remove their listeners after
 * it has nulled the activity's references. Construct once, then unbind once; a second unbind
 * throws. Because all clicks share one handler, the activity must tell them apart from the View
 * argument alone.
 */
package com.jaltara.yumingshi.ui.activity.shopping.dianpu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.EmptyLayout;

/**
 * 说明 商家店铺界面
 */

public class ShangJiaDianPuActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled here. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private ShangJiaDianPuActivity target;

    /**
     * Each of these holds one view that got a click listener, so unbind can still reach that
     * listener after the activity's fields are cleared. The rl_dianpu_liangxishangjia view is held
     * only in view2131232477, since it has no activity field.
     */
    private View view2131232132;
    private View view2131232580;
    private View view2131232133;
    private View view2131232005;
    private View view2131232204;
    private View view2131232203;
    private View view2131232200;
    private View view2131232202;
    private View view2131232477;

    @UiThread
    public ShangJiaDianPuActivity_ViewBinding(ShangJiaDianPuActivity target) {
        // Lookups start at the window's decor view, so the content view must already be set, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShangJiaDianPuActivity_ViewBinding(final ShangJiaDianPuActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and onClick, so an error for a missing id says
        // which binding needed it. castView then throws if the view found is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_toptitle_back, "field 'ivToptitleBack' and method 'onClick'");
        target.ivToptitleBack = Utils.castView(view, R.id.iv_toptitle_back, "field 'ivToptitleBack'", ImageView.class);
        view2131232132 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the first
        // click's re-enable has run on the main thread. A fast double tap on back therefore runs
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This calls the final constructor parameter target, not this.target, so the
                // listener would still reach the activity after unbind nulls this.target. That is
                // why unbind also removes each listener.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sousuo, "field 'rlSousuo' and method 'onClick'");
        target.rlSousuo = Utils.castView(view, R.id.rl_sousuo, "field 'rlSousuo'", RelativeLayout.class);
        view2131232580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toptitle_task, "field 'ivToptitleTask' and method 'onClick'");
        target.ivToptitleTask = Utils.castView(view, R.id.iv_toptitle_task, "field 'ivToptitleTask'", ImageView.class);
        view2131232133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views get no listener and no field of their own here, so unbind only nulls
        // them on the activity.
        target.ivDianpuTubiao = Utils.findRequiredViewAsType(source, R.id.iv_dianpu_tubiao, "field 'ivDianpuTubiao'", ImageView.class);
        target.tvDianpuMing = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_ming, "field 'tvDianpuMing'", TextView.class);
        target.tvDianpuGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_guanzhu, "field 'tvDianpuGuanzhu'", TextView.class);
        target.rlDianpuTitle = Utils.findRequiredViewAsType(source, R.id.rl_dianpu_title, "field 'rlDianpuTitle'", RelativeLayout.class);
        target.tvDianpuXiaoliangNum = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_xiaoliangNum, "field 'tvDianpuXiaoliangNum'", TextView.class);
        // viewStatusBar keeps the plain View type, so only its presence is checked, not its class.
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        view = Utils.findRequiredView(source, R.id.iv_dianpu_guanzhu, "field 'ivDianpuGuanzhu' and method 'onClick'");
        target.ivDianpuGuanzhu = Utils.castView(view, R.id.iv_dianpu_guanzhu, "field 'ivDianpuGuanzhu'", ImageView.class);
        view2131232005 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvDianpu = Utils.findRequiredViewAsType(source, R.id.rv_dianpu, "field 'rvDianpu'", RecyclerView.class);
        target.emptylayoutDianpu = Utils.findRequiredViewAsType(source, R.id.emptylayout_dianpu, "field 'emptylayoutDianpu'", EmptyLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvDianpuZonghe = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_zonghe, "field 'tvDianpuZonghe'", TextView.class);
        // The three sort-row containers are each cast to RelativeLayout. If the layout gives them
        // another class, the cast throws when binding.
        view = Utils.findRequiredView(source, R.id.ll_dianpu_zonghe, "field 'llDianpuZonghe' and method 'onClick'");
        target.llDianpuZonghe = Utils.castView(view, R.id.ll_dianpu_zonghe, "field 'llDianpuZonghe'", RelativeLayout.class);
        view2131232204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDianpuXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_xiaoliang, "field 'tvDianpuXiaoliang'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_dianpu_xiaoliang, "field 'llDianpuXiaoliang' and method 'onClick'");
        target.llDianpuXiaoliang = Utils.castView(view, R.id.ll_dianpu_xiaoliang, "field 'llDianpuXiaoliang'", RelativeLayout.class);
        view2131232203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDianpuJiage = Utils.findRequiredViewAsType(source, R.id.tv_dianpu_jiage, "field 'tvDianpuJiage'", TextView.class);
        target.ivDianpuJiage = Utils.findRequiredViewAsType(source, R.id.iv_dianpu_jiage, "field 'ivDianpuJiage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_dianpu_jiage, "field 'llDianpuJiage' and method 'onClick'");
        target.llDianpuJiage = Utils.castView(view, R.id.ll_dianpu_jiage, "field 'llDianpuJiage'", RelativeLayout.class);
        view2131232200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivDianpuJiemian = Utils.findRequiredViewAsType(source, R.id.iv_dianpu_jiemian, "field 'ivDianpuJiemian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_dianpu_qiehuanjiemian, "field 'llDianpuQiehuanjiemian' and method 'onClick'");
        target.llDianpuQiehuanjiemian = Utils.castView(view, R.id.ll_dianpu_qiehuanjiemian, "field 'llDianpuQiehuanjiemian'", LinearLayout.class);
        view2131232202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llDianpuMenu = Utils.findRequiredViewAsType(source, R.id.ll_dianpu_menu, "field 'llDianpuMenu'", LinearLayout.class);
        target.viewZonghe = Utils.findRequiredView(source, R.id.view_zonghe, "field 'viewZonghe'");
        target.viewXiaoliang = Utils.findRequiredView(source, R.id.view_xiaoliang, "field 'viewXiaoliang'");
        target.viewJiage = Utils.findRequiredView(source, R.id.view_jiage, "field 'viewJiage'");
        target.ivDianpuTitle = Utils.findRequiredViewAsType(source, R.id.iv_dianpu_title, "field 'ivDianpuTitle'", ImageView.class);
        target.et_sousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'et_sousuo'", EditText.class);
        // This view is bound only for its click, so its description names just the method, and
        // view2131232477 is its only reference.
        view = Utils.findRequiredView(source, R.id.rl_dianpu_liangxishangjia, "method 'onClick'");
        view2131232477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is copied to a local before the field is cleared, so the nulling below still has
        // the activity after this.target is set to null.
        ShangJiaDianPuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 28 activity fields assigned in the constructor are nulled, so the activity stops
        // pointing at views from this hierarchy.
        target.ivToptitleBack = null;
        target.rlSousuo = null;
        target.ivToptitleTask = null;
        target.ivDianpuTubiao = null;
        target.tvDianpuMing = null;
        target.tvDianpuGuanzhu = null;
        target.rlDianpuTitle = null;
        target.tvDianpuXiaoliangNum = null;
        target.viewStatusBar = null;
        target.ivDianpuGuanzhu = null;
        target.rvDianpu = null;
        target.emptylayoutDianpu = null;
        target.swipeRefreshLayout = null;
        target.tvDianpuZonghe = null;
        target.llDianpuZonghe = null;
        target.tvDianpuXiaoliang = null;
        target.llDianpuXiaoliang = null;
        target.tvDianpuJiage = null;
        target.ivDianpuJiage = null;
        target.llDianpuJiage = null;
        target.ivDianpuJiemian = null;
        target.llDianpuQiehuanjiemian = null;
        target.llDianpuMenu = null;
        target.viewZonghe = null;
        target.viewXiaoliang = null;
        target.viewJiage = null;
        target.ivDianpuTitle = null;
        target.et_sousuo = null;

        // Listeners are removed view by view because each anonymous listener holds the activity.
        // All nine fields are non-null here, since the constructor sets every one of them before
        // it returns.
        view2131232132.setOnClickListener(null);
        view2131232132 = null;
        view2131232580.setOnClickListener(null);
        view2131232580 = null;
        view2131232133.setOnClickListener(null);
        view2131232133 = null;
        view2131232005.setOnClickListener(null);
        view2131232005 = null;
        view2131232204.setOnClickListener(null);
        view2131232204 = null;
        view2131232203.setOnClickListener(null);
        view2131232203 = null;
        view2131232200.setOnClickListener(null);
        view2131232200 = null;
        view2131232202.setOnClickListener(null);
        view2131232202 = null;
        // view2131232477 is the one clickable view with no activity field, so this is the only
        // place its listener is released.
        view2131232477.setOnClickListener(null);
        view2131232477 = null;
    }
}
