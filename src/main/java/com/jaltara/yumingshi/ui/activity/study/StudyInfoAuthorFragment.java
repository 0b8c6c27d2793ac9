/*
 * Lists teacher information for a course in a RecyclerView, built from the StudyAuthorBean passed
 * in the fragment arguments. initAdapter decodes the bean's introduction, a JSON text with an
 * intro and a picture list, into TeacherBean rows. These rows are either a parsed list of teacher
 * entries or a single row from the bean's portrait, name and intro, followed by one row per
 * picture. The "type" argument is given to the adapter. When it is "header1", child clicks open
 * TeacherIntroductionActivity with type "header2".
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.study.adapter.TeacherAdapter;
import com.jaltara.yumingshi.ui.activity.study.bean.StudyAuthorBean;
import com.jaltara.yumingshi.ui.activity.study.bean.TeacherBean;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StudyInfoAuthorFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private StudyAuthorBean studyAuthorBean;
    private String type;
    /**
     * Cleared at the start of initAdapter, so rebuilding the view does not duplicate rows.
     */
    private ArrayList<TeacherBean> teacherBeans = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_author, null);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must carry "StudyAuthorBean" and "type". The bean is read here, before
        // initAdapter uses it.
        studyAuthorBean = (StudyAuthorBean) getArguments().get("StudyAuthorBean");

        initAdapter();
        return view;
    }

    private void initAdapter() {
        type = getArguments().getString("type");
        teacherBeans.clear();
        try {
            if (!TextUtils.isEmpty(studyAuthorBean.getIntroduction())) {
                JSONObject jsonObject = JSONUtlis.getJSONObject(studyAuthorBean.getIntroduction());
                // Unescapes JSON that was stored as a string. For example, intro text
                // ["{\"n\":1}"] becomes [{"n":1}]: the quote around each brace is dropped and each
                // backslash-quote becomes a plain quote. The same is done for pic.
                String intro = JSONUtlis.getString(jsonObject, "介绍").replace("\\\\n", "\\n").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\"");
                String pic = JSONUtlis.getString(jsonObject, "图片").replace("\\\\n", "\\n").replace("\"{", "{").replace("}\"", "}").replace("\\\"", "\"");
                // An intro containing "{" is treated as a list of teacher objects. Otherwise it is
                // plain text for one row built from the bean's portrait and name.
                if (intro.contains("{")) {
                    teacherBeans.addAll(new Gson().fromJson(intro, new TypeToken<List<TeacherBean>>() {
                    }.getType()));
                } else {
                    teacherBeans.add(new TeacherBean(studyAuthorBean.getPortrait(), studyAuthorBean.getName(), intro));
                }
                // pic must parse as a list of strings. Each entry becomes a picture-only row
                // placed after the teacher rows.
                ArrayList<String> picList = new Gson().fromJson(pic, new TypeToken<ArrayList<String>>() {
                }.getType());
                for (int i = 0; i < picList.size(); i++) {
                    teacherBeans.add(new TeacherBean(picList.get(i)));
                }
            } else {
                // With an empty introduction there is exactly one row: the bean's portrait and
                // name with empty text.
                teacherBeans.add(new TeacherBean(studyAuthorBean.getPortrait(), studyAuthorBean.getName(), ""));
            }
        } catch (Exception e) {
            // Any parse failure is printed and swallowed. The adapter below is still built from
            // whatever rows were added before the failure.
            e.printStackTrace();
        }
        TeacherAdapter adapter = new TeacherAdapter(teacherBeans, type);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new MLinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only in "header1" mode does a child click navigate. Every child view at every position
        // leads to the same screen, with the same bean and type "header2".
        if (type.equals("header1")) {
            startActivity(new Intent(getActivity(), TeacherIntroductionActivity.class).putExtra("StudyAuthorBean", studyAuthorBean).putExtra("type", "header2"));
        }
    }

}
