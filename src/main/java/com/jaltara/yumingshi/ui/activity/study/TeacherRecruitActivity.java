/*
 * Serves four study services with one screen, chosen by the "type" extra: teacher recruitment,
 * scholarships, student loans and student part-time jobs. The type sets the title, a background
 * and button image, and a resource key whose first image URL fills the content view. Tapping the
 * button, once the login check passes, sends a join request with the type. A successful reply
 * opens the group conversation it names and closes this screen.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ResourceController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherRecruitActivity extends BaseActivity {


    //老师招聘 奖学金 助学贷款 学生兼职
    //ic_btn_study_1 ic_btn_study_2 ic_btn_study_3 ic_btn_study_4
    //ic_bg_study_1 ic_bg_study_2 ic_bg_study_3 ic_bg_study_4

    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;

    /**
     * Used as title, image selector, resource key source and request argument, so it must be one
     * of the four labels below to show images.
     */
    private String type;

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        CommonUtlis.setTitleBar(this,type);
        // Both stay 0 when the type matches no case, and are passed to the loaders as they are.
        int bg = 0;
        int content = 0;
        // A switch on a String throws if the extra is missing, before any image loads.
        switch (type){
            case "老师招聘":
                bg = R.mipmap.ic_bg_study_1;
                content = R.mipmap.ic_btn_study_1;
                break;
            case "奖学金":
                bg = R.mipmap.ic_bg_study_2;
                content = R.mipmap.ic_btn_study_2;
                break;
            case "助学贷款":
                bg = R.mipmap.ic_bg_study_3;
                content = R.mipmap.ic_btn_study_3;
                break;
            case "学生兼职":
                bg = R.mipmap.ic_bg_study_4;
                content = R.mipmap.ic_btn_study_4;
                break;
        }
        PictureUtlis.loadImageWithWidth(mContext,bg,ivBg);
        PictureUtlis.loadImageCenterInside(mContext,content,ivBtn);
        // Stays empty for a type that matches none of the four labels.
        String CID = "";
        if (type.equals("老师招聘")) {
            CID = "招聘介绍";
        } else if (type.equals("奖学金")) {
            CID = "奖学金须知";
        } else if (type.equals("助学贷款")) {
            CID = "贷款须知";
        } else if (type.equals("学生兼职")) {
            CID = "兼职须知";
        }
        ResourceController.getInstance(mContext).getResource(CID, new ResourceController.MResourceListener() {
            @Override
            public void getSuccess(String[] imgUrls) {
                super.getSuccess(imgUrls);
                // Only the first returned URL is shown, with a round default image while it loads.
                PictureUtlis.loadImageWithWidth(mContext,imgUrls[0],R.mipmap.ic_default_round,ivContent);
            }
        });
    }

    @OnClick(R.id.iv_btn)
    public void onViewClicked() {
        // The join request is sent only when check_login_tiaozhuang returns true.
        if(check_login_tiaozhuang()) {
            requestHandleArrayList.add(requestAction.shop_kefu_joinFolk(this, type, ""));
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        // requestCode is not checked, so any successful reply is read as group info.
        Intent intent = new Intent(new Intent(mContext, ConversationActivity.class));
        // The group id gets a "_group" suffix, so id 12 becomes "12_group".
        intent.putExtra("receiverId", JSONUtlis.getString(json, "群id") + "_group");
        intent.putExtra("receiverName", JSONUtlis.getString(json, "群名称"));
        startActivity(intent);
        // Finishing means Back from the conversation skips this screen.
        finish();
    }

    @Override
    public int initResource() {
        return R.layout.activity_teacher_recruit;
    }
}
