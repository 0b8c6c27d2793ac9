/*
 * Binds the views of a XiangQingActivity layout into that activity's fields, and later clears
 * them. A constructor looks up each view by resource id under a root view, casts it to the field's
 * widget type and stores it on the activity. unbind() nulls the same fields and drops the stored
 * activity. Construction must come after the layout is inflated, and unbind() may succeed only
 * once per instance.
 */
package com.jaltara.yumingshi.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class XiangQingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private XiangQingActivity target;

  @UiThread
  public XiangQingActivity_ViewBinding(XiangQingActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiangQingActivity_ViewBinding(XiangQingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field text only names the field in that error. No lookup depends on another, so
    // their order does not matter.
    target.rl_zhangdan_xiangqing_1 = Utils.findRequiredViewAsType(source, R.id.rl_zhangdan_xiangqing_1, "field 'rl_zhangdan_xiangqing_1'", RelativeLayout.class);
    target.rl_zhangdan_xiangqing_2 = Utils.findRequiredViewAsType(source, R.id.rl_zhangdan_xiangqing_2, "field 'rl_zhangdan_xiangqing_2'", RelativeLayout.class);
    target.rl_zhangdan_xiangqing_3 = Utils.findRequiredViewAsType(source, R.id.rl_zhangdan_xiangqing_3, "field 'rl_zhangdan_xiangqing_3'", RelativeLayout.class);
    target.rl_zhangdan_xiangqing_4 = Utils.findRequiredViewAsType(source, R.id.rl_zhangdan_xiangqing_4, "field 'rl_zhangdan_xiangqing_4'", RelativeLayout.class);
    target.rl_zhangdan_xiangqing_5 = Utils.findRequiredViewAsType(source, R.id.rl_zhangdan_xiangqing_5, "field 'rl_zhangdan_xiangqing_5'", RelativeLayout.class);
    target.rl_zhangdan_xiangqing_6 = Utils.findRequiredViewAsType(source, R.id.rl_zhangdan_xiangqing_6, "field 'rl_zhangdan_xiangqing_6'", RelativeLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The field name and the looked-up id differ (tv_money vs tv_money_key). Only the layout id
    // matters for the lookup, so the field can be renamed without a layout change.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money_key, "field 'tv_money'", TextView.class);
    target.tv_jiaoyi_type = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyi_type, "field 'tv_jiaoyi_type'", TextView.class);
    target.tv_zhangdan_xiangqing_1_1 = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan_xiangqing_1_1, "field 'tv_zhangdan_xiangqing_1_1'", TextView.class);
    target.tv_zhangdan_xiangqing_1_2 = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan_xiangqing_1_2, "field 'tv_zhangdan_xiangqing_1_2'", TextView.class);
    target.tv_zhangdan_xiangqing_2_1 = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan_xiangqing_2_1, "field 'tv_zhangdan_xiangqing_2_1'", TextView.class);
    target.tv_zhangdan_xiangqing_2_2 = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan_xiangqing_2_2, "field 'tv_zhangdan_xiangqing_2_2'", TextView.class);
    target.tv_zhangdan_xiangqing_3_1 = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan_xiangqing_3_1, "field 'tv_zhangdan_xiangqing_3_1'", TextView.class);
    target.tv_zhangdan_xiangqing_3_2 = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan_xiangqing_3_2, "field 'tv_zhangdan_xiangqing_3_2'", TextView.class);
    target.tv_zhangdan_xiangqing_4_1 = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan_xiangqing_4_1, "field 'tv_zhangdan_xiangqing_4_1'", TextView.class);
    target.tv_zhangdan_xiangqing_4_2 = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan_xiangqing_4_2, "field 'tv_zhangdan_xiangqing_4_2'", TextView.class);
    target.tv_zhangdan_xiangqing_5_1 = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan_xiangqing_5_1, "field 'tv_zhangdan_xiangqing_5_1'", TextView.class);
    target.tv_zhangdan_xiangqing_5_2 = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan_xiangqing_5_2, "field 'tv_zhangdan_xiangqing_5_2'", TextView.class);
    target.tv_zhangdan_xiangqing_6_2 = Utils.findRequiredViewAsType(source, R.id.tv_zhangdan_xiangqing_6_2, "field 'tv_zhangdan_xiangqing_6_2'", TextView.class);
    // The list is found by an id whose name does not match mListView. A layout without that id
    // makes construction fail.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_jilu_xiangqing_list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so this.target can be cleared before the fields, making any
    // repeat call hit the exception below.
    XiangQingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds its
    // views; the two lists must stay in step.
    target.rl_zhangdan_xiangqing_1 = null;
    target.rl_zhangdan_xiangqing_2 = null;
    target.rl_zhangdan_xiangqing_3 = null;
    target.rl_zhangdan_xiangqing_4 = null;
    target.rl_zhangdan_xiangqing_5 = null;
    target.rl_zhangdan_xiangqing_6 = null;
    target.tv_content = null;
    target.tv_money = null;
    target.tv_jiaoyi_type = null;
    target.tv_zhangdan_xiangqing_1_1 = null;
    target.tv_zhangdan_xiangqing_1_2 = null;
    target.tv_zhangdan_xiangqing_2_1 = null;
    target.tv_zhangdan_xiangqing_2_2 = null;
    target.tv_zhangdan_xiangqing_3_1 = null;
    target.tv_zhangdan_xiangqing_3_2 = null;
    target.tv_zhangdan_xiangqing_4_1 = null;
    target.tv_zhangdan_xiangqing_4_2 = null;
    target.tv_zhangdan_xiangqing_5_1 = null;
    target.tv_zhangdan_xiangqing_5_2 = null;
    target.tv_zhangdan_xiangqing_6_2 = null;
    target.mListView = null;
  }
}
