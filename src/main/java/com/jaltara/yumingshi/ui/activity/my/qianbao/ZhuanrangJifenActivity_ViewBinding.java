/*
 * Connects a ZhuanrangJifenActivity's layout views to its fields and sends clicks on six of them
 * to its onViewClicked method. The constructor looks up each view by resource id under a source
 * view, casts it to the field's type and assigns it to the activity. Clickable views also get a
 * debouncing listener, and this object keeps its own reference to each of them. unbind reverses
 * all of it: it nulls the activity's view fields and removes the six listeners. It can succeed
 * only once per binding.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ZhuanrangJifenActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here is how unbind detects that the
     * bindings were already cleared.
     */
    private ZhuanrangJifenActivity target;

    /**
     * These six references exist only so unbind can remove the listeners after the activity's own
     * fields for the same views have been nulled.
     */
    private View etZrShoujiClickView;
    private View tvZrJifenleixingClickView;
    private View btnJifenClickView;
    private View rlJieshourenXinmingClickView;
    private View rlZrLeixingClickView;
    private View rlKeyongJifenClickView;

    @UiThread
    public ZhuanrangJifenActivity_ViewBinding(ZhuanrangJifenActivity target) {
        // Searches from the window's decor view, so an id anywhere in the activity's content is
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhuanrangJifenActivity_ViewBinding(final ZhuanrangJifenActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.et_zr_shouji, "field 'etZrShouji' and method 'onViewClicked'");
        target.etZrShouji = Utils.castView(view, R.id.et_zr_shouji, "field 'etZrShouji'", EditText.class);
        etZrShoujiClickView = view;
        // A debouncing listener ignores a click that arrives before the previous one has been
        // re-enabled on the next frame, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method with the clicked view, so the activity
                // must tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which looks up and casts in
        // one call and needs no stored reference for unbind.
        target.tvZrName = Utils.findRequiredViewAsType(source, R.id.tv_zr_name, "field 'tvZrName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_zr_jifenleixing, "field 'tvZrJifenleixing' and method 'onViewClicked'");
        target.tvZrJifenleixing = Utils.castView(view, R.id.tv_zr_jifenleixing, "field 'tvZrJifenleixing'", TextView.class);
        tvZrJifenleixingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvZrKeyongjifen = Utils.findRequiredViewAsType(source, R.id.tv_zr_keyongjifen, "field 'tvZrKeyongjifen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_jifen, "field 'btnJifen' and method 'onViewClicked'");
        target.btnJifen = Utils.castView(view, R.id.btn_jifen, "field 'btnJifen'", Button.class);
        btnJifenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etZrJifen = Utils.findRequiredViewAsType(source, R.id.et_zr_jifen, "field 'etZrJifen'", EditText.class);
        target.etZrBeizhu = Utils.findRequiredViewAsType(source, R.id.et_zr_beizhu, "field 'etZrBeizhu'", EditText.class);
        target.activityMyZhuanrangjifen = Utils.findRequiredViewAsType(source, R.id.activity_my_zhuanrangjifen, "field 'activityMyZhuanrangjifen'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_jieshouren_xinming, "field 'rlJieshourenXinming' and method 'onViewClicked'");
        target.rlJieshourenXinming = Utils.castView(view, R.id.rl_jieshouren_xinming, "field 'rlJieshourenXinming'", RelativeLayout.class);
        rlJieshourenXinmingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zr_leixing, "field 'rl_zr_leixing' and method 'onViewClicked'");
        target.rl_zr_leixing = Utils.castView(view, R.id.rl_zr_leixing, "field 'rl_zr_leixing'", RelativeLayout.class);
        rlZrLeixingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_keyong_jifen, "field 'rlKeyongJifen' and method 'onViewClicked'");
        target.rlKeyongJifen = Utils.castView(view, R.id.rl_keyong_jifen, "field 'rlKeyongJifen'", RelativeLayout.class);
        rlKeyongJifenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each lookup stands alone, but a missing id throws at that step and leaves the fields
        // after it unassigned.
        target.tvZrZhuanrangleixing = Utils.findRequiredViewAsType(source, R.id.tv_zr_zhuanrangleixing, "field 'tvZrZhuanrangleixing'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhuanrangJifenActivity target = this.target;
        // A second unbind fails loudly here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding no longer keeps the activity reachable.
        this.target = null;

        target.etZrShouji = null;
        target.tvZrName = null;
        target.tvZrJifenleixing = null;
        target.tvZrKeyongjifen = null;
        target.btnJifen = null;
        target.etZrJifen = null;
        target.etZrBeizhu = null;
        target.activityMyZhuanrangjifen = null;
        target.rlJieshourenXinming = null;
        target.rl_zr_leixing = null;
        target.rlKeyongJifen = null;
        target.tvZrZhuanrangleixing = null;

        // Removing each listener drops the anonymous class that captured target, so the views no
        // longer hold the activity.
        etZrShoujiClickView.setOnClickListener(null);
        etZrShoujiClickView = null;
        tvZrJifenleixingClickView.setOnClickListener(null);
        tvZrJifenleixingClickView = null;
        btnJifenClickView.setOnClickListener(null);
        btnJifenClickView = null;
        rlJieshourenXinmingClickView.setOnClickListener(null);
        rlJieshourenXinmingClickView = null;
        rlZrLeixingClickView.setOnClickListener(null);
        rlZrLeixingClickView = null;
        rlKeyongJifenClickView.setOnClickListener(null);
        rlKeyongJifenClickView = null;
    }
}
