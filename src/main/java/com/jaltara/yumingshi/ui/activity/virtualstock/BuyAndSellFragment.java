/*
 * Order entry for one side of a virtual stock trade, buy or sell, chosen by the "type" argument.
 * The host StockOrderActivity pushes a ten-entry quote list through refreshFiveData. That method
 * fills a two-column grid and splits the entries into a five-level buy list and a five-level sell
 * list. The shared index buySellPosition picks a level on the current side: the price arrows move
 * it, while the quantity field, its arrows and a text watcher hold num within that level's
 * quantity. Confirm checks the level and the balances, then sends a buy or sell request after a
 * dialog, and a success reply makes the activity refresh quotes and holdings.
 */
package com.jaltara.yumingshi.ui.activity.virtualstock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.BuySellFiveBean;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.StockBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.ParseUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class BuyAndSellFragment extends BaseFragment {
   /**
    * Values for type; only TAG_BUY is ever compared, so any other value takes the sell branches.
    */
   public static final int TAG_BUY = 0; //买
   public static final int TAG_Sell = 1; //卖

   @BindView(R.id.tv_name) TextView tvName;
   @BindView(R.id.tv_price) TextView tvPrice;
   @BindView(R.id.et_num) EditText etNum;
   @BindView(R.id.tv_all_money) TextView tvAllMoney;
   @BindView(R.id.tv_all_num) TextView tvAllNum;
   @BindView(R.id.rv_five) RecyclerView rvFive;
   @BindView(R.id.btn_confirm) Button btnConfirm;
   @BindView(R.id.iv_price_reduce) ImageView ivPriceReduce;
   @BindView(R.id.iv_price_add) ImageView ivPriceAdd;
   @BindView(R.id.iv_num_reduce) ImageView ivNumReduce;
   @BindView(R.id.iv_num_add) ImageView ivNumAdd;
   /**
    * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
    */
   Unbinder unbinder;

   private int type; // 0 买  1 卖
   private StockBean stockBean;//查询出来的股票
   /**
    * Holds the ten entries in the order received and is the adapter's own data list; listBuy and
    * listSell hold references to these same entries in reordered form.
    */
   private ArrayList<BuySellFiveBean> list = new ArrayList<>();//所有
   private ArrayList<BuySellFiveBean> listBuy = new ArrayList<>();//买
   private ArrayList<BuySellFiveBean> listSell = new ArrayList<>();//卖
   private BaseQuickAdapter adapter;
   /**
    * Index 0..4 into listBuy or listSell for this side. A refresh keeps it when the shown price
    * still appears among the new levels; otherwise it resets to 0 for buy and 4 for sell.
    */
   private int buySellPosition = 0;//5个位置
   /**
    * Quantity used by the arrows and by the buy balance check; the request itself sends the text
    * of etNum.
    */
   private int num = 10;
   /**
    * Set only by refreshFiveData; s1 is compared with price times num when buying, and s2 with num
    * when selling.
    */
   private String s1, s2;

   /**
    * initData reads both values back from the arguments, so the fragment must be built here; a
    * null stockBean leaves the name blank.
    */
   public static BuyAndSellFragment newInstance(int type, StockBean stockBean) {
      Bundle bundle = new Bundle();
      bundle.putInt("type", type);
      bundle.putParcelable("stockBean", stockBean);
      BuyAndSellFragment fragment = new BuyAndSellFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_buy_and_sell, container, false);
      unbinder = ButterKnife.bind(this, view);
      initData();
      return view;
   }

   /**
    * Runs after binding because it writes to the bound views.
    */
   private void initData() {
      type = getArguments().getInt("type");
      stockBean = getArguments().getParcelable("stockBean");
      btnConfirm.setText(getString(type == TAG_BUY ? R.string.Stock_confirm_buy : R.string.Stock_confirm_sell));
      if (stockBean != null) {
         tvName.setText(stockBean.getName() + "(" + stockBean.getCode() + ")");
      }
      initFive();
      listenerNum();
   }

   private void listenerNum() {
      etNum.addTextChangedListener(new TextWatcher() {
         @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

         }

         @Override public void afterTextChanged(Editable s) {
            // Until a stock and its levels have arrived, typed text is left as it is and num is
            // not updated.
            if (stockBean == null || listBuy.size() == 0 || listSell.size() == 0 || list.size() == 0)
               return;
            // Keeps the cursor at the end, because the setText calls below would otherwise move
            // it.
            etNum.setSelection(s.toString().length());
            num = ParseUtils.parseInt(s.toString(), 1);

            ivNumReduce.setVisibility(View.VISIBLE);
            ivNumAdd.setVisibility(View.VISIBLE);
            // maxNum is the quantity string of the selected level on this side.
            String maxNum = (type == TAG_BUY ? listBuy.get(buySellPosition) : listSell.get(buySellPosition)).getNum();
            // A typed "0" is replaced with 1, or with 10 when the level's quantity is "0". The
            // setText re-enters this watcher with the new text.
            if (s.toString().equals("0")) {
               ivNumReduce.setVisibility(View.INVISIBLE);
               num = maxNum.equals("0") ? 10 : 1;
               etNum.setText("" + num);
            }
            // A level with quantity "0" hides both arrows and caps input at 10. Example: typing 25
            // there sets maxNum to "10"; since 25 > 10, the text becomes "10".
            if ("0".equals(maxNum)) {
               ivNumReduce.setVisibility(View.INVISIBLE);
               maxNum = "10";
               ivNumAdd.setVisibility(View.INVISIBLE);
               num = ParseUtils.parseInt(maxNum);
            }
            // Example: typing 150 against a level quantity of 120 writes "120" and hides the add
            // arrow. The watcher then runs again, finds 120 not above 120 and stops.
            if (ParseUtils.parseInt(s.toString()) > ParseUtils.parseInt(maxNum)) {
               etNum.setText(maxNum);
               ivNumAdd.setVisibility(View.INVISIBLE);
               num = ParseUtils.parseInt(maxNum);
            }
         }
      });
   }

   private void initFive() {
      // The adapter shares list by reference, so refreshFiveData only has to refill list and
      // notify. The level's quantity goes into the tv_code view.
      adapter = new BaseQuickAdapter<BuySellFiveBean, BaseViewHolder>(R.layout.item_stock_five, list) {
         @Override protected void convert(BaseViewHolder helper, BuySellFiveBean item) {
            helper.setText(R.id.tv_name, item.getName())
                  .setText(R.id.tv_price, item.getPrice())
                  .setText(R.id.tv_code, item.getNum());
         }
      };
      // Two columns put entries 0 and 1, 2 and 3, and so on side by side, so each row pairs a buy
      // entry on the left with a sell entry on the right.
      rvFive.setLayoutManager(new GridLayoutManager(mContext, 2));
      rvFive.setAdapter(adapter);
   }

   /**
    * Expects at least ten entries, or the fixed indexes below throw. isTransaction enables or
    * disables confirm.
    */
   public void refreshFiveData(ArrayList<BuySellFiveBean> data, String s1, String s2, boolean isTransaction) {
      btnConfirm.setEnabled(isTransaction);
      list.clear();
      listBuy.clear();
      listSell.clear();
      list.addAll(data);
      adapter.notifyDataSetChanged();

      // Buy levels take the even indexes in reverse, so listBuy[0] is list[8] and listBuy[4] is
      // list[0]. Sell levels take the odd indexes in order, so listSell[0] is list[1] and
      // listSell[4] is list[9].
      listBuy.add(list.get(8));
      listBuy.add(list.get(6));
      listBuy.add(list.get(4));
      listBuy.add(list.get(2));
      listBuy.add(list.get(0));

      listSell.add(list.get(1));
      listSell.add(list.get(3));
      listSell.add(list.get(5));
      listSell.add(list.get(7));
      listSell.add(list.get(9));

      this.s1 = s1;
      this.s2 = s2;
      // All four arrows are shown first; the early returns below leave them visible.
      ivPriceAdd.setVisibility(View.VISIBLE);
      ivPriceReduce.setVisibility(View.VISIBLE);
      ivNumAdd.setVisibility(View.VISIBLE);
      ivNumReduce.setVisibility(View.VISIBLE);

      if (type == TAG_BUY) {
         tvAllNum.setText(CommonUtlis.setTextColor(listBuy.get(buySellPosition).getNum(), String.format(getString(R.string.Stock_order_more_buy), listBuy.get(buySellPosition).getNum())));
         tvAllMoney.setText(CommonUtlis.setTextColor(s1, String.format(getString(R.string.Stock_order_money_buy), s1)));
         // If the shown price matches any buy level, it returns here with buySellPosition, num and
         // the quantity field unchanged.
         for (int i = 0; i < listBuy.size(); i++) {
            if (tvPrice.getText().toString().equals(listBuy.get(i).getPrice())) {
               return;
            }
         }
         // On the first data or when the old price is gone, buying starts at list[8] with the
         // reduce arrow hidden.
         buySellPosition = 0;
         ivPriceReduce.setVisibility(View.INVISIBLE);
         tvPrice.setText(listBuy.get(buySellPosition).getPrice());
         tvAllNum.setText(CommonUtlis.setTextColor(listBuy.get(buySellPosition).getNum(), String.format(getString(R.string.Stock_order_more_buy), listBuy.get(buySellPosition).getNum())));
         tvAllMoney.setText(CommonUtlis.setTextColor(s1, String.format(getString(R.string.Stock_order_money_buy), s1)));
         // num is only ever lowered here. Example: a level quantity of 6 sets num to 6, while 40
         // leaves num as it was.
         if (ParseUtils.parseInt(listBuy.get(buySellPosition).getNum()) < 10)
            num = ParseUtils.parseInt(listBuy.get(buySellPosition).getNum());
      } else {
         tvAllNum.setText(CommonUtlis.setTextColor(listSell.get(buySellPosition).getNum(), String.format(getString(R.string.Stock_order_more_sell), listSell.get(buySellPosition).getNum())));
         tvAllMoney.setText(CommonUtlis.setTextColor(s2, String.format(getString(R.string.Stock_order_money_sell), s2)));
         for (int i = 0; i < listSell.size(); i++) {
            if (tvPrice.getText().toString().equals(listSell.get(i).getPrice())) {
               return;
            }
         }
         // Selling starts at list[9] with the add arrow hidden.
         buySellPosition = 4;
         ivPriceAdd.setVisibility(View.INVISIBLE);
         tvPrice.setText(listSell.get(buySellPosition).getPrice());
         tvAllNum.setText(CommonUtlis.setTextColor(listSell.get(buySellPosition).getNum(), String.format(getString(R.string.Stock_order_more_sell), listSell.get(buySellPosition).getNum())));
         tvAllMoney.setText(CommonUtlis.setTextColor(s2, String.format(getString(R.string.Stock_order_money_sell), s2)));
         if (ParseUtils.parseInt(listSell.get(buySellPosition).getNum()) < 10)
            num = ParseUtils.parseInt(listSell.get(buySellPosition).getNum());
      }

      // Writing the field runs the watcher, which may clamp the value again now that the lists are
      // filled.
      etNum.setText(num + "");
      etNum.setSelection(etNum.getText().toString().length());
   }

   /**
    * Changes only the stock and its name; the levels stay until the next refreshFiveData.
    */
   public void refreshStockBean(StockBean stockBean) {
      this.stockBean = stockBean;
      if (stockBean != null) {
         tvName.setText(stockBean.getName() + "(" + stockBean.getCode() + ")");
      }
   }

   //=========================》》》网络请求《《《=================================
   @Override public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
      // Codes 503 and 504 are the buy and sell replies. Each casts getActivity() to
      // StockOrderActivity, so the fragment has to be hosted by that activity.
      super.requestSuccess(requestCode, jsonObject, loadingType);
      switch (requestCode) {
         case 503:
            MToast.showToast("买入成功");
            ((StockOrderActivity) getActivity()).requestFive();
            ((StockOrderActivity) getActivity()).refreshHold();
            ((StockOrderActivity) getActivity()).jumpCurrenHold();
            break;
         case 504:
            MToast.showToast("卖出成功");
            ((StockOrderActivity) getActivity()).requestFive();
            ((StockOrderActivity) getActivity()).refreshHold();
            ((StockOrderActivity) getActivity()).jumpCurrenHold();
            break;
         default:
            break;
      }
   }
   //=========================》》》网络请求《《《=================================

   @Override public void onDestroyView() {
      super.onDestroyView();
      unbinder.unbind();
   }

   @OnClick({ R.id.tv_name, R.id.iv_price_reduce, R.id.iv_price_add, R.id.iv_num_reduce, R.id.iv_num_add, R.id.btn_confirm }) public void onViewClicked(View view) {
      switch (view.getId()) {
         // Opens the stock search without the stock check the other cases use.
         case R.id.tv_name:
            ((StockOrderActivity) getActivity()).searchStock();
            break;
         case R.id.iv_price_reduce:
            if (isStockNull()) return;
            setPrice(false);
            break;
         case R.id.iv_price_add:
            if (isStockNull()) return;
            setPrice(true);
            break;
         case R.id.iv_num_reduce:
            if (isStockNull()) return;
            // Example: num 2 becomes 1 and the reduce arrow hides. A tap at 1 while the arrow is
            // visible writes "0", which the watcher turns back into 1, or 10 at a zero level.
            num--;
            ivNumAdd.setVisibility(View.VISIBLE);
            if (num == 1) {
               ivNumReduce.setVisibility(View.INVISIBLE);
            }
            etNum.setText("" + num);
            break;
         case R.id.iv_num_add:
            if (isStockNull()) return;
            // The add arrow hides once num reaches the level's quantity; num is then pinned to
            // that quantity.
            num++;
            ivNumReduce.setVisibility(View.VISIBLE);
            if (type == TAG_BUY) {
               // Example: with a level quantity of 10 and num at 9, a tap makes 10, which is >=
               // 10. num stays at 10 and the add button is hidden.
               if (num >= ParseUtils.parseInt(listBuy.get(buySellPosition).getNum())) {
                  num = ParseUtils.parseInt(listBuy.get(buySellPosition).getNum());
                  ivNumAdd.setVisibility(View.INVISIBLE);
               }
            } else {
               if (num >= ParseUtils.parseInt(listSell.get(buySellPosition).getNum())) {
                  num = ParseUtils.parseInt(listSell.get(buySellPosition).getNum());
                  ivNumAdd.setVisibility(View.INVISIBLE);
               }
            }
            etNum.setText("" + num);
            break;
         case R.id.btn_confirm:
            // Checks run in order, and the first failure shows a toast and stops.
            if (list.size() == 0) {
               MToast.showToast(getString(R.string.Stock_search));
               return;
            }
            if (TextUtils.isEmpty(etNum.getText().toString())) {
               MToast.showToast("数量不能为空");
               return;
            }
            if (type == TAG_BUY) {
               if (ParseUtils.parseInt(listBuy.get(buySellPosition).getNum()) == 0) {
                  MToast.showToast("当前价格不可买入");
               } else if (ParseUtils.parseFloat(listBuy.get(buySellPosition).getPrice()) * num > ParseUtils.parseFloat(s1)) {
                  DialogUtlis.twoBtnNormal(getmDialog(), "账户余额不足，可通过购买指定商品或、升级商家、充值的方式获得金额，是否进行充值？", "取消", "去充值", new View.OnClickListener() {
                     @Override public void onClick(View v) {
                        mDialog.dismiss();
                        startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                     }
                  });
               } else {
                  DialogUtlis.twoBtnNormal(getmDialog(), "确认买入？", new View.OnClickListener() {
                     @Override public void onClick(View v) {
                        mDialog.dismiss();
                        // Sends the level's price and name together with the text of etNum; the
                        // handle is kept in requestHandleArrayList.
                        requestHandleArrayList.add(requestAction.stock_buying(BuyAndSellFragment.this, stockBean.getName(), stockBean.getCode(), listBuy.get(buySellPosition).getPrice(), listBuy.get(buySellPosition).getName(), etNum.getText().toString()));
                     }
                  });
               }
            } else {
               if (ParseUtils.parseInt(listSell.get(buySellPosition).getNum()) == 0) {
                  MToast.showToast("当前价格不可卖出");
               } else if (ParseUtils.parseFloat(s2) == 0) {
                  MToast.showToast(String.format(getString(R.string.Stock_order_money_sell), s2));
               } else if (num > ParseUtils.parseFloat(s2)) {
                  MToast.showToast(String.format(getString(R.string.Stock_order_more_sell), s2));
               } else if (num > ParseUtils.parseInt(listSell.get(buySellPosition).getNum())) {
                  MToast.showToast(String.format(getString(R.string.Stock_order_more_sell), listSell.get(buySellPosition).getNum()));
               } else {
                  DialogUtlis.twoBtnNormal(getmDialog(), "确认卖出？", new View.OnClickListener() {
                     @Override public void onClick(View v) {
                        mDialog.dismiss();
                        requestHandleArrayList.add(requestAction.stock_sale(BuyAndSellFragment.this, stockBean.getName(), stockBean.getCode(), listSell.get(buySellPosition).getPrice(), listSell.get(buySellPosition).getName(), etNum.getText().toString()));
                     }
                  });
               }
            }
            break;
      }
   }

   /**
    * Moves the level by one within 0..4 and hides the arrow at the bound reached. Both branches
    * read prices and quantities from the list of this fragment's side.
    */
   private void setPrice(boolean isAdd) {
      if (isAdd) {
         // Moving up stops at 4, the last level; the caption and the arrows follow the new level.
         if (buySellPosition < 4) {
            ivPriceReduce.setVisibility(View.VISIBLE);
            buySellPosition++;
            setAllNum();
            if (buySellPosition == 4)
               ivPriceAdd.setVisibility(View.INVISIBLE);
            // Quantity arrows stay shown only while the new level's quantity is not "0".
            if (!(type == TAG_BUY ? listBuy : listSell).get(buySellPosition).getNum().equals("0")) {
               ivNumReduce.setVisibility(View.VISIBLE);
               ivNumAdd.setVisibility(View.VISIBLE);
            } else {
               ivNumReduce.setVisibility(View.INVISIBLE);
               ivNumAdd.setVisibility(View.INVISIBLE);
            }
         }
         // The price text is set even when the index was already at the bound.
         tvPrice.setText((type == TAG_BUY ? listBuy : listSell).get(buySellPosition).getPrice());
      } else {
         if (buySellPosition > 0) {
            ivPriceAdd.setVisibility(View.VISIBLE);
            buySellPosition--;
            setAllNum();
            if (buySellPosition == 0)
               ivPriceReduce.setVisibility(View.INVISIBLE);
            if (!(type == TAG_BUY ? listBuy : listSell).get(buySellPosition).getNum().equals("0")) {
               ivNumReduce.setVisibility(View.VISIBLE);
               ivNumAdd.setVisibility(View.VISIBLE);
            } else {
               ivNumReduce.setVisibility(View.INVISIBLE);
               ivNumAdd.setVisibility(View.INVISIBLE);
            }
         }
         tvPrice.setText((type == TAG_BUY ? listBuy : listSell).get(buySellPosition).getPrice());
      }
   }

   /**
    * Only the quantity caption depends on the level; the money caption uses s1 or s2, which do not
    * change with it.
    */
   private void setAllNum() {
      if (type == TAG_BUY)
         tvAllNum.setText(CommonUtlis.setTextColor(listBuy.get(buySellPosition).getNum(), String.format(getString(R.string.Stock_order_more_buy), listBuy.get(buySellPosition).getNum())));
      else
         tvAllNum.setText(CommonUtlis.setTextColor(listSell.get(buySellPosition).getNum(), String.format(getString(R.string.Stock_order_more_sell), listSell.get(buySellPosition).getNum())));
   }

   /**
    * Shows the search prompt and returns true while no stock has been chosen or its levels have
    * not arrived yet.
    */
   private boolean isStockNull() {
      // list is not checked here, but refreshFiveData fills it together with both side lists.
      if (stockBean == null || listBuy.size() == 0 || listSell.size() == 0) {
         MToast.showToast(getString(R.string.Stock_search));
         return true;
      }
      return false;
   }
}
