/*
 * Connects BuyAndSellFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it and stores it in the fragment's field. For the six clickable views it also
 * installs a listener that forwards the click to onViewClicked, and keeps the view so unbind can
 * remove that listener later. unbind nulls every field and listener, and works once per binding.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltara.yumingshi.R;

public class BuyAndSellFragment_ViewBinding implements Unbinder {
   private BuyAndSellFragment target;

   /**
    * Each field keeps a clickable view so unbind can detach its listener; the constructor
    * assignment shows which view each one holds.
    */
   private View view2131233188;
   private View view2131232080;
   private View view2131232078;
   private View view2131232096;
   private View view2131232095;
   private View view2131231234;

   /**
    * Must run on the UI thread. A missing or wrongly typed view fails with an exception whose
    * message uses the description string given.
    */
   @UiThread public BuyAndSellFragment_ViewBinding(final BuyAndSellFragment target, View source) {
      this.target = target;

      View view;
      view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
      target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
      view2131233188 = view;
      // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked, so
      // one quick double tap on confirm opens one dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // Views without click handling are found and cast in a single call and are not stored here.
      target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
      target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
      target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
      target.rvFive = Utils.findRequiredViewAsType(source, R.id.rv_five, "field 'rvFive'", RecyclerView.class);
      view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
      target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
      view2131231234 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_price_reduce, "field 'ivPriceReduce' and method 'onViewClicked'");
      target.ivPriceReduce = Utils.castView(view, R.id.iv_price_reduce, "field 'ivPriceReduce'", ImageView.class);
      view2131232096 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_price_add, "field 'ivPriceAdd' and method 'onViewClicked'");
      target.ivPriceAdd = Utils.castView(view, R.id.iv_price_add, "field 'ivPriceAdd'", ImageView.class);
      view2131232095 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_num_reduce, "field 'ivNumReduce' and method 'onViewClicked'");
      target.ivNumReduce = Utils.castView(view, R.id.iv_num_reduce, "field 'ivNumReduce'", ImageView.class);
      view2131232080 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_num_add, "field 'ivNumAdd' and method 'onViewClicked'");
      target.ivNumAdd = Utils.castView(view, R.id.iv_num_add, "field 'ivNumAdd'", ImageView.class);
      view2131232078 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
   }

   @Override @CallSuper public void unbind() {
      BuyAndSellFragment target = this.target;
      // target is cleared first, so a second unbind throws instead of touching fields that were
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling the fragment's view fields means code that runs after onDestroyView sees null
      // instead of detached views.
      target.tvName = null;
      target.tvPrice = null;
      target.etNum = null;
      target.tvAllMoney = null;
      target.tvAllNum = null;
      target.rvFive = null;
      target.btnConfirm = null;
      target.ivPriceReduce = null;
      target.ivPriceAdd = null;
      target.ivNumReduce = null;
      target.ivNumAdd = null;

      // Removing each listener drops the anonymous object that holds the fragment, and then the
      // stored view is released.
      view2131233188.setOnClickListener(null);
      view2131233188 = null;
      view2131231234.setOnClickListener(null);
      view2131231234 = null;
      view2131232096.setOnClickListener(null);
      view2131232096 = null;
      view2131232095.setOnClickListener(null);
      view2131232095 = null;
      view2131232080.setOnClickListener(null);
      view2131232080 = null;
      view2131232078.setOnClickListener(null);
      view2131232078 = null;
   }
}
