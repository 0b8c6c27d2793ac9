/*
 * Shows extension entries in a paged, horizontally scrolling RecyclerView with a row of
 * page-indicator dots, starting with an image entry and a camera entry. The constructor inflates
 * the layout and init wires the adapter, paging helper and layout manager. Callers append entries
 * through the AddApps object, which updates the shared list, refreshes the adapter and rebuilds
 * the dots. The paging helper reports page changes to onPageChange, which highlights the matching
 * dot.
 */
package com.chat.chatsdk.chatui.ui.widget.AppsRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.R;
import com.chat.chatsdk.chatui.keyboard.extend.ExtendAdapter;
import com.chat.chatsdk.chatui.keyboard.extend.ExtendBean;

import java.util.ArrayList;
import java.util.List;

public class AppsView extends RelativeLayout implements PagingScrollHelper.onPageChangeListener{

    protected View view;
    public static final int TGA_APPS_IMAGE = 0x00;
    public static final int TGA_APPS_CAMERA = 0x01;
    private RecyclerView rvApps;
    private ArrayList<ExtendBean> mExtendBeanList;
    private ExtendAdapter adapter;
    private LinearLayout llDot;
    /**
     * Holds one dot per page; it is only created when AddApps.add runs, since init does not build
     * dots.
     */
    private ImageView[] dotViews;
    private AddApps addApps;

    public AppsView(Context context) {
        super(context);
        LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_apps,this);
        init();
    }

    protected void init(){
        rvApps = view.findViewById(R.id.rv_apps);
        llDot = view.findViewById(R.id.ll_dot);
        mExtendBeanList = new ArrayList<>();
        mExtendBeanList.add(new ExtendBean(R.drawable.chat_image_bg,"图片"));
        mExtendBeanList.add(new ExtendBean(R.drawable.chat_camera_bg,"拍照"));
        adapter = new ExtendAdapter(mExtendBeanList);
        PagingScrollHelper scrollHelper = new PagingScrollHelper();
        HorizontalPageLayoutManager manager = new HorizontalPageLayoutManager(2, 4);
        rvApps.setAdapter(adapter);
        // The helper gets the view and listener before the layout manager is set, and
        // updateLayoutManger runs after setLayoutManager so the helper sees the attached manager.
        scrollHelper.setUpRecycleView(rvApps);
        scrollHelper.setOnPageChangeListener(this);
        rvApps.setLayoutManager(manager);
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        rvApps.setHorizontalScrollBarEnabled(true);

        // Appends to the same list the adapter was given, then rebuilds every dot, so the page
        // count follows the new size.
        addApps = new AddApps() {
            @Override
            public void add(List<ExtendBean> list) {
                mExtendBeanList.addAll(list);
                adapter.notifyDataSetChanged();
                initDot();
            }
        };
    }

    private void initDot(){

        // Each dot is 20 by 20 pixels with 10 pixels on each side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);

        //setMargins 设置小圆点左右之间间隔
        layoutParams.setMargins(10, 0, 10, 0);

        //每页8项（2行4列），按页数创建小圆点
        llDot.removeAllViews();
        // Rounds the entry count up to whole pages of eight.
        dotViews = new ImageView[((mExtendBeanList.size() + 7) / 8)];
        // With the two built-in entries, (2 + 7) / 8 gives one dot. Ten entries give (10 + 7) / 8 = 2.
        for (int i = 0; i < dotViews.length; i++){
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.dot_unselect);
            //默认启动时，选中第一个小圆点
            if (i == 0){
                imageView.setSelected(true);
            }else{
                imageView.setSelected(false);
            }
            dotViews[i] = imageView;
            // Runs on every pass, so the first dot shows the selected image while the others keep
            // the unselected one.
            dotViews[0].setImageResource(R.drawable.dot_select);

            llDot.addView(imageView);
        }
    }

    public void setAppsOnItemClick(BaseQuickAdapter.OnItemChildClickListener listener){
        adapter.setOnItemChildClickListener(listener);
    }


    public AddApps getAddApps() {
        return addApps;
    }

    public interface AddApps {
        void add(List<ExtendBean> list);
    }


    /**
     * Returns the field itself, the list that add appends to.
     */
    public List<ExtendBean> getList() {
        return mExtendBeanList;
    }

    @Override
    public void onPageChange(int index) {
        for (int i = 0; i < dotViews.length; i++) {
            if (index == i) {
                dotViews[i].setSelected(true);
                dotViews[i].setImageResource(R.drawable.dot_select);
            } else {
                dotViews[i].setSelected(false);
                dotViews[i].setImageResource(R.drawable.dot_unselect);

            }
        }
    }
}
