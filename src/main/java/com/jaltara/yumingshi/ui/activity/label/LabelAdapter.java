/*
 * Draws each LabelBean as an editable tag in a TagFlowLayout, with the last entry drawn as a "+"
 * tile unless it sits at index maxSize - 1. It edits the list it was given, which is the
 * activity's own list, so typing, adding and deleting change the activity's data directly. Deleted
 * beans that already have an id are kept so getDelIds can report them. selectPosition names the
 * tag whose text is mirrored into the activity's tvLabel, and checkDatas validates the list before
 * it is saved.
 */
package com.jaltara.yumingshi.ui.activity.label;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends TagAdapter<LabelBean> {

    private Context context;
    private List<LabelBean> datas;
    private LayoutInflater layoutInflater;
    private TextView tvLabel;

    /**
     * Upper bound on entries: at index maxSize - 1 no "+" tile is drawn, so no more can be added.
     */
    public static int maxSize = 20;

    /**
     * Holds only removed beans with a non-empty id, for getDelIds.
     */
    private List<LabelBean> delDatas = new ArrayList<>();

    /**
     * -1 means no tag is currently mirrored into tvLabel.
     */
    private int selectPosition = -1;

    public LabelAdapter(List<LabelBean> datas, Context context, LayoutInflater layoutInflater, TextView tvLabel) {
        super(datas);
        this.datas = datas;
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.tvLabel = tvLabel;
    }


    @Override
    public View getView(FlowLayout parent, final int position, LabelBean o) {
        View view = layoutInflater.inflate(R.layout.item_label, parent, false);
        final EditText etLabel = view.findViewById(R.id.et_label);
        ImageView ivDel = view.findViewById(R.id.iv_del);
        final LabelBean bean = o;
        if (bean.isSelect()) {
            etLabel.setBackground(context.getResources().getDrawable(R.drawable.bg_radius8_36c582));
            etLabel.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            etLabel.setBackground(context.getResources().getDrawable(R.drawable.bg_radius8_ffffff));
            etLabel.setTextColor(context.getResources().getColor(R.color.black3));
        }
        // With maxSize 20, five entries make index 4 the "+" tile; with 20 entries, index 19 is an
        // ordinary tag.
        if (position == getCount() - 1 && position != maxSize - 1) {
            //最后一项且不是第maxsize项，显示 + 标签
            bean.setAdd(true);
            // The "+" tile must not take focus, so a tap runs the click listener instead of
            // editing.
            etLabel.setCursorVisible(false);
            etLabel.setFocusable(false);
            etLabel.setFocusableInTouchMode(false);
            ivDel.setVisibility(View.GONE);
            etLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击+生成新标签
                    datas.add(getCount() - 1, new LabelBean());
                    notifyDataChanged();
                    // toggleSoftInput switches the soft keyboard so the user can type the new
                    // label.
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });
        } else {
            //其余项，显示内容和删除按钮
            bean.setAdd(false);
            etLabel.setFocusable(true);
            etLabel.setCursorVisible(true);
            etLabel.setFocusableInTouchMode(true);
            etLabel.setHint("");
            etLabel.requestFocus();
            etLabel.setText(bean.getLabel());
            ivDel.setVisibility(View.VISIBLE);
            CommonUtlis.setEditTextInputSpace(etLabel);
            // Writing each edit back into the bean keeps the shared list current, so checkDatas
            // and the activity see the typed text.
            etLabel.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    bean.setLabel(editable.toString());
                    if (selectPosition != -1 && selectPosition == position) {
                        tvLabel.setText(editable.toString());
                    }
                }
            });
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //缓存删掉的已有标签
                    if (!TextUtils.isEmpty(bean.getId())) {
                        delDatas.add(bean);
                    }
                    // position was captured when this view was drawn; notifyDataChanged redraws
                    // every view, so later clicks use fresh positions.
                    datas.remove(position);
                    // Removing the selected tag clears the selection; removing one before it
                    // shifts the index down by one to keep pointing at the same bean.
                    if (selectPosition != -1 && selectPosition == position) {
                        selectPosition = -1;
                        tvLabel.setText("");
                    } else if (selectPosition > position) {
                        selectPosition--;
                    }
                    // A blank last entry renders as "+" again; a real label left last needs a new "+".
                    LabelBean last = datas.get(datas.size() - 1);
                    if (!last.isAdd() && !TextUtils.isEmpty(last.getLabel())) {
                        datas.add(new LabelBean());
                    }
                    notifyDataChanged();
                }
            });
        }
        return view;
    }


    /**
     * Called by the activity after it picks or restores a selection, so text edits to that tag
     * update tvLabel.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
    }

    /**
     * 校验标签不能为空、不能重复，校验失败返回null
     */
    public ArrayList<LabelBean> checkDatas() {
        // Working on a copy lets the "+" entry be dropped without changing the shared list.
        ArrayList<LabelBean> newDatas = new ArrayList<>(datas);
        if (newDatas.get(newDatas.size() - 1).isAdd()) {
            //去除最后一项
            newDatas.remove(newDatas.size() - 1);
        }
        // Each pair is compared once. An empty or duplicate label shows a toast and returns null;
        // for example, "a", "b", "a" fails on the pair at 0 and 2.
        for (int i = 0; i < newDatas.size(); i++) {
            if (TextUtils.isEmpty(newDatas.get(i).getLabel())) {
                MToast.showToast("标签不能为空");
                return null;
            }
            // The inner loop also tests later entries for emptiness, so it fails as soon as any
            // empty label is met.
            for (int j = newDatas.size() - 1; j > i; j--) {
                if (TextUtils.isEmpty(newDatas.get(j).getLabel())) {
                    MToast.showToast("标签不能为空");
                    return null;
                }
                if (newDatas.get(j).getLabel().equals(newDatas.get(i).getLabel())) {
                    MToast.showToast("标签不能重复");
                    return null;
                }
            }

        }
        return newDatas;
    }

    /**
     * 获取删除的id，逗号分隔：id1,id2
     */
    public String getDelIds() {
        // Beans with ids 7 and 9 give "7,9"; with no deletions the result is an empty string.
        String ids = "";
        for (int i = 0; i < delDatas.size(); i++) {
            ids += (TextUtils.isEmpty(ids) ? "" : ",") + delDatas.get(i).getId();
        }
        return ids;
    }
}
