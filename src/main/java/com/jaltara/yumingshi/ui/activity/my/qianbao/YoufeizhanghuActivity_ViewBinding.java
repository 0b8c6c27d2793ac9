/*
 * Attaches four views of a YoufeizhanghuActivity to its fields by id lookup: a list, a
 * pull-to-refresh layout and two text views. It releases them in unbind. Each lookup throws if its
 * id is missing under the source view or the view has the wrong type, and the quoted field name
 * goes into that error message.
 */
package com.jaltara.yumingshi.ui.activity.my.qianbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.pulltorefresh.PullToRefreshLayout;

public class YoufeizhanghuActivity_ViewBinding implements Unbinder {
  private YoufeizhanghuActivity target;

  @UiThread
  public YoufeizhanghuActivity_ViewBinding(YoufeizhanghuActivity target) {
    // Uses the decor view so the lookups cover the whole window; calling this before the content
    // view is set makes each required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoufeizhanghuActivity_ViewBinding(YoufeizhanghuActivity target, View source) {
    this.target = target;

    target.lv_youfeizhanghu_listview = Utils.findRequiredViewAsType(source, R.id.lv_youfeizhanghu_listview, "field 'lv_youfeizhanghu_listview'", ListView.class);
    target.pulltorefreshlayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pulltorefreshlayout'", PullToRefreshLayout.class);
    target.tv_youfeizhanghu_jifen = Utils.findRequiredViewAsType(source, R.id.tv_youfeizhanghu_jifen, "field 'tv_youfeizhanghu_jifen'", TextView.class);
    target.tv_youfeizhanghu_shuiming1 = Utils.findRequiredViewAsType(source, R.id.tv_youfeizhanghu_shuiming1, "field 'tv_youfeizhanghu_shuiming1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoufeizhanghuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above.
    this.target = null;

    target.lv_youfeizhanghu_listview = null;
    target.pulltorefreshlayout = null;
    target.tv_youfeizhanghu_jifen = null;
    target.tv_youfeizhanghu_shuiming1 = null;
  }
}
