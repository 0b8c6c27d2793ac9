/*
 * Shows a teacher's profile by passing the "StudyAuthorBean" parcelable from the intent, with type
 * "header2", to a StudyInfoAuthorFragment placed in the container.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.os.Bundle;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

public class TeacherIntroductionActivity extends BaseActivity{

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this,"老师简介");
        Bundle bundle = new Bundle();
        // Forwarded as received; if the extra is missing the fragment gets null.
        bundle.putParcelable("StudyAuthorBean",getIntent().getParcelableExtra("StudyAuthorBean"));
        bundle.putString("type","header2");
        StudyInfoAuthorFragment studyInfoAuthorFragment = new StudyInfoAuthorFragment();
        studyInfoAuthorFragment.setArguments(bundle);
        // The fragment is added rather than replacing anything, into the layout's container view.
        getSupportFragmentManager().beginTransaction().add(R.id.container,studyInfoAuthorFragment).commit();

    }

    @Override
    public int initResource() {
        return R.layout.activity_teacher_introduction;
    }

}
