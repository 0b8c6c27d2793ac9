/*
 * Shows schools grouped by province: a vertical list of province titles beside a three-column grid
 * of schools. initData requests the school data and builds both adapters over the two empty lists.
 * requestSuccess fills the title list, prepends a selected "全部" entry holding every province's
 * schools, fills the grid from it, and only then attaches the adapters. Tapping a title moves the
 * selected flag from positionOld to the tapped row and refills the grid from that province.
 * Tapping a school opens WebActivity with its link. Both adapters read the same list objects the
 * activity changes, so they are refilled in place and never reassigned.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名校
 */
public class UniversityActivity extends BaseActivity {

    private BaseQuickAdapter adapterTitle;
    private BaseQuickAdapter adapterContent;

    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private ArrayList<TitleBean> listTitle = new ArrayList<>();// 总列表
    private ArrayList<ContentBean> listContent = new ArrayList<>();// 总列表
    /**
     * Index of the selected title; 0 matches the "全部" entry that requestSuccess places first.
     */
    private int positionOld = 0;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,"名校");
        requestHandleArrayList.add(requestAction.shop_class_findAllSchool(this));
        // The adapters are created before data arrives; they keep references to listTitle and
        // listContent, which requestSuccess later fills.
        initAdapter();
    }

    private void initAdapter() {
        MLinearLayoutManager mlin = new MLinearLayoutManager(this);
        mlin.setOrientation(MLinearLayoutManager.VERTICAL);
        rvTitle.setLayoutManager(mlin);
        // Schools are laid out three per row.
        rvContent.setLayoutManager(new GridLayoutManager(this,3));

        adapterTitle = new BaseQuickAdapter<TitleBean, BaseViewHolder>(R.layout.item_university_title,listTitle) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TitleBean item) {
                // The selected title gets a rounded green background and green text; the others
                // get a transparent background and black3 text.
                baseViewHolder.setText(R.id.tv_title,item.title)
                        .setBackgroundRes(R.id.tv_title,item.isChoose? R.drawable.bg_radius25_d8f6e6:R.color.transparent)
                        .setTextColor(R.id.tv_title,item.isChoose ? mContext.getResources().getColor(R.color.colorMainGreen) : mContext.getResources().getColor(R.color.black3))
                        .addOnClickListener(R.id.tv_title);
            }
        };
        adapterContent = new BaseQuickAdapter<ContentBean, BaseViewHolder>(R.layout.item_university_content,listContent) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ContentBean item) {
                baseViewHolder.setText(R.id.tv_author,item.name)
                        .addOnClickListener(R.id.cl_content);
                // A round default image shows until the school badge loads.
                PictureUtlis.loadImageViewHolder(mContext,item.pic,
                        R.mipmap.ic_default_round,(ImageView)baseViewHolder.getView(R.id.iv_pic));
            }
        };

        adapterTitle.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected title does nothing, so the grid is not refilled
                // needlessly.
                if(positionOld == position) return;
                // Moving from 0 to 2 sets row 2 chosen, clears row 0, and redraws only those two
                // rows.
                listTitle.get(position).isChoose = true;
                listTitle.get(positionOld).isChoose = false;
                adapterTitle.notifyItemChanged(position);
                adapterTitle.notifyItemChanged(positionOld);
                // Cleared and refilled in place because adapterContent holds this exact list.
                listContent.clear();
                listContent.addAll(listTitle.get(position).list);
                adapterContent.notifyDataSetChanged();
                // Updated last so the old row cleared above is the one that was selected before
                // this tap.
                positionOld = position;
            }
        });
        adapterContent.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext,WebActivity.class);
                // The position indexes listContent, so it refers to a school of the province now
                // shown.
                intent.putExtra("url",listContent.get(position).url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        // Clearing first means a repeated reply replaces the provinces instead of appending them.
        listTitle.clear();
        listTitle.addAll(new Gson().fromJson(JSONUtlis.getString(json, "list"), new TypeToken<List<TitleBean>>() {
        }.getType()));

        // Synthetic entry merging all provinces: provinces with 2 and 3 schools give "全部" 5
        // schools, in province order.
        TitleBean t = new TitleBean();
        t.title = "全部";
        t.list = new ArrayList<>();
        t.isChoose = true;
        for (int i = 0; i < listTitle.size(); i++){
            t.list.addAll(listTitle.get(i).list);
        }
        // Inserted after merging so it does not merge itself, and at index 0 to match positionOld.
        listTitle.add(0,t);
        listContent.clear();
        listContent.addAll(listTitle.get(0).list);
        // Attached only now, once both lists hold data.
        rvTitle.setAdapter(adapterTitle);
        rvContent.setAdapter(adapterContent);

    }

    /**
     * Gson fills title and list from the "省份" and "数据" fields; isChoose is only set on screen.
     */
    private class TitleBean{
        @SerializedName("省份")
        String title;

        boolean isChoose;

        @SerializedName("数据")
        ArrayList<ContentBean> list;
    }

    /**
     * One school, read from the "校名", "校标" and "链接" fields.
     */
    private class ContentBean{
        @SerializedName("校名")
        String name;
        @SerializedName("校标")
        String pic;
        @SerializedName("链接")
        String url;
    }

    @Override
    public int initResource() {
        return R.layout.activity_university;
    }
}
