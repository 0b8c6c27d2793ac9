/*
 * Shows the study groups of a course as a list. initData sets the title, sends the group-list
 * request with the "CourseId" extra from the launching intent and attaches an adapter backed by
 * groupInfos. requestSuccess parses each entry of the response's group array into a GroupInfo,
 * appends it and refreshes the adapter. Cancelling the request closes the screen, and each row's
 * join button opens GroupInfoActivity for that group.
 */
package com.jaltara.yumingshi.ui.activity.study;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.chat.GroupInfoActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyGroupActivity extends BaseActivity {
    private CommonAdapter commonAdapter;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Backing list handed to the adapter in initData. requestSuccess appends to this same
     * instance, so replacing the list object would leave the adapter showing the old one.
     */
    private ArrayList<GroupInfo> groupInfos = new ArrayList<>();

    /**
     * Gson target for one group entry. SerializedName maps each field from the server's JSON key.
     * state holds the joined flag as text and is compared against "是".
     */
    private class GroupInfo {
        @SerializedName("群id")
        String id;
        @SerializedName("群头像")
        String portrait;
        @SerializedName("群简介")
        String text;
        @SerializedName("群名称")
        String name;
        @SerializedName("是否已加入群")
        String state;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.study_group_title));
        // The request handle is kept in the base class's requestHandleArrayList; the response
        // comes back through requestSuccess or onCancel.
        requestHandleArrayList.add(
                requestAction.p_learnbar_grouplist(this, getIntent().getStringExtra("CourseId")));
        commonAdapter = new CommonAdapter<GroupInfo>(mContext, R.layout.item_study_group, groupInfos) {
            @Override
            public void convert(ViewHolder holder, final GroupInfo groupInfo) {
                // The join button is visible only when state is not "是". Its click passes the
                // group id and a state label to GroupInfoActivity: "已添加" when state equals "是",
                // otherwise "添加".
                holder.setVisible(R.id.btn_join, !groupInfo.state.equals("是"))
                        .setText(R.id.tv_author, groupInfo.name)
                        .setText(R.id.tv_content, groupInfo.text)
                        .setOnClickListener(R.id.btn_join, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, GroupInfoActivity.class);
                                intent.putExtra("groupId", groupInfo.id);
                                intent.putExtra("state", groupInfo.state.equals("是") ? "已添加" : "添加");
                                startActivity(intent);
                            }
                        });
                // Loads the group portrait as a circular image into the row's image view, with
                // R.mipmap.ic_default_round passed as the default image.
                PictureUtlis.loadCircularImageViewHolder(mContext, groupInfo.portrait, R.mipmap.ic_default_round,
                        (ImageView) holder.getView(R.id.iv_group_img));
            }
        };
        listview.setAdapter(commonAdapter);
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jObject, loadingType);
        // Rows are appended without clearing groupInfos, so every successful response adds to what
        // is already listed. requestCode is not checked. Each element is turned back into a string
        // and parsed by Gson into a GroupInfo.
        JSONArray array = JSONUtlis.getJSONArray(jObject, "群组信息");
        for (int i = 0; i < array.length(); i++) {
            groupInfos.add(new Gson().fromJson(array.getJSONObject(i).toString(), GroupInfo.class));
        }
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(int requestCode, int loadingType) {
        super.onCancel(requestCode, loadingType);
        // A cancelled list request finishes the activity, so the screen closes instead of staying
        // without data.
        finish();
    }

    @Override
    public int initResource() {
        return R.layout.activity_study_group;
    }
}
