/*
 * Lets a merchant fill in a shop form and submits it either as a new shop or as an edit of an
 * existing one. initData picks the mode from the "isEdit" intent extra, loads or creates the
 * shared shopInfoBean, then setWithType decides from the shop type which optional rows appear.
 * Click handlers and onActivityResult write picker, photo, freight and location results straight
 * into shopInfoBean as they arrive. checkData copies the text inputs into the bean and validates
 * against the same visibility flags before requestAction sends it. requestSuccess closes the
 * screen once the create or edit call succeeds.
 */
package com.jaltara.yumingshi.ui.activity.merchant;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.citychoice.CityChoiceActivity;
import com.jaltara.yumingshi.ui.activity.merchant.bean.ShopInfoBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatShopActivity extends BaseActivity {

    @BindView(R.id.iv_shop_bg)
    ImageView ivShopBg;
    @BindView(R.id.ll_shop_bg)
    LinearLayout llShopBg;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;//类型
    @BindView(R.id.tv_shop_category)
    TextView tvShopCategory;    //类别
    @BindView(R.id.iv_shop_pic)
    ImageView ivShopPic;
    @BindView(R.id.et_shop_name)
    EditText etShopName;    //店铺名称
    @BindView(R.id.et_shop_phone)
    EditText etShopPhone;   //店铺电话
    @BindView(R.id.tv_shop_country)
    TextView tvShopCountry; //所属国家
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress; // 地址
    @BindView(R.id.et_shop_address)
    EditText etShopAddress;
    @BindView(R.id.tv_shop_freight)
    TextView tvShopFreight; // 运费
    @BindView(R.id.tv_shop_position)
    TextView tvShopPosition; // 定位地址
    @BindView(R.id.btn_creat_shop)
    Button btnCreatShop;    //创建
    @BindView(R.id.rl_shop_category)
    RelativeLayout rlShopCategory;
    @BindView(R.id.rl_shop_country)
    RelativeLayout rlShopCountry;
    @BindView(R.id.rl_shop_freight)
    RelativeLayout rlShopFreight;
    @BindView(R.id.rl_shop_position)
    RelativeLayout rlShopPosition;
    @BindView(R.id.rl_shop_address)
    RelativeLayout rlShopAddress;

    /**
     * Set once in initData from the intent; while true the category picker tap does nothing.
     */
    private boolean isEdit = false;// 是否为编辑模式

    /**
     * Every picker and result callback mutates this bean directly, and checkData re-reads the text
     * inputs into it before it is sent.
     */
    private ShopInfoBean shopInfoBean;
    /**
     * Options for the category picker, filled by setWithType only for types that have categories.
     */
    private String[] categorys;
    /**
     * These four flags are set in setWithType and drive both row visibility and which checks
     * checkData enforces; the country picker recomputes isShowPosition later.
     */
    private boolean isShowAddress;
    private boolean isShowCategory;
    private boolean isShowFreight;
    private boolean isShowPosition;

    @Override
    public int initResource() {
        return R.layout.activity_creat_shop;
    }

    @Override
    public void initData() {
        // Without the extra the screen opens in create mode.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        //显示编辑界面
        if (isEdit) {

            CommonUtlis.setTitleBar(this, getString(R.string.Shop_edit));
            btnCreatShop.setText(getString(R.string.save));
            llShopBg.setVisibility(View.VISIBLE);
            // In edit mode the caller must pass a ShopInfoBean extra, since initShopInfo reads its
            // fields right away.
            shopInfoBean = getIntent().getParcelableExtra("ShopInfoBean");
            initShopInfo();
        } else {
            CommonUtlis.setTitleBar(this, getString(R.string.Shop_creat));
            btnCreatShop.setText(getString(R.string.Shop_creat));
            llShopBg.setVisibility(View.GONE);
            // In create mode only the type comes from the caller; a type not handled in
            // setWithType leaves all four flags at their default false.
            shopInfoBean = new ShopInfoBean();
            shopInfoBean.setType(getIntent().getStringExtra("type"));
        }

        // Runs after both branches because the visibility rules depend on the type and, for
        // several types, on the stored region type.
        setWithType();

    }


    /**
     * 初始化商铺信息
     */
    private void initShopInfo() {
        tvShopType.setText(shopInfoBean.getType());
        tvShopCategory.setText(shopInfoBean.getCagetory());
        etShopName.setText(shopInfoBean.getName());
        PictureUtlis.loadImageViewHolder(mContext, shopInfoBean.getIcon(), R.mipmap.ic_default_round, ivShopPic);
        PictureUtlis.loadImageViewHolder(mContext, shopInfoBean.getBg(), R.mipmap.ic_default_logo, ivShopBg);
        etShopPhone.setText(shopInfoBean.getPhone());
        tvShopCountry.setText(shopInfoBean.getRegionType());
        // Province, city and district are joined with no separator, e.g. "Guangdong", "Shenzhen"
        // and "Nanshan" show as "GuangdongShenzhenNanshan".
        tvShopAddress.setText(shopInfoBean.getProvice().concat(shopInfoBean.getCity()).concat(shopInfoBean.getDistrict()));
        etShopAddress.setText(shopInfoBean.getDetailAddress());
        // The freight row shows a fixed label rather than the stored freight values.
        tvShopFreight.setText("已添加");

    }

    /**
     * 设置选项
     */
    private void setWithType() {
        // Each type decides which optional rows appear; for several types the position row also
        // needs the region type to be "国内", so a "美食" shop with region "国际/港澳台" shows category and
        // address rows but no position row.
        switch (shopInfoBean.getType()) {
            case "美食":
                categorys = new String[]{"自助餐", "火锅", "聚餐宴请", "西餐", "甜品饮品"};
                isShowCategory = true;
                isShowAddress = true;
                isShowFreight = false;
                isShowPosition = "国内".equals(shopInfoBean.getRegionType());
                break;
            case "酒店":

                categorys = new String[]{"经济型酒店", "家庭旅社", "青年旅社", "公寓", "客栈", "商务酒店", "主题酒店"};
                isShowCategory = true;
                isShowAddress = true;
                isShowFreight = false;
                isShowPosition = false;
                break;
            case "旅游":
                isShowCategory = false;
                isShowAddress = true;
                isShowFreight = false;
                isShowPosition = false;
                break;
            case "社区":
                categorys = new String[]{"医疗保健"};
                isShowCategory = true;
                isShowAddress = true;
                isShowFreight = true;
                isShowPosition = "国内".equals(shopInfoBean.getRegionType());
                break;
            case "休闲娱乐":
                categorys = new String[]{"娱乐", "美容", "养生", "运动健身"};
                isShowCategory = true;
                isShowAddress = true;
                isShowFreight = false;
                isShowPosition = "国内".equals(shopInfoBean.getRegionType());
                break;
            // "商城" hides every optional row, so checkData only requires the icon and name for it.
            case "商城":
                isShowCategory = false;
                isShowAddress = false;
                isShowFreight = false;
                isShowPosition = false;
                break;
            case "小铺":
                isShowCategory = false;
                isShowAddress = true;
                isShowFreight = true;
                isShowPosition = "国内".equals(shopInfoBean.getRegionType());
                break;

        }
        tvShopType.setText(shopInfoBean.getType());
        rlShopCategory.setVisibility(isShowCategory ? View.VISIBLE : View.GONE);
        // The country row and both address widgets all share the isShowAddress flag.
        rlShopCountry.setVisibility(isShowAddress ? View.VISIBLE : View.GONE);
        rlShopAddress.setVisibility(isShowAddress ? View.VISIBLE : View.GONE);
        etShopAddress.setVisibility(isShowAddress ? View.VISIBLE : View.GONE);
        rlShopFreight.setVisibility(isShowFreight ? View.VISIBLE : View.GONE);
        rlShopPosition.setVisibility(isShowPosition ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_shop_freight, R.id.tv_shop_address, R.id.iv_shop_bg,
            R.id.rl_shop_position, R.id.tv_shop_category, R.id.iv_shop_pic,
            R.id.btn_creat_shop, R.id.tv_shop_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_freight://运费设置
                // When no freight is set yet, an empty Freight supplies the extras, so the freight
                // screen opens with whatever values an unset Freight returns.
                ShopInfoBean.Freight currentFreight = shopInfoBean.getFreight() == null ? new ShopInfoBean.Freight() : shopInfoBean.getFreight();
                startActivityForResult(new Intent(mContext, SetFreightActivity.class)
                        .putExtra("full", currentFreight.getFull())
                        .putExtra("cost", currentFreight.getCost())
                        .putExtra("free", currentFreight.getFree()), FOR_RESULT_FREIGHT);
                break;
            case R.id.tv_shop_address://店铺地址
                // The address picker depends on the region, so a country must be chosen first.
                if (TextUtils.isEmpty(tvShopCountry.getText().toString())) {
                    MToast.showToast("请先选择店铺所属国家");
                    return;
                }
                // Domestic shops pick province, city and district in a dialog; other regions go to
                // CityChoiceActivity and come back through FOR_RESULT_CITY.
                if (shopInfoBean.getRegionType().equals("国内")) {
                    //选取城市
                    DialogUtlis.cityPickerView(mContext, shopInfoBean.getProvice(), shopInfoBean.getCity(), shopInfoBean.getDistrict(), new MDialogInterface.CityPickerInter() {
                        @Override
                        public void data(String province, String city, String county, String fourth) {
                            shopInfoBean.setProvice(province);
                            shopInfoBean.setCity(city);
                            shopInfoBean.setDistrict(county);
                            tvShopAddress.setText(province.concat(city).concat(county));
                        }
                    });

                } else {
                    startActivityForResult(new Intent(this, CityChoiceActivity.class), FOR_RESULT_CITY);
                }

                break;
            case R.id.rl_shop_position://定位
                // The map screen opens only after location permission is granted, and its result
                // returns as FOR_RESULT_MAP.
                PermissionUtil.location(mContext, 0, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess(int requestCode) {
                        super.onRequestPermissionSuccess(requestCode);
                        //经纬度
                        startActivityForResult(new Intent(CreatShopActivity.this.mContext, LocationActivity.class),
                                FOR_RESULT_MAP);
                    }
                });
                break;
            case R.id.tv_shop_category://店铺类型
                // In edit mode the tap is ignored, so the stored category cannot change.
                if (!isEdit) {//非编辑模式下才可选择类型
                    DialogUtlis.customListView(getmDialog(), "请选择店铺类型", categorys, new MDialogInterface.ListViewOnClickInter() {
                        @Override
                        public void onItemClick(String disc, int poss) {
                            shopInfoBean.setCagetory(disc);
                            tvShopCategory.setText(disc);
                        }
                    });
                }
                break;
            case R.id.iv_shop_pic://店铺头像
                PermissionUtil.camera(mContext, 0, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess(int requestCode) {
                        super.onRequestPermissionSuccess(requestCode);
                        // The chosen image comes back as a string that becomes both the bean's
                        // icon and the image source; the update runs inside runOnUiThread so the
                        // view is touched on the main thread whatever thread the callback uses.
                        MPhoto.init(new MPhoto.Builder().init(mContext)
                                .setTitle("店铺头像选择")
                                .setResultCallback(new MPhoto.OnSuccess() {
                                    @Override
                                    public void onSuccess(final String data) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                shopInfoBean.setIcon(data);

                                                PictureUtlis.loadImageViewHolder(mContext, data, R.mipmap.ic_default_round, ivShopPic);
                                            }
                                        });
                                    }
                                }));
                    }
                });
                break;
            case R.id.iv_shop_bg://店铺背景
                PermissionUtil.camera(mContext, 0, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess(int requestCode) {
                        super.onRequestPermissionSuccess(requestCode);
                        // Same flow as the icon picker, but the result is stored as the
                        // background.
                        MPhoto.init(new MPhoto.Builder().init(mContext)
                                .setTitle("店铺背景选择")
                                .setResultCallback(new MPhoto.OnSuccess() {
                                    @Override
                                    public void onSuccess(final String data) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                shopInfoBean.setBg(data);
                                                PictureUtlis.loadImageViewHolder(mContext, data, R.mipmap.ic_default_logo, ivShopBg);
                                            }
                                        });
                                    }
                                }));
                    }
                });
                break;
            case R.id.tv_shop_country://店铺所属国家
                DialogUtlis.customListView(getmDialog(), "店铺所属国家", new String[]{"国内", "国际/港澳台"}, new MDialogInterface.ListViewOnClickInter() {
                    @Override
                    public void onItemClick(String disc, int poss) {
                        //根据店铺类型设置是否显示
                        switch (shopInfoBean.getType()) {
                            case "小铺":
                            case "社区":
                            case "美食":
                            case "休闲娱乐":
                                if (disc.equals("国内")) {
                                    isShowPosition = true;
                                } else {
                                    isShowPosition = false;
                                }
                                rlShopPosition.setVisibility(isShowPosition?View.VISIBLE:View.GONE);
                                break;
                            default:
                                break;
                        }
                        tvShopCountry.setText(disc);
                        // A later FOR_RESULT_CITY result overwrites this value with a
                        // "country-city" string.
                        shopInfoBean.setRegionType(disc);

                    }
                });

                break;
            case R.id.btn_creat_shop://点击创建，或者编辑
                // Nothing is sent unless checkData passes; the request handle is kept in
                // requestHandleArrayList.
                if (checkData()) {
                    if (isEdit) {
                        requestHandleArrayList.add(requestAction.editStore(this, shopInfoBean));

                    } else {
                        requestHandleArrayList.add(requestAction.creatStore(this, shopInfoBean));
                    }
                }
                break;

        }
    }

    /**
     * 判断创建店铺数据是否完整
     */
    private boolean checkData() {
        // Each failing check below overwrites remind, so when several fail only the last one's
        // message is shown; with no icon and no name the user sees "请设置店铺名称".
        String remind = "";
        // The text inputs are copied into the bean first so both the checks and the later request
        // use the current input.
        shopInfoBean.setName(etShopName.getText().toString().trim());
        shopInfoBean.setPhone(etShopPhone.getText().toString().trim());
        // The category is read back from its label, so in edit mode the value shown by
        // initShopInfo is kept.
        shopInfoBean.setCagetory(tvShopCategory.getText().toString());
        shopInfoBean.setDetailAddress(etShopAddress.getText().toString().trim());
        if (isShowCategory && TextUtils.isEmpty(shopInfoBean.getCagetory())) {
            remind = "请选择店铺类型";
        }
        if (TextUtils.isEmpty(shopInfoBean.getIcon())) {
            remind = "请设置店铺图标";
        }
        if (TextUtils.isEmpty(shopInfoBean.getName())) {
            remind = "请设置店铺名称";
        }
        if (isShowFreight && shopInfoBean.getFreight() == null ) {
            remind = "请设置运费";
        }

        if (isShowPosition && TextUtils.isEmpty(shopInfoBean.getRegionType())) {
            remind = "请先选择店铺所属国家";
        }
        // "-1" is what onActivityResult stores when the map screen returns no valid coordinates,
        // so a failed location still counts as missing.
        if (isShowPosition && (TextUtils.isEmpty(shopInfoBean.getLatitude()) || "-1".equals(shopInfoBean.getLatitude()))) {
            remind = "请定位当前位置";
        }
        if (isShowPosition && TextUtils.isEmpty(shopInfoBean.getProvice())) {
            remind = "请重新定位当前位置";
        }
        // District can be filled by the domestic city dialog, the foreign city result or the map
        // result, and any of them satisfies this check.
        if (isShowAddress && TextUtils.isEmpty(shopInfoBean.getDistrict())) {
            remind = "请选择店铺地址";
        }
        if (isShowPosition &&TextUtils.isEmpty(shopInfoBean.getDetailAddress())) {
            remind = "请填写详细地址";
        }

        if (!TextUtils.isEmpty(remind)) {
            MToast.showToast(remind);
            return false;
        } else {
            return true;
        }

    }
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them.
     */
    public final int FOR_RESULT_CITY = 100;
    public final int FOR_RESULT_MAP = 200;
    public final int FOR_RESULT_FREIGHT = 300;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the bean untouched.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case FOR_RESULT_CITY://国际城市

                // 选择城市
                tvShopAddress.setText(data.getStringExtra("city"));
                shopInfoBean.setDistrict(data.getStringExtra("city"));
                // The region type becomes "country-city", e.g. "Japan" and "Tokyo" give
                // "Japan-Tokyo", so later comparisons with "国内" stay false for this shop.
                shopInfoBean.setRegionType(data.getStringExtra("country")+"-"+data.getStringExtra("city") );

                break;
            case FOR_RESULT_MAP://地理位置
                // -1 is the default for a missing extra, and either coordinate equal to -1 is
                // treated as no location fix.
                double latitude = data.getDoubleExtra("latitude", -1);
                double longitude = data.getDoubleExtra("longitude", -1);
                if (longitude != -1 && latitude != -1) {
                    shopInfoBean.setLatitude(String.valueOf(latitude));
                    shopInfoBean.setLongitude(String.valueOf(longitude));
                    shopInfoBean.setCity(data.getStringExtra("city"));
                    shopInfoBean.setProvice(data.getStringExtra("province"));
                    // The map's detailed address also replaces whatever the user typed in the
                    // detail field.
                    shopInfoBean.setDetailAddress(data.getStringExtra("detailedAddress"));
                    shopInfoBean.setDistrict(data.getStringExtra("district"));
                    tvShopPosition.setText(shopInfoBean.getDetailAddress());
                    etShopAddress.setText(shopInfoBean.getDetailAddress());
                } else {
                    tvShopPosition.setText("未定位");
                    shopInfoBean.setLatitude("-1");
                    shopInfoBean.setLongitude("-1");
                }
                break;
            case FOR_RESULT_FREIGHT://运费设置
                // A fresh Freight built from the returned string extras replaces any earlier one.
                ShopInfoBean.Freight freight = new ShopInfoBean.Freight();

                freight.setFull(data.getStringExtra("full"));
                freight.setCost(data.getStringExtra("cost"));
                freight.setFree(data.getStringExtra("free"));
                shopInfoBean.setFreight(freight);

                tvShopFreight.setText("已设置");
                break;

        }

    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            // Code 1002 shows the creation toast and 1003 the edit toast; both then close the
            // activity.
            case 1002:
                MToast.showToast("创建成功");
                finish();
                break;
            case 1003:
                MToast.showToast("编辑成功");
                finish();
                break;
        }
    }
}
