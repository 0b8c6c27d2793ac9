/*
 * Connects ManageGroupActivity's annotated view fields to the views under a root view. It also
 * routes clicks on eight views to the activity's onViewClicked. The constructor looks up each id,
 * casts it to the field's declared type, and gives every clickable view a
 * DebouncingOnClickListener while keeping it in one of the view fields. unbind reverses this: it
 * nulls the activity's view fields and removes each of those listeners. One instance can be
 * unbound only once.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ManageGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. The null check there turns a second unbind into
   * an IllegalStateException.
   */
  private ManageGroupActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can detach its listener. For
   * activity_manage_group_add and rl_code, these fields are the only references held, because the
   * activity has no field for them.
   */
  private View view2131232899;

  private View view2131230946;

  private View view2131232548;

  private View view2131232455;

  private View view2131232587;

  private View view2131232473;

  private View view2131231272;

  private View view2131230945;

  @UiThread
  public ManageGroupActivity_ViewBinding(ManageGroupActivity target) {
    // Binds against the window's decor view. This only finds the views after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageGroupActivity_ViewBinding(final ManageGroupActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not the requested type. The quoted text names the
    // field in that error.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    // This view is both stored in the tvName field and made clickable, so the same lookup serves
    // both bindings.
    view = Utils.findRequiredView(source, R.id.tv_author, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_author, "field 'tvName'", TextView.class);
    view2131232899 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before delegating. All eight
    // listeners pass the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_manage_group_management, "field 'llGroupManagement' and method 'onViewClicked'");
    target.llGroupManagement = Utils.castView(view, R.id.activity_manage_group_management, "field 'llGroupManagement'", LinearLayout.class);
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage, "field 'btnManage' and method 'onViewClicked'");
    target.btnManage = Utils.castView(view, R.id.btn_manage, "field 'btnManage'", Button.class);
    view2131231272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_portrait, "field 'rlPortrait' and method 'onViewClicked'");
    target.rlPortrait = Utils.castView(view, R.id.rl_portrait, "field 'rlPortrait'", RelativeLayout.class);
    view2131232548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onViewClicked'");
    target.rlArea = Utils.castView(view, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    view2131232455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityManageGroupManagementNum = Utils.findRequiredViewAsType(source, R.id.activity_manage_group_management_num, "field 'activityManageGroupManagementNum'", TextView.class);
    target.activityManageGroupManagementAdd = Utils.findRequiredViewAsType(source, R.id.activity_manage_group_management_add, "field 'activityManageGroupManagementAdd'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    view2131232587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // activity_manage_group_add and rl_code are bound only for clicks. findRequiredView still
    // throws if either id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.activity_manage_group_add, "method 'onViewClicked'");
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_code, "method 'onViewClicked'");
    view2131232473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageGroupActivity target = this.target;
    // Clearing target first means a second call fails here instead of reaching the null view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.ivPortrait = null;
    target.tvName = null;
    target.tvArea = null;
    target.etIntroduction = null;
    target.llGroupManagement = null;
    target.btnManage = null;
    target.rlPortrait = null;
    target.rlArea = null;
    target.activityManageGroupManagementNum = null;
    target.activityManageGroupManagementAdd = null;
    target.tvType = null;
    target.rlType = null;

    // Each stored view gets its listener removed before its field is nulled, so later clicks no
    // longer call into the activity.
    view2131232899.setOnClickListener(null);
    view2131232899 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131232548.setOnClickListener(null);
    view2131232548 = null;
    view2131232455.setOnClickListener(null);
    view2131232455 = null;
    view2131232587.setOnClickListener(null);
    view2131232587 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131232473.setOnClickListener(null);
    view2131232473 = null;
  }
}
