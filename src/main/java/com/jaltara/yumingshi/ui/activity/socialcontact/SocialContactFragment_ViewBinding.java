/*
 * Connects SocialContactFragment to its inflated layout. The constructor finds each required view
 * under source, stores the ten image views in the fragment's fields, and attaches click listeners
 * that forward to onViewClicked. The views that carry listeners are also kept in this object's own
 * fields so that unbind can detach them. unbind nulls the fragment fields and the listeners and
 * marks the binding as cleared, and it may run only once.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class SocialContactFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound; unbind sets it to null and uses that to detect a second call.
	 */
	private SocialContactFragment target;

	/**
	 * Each of these fields holds one clickable view so unbind can remove its listener;
	 * rl_home_head and iv_chat_extra are held only here, since the fragment has no fields for
	 * them.
	 */
	private View view2131231963;
	private View view2131231964;
	private View view2131231965;
	private View view2131231966;
	private View view2131231967;
	private View view2131231968;
	private View view2131231969;
	private View view2131231970;
	private View view2131231971;
	private View view2131232496;
	private View view2131231987;

	@UiThread
	public SocialContactFragment_ViewBinding(final SocialContactFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from source; the text names the field and
		// method for that error message.
		view = Utils.findRequiredView(source, R.id.iv_01, "field 'iv01' and method 'onViewClicked'");
		// castView fails with the same description if the view is not an ImageView.
		target.iv01 = Utils.castView(view, R.id.iv_01, "field 'iv01'", ImageView.class);
		view2131231963 = view;
		// DebouncingOnClickListener ignores further clicks until the current one has been handled
		// and the main thread has moved on, so rapid taps reach onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_02, "field 'iv02' and method 'onViewClicked'");
		target.iv02 = Utils.castView(view, R.id.iv_02, "field 'iv02'", ImageView.class);
		view2131231964 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_03, "field 'iv03' and method 'onViewClicked'");
		target.iv03 = Utils.castView(view, R.id.iv_03, "field 'iv03'", ImageView.class);
		view2131231965 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_04, "field 'iv04' and method 'onViewClicked'");
		target.iv04 = Utils.castView(view, R.id.iv_04, "field 'iv04'", ImageView.class);
		view2131231966 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_05, "field 'iv05' and method 'onViewClicked'");
		target.iv05 = Utils.castView(view, R.id.iv_05, "field 'iv05'", ImageView.class);
		view2131231967 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_06, "field 'iv06' and method 'onViewClicked'");
		target.iv06 = Utils.castView(view, R.id.iv_06, "field 'iv06'", ImageView.class);
		view2131231968 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_07, "field 'iv07' and method 'onViewClicked'");
		target.iv07 = Utils.castView(view, R.id.iv_07, "field 'iv07'", ImageView.class);
		view2131231969 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_08, "field 'iv08' and method 'onViewClicked'");
		target.iv08 = Utils.castView(view, R.id.iv_08, "field 'iv08'", ImageView.class);
		view2131231970 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_09, "field 'iv09' and method 'onViewClicked'");
		target.iv09 = Utils.castView(view, R.id.iv_09, "field 'iv09'", ImageView.class);
		view2131231971 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// iv_head gets no listener; taps on the avatar area arrive through rl_home_head below.
		target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.rl_home_head, "method 'onViewClicked'");
		view2131232496 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_chat_extra, "method 'onViewClicked'");
		view2131231987 = view;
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
		SocialContactFragment target = this.target;
		// A second unbind finds target null and throws instead of touching fields that are already
		// cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv01 = null;
		target.iv02 = null;
		target.iv03 = null;
		target.iv04 = null;
		target.iv05 = null;
		target.iv06 = null;
		target.iv07 = null;
		target.iv08 = null;
		target.iv09 = null;
		target.ivHead = null;

		// Listeners are removed before the references are dropped, so the views no longer call
		// back into the fragment.
		view2131231963.setOnClickListener(null);
		view2131231963 = null;
		view2131231964.setOnClickListener(null);
		view2131231964 = null;
		view2131231965.setOnClickListener(null);
		view2131231965 = null;
		view2131231966.setOnClickListener(null);
		view2131231966 = null;
		view2131231967.setOnClickListener(null);
		view2131231967 = null;
		view2131231968.setOnClickListener(null);
		view2131231968 = null;
		view2131231969.setOnClickListener(null);
		view2131231969 = null;
		view2131231970.setOnClickListener(null);
		view2131231970 = null;
		view2131231971.setOnClickListener(null);
		view2131231971 = null;
		view2131232496.setOnClickListener(null);
		view2131232496 = null;
		view2131231987.setOnClickListener(null);
		view2131231987 = null;
	}
}
