/*
 * Shows a page of membership cards whose prices, feature lists and click targets come from a
 * server reply to the request queued in initData. requestSuccess handles request code 505. It
 * stores the reply's URL in webUrl and the parsed items in list, then fills one of three cards for
 * each item according to that item's type string. Each filled card's container gets a listener
 * that opens WebActivity with a query URL built from webUrl, the stored SP_ONLYID preference and
 * the item's type and explanation. onViewClicked serves three bound buttons and picks items by
 * position in list, not by type. Leaving the page by the title bar, the default button or system
 * back all goes through intentMain.
 */
package com.jaltara.yumingshi.ui.activity.login;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.RegisterMemberBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.ui.adapter.RegisterMemberAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterMemberActivity extends BaseActivity {

    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.ll_02)
    LinearLayout ll02;
    @BindView(R.id.ll_03)
    LinearLayout ll03;
    @BindView(R.id.activity_register_member_silver_original_price)
    TextView tvSilverOriginalPrice;
    @BindView(R.id.activity_register_member_silver_price)
    TextView tvSilverPrice;
    @BindView(R.id.activity_register_member_silver_recycler_view)
    RecyclerView mSilverRecyclerView;
    @BindView(R.id.activity_register_member_copper_recycler_view2)
    RecyclerView mCopperRecyclerView2;
    @BindView(R.id.activity_register_member_copper_original_price2)
    TextView tvCopperOriginalPrice2;
    @BindView(R.id.activity_register_member_copper_price2)
    TextView tvCopperPrice2;
    @BindView(R.id.activity_register_member_copper_recycler_view)
    RecyclerView mCopperRecyclerView;
    @BindView(R.id.activity_register_member_copper_original_price)
    TextView tvCopperOriginalPrice;
    @BindView(R.id.activity_register_member_copper_price)
    TextView tvCopperPrice;
    /**
     * Starts empty, so the size checks in onViewClicked fail until a reply arrives. Each 505 reply
     * replaces it entirely, and the card listeners read it when clicked.
     */
    private List<RegisterMemberBean> list = new ArrayList<>();
    /**
     * Null until the reply is handled. It is the prefix of every URL sent to WebActivity.
     */
    private String webUrl;

    @Override
    public int initResource() {
        return R.layout.activity_register_member;
    }

    @Override
    public void initData() {
        // The title bar's back action goes to the main screen instead of only closing this page,
        // the same as onBackPressed.
        CommonUtlis.setTitleBar(this, getString(R.string.register_member), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intentMain();
            }

        });
        // Prices, feature lists, card listeners and webUrl stay empty until a reply with request code 505 is
        // handled in requestSuccess.
        requestHandleArrayList.add(requestAction.S_expand_init(this));
        // The flag is OR-ed into the existing paint flags, so other bits stay set and applying it
        // again on each reply changes nothing.
        tvSilverOriginalPrice.getPaint().setFlags(tvSilverOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @OnClick({R.id.activity_register_member_copper, R.id.activity_register_member_default, R.id.activity_register_member_silver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_register_member_copper:
                // This button uses the first item, whatever its type. The size check avoids an
                // IndexOutOfBoundsException before a reply arrives or when the reply has no items.
                if (list.size() > 0) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    // Type and explanation are passed through Uri.encode so spaces or '&' in them
                    // cannot split the query, for example "A B" becomes "A%20B". onlyID is
                    // inserted as stored, and is an empty string when the preference is absent.
                    intent.putExtra("url", webUrl + "?onlyID=" + preferences.getString("SP_ONLYID", "") +
                            "&userType=" + Uri.encode(list.get(0).getType()) + "&introduce=" + Uri.encode(list.get(0).getExplain()) + "&type=phone");
                    startActivity(intent);
                } else {
                    // The same toast is shown whenever the needed item is missing from list.
                    MToast.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u9000\u51fa\u91cd\u8fdb\uff01");
                }
                break;
            case R.id.activity_register_member_default:
                // Skips choosing a membership and goes straight to the main screen.
                intentMain();
                break;
            case R.id.activity_register_member_silver:
                // the silver entry is the second item of the list
                if (list.size() > 1) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", webUrl + "?onlyID=" + preferences.getString("SP_ONLYID", "") +
                            "&userType=" + Uri.encode(list.get(1).getType()) + "&introduce=" + Uri.encode(list.get(1).getExplain()) + "&type=phone");
                    startActivity(intent);
                } else {
                    MToast.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u9000\u51fa\u91cd\u8fdb\uff01");
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        // The base class handles every reply first. Only 505 gets extra handling here.
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            // Only this request code is handled here; other codes go only to the base class.
            case 505:
                // The URL is read under an escaped key and kept for the listeners and buttons to
                // use later.
                webUrl = JSONUtlis.getString(jsonObject, "\u5730\u5740");
                // The TypeToken keeps the List<RegisterMemberBean> element type at runtime. Plain
                // List.class would lose it and leave Gson without a bean type.
                list = new Gson().fromJson(JSONUtlis.getString(jsonObject, "data"), new TypeToken<List<RegisterMemberBean>>() {
                }.getType());
                // Two type strings map to each card. An item with any other type is skipped. If
                // two items map to the same card, the later one overwrites the texts, adapter and
                // listener.
                for (int i = 0; i < list.size(); i++
                        ) {
                    switch (list.get(i).getType()) {
                        case "\u91d1\u5361\u4f1a\u5458":
                        case "\u91d1\u5361\u5546\u5bb6":
                            tvCopperOriginalPrice.setText(list.get(i).getOriginalPrice());
                            tvCopperOriginalPrice.getPaint().setFlags(tvCopperOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvCopperPrice.setText(list.get(i).getPrice());
                            // Each "\r\n"-separated line of the remark becomes one row, so
                            // "a\r\nb" gives ["a", "b"]. Lines separated only by "\n" stay in a
                            // single row.
                            RegisterMemberAdapter copperAdapter = new RegisterMemberAdapter(R.layout.item_register_member, Arrays.asList(list.get(i).getRemark().split("\r\n")), list.get(i).getType());
                            mCopperRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
                            mCopperRecyclerView.setAdapter(copperAdapter);
                            // The listener captures the index, not the item. It reads list and
                            // webUrl when clicked, so a later reply changes what this card opens.
                            final int finalI04 = i;
                            ll02.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, WebActivity.class);
                                    intent.putExtra("url", webUrl + "?onlyID=" + preferences.getString("SP_ONLYID", "") + "&type=phone&userType=" + Uri.encode(list.get(finalI04).getType()) + "&introduce=" + Uri.encode(list.get(finalI04).getExplain()) + "&type=phone");
                                    startActivity(intent);
                                }
                            });
                            break;
                        // The silver types fill the silver texts and list and attach their
                        // listener to ll01.
                        case "\u94f6\u5361\u4f1a\u5458":
                        case "\u94f6\u5361\u5546\u5bb6":
                            tvSilverOriginalPrice.setText(list.get(i).getOriginalPrice());
                            tvSilverOriginalPrice.getPaint().setFlags(tvSilverOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvSilverPrice.setText(list.get(i).getPrice());
                            RegisterMemberAdapter silverAdapter = new RegisterMemberAdapter(R.layout.item_register_member, Arrays.asList(list.get(i).getRemark().split("\r\n")), list.get(i).getType());
                            mSilverRecyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
                            mSilverRecyclerView.setAdapter(silverAdapter);
                            final int finalI03 = i;
                            ll01.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, WebActivity.class);
                                    intent.putExtra("url", webUrl + "?onlyID=" + preferences.getString("SP_ONLYID", "") + "&type=phone&userType=" + Uri.encode(list.get(finalI03).getType()) + "&introduce=" + Uri.encode(list.get(finalI03).getExplain()) + "&type=phone");
                                    startActivity(intent);
                                }
                            });
                            break;
                        // These two types fill the views suffixed 2 and attach their listener to
                        // ll03.
                        case "\u94bb\u77f3\u5546\u5bb6":
                        case "\u94bb\u77f3\u4f1a\u5458":
                            tvCopperOriginalPrice2.setText(list.get(i).getOriginalPrice());
                            tvCopperOriginalPrice2.getPaint().setFlags(tvCopperOriginalPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvCopperPrice2.setText(list.get(i).getPrice());
                            RegisterMemberAdapter copperAdapter2 = new RegisterMemberAdapter(R.layout.item_register_member, Arrays.asList(list.get(i).getRemark().split("\r\n")), list.get(i).getType());
                            mCopperRecyclerView2.setLayoutManager(new MLinearLayoutManager(mContext));
                            mCopperRecyclerView2.setAdapter(copperAdapter2);
                            final int finalI05 = i;
                            ll03.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, WebActivity.class);
                                    intent.putExtra("url", webUrl + "?onlyID=" + preferences.getString("SP_ONLYID", "") + "&type=phone&userType=" + Uri.encode(list.get(finalI05).getType()) + "&introduce=" + Uri.encode(list.get(finalI05).getExplain()) + "&type=phone");
                                    startActivity(intent);
                                }
                            });
                            break;
                    }
                }
                break;
        }
    }

    private void intentMain() {
        Intent intent = new Intent(mContext, MainActivity.class);
        // MainActivity receives selectFlag set to 1.
        intent.putExtra("selectFlag", 1);
        startActivity(intent);
        // finish() removes this page, so going back from the main screen does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back is redirected to the main screen rather than closing only this page.
        intentMain();
    }
}
