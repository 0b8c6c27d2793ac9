/*
 * Shows one feedback entry passed as a JSON string in the "info" extra: time, type and text, the
 * contact details, the reply and a grid of pictures. Each optional section is hidden when its data
 * is empty. The picture grid uses an inline adapter that reads the pictures list, which is filled
 * once in initData.
 */
package com.jaltara.yumingshi.ui.activity.my.yijianfankui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 反馈详情: one feedback (extra "info", a row of the history list) and the reply to it.
 */
public class LiShiFanKuiXiangQingActivity extends BaseActivity {

    @BindView(R.id.tv_lishi_fankui_xiangqing_time1)
    TextView tvLishiFankuiXiangqingTime1;
    @BindView(R.id.tv_lishi_fankui_xiangqing_leixing)
    TextView tvLishiFankuiXiangqingLeixing;
    @BindView(R.id.tv_lishi_fankui_xiangqing_question)
    TextView tvLishiFankuiXiangqingQuestion;
    @BindView(R.id.tv_lishi_fankui_xiangqing_time2)
    TextView tvLishiFankuiXiangqingTime2;
    @BindView(R.id.tv_lishi_fankui_xiangqing_answer)
    TextView tvLishiFankuiXiangqingAnswer;
    @BindView(R.id.tv_lishi_fankui_xiangqing_tupian)
    GridView tv_lishi_fankui_xiangqing_tupian;
    @BindView(R.id.activity_lishi_fankui_xiangqing_phone)
    TextView mPhone;
    @BindView(R.id.activity_lishi_fankui_xiangqing_email)
    TextView mEmail;
    @BindView(R.id.activity_lishi_fankui_xiangqing_contact_information)
    LinearLayout mContactInformation;
    @BindView(R.id.ll_lishi_fankui_xiangqing_feedback)
    LinearLayout mLlFeedback;

    private final List<String> pictures = new ArrayList<>();

    @Override
    public int initResource() {
        return R.layout.activity_li_shi_fan_kui_xiang_qing;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "反馈详情");
        // When getJSONObject yields null, an empty object stands in, so every lookup below still
        // has an object to read and the optional sections end up hidden.
        JSONObject info = JSONUtlis.getJSONObject(getIntent().getStringExtra("info"));
        if (info == null) {
            info = new JSONObject();
        }
        tvLishiFankuiXiangqingTime1.setText(JSONUtlis.getString(info, "时间"));
        tvLishiFankuiXiangqingLeixing.setText(JSONUtlis.getString(info, "类型"));
        tvLishiFankuiXiangqingQuestion.setText(JSONUtlis.getString(info, "内容"));

        String phone = JSONUtlis.getString(info, "手机号");
        String email = JSONUtlis.getString(info, "邮箱");
        mPhone.setText(phone);
        mEmail.setText(email);
        // The contact block stays visible if either value is present and is hidden only when both
        // are empty; a phone with no email still shows it.
        mContactInformation.setVisibility(TextUtils.isEmpty(phone) && TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);

        String answer = JSONUtlis.getString(info, "回复");
        // Without a reply, the whole reply block is hidden, including its time. The texts are
        // still set either way.
        mLlFeedback.setVisibility(TextUtils.isEmpty(answer) ? View.GONE : View.VISIBLE);
        tvLishiFankuiXiangqingAnswer.setText(answer);
        tvLishiFankuiXiangqingTime2.setText(JSONUtlis.getString(info, "回复时间"));

        JSONArray pics = JSONUtlis.getJSONArray(info, "图片");
        // Entries are read with optString, which does not throw for an entry that is not a string.
        for (int i = 0; i < pics.length(); i++) {
            pictures.add(pics.optString(i));
        }
        // An empty list hides the grid entirely, so no blank four-column area is left on screen.
        tv_lishi_fankui_xiangqing_tupian.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);
        tv_lishi_fankui_xiangqing_tupian.setNumColumns(4);
        tv_lishi_fankui_xiangqing_tupian.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object getItem(int position) {
                return pictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are reused when Android passes a convertView, so the cell layout is
                // inflated only once per cell. Its root must be an ImageView, as the cast below
                // requires.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_feedback_picture, parent, false);
                }
                PictureUtlis.loadImageViewHolder(mContext, pictures.get(position), R.mipmap.ic_default_logo, (ImageView) convertView);
                return convertView;
            }
        });
    }
}
