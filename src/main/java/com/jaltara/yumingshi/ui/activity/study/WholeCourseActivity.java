/*
 * Hosts one StudyFragment in the container of its layout, and tells it through the fragmentType
 * argument which form to build.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.os.Bundle;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

/**
 * All courses: StudyFragment in its "Whole" form (no banner, every subject tab a course list).
 */
public class WholeCourseActivity extends BaseActivity {

    @Override
    public int initResource() {
        return R.layout.activity_whole_course;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "全部课程");
        StudyFragment studyFragment = new StudyFragment();
        Bundle bundle = new Bundle();
        // The arguments are attached before the transaction below, so they are in place when the
        // fragment is added.
        bundle.putString("fragmentType", "Whole");
        studyFragment.setArguments(bundle);
        // Uses add rather than replace, so each run of initData puts one more StudyFragment into
        // the container.
        getSupportFragmentManager().beginTransaction().add(R.id.container, studyFragment).commit();
    }
}
