/*
 * Shows a nine-tile mall page. onCreateView binds the nine image views and puts them in a fixed
 * order in imageViewList. lazyLoadData sends one request, and requestSuccess parses the response's
 * list into picBeans and loads each picture into the view at the same index. Clicks read picBeans
 * by the same index, so the layout order, imageViewList and the server list must line up. The
 * first tile always opens ShopActivity; tiles two to nine open EmptyActivity or WebActivity
 * depending on their entry's link.
 */
package com.jaltara.yumingshi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.shopping.ShopActivity;
import com.jaltara.yumingshi.ui.activity.study.EmptyActivity;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MallFragment extends BaseFragment implements BaseFragment.LazyLoad {
    Unbinder unbinder;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.iv_03)
    ImageView iv03;
    @BindView(R.id.iv_04)
    ImageView iv04;
    @BindView(R.id.iv_05)
    ImageView iv05;
    @BindView(R.id.iv_06)
    ImageView iv06;
    @BindView(R.id.iv_07)
    ImageView iv07;
    @BindView(R.id.iv_08)
    ImageView iv08;
    @BindView(R.id.iv_09)
    ImageView iv09;
    /**
     * Index i holds the view for tile i+1, and requestSuccess loads picBeans.get(i) into it.
     */
    private ArrayList<ImageView> imageViewList = new ArrayList<>();
    /**
     * Filled only by requestSuccess and empty until the first response, so clicks before then end
     * in the caught exception in isEmpty.
     */
    private ArrayList<PicBean> picBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers this fragment so BaseFragment can call lazyLoadData.
        setLazyLoad(this);
        view = inflater.inflate(R.layout.fragment_mall, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Cleared because onCreateView runs again for the same instance when the view is
        // recreated; without it the list would keep the old views and grow past nine.
        imageViewList.clear();
        imageViewList.add(iv01);
        imageViewList.add(iv02);
        imageViewList.add(iv03);
        imageViewList.add(iv04);
        imageViewList.add(iv05);
        imageViewList.add(iv06);
        imageViewList.add(iv07);
        imageViewList.add(iv08);
        imageViewList.add(iv09);
        return view;
    }

    @Override
    public void lazyLoadData() {
        // The returned handle is kept in requestHandleArrayList beside the fragment's other
        // requests.
        requestHandleArrayList.add(requestAction.shop_hp_startPage(this));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int position) throws JSONException {
        super.requestSuccess(requestCode, result, position);
        switch (requestCode) {
            case 512:     //商城---获取首页数据
                // Each response replaces the whole list rather than appending to it.
                picBeans.clear();
                Gson gson = new Gson();
                picBeans.addAll(gson.fromJson(JSONUtlis.getString(result, "list"), new TypeToken<List<PicBean>>() {
                }.getType()));
                // Loops over the nine views, not over the list. If the server sends fewer than
                // nine entries, get(i) throws inside the try for each missing index, so those
                // views keep their current image while earlier ones still load. Extra entries are
                // ignored.
                for (int i = 0; i < imageViewList.size(); i++) {
                    try {
                        String url = picBeans.get(i).pic;
                        PictureUtlis.loadImageWithWidth(mContext, url, R.mipmap.ic_default_logo, imageViewList.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_01, R.id.iv_02, R.id.iv_03,
            R.id.iv_04, R.id.iv_05, R.id.iv_06,
            R.id.iv_07, R.id.iv_08, R.id.iv_09})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_01:
                // Tile one never reads picBeans, so entry 0's link is not used by any click.
                startActivity(new Intent(mContext, ShopActivity.class));
                break;
            case R.id.iv_02:
                // Tiles two to nine pass their zero-based list index, so tile 2 reads
                // picBeans.get(1).
                isEmpty(1);
                break;
            case R.id.iv_03:
                isEmpty(2);
                break;
            case R.id.iv_04:
                isEmpty(3);
                break;
            case R.id.iv_05:
                isEmpty(4);
                break;
            case R.id.iv_06:
                isEmpty(5);
                break;
            case R.id.iv_07:
                isEmpty(6);
                break;
            case R.id.iv_08:
                isEmpty(7);
                break;
            case R.id.iv_09:
                isEmpty(8);
                break;
            default:
                break;
        }
    }

    private void isEmpty(int position) {
        try {
            // EmptyActivity is used only when the entry exists and its link is empty. If the list
            // is too short, the first test fails and the else branch calls get(position); the
            // exception is caught and only printed, so nothing opens.
            if (picBeans.size() > position && TextUtils.isEmpty(picBeans.get(position).url)) {
                startActivity(new Intent(mContext, EmptyActivity.class).putExtra("title", picBeans.get(position).title));
            } else {
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", CommonUtlis.mUrl(picBeans.get(position).url)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Gson fills each field from the JSON key in its SerializedName, and a missing key leaves the
     * field null.
     */
    private class PicBean {
        @SerializedName("图片")
        String pic;
        @SerializedName("链接")
        String url;
        @SerializedName("二级副标题")
        String title;
    }
}
