/*
 * ButterKnife binder for CreatShopActivity. The constructor looks up each view of the
 * shop-creation layout by id and stores it in the activity's fields. It wires eight clickable
 * views to the activity's single onViewClicked(View) handler, and also keeps those eight views in
 * this binder's own fields so unbind() can detach their listeners later. Construction walks the
 * window's decor view, so it must happen after the activity's content view is set. unbind() may be
 * called at most once; afterwards the activity's view fields are null.
 */
package com.jaltara.yumingshi.ui.activity.merchant;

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

public class CreatShopActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private CreatShopActivity target;

  /**
   * Kept only so unbind() can clear the listener. The same View object is also assigned to
   * target.tvShopCategory.
   */
  private View clickTvShopCategory;

  private View clickIvShopPic;

  private View clickIvShopBg;

  private View clickTvShopCountry;

  private View clickTvShopAddress;

  private View clickRlShopPosition;

  private View clickTvShopFreight;

  /**
   * Same role for the create button: it is held here so its listener can be removed in unbind().
   */
  private View clickBtnCreatShop;

  /**
   * Convenience form that binds against the activity's whole window, so every id in the content
   * layout is reachable from the decor view.
   */
  @UiThread
  public CreatShopActivity_ViewBinding(CreatShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has the wrong type, and the message carries
   * the quoted field name. Clickable views go through findRequiredView and then castView, so the
   * untyped View can be saved for unbind() while the typed one goes to the activity.
   */
  @UiThread
  public CreatShopActivity_ViewBinding(final CreatShopActivity target, View source) {
    this.target = target;

    View view;
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_category, "field 'tvShopCategory' and method 'onViewClicked'");
    target.tvShopCategory = Utils.castView(view, R.id.tv_shop_category, "field 'tvShopCategory'", TextView.class);
    clickTvShopCategory = view;
    // Debounced ButterKnife listener, so rapid repeat taps are collapsed. It passes the clicked
    // view through, which lets one onViewClicked serve all eight click targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShopCategory = Utils.findRequiredViewAsType(source, R.id.rl_shop_category, "field 'rlShopCategory'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_pic, "field 'ivShopPic' and method 'onViewClicked'");
    target.ivShopPic = Utils.castView(view, R.id.iv_shop_pic, "field 'ivShopPic'", ImageView.class);
    clickIvShopPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_bg, "field 'ivShopBg' and method 'onViewClicked'");
    target.ivShopBg = Utils.castView(view, R.id.iv_shop_bg, "field 'ivShopBg'", ImageView.class);
    clickIvShopBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShopBg = Utils.findRequiredViewAsType(source, R.id.ll_shop_bg, "field 'llShopBg'", LinearLayout.class);
    target.etShopPhone = Utils.findRequiredViewAsType(source, R.id.et_shop_phone, "field 'etShopPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_country, "field 'tvShopCountry' and method 'onViewClicked'");
    target.tvShopCountry = Utils.castView(view, R.id.tv_shop_country, "field 'tvShopCountry'", TextView.class);
    clickTvShopCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShopCountry = Utils.findRequiredViewAsType(source, R.id.rl_shop_country, "field 'rlShopCountry'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress' and method 'onViewClicked'");
    target.tvShopAddress = Utils.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    clickTvShopAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShopAddress = Utils.findRequiredViewAsType(source, R.id.rl_shop_address, "field 'rlShopAddress'", RelativeLayout.class);
    target.etShopAddress = Utils.findRequiredViewAsType(source, R.id.et_shop_address, "field 'etShopAddress'", EditText.class);
    target.tvShopPosition = Utils.findRequiredViewAsType(source, R.id.tv_shop_position, "field 'tvShopPosition'", TextView.class);
    // Here the whole position row is the click target; tvShopPosition, bound just above, has no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.rl_shop_position, "field 'rlShopPosition' and method 'onViewClicked'");
    target.rlShopPosition = Utils.castView(view, R.id.rl_shop_position, "field 'rlShopPosition'", RelativeLayout.class);
    clickRlShopPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_freight, "field 'tvShopFreight' and method 'onViewClicked'");
    target.tvShopFreight = Utils.castView(view, R.id.tv_shop_freight, "field 'tvShopFreight'", TextView.class);
    clickTvShopFreight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShopFreight = Utils.findRequiredViewAsType(source, R.id.rl_shop_freight, "field 'rlShopFreight'", RelativeLayout.class);
    // The create-shop button routes to the same handler as the row clicks, so the passed view is
    // the only thing that distinguishes this tap from the others.
    view = Utils.findRequiredView(source, R.id.btn_creat_shop, "field 'btnCreatShop' and method 'onViewClicked'");
    target.btnCreatShop = Utils.castView(view, R.id.btn_creat_shop, "field 'btnCreatShop'", Button.class);
    clickBtnCreatShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It clears the target reference first so a repeat call throws, then
   * nulls every bound field on the activity. Finally it detaches each stored click listener, so
   * the views stop holding the anonymous listeners that reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreatShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopType = null;
    target.tvShopCategory = null;
    target.rlShopCategory = null;
    target.ivShopPic = null;
    target.etShopName = null;
    target.ivShopBg = null;
    target.llShopBg = null;
    target.etShopPhone = null;
    target.tvShopCountry = null;
    target.rlShopCountry = null;
    target.tvShopAddress = null;
    target.rlShopAddress = null;
    target.etShopAddress = null;
    target.tvShopPosition = null;
    target.rlShopPosition = null;
    target.tvShopFreight = null;
    target.rlShopFreight = null;
    target.btnCreatShop = null;

    // Each stored view is dereferenced without a null check, which relies on the constructor
    // having completed.
    clickTvShopCategory.setOnClickListener(null);
    clickTvShopCategory = null;
    clickIvShopPic.setOnClickListener(null);
    clickIvShopPic = null;
    clickIvShopBg.setOnClickListener(null);
    clickIvShopBg = null;
    clickTvShopCountry.setOnClickListener(null);
    clickTvShopCountry = null;
    clickTvShopAddress.setOnClickListener(null);
    clickTvShopAddress = null;
    clickRlShopPosition.setOnClickListener(null);
    clickRlShopPosition = null;
    clickTvShopFreight.setOnClickListener(null);
    clickTvShopFreight = null;
    clickBtnCreatShop.setOnClickListener(null);
    clickBtnCreatShop = null;
  }
}
