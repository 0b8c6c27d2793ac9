/*
 * Fills a shipping address form and sends it: initData pre-fills the fields and the three area
 * parts from the passed JSON when there is one, the area picker replaces those parts, and save
 * checks the inputs before sending shop_address_edit. The 815 reply closes the screen with
 * RESULT_OK; ShouhuoDizhiActivity reloads its list in onResume when it shows again.
 */
package com.jaltara.yumingshi.ui.activity.shopping.dizhi;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a shipping address, or edits the one passed as JSON in the extra "address": receiver,
 * phone, province/city/district from the picker, the street address and whether it is the default.
 */
public class BianjiShouhuoDizhiActivity extends BaseActivity {
    EditText mEtShouhuorenName;
    EditText mEtShouhuorenPhoneNum;
    TextView mTvShouhuorenArea;
    EditText mEtAddressDetail;
    RelativeLayout mRlSetDefaultAddress;
    CheckBox mCbSetDefault;
    Button mBtnSave;

    /**
     * Empty when adding, the passed address's id when editing; sent with the save in both cases.
     */
    private String id = "";
    /**
     * Set from the passed address or the picker and sent as three separate parts; the area text is
     * only their concatenation.
     */
    private String province = "";
    private String city = "";
    private String district = "";

    @Override
    public int initResource() {
        return R.layout.activity_bianji_shouhuo_dizhi;
    }

    @Override
    public void initData() {
        JSONObject address = JSONUtlis.getJSONObject(getIntent().getStringExtra("address"));
        // A null parse result is the add case: the title reads 新增收货地址 and every field stays blank.
        CommonUtlis.setTitleBar(this, address == null ? "新增收货地址" : "编辑收货地址");
        if (address != null) {
            id = JSONUtlis.getString(address, "id");
            province = JSONUtlis.getString(address, "省");
            city = JSONUtlis.getString(address, "市");
            district = JSONUtlis.getString(address, "区");
            mEtShouhuorenName.setText(JSONUtlis.getString(address, "收货人"));
            mEtShouhuorenPhoneNum.setText(JSONUtlis.getString(address, "收货人手机号"));
            mTvShouhuorenArea.setText(province + city + district);
            mEtAddressDetail.setText(JSONUtlis.getString(address, "详细地址"));
            // Checked only when 默认 is exactly "是".
            mCbSetDefault.setChecked("是".equals(JSONUtlis.getString(address, "默认")));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shouhuoren_area:
                // Closes the soft keyboard before the picker dialog opens over the form.
                CommonUtlis.hideInput(mContext, view);
                // The picker starts from the current three values; its callback replaces all three
                // together and refreshes the area text.
                DialogUtlis.cityPickerView(mContext, province, city, district, new MDialogInterface.CityPickerInter() {
                    @Override
                    public void data(String p, String c, String d, String cityNumber) {
                        province = p;
                        city = c;
                        district = d;
                        mTvShouhuorenArea.setText(province + city + district);
                    }
                });
                break;
            case R.id.rl_set_default_address:
                // Lets a tap anywhere on the row toggle the checkbox, not only on the box.
                mCbSetDefault.setChecked(!mCbSetDefault.isChecked());
                break;
            case R.id.btn_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        String name = mEtShouhuorenName.getText().toString().trim();
        String phone = mEtShouhuorenPhoneNum.getText().toString().trim();
        String detail = mEtAddressDetail.getText().toString().trim();
        // Checks run in form order and only the first missing item is reported; of the area only
        // province is checked.
        if (TextUtils.isEmpty(name)) {
            MToast.showToast("请输入收货人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            MToast.showToast("请输入收货人手机号");
        } else if (TextUtils.isEmpty(province)) {
            MToast.showToast("请选择所在地区");
        } else if (TextUtils.isEmpty(detail)) {
            MToast.showToast("请输入详细地址");
        } else {
            // The default flag is sent as "是" or "否".
            requestHandleArrayList.add(requestAction.shop_address_edit(this, id, name, phone, province, city, district,
                    detail, mCbSetDefault.isChecked() ? "是" : "否"));
        }
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, result, loadingType);
        if (requestTag == 815) {
            MToast.showToast("保存成功");
            // Tells a caller that started this screen for a result that the save went through.
            setResult(RESULT_OK);
            finish();
        }
    }
}
