/*
 * Shows a screen where the user edits a list of labels and picks one of them, in either group or
 * template mode as set by the "type" intent extra. initData picks the title and load request, then
 * hands the shared datas list and tvLabel to a LabelAdapter, so both classes edit the same list in
 * place. requestSuccess fills datas from the server, marks the entry matching the current label,
 * and appends a blank "+" entry while there is room. Saving first runs the adapter's checkDatas,
 * then sends the labels as JSON together with the deleted ids. A successful edit broadcasts a
 * refresh and returns the chosen label to the caller.
 */
package com.jaltara.yumingshi.ui.activity.label;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置群标签或模板标签
 */
public class LabelActivity extends BaseActivity {

    public final static int LABEL_TYPE_GROUP = 0;
    public final static int LABEL_TYPE_TEMPLATE = 1;


    @BindView(R.id.tv_label)
    TextView tvLabel;

    @BindView(R.id.tagflow)
    TagFlowLayout tagflow;
    private List<LabelBean> datas = new ArrayList<>();

    private LabelAdapter labelAdapter;
    private int selectPosition;//当前选中的位置

    private int selectPositionPre;//上次选中的位置

    private int type;
    private String groupId;
    private String label;


    @Override
    public int initResource() {
        return R.layout.activity_label;
    }

    @Override
    public void initData() {
        // A missing "type" extra falls back to group mode.
        type = getIntent().getIntExtra("type", LABEL_TYPE_GROUP);
        groupId = getIntent().getStringExtra("groupId");
        label = getIntent().getStringExtra("label");
        switch (type) {
            case LABEL_TYPE_GROUP:
                CommonUtlis.setTitleBar(this, "群标签");
                // The response comes back through requestSuccess, which fills datas.
                requestHandleArrayList.add(requestAction.group_user_groupTip_list(this));
                break;
            case LABEL_TYPE_TEMPLATE:
                CommonUtlis.setTitleBar(this, "模板标签");
                requestHandleArrayList.add(requestAction.group_user_templateTip_find(this));
                break;
        }
        tvLabel.setText(label);
        // Until the list loads, this single blank bean is drawn by the adapter as the "+" tile.
        if (datas.isEmpty()) {
            datas.add(new LabelBean());
        }
        // The adapter keeps this same list instance, so its additions, deletions and text edits
        // show up in datas without copying.
        labelAdapter = new LabelAdapter(datas, mContext, getLayoutInflater(), tvLabel);
        tagflow.setAdapter(labelAdapter);

    }


    @OnClick({R.id.tv_label, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // A null result means a toast has already reported an empty or duplicate label, so
                // nothing is sent.
                ArrayList<LabelBean> newDatas = labelAdapter.checkDatas();
                if (newDatas == null) {
                    return;
                }
                String bgLabel = new Gson().toJson(newDatas);
                switch (type) {
                    case LABEL_TYPE_GROUP:
                        // Only group mode requires a chosen label; template mode saves the list
                        // alone.
                        if (TextUtils.isEmpty(tvLabel.getText().toString())) {
                            MToast.showToast("请选择标签");
                            return;
                        }
                        // getDelIds gives the ids of removed server-side labels as "id1,id2", or
                        // an empty string if none were removed.
                        requestHandleArrayList.add(requestAction.group_user_groupTip_edit(this, groupId, bgLabel, labelAdapter.getDelIds(), tvLabel.getText().toString()));
                        break;
                    case LABEL_TYPE_TEMPLATE:
                        requestHandleArrayList.add(requestAction.group_user_templateTip_edit(this, bgLabel, labelAdapter.getDelIds()));
                        break;
                }
                break;
            case R.id.tv_label:
                ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < datas.size(); i++) {
                    // Skips the trailing "+" entry. With maxSize 20 and 3 entries, index 2 is
                    // skipped; with 20 entries, index 19 is a real label and is kept.
                    if (i == datas.size() - 1 && i != LabelAdapter.maxSize - 1) {
                        continue;
                    }
                    list.add(datas.get(i).getLabel());
                }
                if (list.isEmpty()) {
                    MToast.showToast("请先添加标签");
                    return;
                }
                // The wheel opens at the last confirmed index, and getPostition updates
                // selectPosition as the user scrolls.
                DialogUtlis.customLoopView(getmDialog(), "请选择标签", list, selectPositionPre, new MDialogInterface.LoopViewInter() {
                    @Override
                    public void getPostition(int i) {
                        selectPosition = i;
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the last entry can be left out of list, so an index into list is
                        // also an index into datas.
                        if (TextUtils.isEmpty(list.get(selectPosition))) {
                            MToast.showToast("不能选择空标签");
                        } else {
                            tvLabel.setText(list.get(selectPosition));
                            for (int i = 0; i < datas.size(); i++) {
                                datas.get(i).setSelect(false);
                            }
                            // Clearing every flag first leaves exactly one entry highlighted.
                            datas.get(selectPosition).setSelect(true);
                            selectPositionPre = selectPosition;
                            labelAdapter.notifyDataChanged();
                            // The adapter uses this index to copy later edits of that tag into
                            // tvLabel.
                            labelAdapter.setSelectPosition(selectPositionPre);
                            dismissDialog();
                        }
                    }
                });

                break;
        }

    }


    @Override
    public void requestSuccess(int requestCode, JSONObject json, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, json, loadingType);
        switch (requestCode) {
            case 530:
            case 532:
                // datas is refilled in place, not reassigned, because the adapter holds the same
                // reference.
                datas.clear();
                datas.addAll(new Gson().fromJson(JSONUtlis.getString(json, "list"), new TypeToken<List<LabelBean>>() {
                }.getType()));
                for (int i = 0; i < datas.size(); i++) {
                    // The first entry whose text equals the shown label becomes the selection.
                    if (datas.get(i).getLabel().equals(tvLabel.getText().toString())) {
                        datas.get(i).setSelect(true);//默认选中已有标签
                        selectPositionPre = i;
                        labelAdapter.setSelectPosition(selectPositionPre);
                        break;
                    }
                }
                // With 20 labels from the server no "+" entry is added, since the adapter caps the
                // list at maxSize.
                if (datas.size() < LabelAdapter.maxSize) {
                    //添加自定义标签项
                    datas.add(new LabelBean());
                }
                labelAdapter.notifyDataChanged();
                break;
            case 531:
            case 533:
                // Sent after either edit request succeeds, followed by returning the label with
                // RESULT_OK and closing.
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CONTACTS");
                Intent intent = new Intent();
                intent.putExtra("label", tvLabel.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
