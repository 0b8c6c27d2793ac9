/*
 * Shows the catalog entries of one course, whose id arrives in the "courseId" extra, and lets the
 * user pick one entry or add and edit entries. Each onResume sends a list request. requestSuccess
 * refills the shared list from the reply and refreshes the adapter, which setAdapter built over
 * that same list. Tapping a row returns its name and id through setResult and closes the screen.
 * The editor icon and the add button open EditorTitleActivity; when that screen finishes, this one
 * resumes and reloads.
 */
package com.jaltara.yumingshi.ui.activity.study.release;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.study.adapter.CourseCatalogAdapter;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyCourseBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Description : 课程目录
 * </p>
 **/
public class CourseCatalogActivity extends BaseActivity {

    @BindView(R.id.activity_course_catalog_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_course_catalog_no_data)
    TextView mNoData;
    /**
     * The adapter and both click handlers read from this one list. It is cleared and refilled in
     * place and never reassigned, so the adapter always holds the current object.
     */
    private List<StudyCourseBean.CatalogBean> list = new ArrayList<>();
    private CourseCatalogAdapter adapter;
    /**
     * Read once in initData. It is sent with every list request and passed to the editor when
     * adding an entry. It is null if the caller gave no such extra.
     */
    private String courseId;

    @Override
    public int initResource() {
        return R.layout.activity_course_catalog;
    }


    @Override
    public void onResume() {
        // Reloading on every resume, not just once, makes entries saved in EditorTitleActivity
        // appear after that screen finishes.
        super.onResume();
        requestData();
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.add_course_catalog));
        courseId = getIntent().getStringExtra("courseId");
        // requestSuccess calls adapter.notifyDataSetChanged without a null check, so the adapter
        // has to exist before a reply arrives.
        setAdapter();
    }

    private void setAdapter() {
        adapter = new CourseCatalogAdapter(R.layout.item_course_catalog, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_course_catalog_editor:
                        // Any title other than "新增课程名称" puts EditorTitleActivity in catalog mode.
                        // Type "edit" makes it read catalogId and catalogName and update this
                        // entry.
                        Intent intent = new Intent(CourseCatalogActivity.this, EditorTitleActivity.class);
                        intent.putExtra("title", getString(R.string.new_course_catalog));
                        intent.putExtra("catalogId", list.get(position).getCatalogId());
                        intent.putExtra("catalogName", list.get(position).getCatalogName());
                        intent.putExtra("type", "edit");
                        startActivity(intent);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The picked entry goes back to the caller as "courseCatalog" and "catalogId" in a
                // RESULT_OK intent.
                Intent intent = new Intent();
                intent.putExtra("courseCatalog", list.get(position).getCatalogName());
                intent.putExtra("catalogId", list.get(position).getCatalogId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void requestData() {
        // The request handle is stored in requestHandleArrayList, a field inherited from
        // BaseActivity.
        requestHandleArrayList.add(requestAction.study_query_one_catalog_list(this, courseId));
    }

    @OnClick(R.id.activity_course_catalog_btn)
    public void onViewClicked() {
        Intent intent = new Intent(this, EditorTitleActivity.class);
        intent.putExtra("title", getString(R.string.new_course_catalog));
        // A new catalog entry needs its owning course, so this sends courseId rather than a
        // catalog id.
        intent.putExtra("courseId", courseId);
        intent.putExtra("type", "new");
        startActivity(intent);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        switch (requestCode) {
            // 查询课程目录列表
            case 382:
                // The list is cleared before parsing, so a reply with an empty array leaves
                // nothing behind and shows the no-data text.
                list.clear();
                Gson gson = new Gson();
                // The "数据" field holds a JSON array string. Gson turns it into catalog beans using
                // the TypeToken's generic list type.
                List<StudyCourseBean.CatalogBean> beans = gson.fromJson(JSONUtlis.getString(json, "数据"), new TypeToken<List<StudyCourseBean.CatalogBean>>() {
                }.getType());
                if (beans.size() > 0) {
                    mNoData.setVisibility(View.GONE);
                    list.addAll(beans);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                // This runs in both branches, so the view also redraws after the list has been
                // emptied.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
