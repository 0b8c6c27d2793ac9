/*
 * Collects up to six pictures, a culture type, a title and body text, and publishes them as a
 * culture post. initData asks for the type list, and requestSuccess turns the reply into
 * cultureTypeBeans and the parallel typeList of names. A release tap checks the inputs, uploads
 * local pictures through UploadResources when needed, and then posts a message to mHandler.
 * mHandler sends the publish request, and its success reply closes the screen. The list of picture
 * entries is handed to the adapter, and the upload callback rewrites it before publishing.
 */
package com.jaltara.yumingshi.ui.activity.socialcontact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.socialcontact.bean.CultureTypeBean;
import com.jaltara.yumingshi.ui.adapter.SelectPicAdapter;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.server.AliOss.UploadResources;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseCulturePicActivity extends BaseActivity {

    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_type)
    LinearLayout llType;

    private SelectPicAdapter adapter;
    /**
     * Holds the type names in the same order as cultureTypeBeans, so a dialog position also
     * indexes the bean list.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<CultureTypeBean> cultureTypeBeans = new ArrayList<>();
    /**
     * -1 means no type is chosen, and release is refused until a type is set by the dialog or
     * picked automatically when only one type exists.
     */
    private int typePosition = -1;

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, getString(R.string.Culture_release_pic));
        adapter = new SelectPicAdapter(list);
        // Picture selection is capped at six entries, which fill two rows of the three-column grid
        // below.
        adapter.setMaxNum(6);
        rvPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPic.setAdapter(adapter);
        // Requests the culture types for the "type" extra of the launching Intent; the result is
        // read in requestSuccess.
        requestHandleArrayList.add(requestAction.Trad_get_init(this, "发布", getIntent().getStringExtra("type")));
    }

    @OnClick({R.id.tv_type, R.id.btn_release})
    public void onViewClicked(View view) {
        // A true result marks a repeated tap, which only shows a toast and does nothing else.
        if (onMoreClick(view)) {
            MToast.showToast("请勿重复点击");
        } else {
            switch (view.getId()) {
                case R.id.tv_type:
                    showTypeDialog();
                    break;
                case R.id.btn_release:
                    // Checks run in the order pictures, type, title, content; the first failing
                    // check shows its toast and stops. An empty first entry counts as no picture.
                    if (list.isEmpty() || TextUtils.isEmpty(list.get(0))) {
                        MToast.showToast(getString(R.string.Culture_choose_pic));
                    } else if (typePosition == -1) {
                        MToast.showToast(getString(R.string.Culture_choose_type));
                    } else if (TextUtils.isEmpty(etTitle.getText().toString())) {
                        MToast.showToast(getString(R.string.Culture_input_title_toast));
                    } else if (TextUtils.isEmpty(etContent.getText().toString())) {
                        MToast.showToast(getString(R.string.Culture_input_content_toast));
                    } else {
                        // If the first entry already contains "http", the pictures are taken as
                        // uploaded and publishing goes straight to the handler. Only the first
                        // entry is examined.
                        if (list.size() > 0 && list.get(0).contains("http")) {
                            mHandler.sendEmptyMessage(0);
                        } else {
                            new UploadResources(mContext).setDatas(adapter.getDatas())
                                    .setCallBack(new UploadResources.OnUploadCallBack() {
                                        @Override
                                        public void uploadSuccess(ArrayList<String> arrayList, ArrayList<String> arrayList1, int i) {
                                            // Replaces the local entries with the upload results,
                                            // so the handler publishes those values instead of the
                                            // local paths.
                                            list.clear();
                                            list.addAll(arrayList);
                                            // Publishing goes through mHandler, which ignores the
                                            // message's what value.
                                            mHandler.sendEmptyMessage(0);
                                        }

                                        @Override
                                        public void uploadFailure(int i) {

                                        }
                                    }).start();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows the chooser only once types have loaded; otherwise it requests them again, and the
     * user must tap a second time after the reply arrives.
     */
    private void showTypeDialog() {
        if (typeList.size() > 0) {
            DialogUtlis.customListView(getmDialog(), getString(R.string.Culture_choose_type), typeList, new MDialogInterface.ListViewOnClickInter() {
                @Override
                public void onItemClick(String value, int position) {
                    tvType.setText(value);
                    // The position indexes cultureTypeBeans directly, because typeList was built
                    // from it in the same order.
                    typePosition = position;
                    dismissDialog();
                }
            });
        } else {
            requestHandleArrayList.add(requestAction.Trad_get_init(this, "发布", getIntent().getStringExtra("type")));
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Sends the chosen type's id, the title, the content, and the picture entries joined
            // by Arrays.toString; for example, entries a and b become "[a, b]".
            requestHandleArrayList.add(requestAction.Trad_issue_pic(ReleaseCulturePicActivity.this,
                    cultureTypeBeans.get(typePosition).getId(),
                    etTitle.getText().toString(), etContent.getText().toString(),
                    Arrays.toString(list.toArray(new String[list.size()]))));
        }
    };

    @Override
    public void requestSuccess(int requestCode, JSONObject jsonObject, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jsonObject, loadingType);
        switch (requestCode) {
            case 450:
                // Replaces the whole bean list with the parsed "data" array, and typeList is then
                // rebuilt to match it.
                cultureTypeBeans = new Gson().fromJson(JSONUtlis.getString(jsonObject, "data"), new TypeToken<List<CultureTypeBean>>() {
                }.getType());
                typeList.clear();
                for (int i = 0; i < cultureTypeBeans.size(); i++) {
                    typeList.add(cultureTypeBeans.get(i).getName());
                }
                // With exactly one type, the chooser row is hidden and index 0 is selected
                // automatically; with any other count, the row is shown.
                if (cultureTypeBeans.size() == 1) {
                    llType.setVisibility(View.GONE);
                    typePosition = 0;
                } else {
                    llType.setVisibility(View.VISIBLE);
                }
                break;
            // Publishing succeeded, so a toast is shown and the screen closes.
            case 452:
                MToast.showToast("发布成功");
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker results to the adapter, so the pictures the user chose reach the grid.
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int initResource() {
        return R.layout.activity_release_culture_pic;
    }
}
