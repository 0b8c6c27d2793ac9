/*
 * Shows the details of one after-sales case, either refund only or return and refund, from an
 * AfterServiceBean passed in the intent, then refines the screen from a server response. initData
 * fills the goods header from the bean and issues one of two detail requests depending on the
 * type. It then builds the two image grids and sets which sections and buttons show for the
 * current state text. requestSuccess overwrites texts and visibility from the response, appends
 * image URLs to the lists the grid adapters read, and records the seller account and whether
 * cancelling is still allowed, which the click handler reads. Clicks open chat, the service center
 * or logistics tracking, pick and submit courier details, cancel the application, or restart it.
 */
package com.jaltara.yumingshi.ui.activity.my.afterservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.GoodsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.my.afterservice.bean.AfterServiceBean;
import com.jaltara.yumingshi.ui.activity.my.order.CheckExpressActicity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.recyclerview.CommonAdapter;
import com.selvonix.wlwsdk.adapter.recyclerview.OnItemClickListener;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AfterServiceDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_item_goods_pic)
    ImageView ivItemGoodsPic;
    @BindView(R.id.tv_item_goods_name)
    TextView tvItemGoodsName;
    @BindView(R.id.tv_item_goods_spec)
    TextView tvItemGoodsSpec;
    @BindView(R.id.tv_item_goods_price)
    TextView tvItemGoodsPrice;
    @BindView(R.id.tv_item_goods_num)
    TextView tvItemGoodsNum;
    @BindView(R.id.tv_details_state)
    TextView tvDetailsState;
    @BindView(R.id.tv_details_info)
    TextView tvDetailsInfo;
    @BindView(R.id.tv_details_cancel)
    TextView tvDetailsCancel;
    @BindView(R.id.tv_details_progress)
    TextView tvDetailsProgress;
    @BindView(R.id.rv_details_pic)
    RecyclerView rvDetailsPic;
    @BindView(R.id.tv_details_express)
    TextView tvDetailsExpress;
    @BindView(R.id.tv_details_express_num)
    TextView tvDetailsExpressNum;
    @BindView(R.id.tv_details_serller_info)
    TextView tvDetailsSerllerInfo;
    @BindView(R.id.tv_details_serller_name)
    TextView tvDetailsSerllerName;
    @BindView(R.id.tv_details_serller_phone)
    TextView tvDetailsSerllerPhone;
    @BindView(R.id.tv_details_serller_address)
    TextView tvDetailsSerllerAddress;
    @BindView(R.id.ll_details_progress)
    LinearLayout llDetailsProgress;
    @BindView(R.id.ll_details_buyer)
    LinearLayout llDetailsBuyer;
    @BindView(R.id.ll_details_serller)
    LinearLayout llDetailsSerller;
    @BindView(R.id.tv_details_as_info)
    TextView tvDetailsAsInfo;
    @BindView(R.id.tv_details_info_type)
    TextView tvDetailsInfoType;
    @BindView(R.id.tv_details_info_money)
    TextView tvDetailsInfoMoney;
    @BindView(R.id.tv_details_info_reason)
    TextView tvDetailsInfoReason;
    @BindView(R.id.tv_details_info_order_num)
    TextView tvDetailsInfoOrderNum;
    @BindView(R.id.tv_details_info_request_time)
    TextView tvDetailsInfoRequestTime;
    @BindView(R.id.tv_details_info_order_pic)
    TextView tvDetailsInfoOrderPic;
    @BindView(R.id.rv_details_info_pic)
    RecyclerView rvDetailsInfoPic;
    @BindView(R.id.tv_details_express2)
    TextView tvDetailsExpress2;
    @BindView(R.id.et_details_express_num2)
    EditText etDetailsExpressNum2;
    @BindView(R.id.tv_details_info_explain)
    TextView tvDetailsInfoExplain;
    @BindView(R.id.rl_details_bottom)
    RelativeLayout rlDetailsBottom;
    @BindView(R.id.btn_details_all)
    Button btnDetailsAll;
    @BindView(R.id.tv_details_info_agree_time)
    TextView tvDetailsInfoAgreeTime;
    @BindView(R.id.ll_as_details_express)
    LinearLayout llAsDetailsExpress;
    @BindView(R.id.btn_as_detail)
    Button btnAsDetail;
    @BindView(R.id.ll_details_info02)
    LinearLayout llDetailsInfo02;
    @BindView(R.id.btn_details_call)
    Button btnDetailsCall;
    @BindView(R.id.btn_details_service)
    Button btnDetailsService;
    @BindView(R.id.btn_details_express)
    Button btnDetailsExpress;
    @BindView(R.id.ll_details_info01)
    LinearLayout llDetailsInfo01;
    @BindView(R.id.ll_details_01)
    LinearLayout llDetails01;
    /**
     * Type text from the bean: exactly "退款" selects the refund-only requests and layout, and any
     * other value takes the return path.
     */
    private String afterServiceType;
    /**
     * State text from the bean, used by initData's switch and checked again in requestSuccess; the
     * response never updates this field.
     */
    private String afterServiceState;
    private AfterServiceBean afterServiceBean;
    private String orderId;
    /**
     * goodsId and id come from the first goods entry in initData and are sent with every request
     * here; both stay null if the bean has no goods list.
     */
    private String goodsId;
    private String id;
    /**
     * Gates the cancel dialog. It starts true and changes only when a details response arrives
     * while the state is "商家处理中", where "否" in "是否撤销" sets it false.
     */
    private boolean isCancle = true;
    /**
     * Filled from the response's "商家账号" and passed as the chat receiverId; it is null until a
     * details response arrives.
     */
    private String serllerId;

    @Override
    public int initResource() {
        return R.layout.activity_after_service_details;
    }

    /**
     * Created in initAdapter over the two lists below; requestSuccess appends to a list and then
     * notifies its adapter so the grid redraws.
     */
    private CommonAdapter commonAdapter1 = null;
    private CommonAdapter commonAdapter2 = null;
    /**
     * imgUrlDatas1 holds the "拒绝凭证" images shown in rvDetailsPic, and imgUrlDatas2 holds the "凭证"
     * images shown in rvDetailsInfoPic; 5 is only the initial capacity, not a limit.
     */
    private ArrayList<String> imgUrlDatas1 = new ArrayList<>(5);
    private ArrayList<String> imgUrlDatas2 = new ArrayList<>(5);
    /**
     * Courier company names, filled by the code 211 response and then reused, so the list is
     * fetched only while it is empty.
     */
    private ArrayList<String> explainData=new ArrayList<>();

    @Override
    public void initData() {
        // The bean is dereferenced right away, so the intent must carry it under "info".
        afterServiceBean = (AfterServiceBean) getIntent().getSerializableExtra("info");
        //商品信息
        if (afterServiceBean.getGoodsBeans() != null) {
            // Only the first goods entry is shown, and it also supplies the ids for the detail and
            // edit requests.
            GoodsBean goodsBean = afterServiceBean.getGoodsBeans().get(0);
            goodsId = goodsBean.getGoodsId();
            id = goodsBean.getId();

            tvItemGoodsName.setText(goodsBean.getGoodsName());
            tvItemGoodsNum.setText("X" + goodsBean.getGoodsNum());
            tvItemGoodsSpec.setText(goodsBean.getGoodsSpec());
            PictureUtlis.loadImageViewHolder(mContext, goodsBean.getGoodsPic(), R.drawable.default_image, ivItemGoodsPic);
        }
        orderId = afterServiceBean.getOrderId();
        afterServiceType = afterServiceBean.getAfterServiceType();
        afterServiceState = afterServiceBean.getAfterServiceState();
        tvDetailsState.setText(afterServiceState);
        // Refund only hides the buyer shipping and seller receiving sections. The return path
        // hides them only in the four states listed below; in other states requestSuccess later
        // decides from the response.
        if ("退款".equals(afterServiceType)) {
            requestHandleArrayList.add(requestAction.shop_rf_details(this, orderId, goodsId, id));
            CommonUtlis.setTitleBar(this, "退款详情");
            tvDetailsAsInfo.setText("退款详情");
            llDetailsBuyer.setVisibility(View.GONE);
            llDetailsSerller.setVisibility(View.GONE);
        } else {
            requestHandleArrayList.add(requestAction.shop_rf_goods_detail(this, orderId, goodsId, id));
            CommonUtlis.setTitleBar(this, "退货详情");
            tvDetailsAsInfo.setText("退货详情");
            if (afterServiceState.equals("商家处理中")||afterServiceState.equals("商家拒绝申请")||afterServiceState.equals("商家超时未处理")||afterServiceState.equals("已撤销")){
                llDetailsBuyer.setVisibility(View.GONE);
                llDetailsSerller.setVisibility(View.GONE);
            }
        }
        // The adapters must exist before any response arrives, because requestSuccess calls
        // notifyDataSetChanged on them.
        initAdapter();
        // Each case toggles sections, picks the visible buttons and sets the btnDetailsAll label.
        // onViewClicked branches on that label: "撤销申请" means cancel and any other label means
        // reapply. Unknown states keep the layout defaults.
        switch (afterServiceState) {
            case "商家处理中":
                llDetails01.setVisibility(View.VISIBLE);
                rvDetailsPic.setVisibility(View.GONE);
                btnDetailsCall.setVisibility(View.VISIBLE);
                btnDetailsAll.setVisibility(View.VISIBLE);
                btnDetailsAll.setText("撤销申请");
                break;
            case "商家超时未处理":
                tvDetailsProgress.setVisibility(View.GONE);
                rvDetailsPic.setVisibility(View.GONE);
                btnDetailsCall.setVisibility(View.VISIBLE);
                btnDetailsService.setVisibility(View.VISIBLE);
                btnDetailsAll.setVisibility(View.VISIBLE);
                btnDetailsAll.setText("再次申请");
                break;
            case "买家超时未处理":
                tvDetailsProgress.setVisibility(View.GONE);
                rvDetailsPic.setVisibility(View.GONE);
                btnDetailsAll.setVisibility(View.VISIBLE);
                btnDetailsAll.setText("再次申请");
                break;
            case "商家拒绝申请":
                btnDetailsCall.setVisibility(View.VISIBLE);
                btnDetailsService.setVisibility(View.VISIBLE);
                btnDetailsAll.setVisibility(View.VISIBLE);
                btnDetailsAll.setText("再次申请");
                break;
            case "商家拒绝退款":
                btnDetailsCall.setVisibility(View.VISIBLE);
                btnDetailsExpress.setVisibility(View.VISIBLE);
                btnDetailsService.setVisibility(View.VISIBLE);
                btnDetailsAll.setVisibility(View.VISIBLE);
                btnDetailsAll.setText("再次申请");
                break;
            case "等待商家确认收货":
                tvDetailsProgress.setVisibility(View.GONE);
                rvDetailsPic.setVisibility(View.GONE);
                btnDetailsCall.setVisibility(View.VISIBLE);
                btnDetailsExpress.setVisibility(View.VISIBLE);
                break;
            // In both of these states the logistics button shows only for returns, since a
            // refund-only case has no shipment to track.
            case "退款中":
            case "退款成功":
                if ("退款".equals(afterServiceType)) {
                    btnDetailsExpress.setVisibility(View.GONE);
                } else {
                    btnDetailsExpress.setVisibility(View.VISIBLE);
                }
                llDetailsProgress.setVisibility(View.GONE);
                rvDetailsPic.setVisibility(View.GONE);
                tvDetailsProgress.setVisibility(View.GONE);
                llDetails01.setVisibility(View.GONE);
                break;
            // This state hides the info blocks and shows the courier entry area with its submit
            // button btnAsDetail.
            case "待发货":
                llDetailsProgress.setVisibility(View.GONE);
                llDetailsBuyer.setVisibility(View.GONE);
                llDetailsSerller.setVisibility(View.GONE);
                llDetailsInfo01.setVisibility(View.GONE);
                llDetailsInfo02.setVisibility(View.GONE);
                llAsDetailsExpress.setVisibility(View.VISIBLE);
                btnAsDetail.setVisibility(View.VISIBLE);
                break;
            case "已撤销":
                tvDetailsCancel.setVisibility(View.VISIBLE);
                llDetailsBuyer.setVisibility(View.GONE);
                llDetailsSerller.setVisibility(View.GONE);
                tvDetailsProgress.setVisibility(View.GONE);
                rvDetailsPic.setVisibility(View.GONE);
                btnDetailsAll.setVisibility(View.VISIBLE);
                btnDetailsAll.setText("再次申请");
                break;
            default:
                break;
        }

    }

    private void initAdapter() {
        // Both adapters use the same item layout and load each URL with Glide into the item image.
        commonAdapter1 = new CommonAdapter<String>(mContext, R.layout.layout_tuikuankuohuo_dingdan_xinxi_item, imgUrlDatas1) {
            @Override
            public void convert(ViewHolder holder, String imgUrl) {
                ImageView imageView = holder.getView(R.id.item_tuikuankuohuo_dingdan_img);
                Glide.with(mContext).load(imgUrl).into(imageView);
            }
        };
        commonAdapter2 = new CommonAdapter<String>(mContext, R.layout.layout_tuikuankuohuo_dingdan_xinxi_item, imgUrlDatas2) {
            @Override
            public void convert(ViewHolder holder, String imgUrl) {
                ImageView imageView = holder.getView(R.id.item_tuikuankuohuo_dingdan_img);
                Glide.with(mContext).load(imgUrl).into(imageView);
            }
        };

        setPicAdapter(rvDetailsPic, commonAdapter1, imgUrlDatas1);
        setPicAdapter(rvDetailsInfoPic, commonAdapter2, imgUrlDatas2);
    }

    /**
     * 图片Adapter
     */
    private void setPicAdapter(RecyclerView rv, CommonAdapter picAdapter, final ArrayList<String> imgUrlDatas) {
        // Five columns: seven URLs, for example, fill one row of five and a second row of two.
        rv.setLayoutManager(new GridLayoutManager(mContext, 5));
        rv.setAdapter(picAdapter);
        // A tap opens the previewer with the whole list and the tapped index. The list reference
        // is captured, so URLs appended later by requestSuccess are included.
        picAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(mContext, ImagePreviewSeeActivity.class);
                intent.putExtra("imageList", imgUrlDatas);
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @OnClick({R.id.tv_details_express2, R.id.btn_details_all, R.id.btn_as_detail, R.id.btn_details_call, R.id.btn_details_service, R.id.btn_details_express})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_details_express2:
                //获取快递信息
                if(explainData.size()<=0){
                    // With no cached names, the list is fetched first and the picker opens from
                    // the 211 response handler, so the first tap needs one round trip.
                    requestHandleArrayList.add(requestAction.kuaidi(this));
                }else{
                    DialogUtlis.customListView(getmDialog(), "选择快递公司",explainData, new MDialogInterface.ListViewOnClickInter() {
                        @Override
                        public void onItemClick(String item, int position) {
                            tvDetailsExpress2.setText(item);
                        }
                    });
                }
                break;
            case R.id.btn_as_detail:
                // Both the picked company text and the typed tracking number must be non-empty
                // before submitting; "2" is passed through as the result argument.
                if (TextUtils.isEmpty(tvDetailsExpress2.getText().toString())) {
                    MToast.showToast("请填写快递公司");
                } else if (TextUtils.isEmpty(etDetailsExpressNum2.getText().toString())) {
                    MToast.showToast("请填写快递单号");
                } else {
                    requestExplain(tvDetailsExpress2.getText().toString(), etDetailsExpressNum2.getText().toString(), "2");
                }
                break;
            case R.id.btn_details_all:
                // The label set in initData decides the action here, not the state field itself.
                if ("撤销申请".equals(btnDetailsAll.getText().toString())) {
                    if (isCancle) {
                        // Confirming dismisses the dialog and sends the cancel request; when
                        // isCancle is false, only an informational dialog is shown and nothing is
                        // sent.
                        DialogUtlis.twoBtnNormal(getmDialog(), "只有一次撤销申请机会，是否撤销申请？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                                requestCancelAgain();
                            }
                        });
                    } else {
                        DialogUtlis.twoBtnNormal(getmDialog(), "同一订单只允许撤销申请一次", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                            }
                        });
                    }
                } else {
                    // Reapplying hands the same bean to AfterServiceChooseActivity and closes this
                    // screen, so back navigation does not return here.
                    DialogUtlis.twoBtnNormal(getmDialog(), "是否重新申请", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                            Intent intent1 = new Intent(mContext, AfterServiceChooseActivity.class);
                            intent1.putExtra("info", afterServiceBean);
                            startActivity(intent1);
                            finish();
                        }
                    });
                }
                break;
            case R.id.btn_details_call:
                // Opens chat with the seller account from the latest details response and the shop
                // name of the first goods entry.
                Intent intent_call = new Intent(new Intent(mContext, ConversationActivity.class));
                intent_call.putExtra("receiverId", serllerId);
                intent_call.putExtra("receiverName", afterServiceBean.getGoodsBeans().get(0).getShopName());
                startActivity(intent_call);
                break;
            case R.id.btn_details_service:
                Intent intent = new Intent(mContext, AfterServiceCenterActivity.class);
                intent.putExtra("type", "商城");
                startActivity(intent);
                break;
            //查询物流信息
            case R.id.btn_details_express:
                // The logistics screen receives the first goods entry's picture and id plus the
                // order id, with type "售后".
                Intent intent2 = new Intent(mContext, CheckExpressActicity.class);
                intent2.putExtra("goodsPic", afterServiceBean.getGoodsBeans().get(0).getGoodsPic());
                intent2.putExtra("orderId", afterServiceBean.getOrderId());
                intent2.putExtra("id", afterServiceBean.getGoodsBeans().get(0).getId());
                intent2.putExtra("type", "售后");
                startActivity(intent2);
                break;
        }
    }

    /**
     * 撤销申请
     */
    private void requestCancelAgain() {
        // Cancelling reuses the edit request for the case type, with the optional fields null and
        // a final "0". The refund variant takes one more null argument than the return variant.
        if ("退款".equals(afterServiceType)) {
            requestHandleArrayList.add(requestAction.shop_rf_edit(this, orderId, goodsId, id, null, null, null, null, null, "0"));
        } else {
            requestHandleArrayList.add(requestAction.shop_rf_goods_edit(this, orderId, goodsId, id, null, null, null, null, "0"));
        }
    }

    /**
     * 提交退货快递信息
     */
    private void requestExplain(String kd, String kdNum, String result) {
        // Sends the courier name and tracking number together with the same order and goods ids
        // used by the detail request.
        requestHandleArrayList.add(requestAction.shop_result_success(this, orderId, goodsId, id, kd, kdNum, result));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        // Codes without a case are ignored here once the base class has handled the response.
        switch (requestCode) {
            case 183:
            case 184:
                // "title" replaces the state text taken from the bean. An empty "tile_l" hides the
                // subtitle instead of leaving a blank line.
                tvDetailsState.setText(JSONUtlis.getString(jsonObject, "title"));
                if (TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "tile_l"))) {
                    tvDetailsInfo.setVisibility(View.GONE);
                } else {
                    tvDetailsInfo.setText(JSONUtlis.getString(jsonObject, "tile_l"));
                }
                tvDetailsProgress.setText(JSONUtlis.getString(jsonObject, "mes"));
                // A non-empty "拒绝说明" overwrites the "mes" progress text with a prefixed rejection
                // reason.
                if (!TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "拒绝说明"))) {
                    tvDetailsProgress.setText("拒绝原因：" + JSONUtlis.getString(jsonObject, "拒绝说明"));
                }
                // Each element's "图片" value is appended; when the array is absent, the grid keeps
                // its current contents.
                JSONArray jsonArray_1 = JSONUtlis.getJSONArray(jsonObject, "拒绝凭证");
                if (jsonArray_1 != null) {
                    for (int i = 0; i < jsonArray_1.length(); i++) {
                        JSONObject jsonObject1 = jsonArray_1.getJSONObject(i);
                        imgUrlDatas1.add(JSONUtlis.getString(jsonObject1, "图片"));
                    }
                    commonAdapter1.notifyDataSetChanged();
                }
                // The goods header is overwritten from the response, so it is filled even when the
                // bean had no goods list.
                tvItemGoodsName.setText(JSONUtlis.getString(jsonObject, "商品名称"));
                tvItemGoodsNum.setText("X" + JSONUtlis.getString(jsonObject, "商品数量"));
                tvItemGoodsSpec.setText(JSONUtlis.getString(jsonObject, "规格"));
                PictureUtlis.loadImageViewHolder(mContext, JSONUtlis.getString(jsonObject, "缩略图"), R.drawable.default_image, ivItemGoodsPic);
                tvDetailsExpress.setText("快递公司：" + JSONUtlis.getString(jsonObject, "快递公司"));
                tvDetailsExpressNum.setText("快递单号：" + JSONUtlis.getString(jsonObject, "快递单号"));
                tvDetailsSerllerName.setText("收货人：" + JSONUtlis.getString(jsonObject, "收货人"));
                tvDetailsSerllerPhone.setText("联系电话：" + JSONUtlis.getString(jsonObject, "退货联系电话"));
                tvDetailsSerllerAddress.setText("收货地址：" + JSONUtlis.getString(jsonObject, "收货地址"));
                // A non-empty "快递公司" shows the buyer shipping block and the logistics button,
                // overriding what initData set. A non-empty "收货人" likewise decides the seller
                // receiving block.
                if (!TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "快递公司"))) {
                    llDetailsBuyer.setVisibility(View.VISIBLE);
                    llDetailsProgress.setVisibility(View.VISIBLE);
                    btnDetailsExpress.setVisibility(View.VISIBLE);
                } else {
                    llDetailsBuyer.setVisibility(View.GONE);
                    btnDetailsExpress.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "收货人"))) {
                    llDetailsSerller.setVisibility(View.VISIBLE);
                } else {
                    llDetailsSerller.setVisibility(View.GONE);
                }
                tvDetailsInfoType.setText("退款类型：" + JSONUtlis.getString(jsonObject, "退款类型"));
                tvDetailsInfoMoney.setText("退款金额：" + JSONUtlis.getString(jsonObject, "退款金额"));
                tvDetailsInfoReason.setText("退款原因：" + JSONUtlis.getString(jsonObject, "退款原因"));
                tvDetailsInfoRequestTime.setText("申请时间：" + JSONUtlis.getString(jsonObject, "申请时间"));
                tvDetailsInfoOrderNum.setText("订单编号：" + JSONUtlis.getString(jsonObject, "订单id"));
                if (TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "退款说明"))) {
                    tvDetailsInfoExplain.setVisibility(View.GONE);
                } else {
                    tvDetailsInfoExplain.setText("退款说明：" + JSONUtlis.getString(jsonObject, "退款说明"));
                }
                // Only the first non-empty timestamp is shown, checked in the order 退款时间, 拒绝时间,
                // 超时时间, 撤销时间, 发货时间. For example, an empty 退款时间 and a 拒绝时间 of "x" gives "拒绝时间：x".
                // If all five are empty, the line hides.
                if (!TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "退款时间"))) {
                    tvDetailsInfoAgreeTime.setVisibility(View.VISIBLE);
                    setTime(jsonObject,"退款时间");
                } else if (!TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "拒绝时间"))){
                    tvDetailsInfoAgreeTime.setVisibility(View.VISIBLE);
                    setTime(jsonObject,"拒绝时间");
                }else if (!TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "超时时间"))){
                    tvDetailsInfoAgreeTime.setVisibility(View.VISIBLE);
                    setTime(jsonObject,"超时时间");
                }else if (!TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "撤销时间"))){
                    tvDetailsInfoAgreeTime.setVisibility(View.VISIBLE);
                    setTime(jsonObject,"撤销时间");
                }else if (!TextUtils.isEmpty(JSONUtlis.getString(jsonObject, "发货时间"))){
                    tvDetailsInfoAgreeTime.setVisibility(View.VISIBLE);
                    setTime(jsonObject,"发货时间");
                } else {
                    tvDetailsInfoAgreeTime.setVisibility(View.GONE);
                }
                serllerId = JSONUtlis.getString(jsonObject, "商家账号");
                // Voucher elements use the key "imgUrl", unlike "图片" above. An absent or empty
                // array hides the voucher heading instead of leaving an empty grid.
                JSONArray jsonArray = JSONUtlis.getJSONArray(jsonObject, "凭证");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        imgUrlDatas2.add(JSONUtlis.getString(jsonObject1, "imgUrl"));
                    }
                    commonAdapter2.notifyDataSetChanged();
                } else {
                    tvDetailsInfoOrderPic.setVisibility(View.GONE);
                }
                // isCancle only changes in this state, the only one where initData labels the
                // button as cancel.
                if("商家处理中".equals(afterServiceState)){
                    if("否".equals(JSONUtlis.getString(jsonObject, "是否撤销"))){
                        isCancle=false;
                    }else{
                        isCancle=true;
                    }

                }
                break;
            case 211:
                // Clearing first keeps repeat responses from duplicating names. "列表" is read as a
                // string and parsed, and each element is parsed again from its string form. A
                // missing "名称" throws JSONException, which the method declares.
                explainData.clear();
                JSONArray jsonArray1=new JSONArray(JSONUtlis.getString(jsonObject,"列表"));
                for(int i=0;i<jsonArray1.length();i++){
                    JSONObject jsonObject1 = new JSONObject(jsonArray1.getString(i));
                    explainData.add(jsonObject1.getString("名称"));
                }
                DialogUtlis.customListView(getmDialog(), "选择快递公司",explainData, new MDialogInterface.ListViewOnClickInter() {
                    @Override
                    public void onItemClick(String item, int position) {
                        tvDetailsExpress2.setText(item);
                    }
                });
                break;
            case 219:
                // Reopens this screen with the bean's state set to "退款中" and finishes the current
                // one, so initData runs again with the new state and sends a fresh detail request.
                Intent intent1 = new Intent(mContext, AfterServiceDetailsActivity.class);
                afterServiceBean.setAfterServiceState("退款中");
                intent1.putExtra("info", afterServiceBean);
                startActivity(intent1);
                finish();
                break;
            case 186:
            case 188:
                // Both codes show the same toast and close the screen.
                MToast.showToast("撤销成功");
                finish();
                break;
        }
    }

    /**
     * The label is the response key itself, a full-width colon and the value, so the key doubles
     * as the visible caption.
     */
    private void setTime(JSONObject jsonObject, String strings) {
        tvDetailsInfoAgreeTime.setText(strings+"："+JSONUtlis.getString(jsonObject, strings));
    }
}
