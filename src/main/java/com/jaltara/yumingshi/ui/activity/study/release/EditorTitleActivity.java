/*
 * One text screen that adds or renames either a course or a catalog entry. The "title" extra picks
 * the kind ("新增课程名称" means course, anything else means catalog), and "type" picks add ("new") or
 * edit (anything else). initData reads the extras that mode needs and sets the hint or starting
 * text and a length limit. onViewClicked checks the input and sends one of four requests.
 * requestSuccess shows a toast and finishes on each of the four reply codes.
 */
package com.jaltara.yumingshi.ui.activity.study.release;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Description : 课程名称/目录
 * </p>
 **/
public class EditorTitleActivity extends BaseActivity {
    @BindView(R.id.activity_editor_title_content)
    EditText etContent;
    private String title;
    /**
     * Starts as "" for new entries and holds the existing name in edit mode. onViewClicked
     * compares the input against it.
     */
    private String content = "";
    /**
     * Set in course edit mode as the id to update, and in catalog new mode as the parent course.
     * It stays null otherwise.
     */
    private String courseId;
    private String type;
    private String catalogId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initResource() {
        return R.layout.activity_editor_title;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        CommonUtlis.setTitleBar(this, title);
        // The mode is chosen by the title string, so both list screens must send exactly this text
        // to get course mode.
        if ("新增课程名称".equals(title)) {
            if ("new".equals(type)) {
                etContent.setHint(R.string.new_course_name_hint);
            } else {
                content = getIntent().getStringExtra("courseName");
                etContent.setText(content);
                courseId = getIntent().getStringExtra("courseId");
            }
            // Course names are capped at 20 characters.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)}); // 限制输入最大数值
        } else {
            if ("new".equals(type)) {
                etContent.setHint(R.string.new_course_catalog_hint);
                // Adding a catalog entry needs its parent course, and only this branch reads
                // courseId.
                courseId = getIntent().getStringExtra("courseId");
            } else {
                content = getIntent().getStringExtra("catalogName");
                etContent.setText(content);
                catalogId = getIntent().getStringExtra("catalogId");
            }
            // Catalog names are capped at 30 characters.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)}); // 限制输入最大数值

        }
    }

    @OnClick(R.id.activity_editor_title_confirm)
    public void onViewClicked() {
        // All ordinary spaces are removed, so "a b" is sent as "ab" and input made only of spaces
        // counts as empty.
        String courseName = etContent.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(courseName)) {
            if ("新增课程名称".equals(title)) {
                MToast.showToast(getString(R.string.input_course_name));
            } else {
                MToast.showToast(getString(R.string.input_course_catalog));

            }
            return;
        }
        // Compares both the raw text and the stripped name, so editing "ab" to "a b" counts as
        // no change.
        if (content.equals(etContent.getText().toString()) || content.equals(courseName)) {
            MToast.showToast(getString(R.string.input_no_change));
            return;
        }
        // The same title and type checks as initData pick the request. Edit requests carry the id
        // stored at start, and a new catalog entry carries its parent courseId.
        if ("新增课程名称".equals(title)) {
            if ("new".equals(type)) {
                requestHandleArrayList.add(requestAction.study_add_one_course(this, courseName));
            } else {
                requestHandleArrayList.add(requestAction.study_up_course_by_id(this, courseId, courseName));
            }
        } else {
            if ("new".equals(type)) {
                requestHandleArrayList.add(requestAction.study_add_one_catalog(this, courseId, courseName));
            } else {
                requestHandleArrayList.add(requestAction.study_up_catalog_by_id(this, catalogId, courseName));
            }
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        // Each handled code shows its toast and finishes, which makes the list screen resume and
        // reload. Other codes only reach super.requestSuccess, and the screen stays open.
        switch (requestCode) {
            // 新增课程名称
            case 381:
                MToast.showToast("课程已新增");
                finish();
                break;
            // 新增课程目录
            case 383:
                MToast.showToast("目录已新增");
                finish();
                break;
            // 修改课程名称
            case 384:
                MToast.showToast("课程已修改");
                finish();
                break;
            // 修改课程目录
            case 386:
                MToast.showToast("目录已修改");
                finish();
                break;
        }
    }
}
