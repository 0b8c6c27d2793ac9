/*
 * Shows a header for a contacts list: a tappable row and a three-column grid of labels loaded from
 * the server. Each onResume queues a label request, and the base class later calls requestSuccess
 * with the reply. That callback parses the "list" array into datas. It hides both views when the
 * list is empty, otherwise it builds a fresh adapter over it. Tapping a grid item opens
 * GroupLabelActivity for that label; the row opens GroupsActivity only when check_login_tiaozhuang
 * returns true.
 */
package com.jaltara.yumingshi.ui.activity.chat.grouplabel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.chat.GroupsActivity;
import com.jaltara.yumingshi.ui.activity.chat.adapter.GroupLabelPeopleAdapter;
import com.jaltara.yumingshi.ui.activity.label.LabelBean;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsHeadViewFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    Unbinder unbinder;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    private GroupLabelPeopleAdapter adapter;
    private ArrayList<LabelBean> datas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contacts_label, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A request is queued on every resume, so the grid is reloaded each time the fragment
        // comes back to the foreground.
        requestHandleArrayList.add(requestAction.group_user_groupTip_find(this));
    }

    @OnClick(R.id.ll_headview)
    public void onViewClicked() {
        if (check_login_tiaozhuang())
            startActivity(new Intent(mContext, GroupsActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //列表点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes datas, which is the same list handed to the adapter in
        // requestSuccess, so grid items and labels line up.
        startActivity(new Intent(mContext, GroupLabelActivity.class)
                .putExtra("labelName", datas.get(position).getLabel())
                .putExtra("labelPeopleNum", datas.get(position).getPeopleNum()));
    }

    @Override
    public void requestSuccess(int whichRequest, JSONObject result, int loadingType) throws JSONException {
        super.requestSuccess(whichRequest, result, loadingType);
        datas.clear();
        // The cleared list is replaced by a new list from Gson, so any adapter built earlier still
        // points at the old object.
        datas = new Gson().fromJson(JSONUtlis.getString(result, "list"), new TypeToken<List<LabelBean>>() {
        }.getType());
        if (datas.isEmpty()) {
            tvLabel.setVisibility(View.GONE);
            rvLabel.setVisibility(View.GONE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            rvLabel.setVisibility(View.VISIBLE);
            // A new adapter is built on each non-empty reply because datas is a new list every
            // time, not the one the previous adapter holds.
            adapter = new GroupLabelPeopleAdapter(datas);
            adapter.setOnItemChildClickListener(this);
            rvLabel.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvLabel.setAdapter(adapter);
        }
    }
}
