/*
 * Shows one chat group's profile, taken from the GroupEntity in the "bean" extra, and lets a user
 * whose role in that group is exactly "群主" edit the portrait, name, area, type and introduction
 * and submit them. initData stores the entity, group id and role, then setView copies the entity
 * into the s-fields and views. The portrait upload, city picker, type list and name editor each
 * update one field and its view, and the submit click validates those fields and sends them. When
 * the response branch for request code 356 runs, it writes the same fields into the local group
 * database and broadcasts two refresh actions.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.my.ziliao.SingleLineInputActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群管理界面，非群主时只显示群信息，不可编辑
 */
public class ManageGroupActivity extends BaseActivity {
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_author)
    TextView tvName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.activity_manage_group_management)
    LinearLayout llGroupManagement;
    @BindView(R.id.btn_manage)
    Button btnManage;
    @BindView(R.id.rl_portrait)
    RelativeLayout rlPortrait;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.activity_manage_group_management_num)
    TextView activityManageGroupManagementNum;
    @BindView(R.id.activity_manage_group_management_add)
    TextView activityManageGroupManagementAdd;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;


    /**
     * Starts as the intent copy, but onRestart and the code-356 branch replace it with a fresh
     * ChatDataBase query. The QR dialog reads its name and portrait from whichever copy is
     * current.
     */
    private GroupEntity groupEntity;
    /**
     * These are working copies of the editable values. setView seeds them from the entity and the
     * pickers overwrite them. Submit sends them as they are, and the code-356 branch writes them
     * into the database entity.
     */
    private String sArea;
    private String sType;
    private String sIntroduction;
    private String sName;
    private String groupId;
    private String myGroupType;

    /**
     * Both start null and are set only by a city selection. They are handed back to the picker as
     * its starting values on the next open.
     */
    private String sProvince, sCity;

    /**
     * Holds either the entity's portrait value or the string the MPhoto upload callback returns.
     * Submit refuses to send while it is empty.
     */
    private String sPortrait;

    @Override
    public int initResource() {
        return R.layout.activity_manage_group;
    }

    @Override
    public void initData() {

        // initData relies on the caller putting a GroupEntity under "bean". The id and role are
        // read from it at once.
        groupEntity = getIntent().getParcelableExtra("bean");
        groupId = groupEntity.getGroupId();
        myGroupType = groupEntity.getMyType();

        setView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //刷新界面
        groupEntity = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
        activityManageGroupManagementAdd.setText(String.format(getString(R.string.people_num), groupEntity.getPeopleNum()));
        // The manager count is shown minus one, so "3" displays "2", while "1" or an empty value
        // shows "暂无". This is the inverted form of the check in setView and gives the same result.
        activityManageGroupManagementNum.setText("1".equals(groupEntity.getManagePeopleNum()) || TextUtils.isEmpty(groupEntity.getManagePeopleNum()) ? "暂无" : "" + (Integer.parseInt(groupEntity.getManagePeopleNum()) - 1));
    }

    private void setView() {
        // Copies the entity into the working fields before binding, because submit sends the
        // fields, not the entity.
        sPortrait = groupEntity.getPortrait();
        sArea = groupEntity.getArea();
        sType = groupEntity.getGroupType();
        sIntroduction = groupEntity.getSignature();
        sName = groupEntity.getName();

        PictureUtlis.loadCircularImageViewHolder(mContext, sPortrait, ivPortrait);
        tvArea.setText(sArea);
        tvType.setText(sType);
        etIntroduction.setText(sIntroduction);
        tvName.setText(sName);
        activityManageGroupManagementAdd.setText(String.format(getString(R.string.people_num), groupEntity.getPeopleNum()));
        activityManageGroupManagementNum.setText(!"1".equals(groupEntity.getManagePeopleNum()) && !TextUtils.isEmpty(groupEntity.getManagePeopleNum()) ? "" + (Integer.parseInt(groupEntity.getManagePeopleNum()) - 1) : "暂无");


        // Any other role, including null, gets a read-only screen. The edit rows are disabled and
        // the manager row and submit button are hidden. The member list and QR code rows stay
        // clickable.
        if (!"群主".equals(myGroupType)) {
            CommonUtlis.setTitleBar(this, getString(R.string.GroupInfo_title));//群信息
            llGroupManagement.setVisibility(View.GONE);
            btnManage.setVisibility(View.GONE);

            rlArea.setEnabled(false);
            rlType.setEnabled(false);
            rlPortrait.setEnabled(false);
            tvName.setEnabled(false);
            etIntroduction.setEnabled(false);

        } else {
            CommonUtlis.setTitleBar(this, getString(R.string.CreateGroup_management));//群管理
        }
    }

    public void setPortrait() {

        // The upload flow runs inside the callback given to checkPermission, which requests camera
        // and external storage read access under the perm_camera text. MPhoto stores images under
        // the "Userimage" path.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                MPhoto.init(new MPhoto.Builder()
                        .init(mContext)
                        .setPath("Userimage")
                        .setResultCallback(new MPhoto.OnResultCallback() {
                            @Override
                            public void onSuccess(String data) {
                                // The result is applied through runOnUiThread, so sPortrait and
                                // the ImageView change on the main thread whatever thread delivers
                                // the callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sPortrait = data;
                                        PictureUtlis.loadCircularImageViewHolder(mContext, sPortrait, ivPortrait);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                // On failure the error is only logged, and sPortrait keeps its
                                // previous value.
                                Log.e("设置头像失败", errorMsg);
                            }
                        }));
            }
        }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    public void setArea() {
        DialogUtlis.cityPickerView(mContext,
                sProvince, sCity,
                new MDialogInterface.CityPickerInter() {
                    @Override
                    public void data(String province, String city, String county, String code) {
                        sProvince = province;
                        sCity = city;
                        // Only province and city form the area, joined by one space: "P" and "C"
                        // give "P C". The county and code are ignored.
                        sArea = sProvince + " " + sCity;
                        tvArea.setText(sArea);
                    }
                });
    }

    public void setGroupType() {


        // Offers three fixed labels. The chosen string itself, not its index, becomes sType.
        ArrayList<String> list = new ArrayList<>();
        list.add("亲属群");
        list.add("培训群");
        list.add("直播群");
        DialogUtlis.customListView(getmDialog(),
                getString(R.string.tips),
                list,
                new MDialogInterface.ListViewOnClickInter() {
                    @Override
                    public void onItemClick(String str, int i) {
                        sType = str;
                        tvType.setText(sType);
                    }
                });
    }

    @OnClick({R.id.rl_portrait, R.id.tv_author, R.id.activity_manage_group_management, R.id.rl_area, R.id.btn_manage, R.id.activity_manage_group_add, R.id.rl_code, R.id.rl_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_manage_group_add:

                Intent intent = new Intent(mContext, GroupMember2Activity.class);
                intent.putExtra("groupId", groupId);//群ID
                intent.putExtra("myGroupType", myGroupType);//我在这个群的角色
                startActivity(intent);
                break;
            case R.id.rl_type:

                setGroupType();
                break;
            case R.id.activity_manage_group_management://群管理
                Intent intent1 = new Intent(this, SetGroupManageActivity.class);
                intent1.putExtra("groupId", groupEntity.getGroupId());
                startActivity(intent1);
                break;
            case R.id.rl_portrait: //更换头像

                setPortrait();
                break;

            case R.id.tv_author://群名称
                // Opens the single-line editor with request code 1, seeded with the current name.
                // onActivityResult copies its "update" extra back into tvName.
                Intent intent2 = new Intent(this, SingleLineInputActivity.class);
                intent2.putExtra("title", "群名称");
                intent2.putExtra("sum", 10);
                intent2.putExtra("currentString", tvName.getText().toString());
                startActivityForResult(intent2, 1);
                break;
            case R.id.rl_area: //设置区域

                setArea();
                break;
            case R.id.btn_manage://完成设置

                // The checks run in order: portrait, non-empty name, a name not exactly one
                // character long, area text, then a non-blank introduction. The first failure
                // shows a toast and breaks, so nothing is sent. For example, " A " trims to "A",
                // has length 1, and is rejected.
                sName = tvName.getText().toString().trim();
                sIntroduction = etIntroduction.getText().toString();
                if (TextUtils.isEmpty(sPortrait)) {
                    MToast.showToast(getString(R.string.CreateGroup_toast_portrait));
                    break;
                }
                if (TextUtils.isEmpty(sName)) {
                    MToast.showToast(getString(R.string.CreateGroup_toast_name0));
                    break;
                }
                if (sName.length() == 1) {
                    MToast.showToast(getString(R.string.CreateGroup_toast_name1));
                    break;
                }
                if (TextUtils.isEmpty(tvArea.getText().toString())) {
                    MToast.showToast(getString(R.string.CreateGroup_toast_area));
                    break;
                }
                // Only the trimmed introduction is checked, but the untrimmed text is what gets
                // sent and saved.
                if (TextUtils.isEmpty(sIntroduction.trim())) {
                    MToast.showToast(getString(R.string.CreateGroup_toast_introduction));
                    break;
                }

                // Only the part of the group id before the first "_" is sent, so "123_x" gives
                // "123". The request handle goes into the base activity's requestHandleArrayList.
                requestHandleArrayList.add(requestAction.group_operateFlock_Manage(this, myUserId, groupId.split("_")[0], sIntroduction, sName, sPortrait, sArea, sType));
                break;
            case R.id.rl_code:


                // Asks for a code for this group, using the same id prefix as the edit request.
                // The response is handled by the 401 branch of requestSuccess.
                requestHandleArrayList.add(requestAction.shop_creat_code(this, "群", groupId.split("_")[0]));
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, final JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode) {
            // finish() only schedules the activity to close, so the statements after it still run.
            // They reload the group, overwrite the five edited fields, persist the entity and
            // broadcast B_REFRESH_UI_MESSAGE and B_REFRESH_UI_CHAT_TITLE.
            case 356://修改群管理

                MToast.showToast("修改成功");
                finish();

                //更新群资料数据库

                groupEntity = ChatDataBase.getInstance().queryGroup(myUserId, groupId);
                groupEntity.setPortrait(sPortrait);
                groupEntity.setSignature(sIntroduction);
                groupEntity.setName(sName);
                groupEntity.setArea(sArea);
                groupEntity.setGroupType(sType);

                ChatDataBase.getInstance().updateGroup(groupEntity);

                //刷新信息列表和聊天页标题
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT_TITLE");
                break;

            case 401://群二维码

                // The dialog hides its copy view and fills the name and portrait from groupEntity.
                // It then encodes a JSON payload into a 400x400 QR bitmap. The payload holds type
                // "group", this user's role, the group id prefix, the response's "关联id" as codeId,
                // and a showNative flag.
                DialogUtlis.customQRCode(getmDialog(), new MDialogInterface.QrCodeInter() {
                    @Override
                    public void callback(TextView tvhintname, ImageView ivhintportarit, ImageView ivhintcode, TextView tvRemaining, TextView tvCopy) {
                        tvCopy.setVisibility(View.GONE);
                        String codeId = JSONUtlis.getString(response, "关联id");

                        JSONObject json = new JSONObject();
                        try {
                            json.put("type", "group");
                            json.put("myType", myGroupType);
                            json.put("id", groupId.split("_")[0]);
                            json.put("codeId", codeId);
                            json.put("showNative", "showNative");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        tvhintname.setText(groupEntity.getName());
                        PictureUtlis.loadCircularImageViewHolder(mContext, groupEntity.getPortrait(), ivhintportarit);
                        ivhintcode.setImageBitmap(CodeUtils.createImage(json.toString(), 400, 400, null));
                    }
                });
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. A result other than RESULT_OK leaves the name unchanged.
        // An accepted name is trimmed and checked only when the user submits.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {

                    String gName = data.getStringExtra("update");
                    tvName.setText(gName);
                    break;
                }
                break;
        }
    }


}
