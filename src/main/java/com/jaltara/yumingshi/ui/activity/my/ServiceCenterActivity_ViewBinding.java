/*
 * Connects a ServiceCenterActivity to its views. The constructor fills tvTitle and tvContent and
 * routes clicks on btn_1 and btn_2 to onViewClicked. unbind undoes both and throws if it is called
 * a second time.
 */
package com.jaltara.yumingshi.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  private View btn1View;

  private View btn2View;

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity activity) {
    // This form searches the window's decor view, so it must run after the content view is set;
    // otherwise the required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The buttons have no fields on the activity, and these stored references are what unbind uses
    // to detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
    btn1View = view;
    // Each debounced listener ignores a click that arrives before the previous one is handled, and
    // forwards the clicked View so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onViewClicked'");
    btn2View = view;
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
    ServiceCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes any later call fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}
