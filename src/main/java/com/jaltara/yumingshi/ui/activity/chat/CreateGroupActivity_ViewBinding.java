/*
 * Fills CreateGroupActivity's seven view fields from the layout and routes clicks on five views to
 * its single onViewClicked, which picks the action by view id. Each lookup uses a findRequired
 * variant, which throws if the id is absent or the view has the wrong type. Each clicked view is
 * kept in a field so unbind can remove its listener. unbind undoes everything and may run only
 * once.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  /**
   * These fields keep the five clicked views, one each, so unbind can clear their listeners.
   */
  private View view2131232548;

  private View view2131230848;

  private View view2131232587;

  private View view2131231237;

  private View view2131232455;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // Uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    // The field lookups come before the click wiring, so all seven fields are set before any
    // listener is attached.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvPortrait = Utils.findRequiredViewAsType(source, R.id.tv_portrait, "field 'tvPortrait'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.activity_create_group_person_num, "field 'tvPersonNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_portrait, "method 'onViewClicked'");
    view2131232548 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap on create starts at most
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onViewClicked'");
    view2131232455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'");
    view2131232587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
    view2131231237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_create_group_add_person, "method 'onViewClicked'");
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException. Afterwards the
   * activity's view fields are null and the five listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvPortrait = null;
    target.etName = null;
    target.tvArea = null;
    target.tvType = null;
    target.etIntroduction = null;
    target.tvPersonNum = null;

    view2131232548.setOnClickListener(null);
    view2131232548 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131232587.setOnClickListener(null);
    view2131232587 = null;
    view2131231237.setOnClickListener(null);
    view2131231237 = null;
    view2131232455.setOnClickListener(null);
    view2131232455 = null;
  }
}
