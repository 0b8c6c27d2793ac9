/*
 * Connects RegisterMemberActivity's annotated fields and three buttons to the views of a layout.
 * The constructor looks up each id under the source view and assigns the matching field. It gives
 * each button a debouncing listener that forwards to onViewClicked. unbind reverses all of this
 * and is valid only once, because it clears target and throws if target is already null.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class RegisterMemberActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private RegisterMemberActivity target;

  /**
   * The three button views are kept so unbind can remove their listeners. Their names are used as
   * they stand.
   */
  private View view2131231067;

  private View view2131231059;

  private View view2131231068;

  @UiThread
  public RegisterMemberActivity_ViewBinding(RegisterMemberActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterMemberActivity_ViewBinding(final RegisterMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has the wrong class. The
    // quoted text names the field in that error.
    target.mCopperRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_register_member_copper_recycler_view, "field 'mCopperRecyclerView'", RecyclerView.class);
    target.tvCopperOriginalPrice = Utils.findRequiredViewAsType(source, R.id.activity_register_member_copper_original_price, "field 'tvCopperOriginalPrice'", TextView.class);
    target.tvCopperPrice = Utils.findRequiredViewAsType(source, R.id.activity_register_member_copper_price, "field 'tvCopperPrice'", TextView.class);
    target.mSilverRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_register_member_silver_recycler_view, "field 'mSilverRecyclerView'", RecyclerView.class);
    target.tvSilverOriginalPrice = Utils.findRequiredViewAsType(source, R.id.activity_register_member_silver_original_price, "field 'tvSilverOriginalPrice'", TextView.class);
    target.tvSilverPrice = Utils.findRequiredViewAsType(source, R.id.activity_register_member_silver_price, "field 'tvSilverPrice'", TextView.class);
    target.mCopperRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.activity_register_member_copper_recycler_view2, "field 'mCopperRecyclerView2'", RecyclerView.class);
    target.tvCopperOriginalPrice2 = Utils.findRequiredViewAsType(source, R.id.activity_register_member_copper_original_price2, "field 'tvCopperOriginalPrice2'", TextView.class);
    target.tvCopperPrice2 = Utils.findRequiredViewAsType(source, R.id.activity_register_member_copper_price2, "field 'tvCopperPrice2'", TextView.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
    target.ll02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll02'", LinearLayout.class);
    target.ll03 = Utils.findRequiredViewAsType(source, R.id.ll_03, "field 'll03'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_register_member_default, "method 'onViewClicked'");
    view2131231067 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same method, which chooses its action by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_member_copper, "method 'onViewClicked'");
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_member_silver, "method 'onViewClicked'");
    view2131231068 = view;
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
    RegisterMemberActivity target = this.target;
    // A repeated unbind fails here instead of dereferencing the already cleared button fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.mCopperRecyclerView = null;
    target.tvCopperOriginalPrice = null;
    target.tvCopperPrice = null;
    target.mSilverRecyclerView = null;
    target.tvSilverOriginalPrice = null;
    target.tvSilverPrice = null;
    target.mCopperRecyclerView2 = null;
    target.tvCopperOriginalPrice2 = null;
    target.tvCopperPrice2 = null;
    target.ll01 = null;
    target.ll02 = null;
    target.ll03 = null;

    // Removing the listeners stops the views from keeping the former target reachable.
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
  }
}
