/*
 * Shows the shop's two-level category directory: top-level names go into the vertical tabs, and
 * the sub-categories of the selected tab fill a three-column grid. initData draws the last saved
 * directory first, then asks the server for the current one. Each reply, cached or fresh, goes
 * through showClasses, which replaces the shared classes array and rebuilds the tabs. Tab
 * selection (onTabSelected) refills the subClasses list that the grid adapter was built on, and
 * tapping a grid cell opens that sub-category's goods with its id and name.
 */
package com.jaltara.yumingshi.ui.activity.shopping.fenlei;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.shopping.SousuoShangpingActivity;
import com.jaltara.yumingshi.ui.activity.shopping.verticaltablayout.VerticalTabLayout;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.ConstantUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All categories: the top level in the vertical tabs, the sub-categories of the selected one in a
 * grid; a sub-category opens its goods. The last directory is kept under FENLEI_MULU and shown
 * until the server answers.
 */
public class FenleiActivity extends BaseActivity implements VerticalTabLayout.OnTabSelectedListener {
    ImageView toptitle_more_img;
    VerticalTabLayout tablayout;
    RecyclerView rv_shouye_liebiao_zhanshi;
    EmptyLayout emptylayout_fenlei_shangpin;
    EmptyLayout emptylayout_fenlei_liebiao;

    /**
     * The current top-level array; onTabSelected reads its "子分类" by tab position, so it is
     * replaced only together with the tabs in showClasses.
     */
    private JSONArray classes = new JSONArray();
    /**
     * The list object handed to classAdapter; it is only cleared and refilled, never reassigned,
     * so the grid and the click handler both see the same rows by position.
     */
    private final List<JSONObject> subClasses = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    public int initResource() {
        return R.layout.activity_fenlei;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "分类");
        toptitle_more_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SousuoShangpingActivity.class));
            }
        });
        adapter = classAdapter(subClasses);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The position indexes subClasses directly, which matches the grid because the
                // adapter was given this same list.
                JSONObject sub = subClasses.get(position);
                startActivity(new Intent(mContext, FenLeiSonActivity.class)
                        .putExtra("classId", JSONUtlis.getString(sub, "id"))
                        .putExtra("title", JSONUtlis.getString(sub, "名称")));
            }
        });
        rv_shouye_liebiao_zhanshi.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_shouye_liebiao_zhanshi.setAdapter(adapter);
        tablayout.setOnTabSelectedListener(this);
        // An empty string means nothing was saved yet, so the directory stays blank until the
        // server answers.
        String cached = preferences.getString(ConstantUtlis.FENLEI_MULU, "");
        if (!TextUtils.isEmpty(cached)) {
            showClasses(JSONUtlis.getJSONArray(cached));
        }
        requestHandleArrayList.add(requestAction.shop_class_list(this));
    }

    @Override
    public void requestSuccess(int requestTag, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(requestTag, result, loadingType);
        if (requestTag == 801) {
            JSONArray array = JSONUtlis.getJSONArray(result, "列表");
            // The fresh array is saved before it is shown, so the next launch can draw this
            // directory immediately from the preference.
            editor.putString(ConstantUtlis.FENLEI_MULU, array.toString()).apply();
            showClasses(array);
        }
    }

    private void showClasses(JSONArray array) {
        classes = array;
        List<String> names = new ArrayList<>();
        // Builds one tab title per top-level entry, in array order, so tab position i maps to
        // classes entry i.
        for (int i = 0; i < array.length(); i++) {
            names.add(JSONUtlis.getString(array.optJSONObject(i), "名称"));
        }
        emptylayout_fenlei_liebiao.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        tablayout.setTabs(names);
        // With no tabs there is nothing to select, so -1 is passed explicitly to empty the grid
        // and show its empty layout.
        if (names.isEmpty()) {
            onTabSelected(-1);
        }
    }

    @Override
    public void onTabSelected(int position) {
        // The grid is cleared first so a tab without sub-categories, or an out-of-range position,
        // ends with an empty grid rather than the previous tab's cells.
        subClasses.clear();
        // The bounds check covers the -1 sent for an empty directory and any position past the
        // end; with 3 classes, position 3 leaves the grid empty.
        if (position >= 0 && position < classes.length()) {
            JSONArray subs = JSONUtlis.getJSONArray(classes.optJSONObject(position), "子分类");
            for (int i = 0; i < subs.length(); i++) {
                subClasses.add(subs.optJSONObject(i));
            }
        }
        adapter.notifyDataSetChanged();
        emptylayout_fenlei_shangpin.setVisibility(subClasses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Category cells ("图标", "名称") in item_shop_class.
     */
    public static BaseQuickAdapter<JSONObject, BaseViewHolder> classAdapter(List<JSONObject> data) {
        return new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_shop_class, data) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tv_shop_class, JSONUtlis.getString(item, "名称"));
                PictureUtlis.loadImageViewHolder(mContext, JSONUtlis.getString(item, "图标"), R.mipmap.ic_default_logo,
                        (ImageView) helper.getView(R.id.iv_shop_class));
            }
        };
    }
}
