/*
 * Binds an editable list of teacher entries (portrait, name, intro) and writes typed text straight
 * back into each TeacherBean in the data list. On every bind, convert first detaches the watchers
 * it attached to the two EditTexts earlier, then fills in this bean's values, then attaches fresh
 * watchers. Each edit updates the bean and then reports the bean and the row's current layout
 * position to the TextChangedListener given at construction. The three empty checks scan the whole
 * data list so the host screen can validate every entry at once.
 */
package com.jaltara.yumingshi.ui.activity.study.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.study.bean.TeacherBean;
import com.selvonix.wlwsdk.utils.PictureUtlis;

import java.util.List;

/**
 * 上传老师资料
 */
public class AddTeacherInfoAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {

    /**
     * Called from every watcher after the bean has been updated; it is invoked without a null
     * check, so it must be set before any typing happens.
     */
    private TextChangedListener listener;

    public AddTeacherInfoAdapter(@Nullable List<TeacherBean> data,TextChangedListener listener) {
        super(R.layout.item_add_teacher, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        // Watchers must come off before setText below; otherwise a recycled view's old watcher
        // would copy this row's text into the bean that view was last bound to.
        removeWatcher((EditText) helper.getView(R.id.et_name));
        removeWatcher((EditText) helper.getView(R.id.et_info));
        PictureUtlis.loadCircularImageViewHolder(mContext, item.getPortrait(), R.mipmap.ic_add_pic2, (ImageView) helper.getView(R.id.iv_portrait));
        // setGone(id, false) hides the view, so the delete icon is hidden only on the row at
        // layout position 0 and shown on every other row.
        helper.setText(R.id.et_name,item.getName())
                .setText(R.id.et_info,item.getInfo())
                .setGone(R.id.iv_del,helper.getLayoutPosition() == 0 ? false:true)
                .addOnClickListener(R.id.iv_del)
                .addOnClickListener(R.id.iv_portrait);

        // The type argument picks the field: 0 writes the name and 1 writes the info text.
        textChanged((EditText) helper.getView(R.id.et_name),helper,item,0);
        textChanged((EditText) helper.getView(R.id.et_info),helper,item,1);
    }

    /**
     * The watcher sits in the view's tag under the key R.id.et_name for both fields; this key only
     * has to match the one textChanged stores it under.
     */
    private void removeWatcher(EditText editText) {
        Object old = editText.getTag(R.id.et_name);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * Builds a watcher that captures this bind's item and holder; only afterTextChanged does any
     * work.
     */
    private void textChanged(EditText editText, BaseViewHolder helper, TeacherBean item, int type) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text is trimmed before it is stored, so typing "  Li " saves "Li" while the
                // field still shows the spaces.
                switch (type) {
                    case 0:
                        item.setName(editable.toString().trim());
                        break;
                    case 1:
                        item.setInfo(editable.toString().trim());
                        break;
                }
                // The position is read when the edit happens, not at bind time, so it reflects any
                // moves made since binding.
                listener.onTextChanged(item, helper.getLayoutPosition());
            }
        };
        // Tagging the watcher lets the next convert on this view find and remove exactly this one.
        editText.setTag(R.id.et_name, watcher);
        editText.addTextChangedListener(watcher);
    }

    public interface TextChangedListener {
        void onTextChanged(TeacherBean item, int position);
    }

    /**
     * Returns true if at least one entry has a null or empty portrait, and false for an empty
     * list; the loop does not stop early, but the result is the same. nameIsEmpty and infoIsEmpty
     * follow the same rule for their fields.
     */
    public boolean portraitIsEmpty() {
        boolean isPortraitEmpty = false;
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.isEmpty(getData().get(i).getPortrait())) {
                isPortraitEmpty = true;
            }
        }
        return isPortraitEmpty;
    }

    public boolean nameIsEmpty() {
        boolean isNameEmpty = false;
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.isEmpty(getData().get(i).getName())) {
                isNameEmpty = true;
            }
        }
        return isNameEmpty;
    }

    public boolean infoIsEmpty() {
        boolean isInfoEmpty = false;
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.isEmpty(getData().get(i).getInfo())) {
                isInfoEmpty = true;
            }
        }
        return isInfoEmpty;
    }
}
