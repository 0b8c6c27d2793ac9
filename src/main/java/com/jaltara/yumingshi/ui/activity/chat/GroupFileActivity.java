/*
 * Shows a group's files by hosting StudyInfoVideoFragment, passing the group id and the "群文件" type
 * through its arguments. It also lets the group leader upload. initData adds the fragment and
 * shows the upload button only when the current user is the group's leader. A tap asks for camera,
 * audio and storage permissions, then reads the fragment's current category and course selection
 * and opens ReleaseCourseActivity with it.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.BaseRLActivity;
import com.jaltara.yumingshi.ui.activity.study.StudyInfoVideoFragment;
import com.jaltara.yumingshi.ui.activity.study.release.ReleaseCourseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;

public class GroupFileActivity extends BaseRLActivity {
    @BindView(R.id.btn_upload)
    Button btnUpload;
    private String groupId;
    StudyInfoVideoFragment fragment;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.GroupFile_title));
        groupId = getIntent().getStringExtra("groupId");
        // The fragment is kept in a field because the upload handler later reads its selection
        // from it.
        fragment = new StudyInfoVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type","群文件");
        bundle.putString("groupId",groupId);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        GroupEntity group = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
        // The group row comes from the local database by user and group id; for anyone but the
        // leader the button keeps its layout visibility.
        if(myUserId.equals(group.getGroupLeader())){
           btnUpload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int initResource() {
        return R.layout.activity_group_file;
    }

    @OnClick(R.id.btn_upload)
    public void onViewClicked() {
        checkPermission(new BaseActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                // The fragment may not have a selection yet; a null result shows a retry toast and
                // nothing opens.
                StudyInfoVideoFragment.NameIdBean nameIdBean = fragment.getNameIdBean();
                if (nameIdBean == null) {
                    MToast.showToast("请稍后再试");
                    return;
                }
                Intent intent = new Intent(mContext, ReleaseCourseActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("视频类别", nameIdBean.getTypeName());
                intent.putExtra("视频类别id", nameIdBean.getTypeId());
                intent.putExtra("课程名称", nameIdBean.getCourseName());
                intent.putExtra("课程id", nameIdBean.getCourseId());
                startActivity(intent);
            }
        }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
