/*
 * Lists every course and lets the user pick one, or add and rename courses. Each onResume requests
 * the full course list. requestSuccess refills the shared list and refreshes the adapter built by
 * setAdapter. A row tap returns the course's name and id through setResult and finishes. The
 * editor icon and the add button open EditorTitleActivity in course mode; this screen reloads when
 * it resumes afterwards.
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
import com.jaltara.yumingshi.ui.activity.study.adapter.CourseNameAdapter;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyCourseBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Description : 课程名称
 * </p>
 **/
public class CourseNameActivity extends BaseActivity {
    @BindView(R.id.activity_course_name_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_course_name_no_data)
    TextView mNoData;
    /**
     * Shared with the adapter and read by the click handlers by position. It is cleared and
     * refilled in place, never reassigned.
     */
    private List<StudyCourseBean> list = new ArrayList<>();
    private CourseNameAdapter adapter;

    @Override
    public int initResource() {
        return R.layout.activity_course_name;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting again on each resume picks up courses that EditorTitleActivity added or
        // renamed.
        requestData();
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.add_course_name));
        // The adapter must exist before a reply comes in, because requestSuccess uses it directly.
        setAdapter();
    }

    private void setAdapter() {
        adapter = new CourseNameAdapter(R.layout.item_course_name, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.loadMoreComplete();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_course_name_editor:
                        Intent intent = new Intent(CourseNameActivity.this, EditorTitleActivity.class);
                        // This exact title is the string EditorTitleActivity compares against to
                        // choose course mode. Changing it here alone would send the user into the
                        // catalog flow.
                        intent.putExtra("title", "新增课程名称");
                        intent.putExtra("type", "edit");
                        intent.putExtra("courseName", list.get(position).getCourseName());
                        // In edit mode the editor keeps courseId as the id to update and shows
                        // courseName as the starting text for its no-change check.
                        intent.putExtra("courseId", list.get(position).getCourseId());
                        startActivity(intent);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The caller receives the picked course as "courseName" and "courseId" with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("courseName", list.get(position).getCourseName());
                intent.putExtra("courseId", list.get(position).getCourseId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void requestData() {
        // Unlike the catalog list, this request takes no id and loads all courses.
        requestHandleArrayList.add(requestAction.study_query_one_course_list(this));
    }


    @OnClick(R.id.activity_course_name_btn)
    public void onViewClicked() {
        Intent intent = new Intent(this, EditorTitleActivity.class);
        // No courseId is sent, so the editor uses its "new" branch and posts only the typed name.
        intent.putExtra("title", "新增课程名称");
        intent.putExtra("type", "new");
        startActivity(intent);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        switch (requestCode) {
            // 查询课程名称列表
            case 380:
                // The list is cleared first, so an empty reply empties it and shows the no-data
                // text.
                list.clear();
                Gson gson = new Gson();
                // Gson parses the array string under "数据" into course beans, using the TypeToken
                // for the generic type.
                List<StudyCourseBean> beans = gson.fromJson(JSONUtlis.getString(json, "数据"), new TypeToken<List<StudyCourseBean>>() {
                }.getType());
                if (beans.size() > 0) {
                    list.addAll(beans);
                    mNoData.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.VISIBLE);
                }
                // This refresh also runs when the list was emptied, so old rows disappear.
                adapter.notifyDataSetChanged();
                break;

        }
    }
}
