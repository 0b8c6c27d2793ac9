/*
 * Shows one user's works in a two-column staggered grid with pull-to-refresh and paged loading.
 * The "type" and "onlyId" arguments from newInstance choose whose works are fetched and which flag
 * the request sends. onRefresh and onLoading set isRefresh and page, then call requestData.
 * Responses come back through requestSuccess: a 331 response brings a page of works, a total count
 * and the detail-page URL bases, and a 332 response reports a deletion. allList is the adapter's
 * backing list and is shared by the click handlers, the deletion code and the response handling.
 */
package com.jaltara.yumingshi.ui.activity.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.MyDataAdapterBean;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.discover.ChooseTakePVActivity;
import com.jaltara.yumingshi.ui.activity.discover.VideoActivity;
import com.jaltara.yumingshi.ui.activity.discover.adapter.MyDataAdapter;
import com.jaltara.yumingshi.ui.activity.web.WebActivity;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the refresh helper's callback through onRefresh and onLoading, and as the error callback
 * that BaseFragment calls when a request fails.
 */
public class DataWorksFragment extends BaseFragment implements RLoadListener.RefreshLoadListener,BaseFragment.RequestErrorCallback{

    @BindView(R.id.fragment_data_subclass_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_data_subclass_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_data_subclass_no_data)
    LinearLayout mNoData;
    @BindView(R.id.fragment_data_subclass_btn)
    Button mBtn;
    /**
     * Set in onCreateView and released in onDestroyView, which clears the bound view fields.
     */
    Unbinder unbinder;

    private StaggeredGridLayoutManager layoutManager;

    private RLoadListener<MyDataAdapter> rLoadListener;
    private MyDataAdapter adapter;

    private String onlyId;
    private String type;

    /**
     * Base URLs for the web detail pages, taken from every 331 response; the item click handler
     * adds query parameters to them.
     */
    private String newWebUrl,webUrl,goodUrl,goodsUrl;

    /**
     * Tells the success and failure handlers whether the pending list request is a refresh (true)
     * or a load of the next page (false).
     */
    private boolean isRefresh = true;
    /**
     * page counts from zero; onRefresh resets it, onLoading raises it, and a failed load-more
     * lowers it again. list_id holds the adapter position of the work whose deletion is pending.
     */
    private int page = 0, itemId = 0, list_id = 0, num = 15;
    /**
     * list holds only the last page parsed, while allList collects every page and is the list the
     * adapter shows.
     */
    private List<MyDataAdapterBean> list = new ArrayList<>(), allList = new ArrayList<>();
    private NewFriendInfoActivity infoActivity;

    private boolean isInfo = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_subclass, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both values are read from the bundle that newInstance builds, with empty strings as the
        // defaults.
        type = getArguments().getString("type","");
        onlyId = getArguments().getString("onlyId", "");
        try {
            // When the host is some other activity the cast throws ClassCastException, which is
            // caught, so infoActivity stays null; later code checks for null before using it.
            infoActivity = (NewFriendInfoActivity) getActivity();
        } catch (Exception e) {
        }
        // Must run after type is read, because initAdapter switches on it.
        initAdapter();
        setRequestErrorCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the refresh helper to refresh every time the fragment resumes; rLoadListener
        // already exists because onCreateView has run.
        setRefresh();
    }




    //适配器类/////////////////////////////////////////////////////////////////////////////////
    private void initAdapter(){
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, items are not moved between columns automatically, so spans are
        // reassigned whenever the scroll state changes.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });

        // Only the "my" case creates the adapter with its first flag set to true and may show the
        // capture button; any other type hides the button.
        switch (type){
            case "my":
                adapter = new MyDataAdapter(allList,true,false);
                mBtn.setText("去拍摄");
                // The button is visible only when the stored preference is exactly "是"; a missing
                // value gives "" and the button is hidden.
                if(preferences.getString("SP_IS_RELEASE", "").equals("是"))
                    mBtn.setVisibility(View.VISIBLE);
                else
                    mBtn.setVisibility(View.GONE);
                break;
            default:
                adapter = new MyDataAdapter(allList,false,false);
                mBtn.setVisibility(View.GONE);
                break;
        }

        mRecyclerView.setAdapter(adapter);

        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));

        //刷新框架
        rLoadListener = new RLoadListener.Builder<MyDataAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setItemNum(10)
                .setRefreshLoadListener(this).create();

        //item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Handles three states: visible works open a detail screen, hidden works show a
                // reason, and works under review show a toast. Any other state does nothing.
                switch (allList.get(position).getState()){
                    case "显示":

                        if(allList.get(position).getMessageType().equals("视频")){
                            //当作品是视频时
                            Intent intent = new Intent(mContext, VideoActivity.class)
                                    .putExtra("messageId",allList.get(position).getMessageId())
                                    .putExtra("type","works")
                                    .putExtra("onlyId",onlyId)
                                    .putExtra("releaseTime",allList.get(position).getReleaseTime());
                            startActivity(intent);
                        }else{
                            //跳转二级详情
                            String url="";
                            // Picks the base URL: "用户版" releases use newWebUrl; otherwise "图文"
                            // uses webUrl, and other types use goodsUrl when messageId lists
                            // several ids separated by commas (for example "12,15") and goodUrl
                            // for a single id.
                            if(allList.get(position).getReleaseType().equals("用户版")){
                                //新文档
                                url = newWebUrl;
                            }else {
                                //识别是图文还是产品
                                if("图文".equals(allList.get(position).getMessageType())){
                                    url = webUrl;
                                }else{
                                    if(allList.get(position).getMessageId().contains(",")){
                                        url = goodsUrl;
                                    }else{
                                        url = goodUrl;
                                    }
                                }
                            }
                            if (!"".equals(url)) {
                                // onlyID is the signed-in user's id from preferences, and
                                // onlyID_load is the id of the profile whose works are listed;
                                // is_like is sent empty.
                                url += "?onlyID="+preferences.getString("SP_ONLYID", "")
                                        +"&list_id="+allList.get(position).getListId()
                                        +"&message_id="+allList.get(position).getMessageId()+
                                        "&is_like=&my_publish=my_publish" +
                                        "&onlyID_load="+onlyId + "&version=3.1.0";
                                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", url));
                            } else {
                                MToast.showToast("网页地址异常");
                            }
                        }
                        break;
                    case "不显示":
                        // A hidden work shows the reason from getCause in a dialog with a single
                        // button.
                        DialogUtlis.oneBtnNormal(getmDialog(),allList.get(position).getCause());
                        break;
                    case "审核中":
                        MToast.showToast("请耐心等候审核！");
                        break;
                }


            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position is stored once the deletion is confirmed. It is used as an index when
                // the deletion response arrives.
                switch (view.getId()) {
                    case R.id.item_home_video_delete:
                    case R.id.item_home_goods_delete:
                        //删除作品
                        DialogUtlis.twoBtnNormal(getmDialog(), "删除之后不可恢复，确认删除该作品？", "取消", "确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                                list_id = position;
                                // The id of the work to delete is read at confirmation time; the
                                // matching row is removed only once the 332 response reports
                                // success.
                                requestHandleArrayList.add(requestAction.shop_find_myWorksDel(DataWorksFragment.this, allList.get(position).getListId()));
                            }
                        });
                        break;
                }
            }
        });

    }



    //初始化请求类////////////////
    private void requestData(){
        // Both branches request the current page of works for onlyId and differ only in the flag:
        // "是" for "my", "否" otherwise.
        switch (type){
            case "my":
                requestHandleArrayList.add(requestAction.shop_find_myWorks(this,onlyId,"作品","是",page));
                break;
            default:
                requestHandleArrayList.add(requestAction.shop_find_myWorks(this,onlyId,"作品","否",page));
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject objData, int loadingType) throws JSONException {
        // Lets BaseFragment handle the response first; the switch below then handles the two
        // request codes.
        super.requestSuccess(requestCode, objData, loadingType);
        switch (requestCode){
            case 331:
                webUrl = JSONUtlis.getString(objData,"二级图文地址");
                newWebUrl = JSONUtlis.getString(objData,"新二级地址");
                goodUrl = JSONUtlis.getString(objData,"二级模块单商品跳转路径");
                goodsUrl = JSONUtlis.getString(objData,"二级模块多商品跳转路径");
                // Slot 2 on the host activity shows the total count of works.
                if(infoActivity!=null)
                    infoActivity.refreshNum(2, JSONUtlis.getString(objData, "作品数量"));
                // On a refresh, the old rows are cleared before page 0 is added, so the page
                // replaces them instead of being appended.
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                    allList.clear();
                }
                list = new Gson().fromJson(JSONUtlis.getString(objData, "作品"), new TypeToken<List<MyDataAdapterBean>>() {
                }.getType());

                // Ten rows, the page size given to the refresh helper, means more may follow. A
                // load-more of 10 rows ends normally. Any other size, for example 7, marks the
                // list as ended, and this holds for refreshes as well.
                if (!isRefresh)
                    if (list.size() == 10)
                        adapter.loadMoreComplete();
                if (list.size() != 10)
                    adapter.loadMoreEnd();
                // A page is appended only while fewer rows are held than the server's total. With
                // 20 held and a total of 20, a repeated page is dropped. A count that is not
                // numeric throws NumberFormatException from this method.
                if (allList.size() < Integer.parseInt(JSONUtlis.getString(objData, "作品数量")))
                    allList.addAll(list);

                if (allList.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;
            case 332:
                // The counts and the list change only when the status is "成功"; any other status
                // leaves the row in place.
                if(JSONUtlis.getString(objData,"状态").equals("成功")){
                    if(infoActivity!=null) {
                        //作品张数，点赞数
                        infoActivity.refreshNum(2,JSONUtlis.getString(objData,"作品数"));
                        // Slot 4 receives the updated like count after the deletion.
                        infoActivity.refreshNum(4,JSONUtlis.getString(objData,"点赞数"));
                    }
                    // list_id is an int, so this calls remove(int index) and removes the row at
                    // the confirmed position, not an object.
                    allList.remove(list_id);
                    adapter.notifyDataSetChanged();
                    if (allList.size() > 0) {
                        mNoData.setVisibility(View.GONE);
                    } else {
                        mNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    //设置请求出现错误后的访问
    @Override
    public void requestErrorcallback(int code, JSONObject objData) throws Exception {
        // A failed refresh just stops the spinner. A failed load-more of the list (code 331) moves
        // page back by one, so the next onLoading asks for the same page again: page 2 fails, page
        // becomes 1, and the next load asks for 2.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            if (code == 331)
                page -= 1;
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always starts again from the first page.
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        // page is raised before the request; a failure lowers it again.
        page += 1;
        requestData();
    }

    @Override
    public void onFailure(int requestCode, JSONObject objData, int loadingType) {
        super.onFailure(requestCode, objData, loadingType);

        // Handles failures the same way requestErrorcallback does, so either error path leaves the
        // page number and the loading state consistent.
        if (isRefresh) {
            rLoadListener.setRefreshComplete();
        } else {
            if (requestCode == 331)
                page -= 1;
            adapter.loadMoreComplete();
            rLoadListener.setRefreshLayoutTrue();
        }
    }




    /**
     * Puts both values into the arguments bundle that onCreateView reads, so the fragment should
     * be created through this method.
     */
    public static DataWorksFragment newInstance(String type, String onlyId) {
        DataWorksFragment mFragmentWorks = new DataWorksFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putString("onlyId",onlyId);

        mFragmentWorks.setArguments(bundle);

        return mFragmentWorks;
    }

    @OnClick(R.id.fragment_data_subclass_btn)
    public void onViewClicked() {
        // The capture screen opens only when the BaseFragment login check returns true.
        if(check_login_tiaozhuang()){
            Intent intent = new Intent(mContext, ChooseTakePVActivity.class)
                    .putExtra("type", "");
            startActivity(intent);
        }
    }

    /**
     * 刷新页面
     */
    public void setRefresh(){
        // This method is public and may be called before onCreateView creates the helper, so a
        // null helper is skipped.
        if(rLoadListener!=null)
            rLoadListener.autoRefresh();
    }
}
