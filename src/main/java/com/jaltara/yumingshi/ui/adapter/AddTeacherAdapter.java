/*
 * Binds each editable teacher row of a list of BindingGroupBean.TeacherBean, writing edits
 * straight back into the bound bean and reporting them to the TextChangedListener given at
 * construction. convert first detaches the watchers left on the recycled row's two EditTexts, then
 * fills the views, then attaches fresh watchers built by textChanged. removeWatcher finds each old
 * watcher through a view tag that textChanged stores. The group name set through setGroupName is
 * shared by all rows but shown only on the first.
 */
package com.jaltara.yumingshi.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.BindingGroupBean;

import java.util.List;

public class AddTeacherAdapter extends BaseQuickAdapter<BindingGroupBean.TeacherBean, BaseViewHolder> {
    /**
     * Read on each bind, so a value set through setGroupName shows on rows bound after the change.
     */
    private String groupName = "";
    private TextChangedListener textChangedListener;

    public interface TextChangedListener{
        void onTextChanged(BindingGroupBean.TeacherBean item,int position);
    }

    public AddTeacherAdapter(@Nullable List<BindingGroupBean.TeacherBean> data, TextChangedListener textChangedListener) {
        super(R.layout.item_study_add_teacher, data);
        this.textChangedListener = textChangedListener;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    protected void convert(BaseViewHolder helper, BindingGroupBean.TeacherBean item) {
        // Watchers must come off before setText below. Otherwise setting this item's text would
        // fire the watcher of whichever item the recycled row last showed, and overwrite that
        // item's fields.
        removeWatcher((EditText) helper.getView(R.id.et_teacher_name));
        removeWatcher((EditText) helper.getView(R.id.et_introduction));
        // Only row 0 shows the group chooser and hides delete, while rows 1 and up show delete.
        // With BaseViewHolder.setGone, true makes a view visible. The label number is the position
        // plus one, so row 0 reads as teacher 1.
        helper.setGone(R.id.rl_choose_group,helper.getLayoutPosition() == 0)
                .setGone(R.id.iv_del,helper.getLayoutPosition() != 0)
                .setText(R.id.tv_goup_name,groupName)
                .setText(R.id.tv_teacher,String.format(mContext.getString(R.string.BinDingGroup_teacher),(helper.getLayoutPosition()+1)+""))
                .setText(R.id.et_teacher_name,item.getName())
                .setText(R.id.et_introduction,item.getIntroduction())
                .addOnClickListener(R.id.rl_choose_group)
                .addOnClickListener(R.id.iv_del);
        textChanged((EditText) helper.getView(R.id.et_teacher_name),helper,item,0);
        textChanged((EditText) helper.getView(R.id.et_introduction),helper,item,1);
    }

    private void textChanged(EditText editText, final BaseViewHolder helper,
                             final BindingGroupBean.TeacherBean item, final int type){
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Type 0 writes the trimmed text to the name and type 1 to the introduction. The
                // listener fires either way, with the row's position read at the time of the edit.
                switch (type){
                    case  0:
                        item.setName(s.toString().trim());
                        break;
                    case 1:
                        item.setIntroduction(s.toString().trim());
                        break;
                }
                textChangedListener.onTextChanged(item,helper.getLayoutPosition());
            }
        };
        editText.addTextChangedListener(watcher);
        // Each EditText keeps its own tags, so both fields can store their watcher under the same
        // key for removeWatcher to find.
        editText.setTag(R.id.et_teacher_name, watcher);
    }

    private void removeWatcher(EditText editText){
        Object old = editText.getTag(R.id.et_teacher_name);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }
}
