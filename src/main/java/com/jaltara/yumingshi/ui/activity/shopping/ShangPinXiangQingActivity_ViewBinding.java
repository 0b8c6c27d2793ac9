/*
 * Binds the ShangPinXiangQingActivity layout into the activity's fields and routes clicks on
 * fourteen views to its single onClick method. The constructor finds each id under a root view,
 * type-checks it, assigns it to the target, and for clickable views stores the raw View and
 * attaches a debouncing listener. Four clickable views, for ll_xiaoxi, ll_store,
 * rl_shangpinxiangqing_gouwuche and tv_share, get a listener but no target field. unbind nulls
 * every target field and then detaches the fourteen listeners, and it may run only once.
 */
package com.jaltara.yumingshi.ui.activity.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.youth.banner.Banner;
import com.selvonix.wlwsdk.widge.StickyScrollView;

/**
 * The constructor is the only place that fills the target's fields; unbind is the only place that
 * empties them.
 */
public class ShangPinXiangQingActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bound; unbind clears it and uses null to refuse a second call.
   */
  private ShangPinXiangQingActivity target;

  /**
   * Each of the fourteen View fields below exists only so unbind can remove that view's click
   * listener.
   */
  private View btnGouwucheJiaruView;

  private View btnGouwucheLijiGoumaiView;

  private View rlShangpinXiangqingXuanzeView;

  private View rlShangpinXiangqingPingjiaTopView;

  private View rlShangpinXiangqingLianximaijiaView;

  private View llXinView;

  private View toptitleBackView;

  private View tvYixiajiaView;

  /**
   * Holds the view behind the target's mGoods field, so it is the same object.
   */
  private View mGoodsView;

  private View mDetailsView;

  private View llXiaoxiView;

  /**
   * Views stored only for unbind, with no matching field on the target.
   */
  private View llStoreView;

  private View rlShangpinxiangqingGouwucheView;

  private View tvShareView;

  @UiThread
  public ShangPinXiangQingActivity_ViewBinding(ShangPinXiangQingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // any missing required id throws at once.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangPinXiangQingActivity_ViewBinding(final ShangPinXiangQingActivity target,
      View source) {
    // Set before any lookup, so a throw partway through still leaves target set and unbind would
    // null fields that were never filled.
    this.target = target;

    View view;
    // The description string passed here appears in the exception message if the id is missing,
    // naming both the field and the onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_gouwuche_jiaru, "field 'btn_gouwuche_jiaru' and method 'onClick'");
    // castView throws if the view found is not a Button, so a layout change to another widget
    // fails here rather than at first use.
    target.btn_gouwuche_jiaru = Utils.castView(view, R.id.btn_gouwuche_jiaru, "field 'btn_gouwuche_jiaru'", Button.class);
    btnGouwucheJiaruView = view;
    // Debouncing listeners share one enabled state, so after one click any other debounced view
    // here is also ignored until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners forward the clicked view to the same onClick, which must branch
        // on that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gouwuche_liji_goumai, "field 'btn_gouwuche_liji_goumai' and method 'onClick'");
    target.btn_gouwuche_liji_goumai = Utils.castView(view, R.id.btn_gouwuche_liji_goumai, "field 'btn_gouwuche_liji_goumai'", Button.class);
    btnGouwucheLijiGoumaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views found with findRequiredViewAsType are display-only here; no listener is attached to
    // them.
    target.ll_jiaru_goumai = Utils.findRequiredViewAsType(source, R.id.ll_jiaru_goumai, "field 'll_jiaru_goumai'", LinearLayout.class);
    target.banner_detail = Utils.findRequiredViewAsType(source, R.id.banner_detail, "field 'banner_detail'", Banner.class);
    target.tv_shangpin_dianpyu_mingcheng = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_dianpyu_mingcheng, "field 'tv_shangpin_dianpyu_mingcheng'", TextView.class);
    target.img_xin = Utils.findRequiredViewAsType(source, R.id.img_xin, "field 'img_xin'", ImageView.class);
    target.tv_jiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tv_jiage'", TextView.class);
    target.tv_exchange_price1 = Utils.findRequiredViewAsType(source, R.id.tv_exchange_price1, "field 'tv_exchange_price1'", TextView.class);
    target.tv_exchange_price2 = Utils.findRequiredViewAsType(source, R.id.tv_exchange_price2, "field 'tv_exchange_price2'", TextView.class);
    target.tv_shangpin_dianpyu_kuaidi = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_dianpyu_kuaidi, "field 'tv_shangpin_dianpyu_kuaidi'", TextView.class);
    target.tv_shangpin_dianpyu_dizhi = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_dianpyu_dizhi, "field 'tv_shangpin_dianpyu_dizhi'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shangpin_xiangqing_xuanze, "field 'rl_shangpin_xiangqing_xuanze' and method 'onClick'");
    target.rl_shangpin_xiangqing_xuanze = Utils.castView(view, R.id.rl_shangpin_xiangqing_xuanze, "field 'rl_shangpin_xiangqing_xuanze'", RelativeLayout.class);
    rlShangpinXiangqingXuanzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shangpin_xiangqing_pingjia = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_xiangqing_pingjia, "field 'tv_shangpin_xiangqing_pingjia'", TextView.class);
    target.tv_shangpin_xiangqing_pingjiashu = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_xiangqing_pingjiashu, "field 'tv_shangpin_xiangqing_pingjiashu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shangpin_xiangqing_pingjia_top, "field 'rl_shangpin_xiangqing_pingjia_top' and method 'onClick'");
    target.rl_shangpin_xiangqing_pingjia_top = Utils.castView(view, R.id.rl_shangpin_xiangqing_pingjia_top, "field 'rl_shangpin_xiangqing_pingjia_top'", RelativeLayout.class);
    rlShangpinXiangqingPingjiaTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Filled from the id ending in pingjia, although the field name ends in pinglun.
    target.listview_shangpin_xiangqing_pinglun = Utils.findRequiredViewAsType(source, R.id.listview_shangpin_xiangqing_pingjia, "field 'listview_shangpin_xiangqing_pinglun'", ListView.class);
    target.img_shangpin_xiangqing_dianpuxinxi = Utils.findRequiredViewAsType(source, R.id.img_shangpin_xiangqing_dianpuxinxi, "field 'img_shangpin_xiangqing_dianpuxinxi'", ImageView.class);
    target.tv_shangpin_xiangqing_dianpuxinxi = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_xiangqing_dianpuxinxi, "field 'tv_shangpin_xiangqing_dianpuxinxi'", TextView.class);
    target.tv_shangpin_xiangqing_guanzhurenshu = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_xiangqing_guanzhurenshu, "field 'tv_shangpin_xiangqing_guanzhurenshu'", TextView.class);
    target.tv_shangpin_xiangqing_shangpinshu = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_xiangqing_shangpinshu, "field 'tv_shangpin_xiangqing_shangpinshu'", TextView.class);
    target.tv_shangpin_xiangqing_dianpuxiaoshou = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_xiangqing_dianpuxiaoshou, "field 'tv_shangpin_xiangqing_dianpuxiaoshou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shangpin_xiangqing_lianximaijia, "field 'rl_shangpin_xiangqing_lianximaijia' and method 'onClick'");
    target.rl_shangpin_xiangqing_lianximaijia = Utils.castView(view, R.id.rl_shangpin_xiangqing_lianximaijia, "field 'rl_shangpin_xiangqing_lianximaijia'", RelativeLayout.class);
    rlShangpinXiangqingLianximaijiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name llXin differs from the id ll_xin.
    view = Utils.findRequiredView(source, R.id.ll_xin, "field 'llXin' and method 'onClick'");
    target.llXin = Utils.castView(view, R.id.ll_xin, "field 'llXin'", LinearLayout.class);
    llXinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_button_all = Utils.findRequiredViewAsType(source, R.id.ll_button_all, "field 'll_button_all'", LinearLayout.class);
    target.relativeLayout4 = Utils.findRequiredViewAsType(source, R.id.relativeLayout4, "field 'relativeLayout4'", RelativeLayout.class);
    target.imageView20 = Utils.findRequiredViewAsType(source, R.id.imageView20, "field 'imageView20'", ImageView.class);
    // This id and rl_shangpin_xiangqing_pingjia_top above are separate views; only the _top one is
    // clickable.
    target.rlShangpinXiangqingPingjia = Utils.findRequiredViewAsType(source, R.id.rl_shangpin_xiangqing_pingjia, "field 'rlShangpinXiangqingPingjia'", RelativeLayout.class);
    target.llShangpinXiangqingXiangxixinxi = Utils.findRequiredViewAsType(source, R.id.ll_shangpin_xiangqing_xiangxixinxi, "field 'llShangpinXiangqingXiangxixinxi'", LinearLayout.class);
    target.rlShangpinXiangqingDianpuxinxi = Utils.findRequiredViewAsType(source, R.id.rl_shangpin_xiangqing_dianpuxinxi, "field 'rlShangpinXiangqingDianpuxinxi'", RelativeLayout.class);
    // The back button's id is toptitle_back, not the iv_toptitle_back used by the other activity's
    // title bar.
    view = Utils.findRequiredView(source, R.id.toptitle_back, "field 'toptitleBack' and method 'onClick'");
    target.toptitleBack = Utils.castView(view, R.id.toptitle_back, "field 'toptitleBack'", ImageView.class);
    toptitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yixiajia, "field 'tvYixiajia' and method 'onClick'");
    target.tvYixiajia = Utils.castView(view, R.id.tv_yixiajia, "field 'tvYixiajia'", TextView.class);
    tvYixiajiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJianyilingshoujia = Utils.findRequiredViewAsType(source, R.id.tv_jianyilingshoujia, "field 'tvJianyilingshoujia'", TextView.class);
    // The web view is only bound here; this binder does not load or configure it.
    target.wv_shop = Utils.findRequiredViewAsType(source, R.id.wv_shop, "field 'wv_shop'", WebView.class);
    view = Utils.findRequiredView(source, R.id.goods_details_goods, "field 'mGoods' and method 'onClick'");
    target.mGoods = Utils.castView(view, R.id.goods_details_goods, "field 'mGoods'", TextView.class);
    mGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_details_details, "field 'mDetails' and method 'onClick'");
    target.mDetails = Utils.castView(view, R.id.goods_details_details, "field 'mDetails'", TextView.class);
    mDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The field is named frameLayout but holds the LinearLayout with id tabMainContainer; castView
    // would throw if that id were another widget.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.tabMainContainer, "field 'frameLayout'", LinearLayout.class);
    // The search uses id scrollView and requires the StickyScrollView widget class.
    target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'stickyScrollView'", StickyScrollView.class);
    // Bound with a description naming only the method, because no target field receives this view;
    // the stored local is its sole reference here.
    view = Utils.findRequiredView(source, R.id.ll_xiaoxi, "method 'onClick'");
    llXiaoxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onClick'");
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shangpinxiangqing_gouwuche, "method 'onClick'");
    rlShangpinxiangqingGouwucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup: if any earlier required id is missing, this listener is never attached.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangPinXiangQingActivity target = this.target;
    // Throws on a second call and also when target was never set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so the binder no longer refers to the activity afterward.
    this.target = null;

    // Nulls every field the constructor assigned, display-only ones included, so the activity no
    // longer holds the views after unbind.
    target.btn_gouwuche_jiaru = null;
    target.btn_gouwuche_liji_goumai = null;
    target.ll_jiaru_goumai = null;
    target.banner_detail = null;
    target.tv_shangpin_dianpyu_mingcheng = null;
    target.img_xin = null;
    target.tv_jiage = null;
    target.tv_exchange_price1 = null;
    target.tv_exchange_price2 = null;
    target.tv_shangpin_dianpyu_kuaidi = null;
    target.tv_shangpin_dianpyu_dizhi = null;
    target.textView3 = null;
    target.rl_shangpin_xiangqing_xuanze = null;
    target.tv_shangpin_xiangqing_pingjia = null;
    target.tv_shangpin_xiangqing_pingjiashu = null;
    target.rl_shangpin_xiangqing_pingjia_top = null;
    target.listview_shangpin_xiangqing_pinglun = null;
    target.img_shangpin_xiangqing_dianpuxinxi = null;
    target.tv_shangpin_xiangqing_dianpuxinxi = null;
    target.tv_shangpin_xiangqing_guanzhurenshu = null;
    target.tv_shangpin_xiangqing_shangpinshu = null;
    target.tv_shangpin_xiangqing_dianpuxiaoshou = null;
    target.rl_shangpin_xiangqing_lianximaijia = null;
    target.llXin = null;
    target.ll_button_all = null;
    target.relativeLayout4 = null;
    target.imageView20 = null;
    target.rlShangpinXiangqingPingjia = null;
    target.llShangpinXiangqingXiangxixinxi = null;
    target.rlShangpinXiangqingDianpuxinxi = null;
    target.toptitleBack = null;
    target.tvYixiajia = null;
    target.tvJianyilingshoujia = null;
    target.wv_shop = null;
    target.mGoods = null;
    target.mDetails = null;
    target.llContent = null;
    target.frameLayout = null;
    target.stickyScrollView = null;

    // Listeners are removed through the stored views, since the target's fields are already null;
    // each listener holds the activity and would otherwise keep it reachable.
    btnGouwucheJiaruView.setOnClickListener(null);
    btnGouwucheJiaruView = null;
    btnGouwucheLijiGoumaiView.setOnClickListener(null);
    btnGouwucheLijiGoumaiView = null;
    rlShangpinXiangqingXuanzeView.setOnClickListener(null);
    rlShangpinXiangqingXuanzeView = null;
    rlShangpinXiangqingPingjiaTopView.setOnClickListener(null);
    rlShangpinXiangqingPingjiaTopView = null;
    rlShangpinXiangqingLianximaijiaView.setOnClickListener(null);
    rlShangpinXiangqingLianximaijiaView = null;
    llXinView.setOnClickListener(null);
    llXinView = null;
    toptitleBackView.setOnClickListener(null);
    toptitleBackView = null;
    tvYixiajiaView.setOnClickListener(null);
    tvYixiajiaView = null;
    mGoodsView.setOnClickListener(null);
    mGoodsView = null;
    mDetailsView.setOnClickListener(null);
    mDetailsView = null;
    // These four views have no target field, so the stored reference is the only way to detach
    // their listeners.
    llXiaoxiView.setOnClickListener(null);
    llXiaoxiView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    rlShangpinxiangqingGouwucheView.setOnClickListener(null);
    rlShangpinxiangqingGouwucheView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
