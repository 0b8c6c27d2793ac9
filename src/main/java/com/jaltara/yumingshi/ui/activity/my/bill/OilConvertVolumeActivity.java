/*
 * Lets the user exchange an oil-credit balance, passed in as the "money" extra, for a voucher of a
 * chosen type. initData shows the balance and requests the coupon list, and requestSuccess case
 * 314 fills the parallel types and percents lists and the note text. Picking a type in showDialog
 * sets type and percent. That choice, and each edit of the amount, recomputes the minimum spend as
 * ceil(percent × amount). The confirm button validates type, amount and balance, then asks for a
 * payment password and sends the exchange request; case 315 handles the outcome.
 */
package com.jaltara.yumingshi.ui.activity.my.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OilConvertVolumeActivity extends BaseActivity {

  @BindView(R.id.activity_oil_convert_volume_choose_type)
  TextView mChooseType;
  @BindView(R.id.activity_oil_convert_volume_account_money)
  TextView mAccountMoney;
  @BindView(R.id.activity_oil_convert_volume_reach_money)
  TextView mReachMoney;
  @BindView(R.id.activity_oil_convert_volume_money)
  EditText mMoney;
  @BindView(R.id.activity_oil_convert_volume_ps)
  TextView mPs;
  /**
   * Stays empty until a type is chosen; the confirm button and the text watcher both test for that
   * empty string.
   */
  private String type = "";
  private String money;
  /**
   * Filled from the same response, so types[i] and percents[i] describe one coupon kind and
   * showDialog can use the clicked position to pick the rate.
   */
  private ArrayList<String> types;
  private ArrayList<Double> percents;
  /**
   * Rate of the chosen type, null until a type is picked; the watcher's non-empty type check keeps
   * it from being used before then.
   */
  private Double percent;
  /**
   * Minimum spend shown to the user, rounded up: a percent of 0.5 and an amount of 35 give
   * ceil(17.5) = 18, shown with the text "满18可用".
   */
  private int reachMoney;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int initResource() {
    return R.layout.activity_oil_convert_volume;
  }

  @Override
  public void initData() {
    CommonUtlis.setTitleBar(this, "油惠兑代金券", "兑换记录");
    mAccountMoney.setText("( ￥" + getIntent().getStringExtra("money") + " )");
    types = new ArrayList<>();
    percents = new ArrayList<>();
    // The returned handle joins the activity's other requests in requestHandleArrayList; types and
    // percents stay empty until the response is handled.
    requestHandleArrayList.add(requestAction.shop_cash_coupon_info(this, "ps", 0));
    mMoney.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Recomputes only when coupon data has loaded, a type is selected and the field is
        // non-empty; in every other case the hint is cleared.
        if (types.size() > 0 && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(mMoney.getText())) {
          try {
            reachMoney = (int) Math.ceil(percent * Double.parseDouble(mMoney.getText().toString()));
            mReachMoney.setText("满" + reachMoney + "可用");
          } catch (NumberFormatException e) {
            mReachMoney.setText("");
          }
        } else {
          mReachMoney.setText("");
        }
      }
    });
  }

  @OnClick({R.id.activity_oil_convert_volume_choose_type, R.id.activity_oil_convert_volume_btn, R
      .id.toptitle_more})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.activity_oil_convert_volume_choose_type:
        showDialog();
        break;
      case R.id.activity_oil_convert_volume_btn:
        // Checks run in order: type, then amount, then CommonUtlis.checkMoney against the balance
        // extra; the password step starts only when all of them pass.
        money = mMoney.getText().toString();
        if (TextUtils.isEmpty(type)) {
          MToast.showToast("请选择代金券类型");
        } else if (TextUtils.isEmpty(money)) {
          MToast.showToast("请输入兑换的金额");
        } else if (CommonUtlis.checkMoney(getIntent().getStringExtra("money"), money)) {
          // checkIsSetPwd gates the password dialog; when it returns false, this branch does
          // nothing further.
          if (checkIsSetPwd()) {
            DialogUtlis.customPwd(getmDialog(), "¥" + money, true, new MDialogInterface
                .PasswordInter() {
              @Override
              public void callback(String passWord) {
                // Passwords shorter than six characters are not sent; the user is prompted again
                // instead.
                if (!TextUtils.isEmpty(passWord) && passWord.length() >= 6) {
                  requestHandleArrayList.add(requestAction.shop_cash_coupon_exchange
                      (OilConvertVolumeActivity.this, type, money, passWord));
                } else {
                  MToast.showToast("请输入支付密码");
                }
              }
            });
          }
        }
        break;
      // The title-bar action opens the voucher list screen.
      case R.id.toptitle_more:
        startActivity(new Intent(mContext, MyVoucherActivity.class));
        break;
    }
  }

  private void showDialog() {
    // Does nothing before coupon data has arrived, since there are no types to list.
    if (types.size() > 0) {
      DialogUtlis.customListView(getmDialog(), getString(R.string.choose_type_volume), types, new
          MDialogInterface.ListViewOnClickInter() {

            @Override
            public void onItemClick(String s, int position) {
              type = s;
              // position indexes into percents, which works only because percents runs parallel to
              // types.
              percent = percents.get(position);
              mChooseType.setText(type);
              // Same computation as the text watcher, so the hint also updates when the type
              // changes after an amount has been typed.
              if (!TextUtils.isEmpty(mMoney.getText()) && types.size() > 0 && !TextUtils.isEmpty
                  (mChooseType.getText())) {
                try {
                  reachMoney = (int) Math.ceil(percent * Double.parseDouble(mMoney.getText().toString()));
                  mReachMoney.setText("满" + reachMoney + "可用");
                } catch (NumberFormatException e) {
                  mReachMoney.setText("");
                }
              }
            }
          });
    }
  }

  @Override
  public void requestSuccess(int what, JSONObject jsonObject, int loadingType) throws
      JSONException {
    super.requestSuccess(what, jsonObject, loadingType);
    switch (what) {
      case 314:
        // The lists are only appended to, so a second successful response adds its entries after
        // the first set.
        if (JSONUtlis.getString(jsonObject, "状态").equals("成功")) {
          mPs.setText(JSONUtlis.getString(jsonObject, "ps"));
          JSONArray jsonArray = JSONUtlis.getJSONArray(jsonObject, "coupon");
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            types.add(JSONUtlis.getString(object, "types"));
            // percent arrives as a string and is parsed here; a value that is not a number throws
            // NumberFormatException out of this method.
            percents.add(Double.parseDouble(JSONUtlis.getString(object, "percent")));
          }
        }
        break;
      case 315:
        // On success the screen closes; otherwise the status text itself is shown as the message.
        if (JSONUtlis.getString(jsonObject, "状态").equals("成功")) {
          MToast.showToast("兑换成功");
          finish();
        } else {
          MToast.showToast(JSONUtlis.getString(jsonObject, "状态"));
        }
        break;
    }
  }
}
