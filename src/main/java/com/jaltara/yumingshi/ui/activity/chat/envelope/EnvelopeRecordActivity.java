/*
 * Shows a paged record of red envelopes for the user whose avatar and nickname are stored in
 * preferences. RLoadListener connects pull-to-refresh and load-more to onRefresh and onLoading.
 * Both set isRefresh and call requestData. A 376 response then updates the totals, replaces or
 * extends the list and tells the adapter whether more pages exist. The failure and error callbacks
 * only stop whichever refresh or load indicator is running.
 */
package com.jaltara.yumingshi.ui.activity.chat.envelope;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.EnvelopeRecordBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.EnvelopeRecordAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnvelopeRecordActivity extends BaseActivity implements RLoadListener.RefreshLoadListener, BaseActivity.RequestErrorCallback {

    @BindView(R.id.activity_envelope_record_head)
    ImageView ivHead;
    @BindView(R.id.activity_envelope_record_name)
    TextView tvName;
    @BindView(R.id.activity_envelope_record_money)
    TextView tvMoney;
    @BindView(R.id.activity_envelope_record_num)
    TextView tvNum;
    @BindView(R.id.activity_envelope_record_no_data)
    TextView tvNoData;
    @BindView(R.id.activity_envelope_record_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_envelope_record_refresh)
    SwipeRefreshLayout mRefresh;

    private EnvelopeRecordAdapter adapter;
    /**
     * Handed to the adapter at construction and afterwards only cleared and refilled, never
     * reassigned, so the object the adapter was given is the one that changes.
     */
    private List<EnvelopeRecordBean> list = new ArrayList<>();
    private RLoadListener<EnvelopeRecordAdapter> rLoadListener;
    /**
     * True for pull-to-refresh and false for load-more. The response and failure handlers use it
     * to decide whether to replace the list and which indicator to stop.
     */
    private boolean isRefresh = true;
    /**
     * The zero-based page to request next. A refresh resets it to 0 and each successful 376
     * response adds one, so the first request asks for page 0.
     */
    private int page = 0;
    /**
     * Expected page size. A page with exactly this many rows means more may follow; any other size
     * ends loading.
     */
    private int num = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initResource() {
        return R.layout.activity_envelope_record;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.red_envelope_record));
        PictureUtlis.loadImageViewHolder(this,
                preferences.getString("SP_USERIMG", ""), R.mipmap.ic_head, ivHead);
        tvName.setText(String.format(getString(R.string.envelope_record_name),
                preferences.getString("SP_NICKNAME", "")));
        setAdapter();
    }

    private void setAdapter() {
        mRefresh.setProgressViewEndTarget(true, 300);
        mRefresh.setDistanceToTriggerSync(150);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipeRefresh_color));
        adapter = new EnvelopeRecordAdapter(R.layout.item_envelope_record, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        rLoadListener = new RLoadListener.Builder<EnvelopeRecordAdapter>()
                .setSwipeRefreshLayout(mRefresh)
                .setRecyclerView(mRecyclerView)
                .setAdapter(adapter)
                .setRefreshLoadListener(this)
                .create();
        // Starts the first load as soon as the adapter and listener are attached, so the list
        // fills without the user pulling.
        rLoadListener.autoRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 0;
        requestData();
    }

    @Override
    public void onLoading() {
        isRefresh = false;
        requestData();
    }

    private void requestData() {
        requestHandleArrayList.add(requestAction.list_hongbao(this, page));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObj, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObj, loadingType);
        switch (requestCode) {
            case 376:
                // Incremented before the checks below, so after the first successful load page is
                // 1.
                page++;
                tvMoney.setText(JSONUtlis.getString(jsonObj, "总金额"));
                tvNum.setText(String.format(getString(R.string.envelope_total),
                        JSONUtlis.getString(jsonObj, "红包个数")));
                // This local list shadows the field and holds only the rows from this response,
                // while this.list holds every row loaded so far.
                List<EnvelopeRecordBean> list = new Gson().fromJson(JSONUtlis.getString(jsonObj, "list"),
                        new TypeToken<List<EnvelopeRecordBean>>() {
                        }.getType());
                // page == 1 also catches a first page that arrived through load-more rather than
                // refresh, so that page replaces old rows instead of being appended. Example: a
                // refresh sets page 0, the response makes it 1, and the list is cleared before 10
                // new rows are added.
                if (isRefresh || page == 1) {
                    rLoadListener.setRefreshComplete();
                    this.list.clear();
                }
                this.list.addAll(list);
                // With num 10, a load-more page of 10 rows completes the load and leaves more
                // pages possible. A page of 7 skips this step and reaches loadMoreEnd below, and
                // so does a refresh page of any size other than 10.
                if (!isRefresh && list.size() == num) {
                    adapter.loadMoreComplete();
                }
                if (list.size() != num) {
                    adapter.loadMoreEnd();
                }
                // The no-data label follows the accumulated list, not this page, so an empty later
                // page does not bring it back.
                if (this.list.size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                }
                rLoadListener.setRefreshLayoutTrue();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, JSONObject jsonObject, int loadingType) {
        super.onFailure(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 376:
                // A failed refresh only stops the spinner. A failed load-more resets the footer
                // and re-enables the refresh layout. page is left unchanged, so the next attempt
                // asks for the same page again.
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                } else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
        }
    }

    @Override
    public void requestErrorcallback(int requestCode, JSONObject jsonObj) throws Exception {
        // Handles the BaseActivity.RequestErrorCallback path for code 376 in the same way as
        // onFailure.
        switch (requestCode) {
            case 376:
                if (isRefresh) {
                    rLoadListener.setRefreshComplete();
                } else {
                    adapter.loadMoreComplete();
                    rLoadListener.setRefreshLayoutTrue();
                }
                break;
        }
    }
}
