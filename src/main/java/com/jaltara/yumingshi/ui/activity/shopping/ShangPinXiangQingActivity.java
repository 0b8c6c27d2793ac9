/*
 * Shows one product, fetched by the id from the launching intent. initData points the web view at
 * the shop URL plus that id and sends a detail request, and the reply reaches requestSuccess,
 * where showDetail spreads it over the views. The parsed reply stays in detail and its spec array
 * in specs. Until the reply arrives, only back, the two scroll tabs, the off-shelf notice and the
 * review toggle respond. The spec dialog shares specPosition and num with specPrice and
 * onSpecChosen, so a choice made once is kept for later openings and is used by both the cart path
 * and the buy path.
 */
package com.jaltara.yumingshi.ui.activity.shopping;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chat.chatsdk.utlis.Constant;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.shopping.dianpu.ShangJiaDianPuActivity;
import com.jaltara.yumingshi.ui.activity.shopping.gouwuche.GouWuCheActivity;
import com.jaltara.yumingshi.ui.activity.shopping.gouwuche.QQGQueRenDingDanActivity;
import com.jaltara.yumingshi.ui.activity.shopping.gouwuche.QuerenDingdanActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.jaltara.yumingshi.utlis.GlideImageLoader;
import com.jaltara.yumingshi.utlis.dialog.ShareParameter;
import com.jaltara.yumingshi.utlis.dialog.ShareWeChatDialog;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.MDialog;
import com.selvonix.wlwsdk.widge.StickyScrollView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details (extra "id"): pictures, prices, specs, reviews, the store card and the web
 * description; favourite, share, contact the seller, add to the cart or buy now.
 */
public class ShangPinXiangQingActivity extends BaseActivity {
    Button btn_gouwuche_jiaru;
    Button btn_gouwuche_liji_goumai;
    LinearLayout ll_jiaru_goumai;
    Banner banner_detail;
    TextView tv_shangpin_dianpyu_mingcheng;
    ImageView img_xin;
    TextView tv_jiage;
    TextView tv_exchange_price1;
    TextView tv_exchange_price2;
    TextView tv_shangpin_dianpyu_kuaidi;
    TextView tv_shangpin_dianpyu_dizhi;
    TextView textView3;
    RelativeLayout rl_shangpin_xiangqing_xuanze;
    TextView tv_shangpin_xiangqing_pingjia;
    TextView tv_shangpin_xiangqing_pingjiashu;
    RelativeLayout rl_shangpin_xiangqing_pingjia_top;
    ListView listview_shangpin_xiangqing_pinglun;
    ImageView img_shangpin_xiangqing_dianpuxinxi;
    TextView tv_shangpin_xiangqing_dianpuxinxi;
    TextView tv_shangpin_xiangqing_guanzhurenshu;
    TextView tv_shangpin_xiangqing_shangpinshu;
    TextView tv_shangpin_xiangqing_dianpuxiaoshou;
    RelativeLayout rl_shangpin_xiangqing_lianximaijia;
    LinearLayout llXin;
    LinearLayout ll_button_all;
    RelativeLayout relativeLayout4;
    ImageView imageView20;
    RelativeLayout rlShangpinXiangqingPingjia;
    LinearLayout llShangpinXiangqingXiangxixinxi;
    RelativeLayout rlShangpinXiangqingDianpuxinxi;
    ImageView toptitleBack;
    TextView tvYixiajia;
    TextView tvJianyilingshoujia;
    WebView wv_shop;
    TextView mGoods;
    TextView mDetails;
    LinearLayout llContent;
    LinearLayout frameLayout;
    StickyScrollView stickyScrollView;

    /** What the spec picker leads to once confirmed. */
    private static final int SPEC_ONLY = 0;
    private static final int SPEC_CART = 1;
    private static final int SPEC_BUY = 2;
    /** Reviews shown before the review header is tapped. */
    private static final int FOLD_COMMENTS = 2;

    /**
     * Read from the intent extra "id" in initData and used in the web URL, every request and every
     * extra passed on; a missing extra leaves it null.
     */
    private String goodsId;
    /**
     * Null until the detail reply arrives; onClick checks it before any action that reads from it.
     */
    private JSONObject detail;
    /**
     * Starts as an empty array so that showSpec and the confirm check work before the load;
     * showDetail replaces it with the 规格 array.
     */
    private JSONArray specs = new JSONArray();
    /**
     * Index into specs of the chosen spec, or -1 when none is chosen; showDetail presets it to 0
     * when there is exactly one spec, so a single-spec product needs no tap before confirming.
     */
    private int specPosition = -1;
    /**
     * Count chosen in the spec dialog; it never drops below 1 and is kept between dialog openings,
     * so the cart and buy paths send the last count shown.
     */
    private int num = 1;
    /**
     * Every review from the last detail reply, in reply order.
     */
    private final List<JSONObject> comments = new ArrayList<>();
    /**
     * Backing list of commentAdapter; holds a prefix of comments whose length is set by
     * showComments.
     */
    private final List<JSONObject> shownComments = new ArrayList<>();
    private CommonAdapter<JSONObject> commentAdapter;
    /**
     * Created on the first share and reused afterwards, so its link, title, text and icon stay the
     * ones read at that time.
     */
    private ShareWeChatDialog shareWeChatDialog;

    @Override
    public int initResource() {
        return R.layout.activity_shang_pin_xiang_qing;
    }

    @Override
    public void initData() {
        goodsId = getIntent().getStringExtra("id");
        // Bound to shownComments rather than comments, so only the folded or unfolded slice is
        // drawn; each row shows the nickname, content and time.
        commentAdapter = new CommonAdapter<JSONObject>(mContext, R.layout.item_goods_comment, shownComments) {
            @Override
            public void convert(ViewHolder holder, JSONObject item) {
                holder.setText(R.id.tv_comment_name, JSONUtlis.getString(item, "昵称"))
                        .setText(R.id.tv_comment_content, JSONUtlis.getString(item, "内容"))
                        .setText(R.id.tv_comment_time, JSONUtlis.getString(item, "时间"));
            }
        };
        listview_shangpin_xiangqing_pinglun.setAdapter(commentAdapter);
        // Setting a WebViewClient makes links open inside this view instead of handing them to a
        // browser.
        wv_shop.setWebViewClient(new WebViewClient());
        wv_shop.loadUrl(ConstantUtlis.SHOP_URL + goodsId);
        // The reply comes back through requestSuccess; the handle joins the others this screen
        // keeps in requestHandleArrayList.
        requestHandleArrayList.add(requestAction.shop_goods_detail(this, goodsId));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, result, loadingType);
        // Tag 803 fills the page, 804 carries the favourite state after a toggle, and 806 follows
        // an add to the cart; any other tag gets only the super call above.
        switch (requestTag) {
            case 803:
                showDetail(result);
                break;
            case 804:
                // The reply's 是否收藏 is the new state: "是" fills the heart and shows 已收藏, and any
                // other value empties it.
                showCollect("是".equals(JSONUtlis.getString(result, "是否收藏")));
                MToast.showToast("是".equals(JSONUtlis.getString(result, "是否收藏")) ? "已收藏" : "已取消收藏");
                break;
            case 806:
                MToast.showToast("已加入购物车");
                break;
            default:
                break;
        }
    }

    private void showDetail(JSONObject result) {
        detail = result;
        specs = JSONUtlis.getJSONArray(result, "规格");
        // One spec is preselected, while none or several leave the choice to the user; for
        // example, three specs leave specPosition at -1.
        specPosition = specs.length() == 1 ? 0 : -1;
        List<String> pictures = new ArrayList<>();
        JSONArray array = JSONUtlis.getJSONArray(result, "图片");
        for (int i = 0; i < array.length(); i++) {
            pictures.add(array.optString(i));
        }
        // Falls back to the thumbnail, so the banner never starts with an empty image list.
        if (pictures.isEmpty()) {
            pictures.add(JSONUtlis.getString(result, "缩略图"));
        }
        banner_detail.setImages(pictures).setImageLoader(new GlideImageLoader()).start();
        CommonUtlis.setImageTitle(mContext, JSONUtlis.getString(result, "homeOrAbroad"), JSONUtlis.getString(result, "商品名称"), textView3);
        tv_jiage.setText("¥" + JSONUtlis.getString(result, "销售价"));
        String retail = JSONUtlis.getString(result, "建议零售价");
        // Only the visibility depends on the value; the text is set either way.
        tvJianyilingshoujia.setVisibility(TextUtils.isEmpty(retail) ? View.GONE : View.VISIBLE);
        tvJianyilingshoujia.setText("建议零售价 ¥" + retail);
        String beans = JSONUtlis.getString(result, "兑换金豆");
        // The exchange lines show only when the bean amount is set and is not "0": "50" shows 兑换价
        // and +50金豆, while "0" or "" hides both lines.
        boolean exchange = !TextUtils.isEmpty(beans) && !"0".equals(beans);
        tv_exchange_price1.setVisibility(exchange ? View.VISIBLE : View.GONE);
        tv_exchange_price2.setVisibility(exchange ? View.VISIBLE : View.GONE);
        tv_exchange_price1.setText("兑换价 ¥" + JSONUtlis.getString(result, "兑换现金"));
        tv_exchange_price2.setText("+" + beans + "金豆");
        String freight = JSONUtlis.getString(result, "快递费");
        // Any non-zero digit means a fee; "", "0" and "0.00" are free shipping.
        tv_shangpin_dianpyu_kuaidi.setText(freight.matches(".*[1-9].*") ? "快递: ¥" + freight : "快递: 包邮");
        tv_shangpin_dianpyu_dizhi.setText(JSONUtlis.getString(result, "发货地"));
        tv_shangpin_dianpyu_mingcheng.setText(JSONUtlis.getString(result, "店铺名"));
        showCollect("是".equals(JSONUtlis.getString(result, "是否收藏")));

        // Only the exact status 下架 counts as off shelf, and then the notice takes the place of the
        // cart and buy buttons.
        boolean offShelf = "下架".equals(JSONUtlis.getString(result, "商品状态"));
        tvYixiajia.setVisibility(offShelf ? View.VISIBLE : View.GONE);
        ll_jiaru_goumai.setVisibility(offShelf ? View.GONE : View.VISIBLE);

        // Cleared first, so a repeated reply replaces the old reviews instead of appending to
        // them.
        comments.clear();
        JSONArray commentArray = JSONUtlis.getJSONArray(result, "评价");
        for (int i = 0; i < commentArray.length(); i++) {
            comments.add(commentArray.optJSONObject(i));
        }
        tv_shangpin_xiangqing_pingjia.setText("商品评价");
        // Prefers the server's 评价数 and passes the size of the returned list as the fallback value,
        // so a total larger than the sent list still shows.
        tv_shangpin_xiangqing_pingjiashu.setText("(" + JSONUtlis.getInt(result, "评价数", comments.size()) + ")");
        showComments(FOLD_COMMENTS);

        PictureUtlis.loadImageViewHolder(mContext, JSONUtlis.getString(result, "店铺图标"), R.mipmap.ic_default_logo, img_shangpin_xiangqing_dianpuxinxi);
        tv_shangpin_xiangqing_dianpuxinxi.setText(JSONUtlis.getString(result, "店铺名"));
        tv_shangpin_xiangqing_guanzhurenshu.setText(JSONUtlis.getString(result, "关注人数", "0") + "人关注");
        tv_shangpin_xiangqing_shangpinshu.setText("商品 " + JSONUtlis.getString(result, "商品数", "0"));
        tv_shangpin_xiangqing_dianpuxiaoshou.setText("销量 " + JSONUtlis.getString(result, "店铺销量", "0"));
    }

    /**
     * Copies at most max reviews into the adapter's list, notifies it, and then has CommonUtlis
     * size the list view from its new rows.
     */
    private void showComments(int max) {
        shownComments.clear();
        // With 5 reviews and max 2 it copies indexes 0 and 1; with max 5 it copies all five.
        for (int i = 0; i < comments.size() && i < max; i++) {
            shownComments.add(comments.get(i));
        }
        commentAdapter.notifyDataSetChanged();
        CommonUtlis.setListViewHeightBasedOnChildren(listview_shangpin_xiangqing_pinglun);
    }

    private void showCollect(boolean collected) {
        img_xin.setImageResource(collected ? R.mipmap.ic_dynamic_like : R.mipmap.ic_dynamic_unlike);
    }

    /**
     * Works in two passes: the first switch handles ids that need no data and returns, and the
     * second handles ids that read detail.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toptitle_back:
                finish();
                return;
            case R.id.goods_details_goods:
                stickyScrollView.smoothScrollTo(0, 0);
                return;
            case R.id.goods_details_details:
                // Scrolls to the detail block's top offset within its parent.
                stickyScrollView.smoothScrollTo(0, llShangpinXiangqingXiangxixinxi.getTop());
                return;
            case R.id.tv_yixiajia:
                MToast.showToast("该商品已下架");
                return;
            case R.id.rl_shangpin_xiangqing_pingjia_top:
                // Acts as a toggle: when fewer than all reviews are shown it unfolds to every
                // review, otherwise it folds back to FOLD_COMMENTS; with two or fewer reviews
                // nothing changes.
                showComments(shownComments.size() < comments.size() ? comments.size() : FOLD_COMMENTS);
                return;
            default:
                break;
        }
        // The rest needs the loaded goods.
        if (detail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_store:
                startActivity(new Intent(mContext, ShangJiaDianPuActivity.class)
                        .putExtra("id", goodsId)
                        .putExtra("shopId", JSONUtlis.getString(detail, "店铺id")));
                break;
            case R.id.tv_share:
                showShare();
                break;
            case R.id.rl_shangpin_xiangqing_xuanze:
                showSpec(SPEC_ONLY);
                break;
            case R.id.ll_xin:
                // check_login_tiaozhuang gates each account action, and the request or screen
                // starts only when it returns true.
                if (check_login_tiaozhuang()) {
                    requestHandleArrayList.add(requestAction.shop_goods_collect(this, goodsId));
                }
                break;
            case R.id.ll_xiaoxi:
            case R.id.rl_shangpin_xiangqing_lianximaijia:
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, ConversationActivity.class)
                            .putExtra("receiverId", JSONUtlis.getString(detail, "userId") + Constant.CHAT_TYPE_SELLER)
                            .putExtra("receiverName", JSONUtlis.getString(detail, "店铺名")));
                }
                break;
            case R.id.rl_shangpinxiangqing_gouwuche:
                if (check_login_tiaozhuang()) {
                    startActivity(new Intent(mContext, GouWuCheActivity.class));
                }
                break;
            case R.id.btn_gouwuche_jiaru:
                if (check_login_tiaozhuang()) {
                    showSpec(SPEC_CART);
                }
                break;
            case R.id.btn_gouwuche_liji_goumai:
                if (check_login_tiaozhuang()) {
                    showSpec(SPEC_BUY);
                }
                break;
            default:
                break;
        }
    }

    private void showShare() {
        // Uses shareLink when present and the shop URL plus goodsId otherwise; the title and icon
        // fall back to the goods name and the thumbnail.
        String shareUrl = JSONUtlis.getString(detail, "shareLink");
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = ConstantUtlis.SHOP_URL + goodsId;
        }
        if (shareWeChatDialog == null) {
            shareWeChatDialog = new ShareWeChatDialog(mContext, new ShareParameter(CommonUtlis.mUrl2(shareUrl),
                    JSONUtlis.getString(detail, "shareTitle", JSONUtlis.getString(detail, "商品名称")),
                    JSONUtlis.getString(detail, "shareText"),
                    JSONUtlis.getString(detail, "shareIcon", JSONUtlis.getString(detail, "缩略图"))),
                    new ShareWeChatDialog.ShareOnClickListener() {
                        @Override
                        public void onClick(int position) {
                        }
                    });
        }
        shareWeChatDialog.show();
    }

    /**
     * Spec ("规格": id, 种类详细, 价格, 库存) and count picker; the confirmed choice goes on to the
     * cart or the order.
     */
    private void showSpec(final int action) {
        // Labels follow the order of specs, so a list position is also an index into specs.
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < specs.length(); i++) {
            names.add(JSONUtlis.getString(specs.optJSONObject(i), "种类详细"));
        }
        getmDialog().initDialog().withTitie("选择规格").setCustomView(R.layout.dialog_goods_spec, new MDialog.CustomInter() {
            @Override
            public void custom(View view) {
                ListView lvSpec = view.findViewById(R.id.lv_spec);
                final TextView tvPrice = view.findViewById(R.id.tv_spec_price);
                final TextView tvNum = view.findViewById(R.id.tv_spec_num);
                lvSpec.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                lvSpec.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, names));
                // With no specs the list is hidden, and only the price and count remain.
                lvSpec.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
                // Re-checks the earlier choice when the dialog opens again.
                if (specPosition >= 0) {
                    lvSpec.setItemChecked(specPosition, true);
                }
                tvPrice.setText("¥" + specPrice());
                tvNum.setText(String.valueOf(num));
                lvSpec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        specPosition = position;
                        tvPrice.setText("¥" + specPrice());
                    }
                });
                view.findViewById(R.id.tv_spec_minus).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Minus at 1 leaves the count at 1.
                        if (num > 1) {
                            num--;
                        }
                        tvNum.setText(String.valueOf(num));
                    }
                });
                view.findViewById(R.id.tv_spec_plus).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a chosen spec with a 库存 value sets a limit, and otherwise the cap
                        // is Integer.MAX_VALUE; with stock 3 and num 3, plus shows 库存不足 and the
                        // count stays at 3.
                        int stock = specPosition >= 0 ? JSONUtlis.getInt(specs.optJSONObject(specPosition), "库存", Integer.MAX_VALUE) : Integer.MAX_VALUE;
                        if (num < stock) {
                            num++;
                        } else {
                            MToast.showToast("库存不足");
                        }
                        tvNum.setText(String.valueOf(num));
                    }
                });
            }
        }).setBtn2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing leaves specPosition and num as they are, so the next opening shows them
                // again.
                dismissDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A spec is required only when the product has any; without specs the flow goes on
                // with an empty spec id.
                if (specs.length() > 0 && specPosition < 0) {
                    MToast.showToast("请选择规格");
                    return;
                }
                dismissDialog();
                onSpecChosen(action);
            }
        }).show();
    }

    /**
     * Returns the chosen spec's 价格 with the goods 销售价 as its default, or the 销售价 itself when
     * nothing is chosen.
     */
    private String specPrice() {
        if (specPosition >= 0) {
            return JSONUtlis.getString(specs.optJSONObject(specPosition), "价格", JSONUtlis.getString(detail, "销售价"));
        }
        return JSONUtlis.getString(detail, "销售价");
    }

    private void onSpecChosen(int action) {
        // The id is empty only when specs is empty, because the confirm check blocks a missing
        // choice otherwise.
        String specId = specPosition >= 0 ? JSONUtlis.getString(specs.optJSONObject(specPosition), "id") : "";
        // SPEC_ONLY falls through both branches, so that picker only records the choice.
        if (action == SPEC_CART) {
            requestHandleArrayList.add(requestAction.shop_cart_add(this, goodsId, specId, num));
        } else if (action == SPEC_BUY) {
            // Goods from abroad are ordered through the global-purchase confirmation.
            Class<?> confirm = "国外".equals(JSONUtlis.getString(detail, "homeOrAbroad"))
                    ? QQGQueRenDingDanActivity.class : QuerenDingdanActivity.class;
            // Both confirmation screens receive the same goodsId, specId and num extras.
            startActivity(new Intent(mContext, confirm)
                    .putExtra("goodsId", goodsId)
                    .putExtra("specId", specId)
                    .putExtra("num", num));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity's own teardown.
        wv_shop.destroy();
        super.onDestroy();
    }
}
