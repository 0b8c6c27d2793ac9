/*
 * One-line text editor whose caption, counter and length cap all come from the "sum" extra. A text
 * watcher keeps the typed-count label and the clear icon in step with the field. The clear icon
 * empties the field, and "完成" trims the text and returns it only when something is left. Pressing
 * back leaves without a result, so the caller sees no RESULT_OK.
 */
package com.jaltara.yumingshi.ui.activity.my.ziliao;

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
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;

/**
 * Edits one line of text. Extras: "title", "currentString", "sum" (the most characters, 30 by
 * default). "完成" returns RESULT_OK with the text under "update".
 */
public class SingleLineInputActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.toptitle_more)
    TextView mTvRight;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;

    private String title;

    @Override
    public int initResource() {
        return R.layout.activity_single_line_input;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        if (title == null) {
            // An absent title becomes empty, so the caption and the empty-input toast never show
            // the word null.
            title = "";
        }
        int sum = getIntent().getIntExtra("sum", 30);
        CommonUtlis.setTitleBar(this, title, "完成");
        mTvRight.setText("完成");
        mTvExplain.setText("请输入" + title + "，最多" + sum + "个字");
        mTvSum.setText("/" + sum);
        // LengthFilter refuses input past sum characters, so with the default 30 a 31st character
        // is not inserted, and a longer current string is cut when it is set below.
        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(sum)});
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, including the clear and the initial setText, so twelve
            // characters make the counter read "12" next to "/30".
            @Override
            public void afterTextChanged(Editable s) {
                mTvNum.setText(String.valueOf(s.length()));
                mIvDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        String current = getIntent().getStringExtra("currentString");
        mEtInput.setText(current == null ? "" : current);
        // Puts the cursor after the existing text, so typing appends to it.
        mEtInput.setSelection(mEtInput.getText().length());
        mTvNum.setText(String.valueOf(mEtInput.getText().length()));
        mIvDelete.setVisibility(mEtInput.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_delete, R.id.toptitle_more})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                mEtInput.getText().clear();
                break;
            case R.id.toptitle_more:
                // Because of trimming, a field holding only spaces counts as empty and is refused.
                String text = mEtInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    MToast.showToast("请输入" + title);
                    return;
                }
                // The caller reads the trimmed text from the "update" extra.
                setResult(RESULT_OK, new Intent().putExtra("update", text));
                finish();
                break;
        }
    }
}
