/*
 * Shows a bottom-anchored, full-width dialog that lists BuySellFiveBean entries in a two-column
 * grid, each cell showing the item's name, price and number. The constructor stores the list and
 * the close listener, then builds the view at once, so the list must be ready before construction.
 * Every dismissal also notifies the caller's CloseOnClickListener, whether it comes from the close
 * icon or from any other call to dismiss.
 */
package com.jaltara.yumingshi.utlis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.virtualstock.bean.BuySellFiveBean;

import java.util.ArrayList;

/**
 * 买卖五档提示框
 */
public class BuySellFiveDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView ivClose;
    /**
     * Called after every dismiss, so it must not be null.
     */
    private CloseOnClickListener listener;

    /**
     * Handed straight to the adapter, which reads the entries when binding cells.
     */
    private ArrayList<BuySellFiveBean> list;
    private RecyclerView rvFive;

    public BuySellFiveDialog(@NonNull Context context, ArrayList<BuySellFiveBean> list, CloseOnClickListener listener) {
        super(context, R.style.ShareDialogStyle);
        this.context = context;
        this.list = list;
        this.listener = listener;
        // Runs last so that the list and listener are already set when the adapter is built.
        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.dialog_buy_sell_five, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, content height and bottom gravity together place the dialog as a sheet along
        // the bottom edge of the screen.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        ivClose = view.findViewById(R.id.iv_close);
        rvFive = view.findViewById(R.id.rv_five);
        ivClose.setOnClickListener(this);

        BaseQuickAdapter<BuySellFiveBean, BaseViewHolder> adapter = new BaseQuickAdapter<BuySellFiveBean, BaseViewHolder>(R.layout.item_stock_five, list) {
            @Override
            protected void convert(BaseViewHolder helper, BuySellFiveBean item) {
                // The item's number goes into the view with id tv_code.
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_price, item.getPrice())
                        .setText(R.id.tv_code, item.getNum());
            }
        };
        // Two columns fill rows left to right in pairs, so five entries give three rows, and the
        // last row holds one entry.
        rvFive.setLayoutManager(new GridLayoutManager(context, 2));
        rvFive.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first and then the listener. This covers the close icon and every
        // other caller of dismiss.
        super.dismiss();
        listener.onClick();
    }

    public interface CloseOnClickListener {
        void onClick();
    }
}
