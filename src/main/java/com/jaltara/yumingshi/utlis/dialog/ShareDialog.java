/*
 * Shows a bottom sheet with a horizontally scrolling row of share options, each made of an icon
 * and a label. The caller either passes its own ShareItem list or gets a default set of six
 * options; a non-empty passed list replaces the defaults entirely. Taps on each item's cl_share
 * view go to the caller's OnItemChildClickListener, which tells the options apart by adapter
 * position.
 */
package com.jaltara.yumingshi.utlis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltara.yumingshi.R;
import com.selvonix.wlwsdk.widge.MLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Starts empty, so the two-argument constructor falls back to the default options.
     */
    private ArrayList<ShareItem> shareItems = new ArrayList<>();   //分享项列表
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener;

    public ShareDialog(@NonNull Context context, BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener) {
        super(context, R.style.ShareDialogStyle);
        this.context = context;
        this.onItemChildClickListener = onItemChildClickListener;
        init();
    }

    public ShareDialog(@NonNull Context context, ArrayList<ShareItem> shareItems, BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener) {
        super(context, R.style.ShareDialogStyle);
        this.context = context;
        this.onItemChildClickListener = onItemChildClickListener;
        // Assigned before init so that shareList sees it. A null value would fail at the size
        // check in shareList.
        this.shareItems = shareItems;
        init();
    }

    private void init() {
        View v = View.inflate(context, R.layout.dialog_share, null);
        this.setContentView(v);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);

        recyclerView = v.findViewById(R.id.rv_share);
        // Horizontal orientation puts all the options in one scrolling row.
        MLinearLayoutManager mLinearLayoutManager = new MLinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        ShareAdapter adapter = new ShareAdapter(shareList());
        // Set before the adapter is attached, so child clicks reach the caller from the first
        // bind.
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        recyclerView.setAdapter(adapter);
    }

    private ArrayList<ShareItem> shareList() {
        // An empty list, whether passed in or default, yields the six built-in options in this
        // fixed order: WeChat friend, Moments, private message, save locally, report, block.
        // Position 0 is therefore the WeChat friend option.
        if (shareItems.size() > 0) {
            return shareItems;
        } else {
            ArrayList<ShareItem> items = new ArrayList<>();
            items.add(new ShareDialog.ShareItem(R.mipmap.ic_video_weixin, "微信好友"));
            items.add(new ShareDialog.ShareItem(R.mipmap.ic_video_pengyouquan, "朋友圈"));
            items.add(new ShareDialog.ShareItem(R.mipmap.ic_share_send, "发私信"));
            items.add(new ShareDialog.ShareItem(R.mipmap.ic_video_xiazai, "保存到本地"));
            items.add(new ShareDialog.ShareItem(R.mipmap.ic_jubao, "举报"));
            items.add(new ShareDialog.ShareItem(R.mipmap.ic_shielding, "拉黑"));
            return items;
        }
    }

    /**
     * Binds each ShareItem by setting the icon as the background of iv_pic, setting the label
     * text, and registering cl_share for child clicks.
     */
    private class ShareAdapter extends BaseQuickAdapter<ShareDialog.ShareItem, BaseViewHolder> {
        public ShareAdapter(@Nullable List<ShareDialog.ShareItem> data) {
            super(R.layout.item_dialog_share, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShareDialog.ShareItem item) {
            helper.setBackgroundRes(R.id.iv_pic, item.getPic())
                    .setText(R.id.tv_text, item.getText())
                    .addOnClickListener(R.id.cl_share);
        }
    }

    /**
     * Holds a drawable resource id used as an icon, together with its label. Both can be changed
     * through the setters.
     */
    public static class ShareItem {
        int pic;
        String text;

        public ShareItem(int pic, String text) {
            this.pic = pic;
            this.text = text;
        }

        public int getPic() {
            return pic;
        }

        public void setPic(int pic) {
            this.pic = pic;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
