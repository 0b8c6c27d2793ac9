package com.chat.chatsdk.chatui.keyboard.extend;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Cells of the extension panel: icon above title. A tap on a cell reaches the adapter's
 * OnItemChildClickListener with the cell's position.
 */
public class ExtendAdapter extends BaseQuickAdapter<ExtendBean, BaseViewHolder> {
    private static final int ID_ITEM = View.generateViewId();
    private static final int ID_ICON = View.generateViewId();
    private static final int ID_TITLE = View.generateViewId();

    public ExtendAdapter(ArrayList<ExtendBean> data) {
        super(0, data);
    }

    /**
     * The cell is built in code, so no item layout is needed.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout item = new LinearLayout(context);
        item.setId(ID_ITEM);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(context, 8);
        item.setPadding(pad, pad, pad, pad);

        ImageView icon = new ImageView(context);
        icon.setId(ID_ICON);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = dp(context, 52);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));

        TextView title = new TextView(context);
        title.setId(ID_TITLE);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setTextColor(0xFF666666);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(context, 6);
        item.addView(title, titleParams);
        return createBaseViewHolder(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtendBean item) {
        helper.setImageResource(ID_ICON, item.getIcon())
                .setText(ID_TITLE, item.getTitle())
                .addOnClickListener(ID_ITEM);
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
