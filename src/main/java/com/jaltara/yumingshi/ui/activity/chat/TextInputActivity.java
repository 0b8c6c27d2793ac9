/*
 * Single-field text editor driven by a TextInputBean from the intent: title, hint, maximum length,
 * starting content and whether empty text may be submitted. initData applies these settings and
 * adds a TextWatcher that keeps the counter, delete icon, whitespace warning and done action in
 * step with the text. setMore decides whether the done action is shown. Tapping done returns the
 * trimmed text under "content" with RESULT_OK and finishes, and the delete icon empties the field.
 */
package com.jaltara.yumingshi.ui.activity.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.TextInputBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;

public class TextInputActivity extends BaseActivity {


    @BindView(R.id.toptitle_more)
    TextView toptitleMore;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_explain)
    TextView tvExplain;

    private TextInputBean textInputBean;

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {

        // The bean's content is read with length() below, so the caller must supply non-null
        // content.
        textInputBean = getIntent().getParcelableExtra("textInputBean");

        CommonUtlis.setTitleBar(TextInputActivity.this, textInputBean.getTitle(), "完成");

        toptitleMore.setTextColor(getResources().getColor(R.color.main_color));

        // The length filter caps typing and pasting at the maximum, so the tvNum count never
        // exceeds the tvSum total.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textInputBean.getMaxLength())});

        etInput.setText(textInputBean.getContent());

        etInput.setSelection(textInputBean.getContent().length());

        tvSum.setText(textInputBean.getMaxLength() + "");

        tvNum.setText(textInputBean.getContent().length() + "");

        etInput.setHint(textInputBean.getHint()+"("+textInputBean.getMaxLength()+"字以内)");

        setMore(textInputBean.getContent());

        if (textInputBean.getContent().length()>0){
            ivDelete.setVisibility(View.VISIBLE);
        }

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                tvNum.setText(s.length() + "");

                setMore(s.toString());

                if (s.length()>0){
                    ivDelete.setVisibility(View.VISIBLE);

                    // Text made only of spaces, such as "   ", shows the explanation, because
                    // trimming leaves nothing.
                    if (TextUtils.isEmpty(s.toString().trim())){
                        tvExplain.setVisibility(View.VISIBLE);
                    }else {
                        tvExplain.setVisibility(View.GONE);
                    }

                }else {
                    tvExplain.setVisibility(View.GONE);
                    etInput.setHint(textInputBean.getHint()+"("+textInputBean.getMaxLength()+"字以内)");
                }


            }
        });


    }

    private void setMore(String s) {
        // When empty input is allowed the action always shows; otherwise it hides only for "", so
        // whitespace-only text still shows it and is caught on click.
        if(textInputBean.isCanNull()){
            toptitleMore.setVisibility(View.VISIBLE);
        }else {
            if (TextUtils.isEmpty(s)) {
                toptitleMore.setVisibility(View.GONE);
            } else {
                toptitleMore.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public int initResource() {
        return R.layout.activity_text_input;
    }

    @OnClick({R.id.toptitle_more, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //完成,可以输入为空
            case R.id.toptitle_more:

                //不能输入为空格
                if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    // Whitespace-only text such as "  " (length 2, trimmed empty) is refused with
                    // a toast, while truly empty text passes and returns "".
                    if (etInput.getText().toString().length() != 0) {
                        MToast.showToast("请输入有效字符");
                        return;
                    }
                }

                Intent i = new Intent();
                // Trimmed before returning, e.g. " hi " is sent back as "hi".
                i.putExtra("content",etInput.getText().toString().trim());
                setResult(RESULT_OK,i);

                CommonUtlis.hideInput(mContext,etInput);

                finish();

                break;

            case R.id.iv_delete:
                // The watcher also fires here, but its empty branch never hides the delete icon,
                // so that is done explicitly below.
                etInput.setText("");
                setMore("");
                ivDelete.setVisibility(View.GONE);
                break;
        }

    }
}
