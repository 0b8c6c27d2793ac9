/*
 * Collects a feedback submission: a type from radio buttons, text capped at MAX_TEXT characters
 * with a live counter, up to MAX_PICTURES pictures chosen through MPhoto, and an optional phone
 * and email. The pictures list is shared by the grid adapter, the tap handler and the picker
 * callback, and showPictures must run after each change to refresh both the hint and the grid.
 * Submitting validates the input and sends shop_feedback. The 610 branch of requestSuccess then
 * opens the history list and closes this screen.
 */
package com.jaltara.yumingshi.ui.activity.my.yijianfankui;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.server.AliOss.MPhoto;
import com.selvonix.wlwsdk.utils.L;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈: a type, the text, up to three pictures and optional contact details. "历史反馈" opens
 * the list of earlier feedback.
 */
public class YiJianFanKuiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * MAX_TEXT drives both the input filter and the counter text, so changing it keeps the two in
     * step.
     */
    private static final int MAX_TEXT = 200;
    private static final int MAX_PICTURES = 3;
    /**
     * These are the radio button labels when the layout supplies none, and TYPES[0] is also the
     * fallback type on submit.
     */
    private static final String[] TYPES = {"功能建议", "问题反馈", "其他"};

    @BindView(R.id.et_opinion)
    EditText mEtOpinion;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.rg_btn)
    RadioGroup mRgBtn;
    @BindView(R.id.tv_suggestion_num)
    TextView mTvSuggestionNum;
    @BindView(R.id.gd_yijianfankui_pictures)
    GridView gd_yijianfankui_pictures;
    @BindView(R.id.activity_my_yijianfankui_pictures_hint)
    TextView mPicturesHint;
    @BindView(R.id.activity_my_yijianfankui_phone)
    EditText mPhone;
    @BindView(R.id.activity_my_yijianfankui_email)
    EditText mEmail;

    /**
     * Holds what MPhoto returns for each picture, in the order added; an index in this list equals
     * the picture's grid position.
     */
    private final List<String> pictures = new ArrayList<>();
    private PictureAdapter pictureAdapter;

    @Override
    public int initResource() {
        return R.layout.activity_yi_jian_fan_kui;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "意见反馈", "历史反馈");
        // Buttons are built only when the layout's group is empty. Each gets a generated id
        // because RadioGroup tracks the checked button by id.
        if (mRgBtn.getChildCount() == 0) {
            for (String type : TYPES) {
                RadioButton button = new RadioButton(mContext);
                button.setId(View.generateViewId());
                button.setText(type);
                mRgBtn.addView(button);
            }
        }
        // After the loop the group has at least one child, so the first one is checked and a type
        // is selected from the start.
        mRgBtn.check(mRgBtn.getChildAt(0).getId());
        // LengthFilter stops input at 200 characters, so the counter never goes past 200/200.
        mEtOpinion.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TEXT)});
        mTvSuggestionNum.setText("0/" + MAX_TEXT);
        mEtOpinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvSuggestionNum.setText(s.length() + "/" + MAX_TEXT);
            }
        });
        pictureAdapter = new PictureAdapter();
        gd_yijianfankui_pictures.setNumColumns(4);
        gd_yijianfankui_pictures.setAdapter(pictureAdapter);
        gd_yijianfankui_pictures.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below pictures.size() are pictures, and the one extra cell after them
                // is the add cell; with two pictures, position 2 adds.
                if (position < pictures.size()) {
                    // Tapping a picture takes it out again.
                    pictures.remove(position);
                    showPictures();
                } else {
                    addPicture();
                }
            }
        });
        showPictures();
    }

    private void showPictures() {
        mPicturesHint.setText("上传图片（" + pictures.size() + "/" + MAX_PICTURES + "），点击图片可删除");
        pictureAdapter.notifyDataSetChanged();
    }

    private void addPicture() {
        // The picker is set up inside the callback handed to checkPermission, together with the
        // perm_camera message and the CAMERA and READ_EXTERNAL_STORAGE permissions.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                MPhoto.init(new MPhoto.Builder()
                        .init(mContext)
                        .setTitle("图片选择")
                        .setPath("publicimage")
                        .setResultCallback(new MPhoto.OnResultCallback() {
                            @Override
                            public void onSuccess(final String data) {
                                // The result is applied on the UI thread because showPictures
                                // changes the hint view and the adapter.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The limit is checked again here, since more than one
                                        // pick can be started before results arrive; a result past
                                        // three is dropped.
                                        if (pictures.size() < MAX_PICTURES) {
                                            pictures.add(data);
                                            showPictures();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String message) {
                                // A failed upload is only logged, and the list and grid stay as
                                // they were.
                                L.e("图片上传失败", message);
                            }
                        }));
            }
        }, R.string.perm_camera, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnClick({R.id.btn_commit, R.id.toptitle_more})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toptitle_more:
                startActivity(new Intent(mContext, LiShiFanKuiActivity.class));
                break;
            case R.id.btn_commit:
                // When onMoreClick returns true, the click ends without submitting.
                if (onMoreClick(v)) {
                    return;
                }
                String content = mEtOpinion.getText().toString().trim();
                String phone = mPhone.getText().toString().trim();
                String email = mEmail.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    MToast.showToast("请输入您的意见或建议");
                } else if (!TextUtils.isEmpty(email) && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    MToast.showToast("请输入有效的邮箱");
                } else {
                    RadioButton checked = findViewById(mRgBtn.getCheckedRadioButtonId());
                    // If no checked button is found, TYPES[0] is sent as the type.
                    String type = checked == null ? TYPES[0] : checked.getText().toString();
                    requestHandleArrayList.add(requestAction.shop_feedback(this, type, content, pictures, phone, email));
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject result, int type) throws JSONException {
        super.requestSuccess(requestCode, result, type);
        // Only the 610 response ends the screen; other codes get only the base handling.
        if (requestCode == 610) {
            MToast.showToast("提交成功，感谢您的反馈");
            startActivity(new Intent(mContext, LiShiFanKuiActivity.class));
            finish();
        }
    }

    /** The uploaded pictures, then an add cell while fewer than three. */
    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One add cell is counted until the limit is reached: 0 pictures give 1 cell, 2
            // pictures give 3, and 3 pictures give exactly 3.
            return pictures.size() < MAX_PICTURES ? pictures.size() + 1 : pictures.size();
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item, so it returns null.
            return position < pictures.size() ? pictures.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_feedback_picture, parent, false);
            }
            ImageView imageView = (ImageView) convertView;
            if (position < pictures.size()) {
                PictureUtlis.loadImageViewHolder(mContext, pictures.get(position), R.mipmap.ic_default_logo, imageView);
            } else {
                imageView.setImageResource(R.mipmap.ic_add_pic2);
            }
            return convertView;
        }
    }
}
