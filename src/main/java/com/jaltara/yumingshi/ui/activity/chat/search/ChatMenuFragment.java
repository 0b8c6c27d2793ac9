/*
 * Shows a five-column grid of chat menu entries plus three search shortcuts, and turns each tap
 * into a screen launch or a server request. onCreateView inflates the layout, binds the views and
 * builds the grid from a fixed list of labels. onItemChildClick then dispatches on the tapped
 * label's text, so the list field is the shared key between the grid and the handler. The personal
 * QR code entry only queues a request, and requestSuccess fills a QR dialog when a reply with code
 * 401 arrives. onDestroyView releases the bindings made at creation.
 */
package com.jaltara.yumingshi.ui.activity.chat.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.activity.ScanActivity;
import com.jaltara.yumingshi.ui.activity.chat.ChooseFriendsActivity;
import com.jaltara.yumingshi.ui.activity.chat.ConstantActivity;
import com.jaltara.yumingshi.ui.activity.chat.GroupSentMessageActivity;
import com.jaltara.yumingshi.ui.activity.chat.adapter.ChatMenuAdapter;
import com.jaltara.yumingshi.ui.activity.discover.ChooseDynamicActivity;
import com.jaltara.yumingshi.ui.activity.discover.fragment.DynamicActivity;
import com.jaltara.yumingshi.ui.activity.virtualstock.VirtualStockActivity;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.PermissionUtil;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MDialog;
import com.selvonix.wlwsdk.zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemChildClickListener so the grid adapter reports taps on item children back to
 * onItemChildClick.
 */
public class ChatMenuFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the binding's unbind
     * throws if it is called a second time.
     */
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chat_menu, container, false);
        // Binding must come before initAdapter, because initAdapter uses recyclerView, which is
        // null until it is bound.
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        return view;
    }

    /**
     * Labels in display order, null until onCreateView runs; onItemChildClick reads the label at
     * the tapped position, so positions here and in the adapter must stay aligned.
     */
    private ArrayList<String> list;

    private void initAdapter() {
        // Each label text doubles as its action key: renaming an entry here without changing the
        // matching case in onItemChildClick leaves that cell doing nothing.
        String string[] = {"联系人", "添加好友", "添加群组", "创建群组", "扫一扫", "看朋友圈", "发朋友圈", "多群助手", "个人二维码"};
        list = new ArrayList<>(Arrays.asList(string));
        ChatMenuAdapter adapter = new ChatMenuAdapter(list);
        adapter.setOnItemChildClickListener(this);


        // Five columns, so the nine labels fill one full row and four cells of a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every tap is dropped when check_login_tiaozhuang returns false, before any label is
        // looked at.
        if (!check_login_tiaozhuang()) {
            return;
        }
        // Switching on the label rather than the position keeps each action tied to its text even
        // if the order changes; a label with no matching case does nothing.
        switch (list.get(position)) {
            case "联系人":
                startActivity(new Intent(mContext, ConstantActivity.class));
                break;
            case "扫一扫":
                // The scan screen is started only from the permission success callback, so this
                // code does not open it when the camera permission is not granted.
                PermissionUtil.camera(mContext, 0, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onRequestPermissionSuccess(int requestCode) {
                        super.onRequestPermissionSuccess(requestCode);
                        startActivity(new Intent(mContext, ScanActivity.class));
                    }
                });
                break;
            case "创建群组":
                startActivity(new Intent(mContext, ChooseFriendsActivity.class).putExtra("type", "创建群"));
                break;
            case "多群助手":
                startActivity(new Intent(mContext, GroupSentMessageActivity.class));
                break;
            case "看朋友圈":
                startActivity(new Intent(mContext, DynamicActivity.class));
                break;
            case "发朋友圈":
                startActivity(new Intent(mContext, ChooseDynamicActivity.class));
                break;
            case "休闲娱乐":
                startActivity(new Intent(mContext, VirtualStockActivity.class));
                break;
            case "添加好友":
                // Both add entries open SearchActivity; the searchType extra must be exactly one
                // of the strings that SearchActivity.initData compares against, or that screen
                // falls back to its generic texts.
                startActivity(new Intent(mContext, SearchActivity.class).putExtra("searchType", "好友"));

                break;
            case "添加群组":
                startActivity(new Intent(mContext, SearchActivity.class).putExtra("searchType", "群组"));

                break;
            case "个人二维码":
                // This only queues the request and keeps its handle in requestHandleArrayList; the
                // QR dialog appears later, from requestSuccess.
                requestHandleArrayList.add(requestAction.shop_creat_code(this, "个人", ""));
                break;

        }
    }

    @Override
    public void requestSuccess(int requestCode, final JSONObject response, int loadingType) throws JSONException {
        // Only request code 401 is handled here; replies with any other code are ignored.
        if (requestCode == 401) {
            DialogUtlis.customQRCode(new MDialog(mContext), new MDialogInterface.QrCodeInter() {
                @Override
                public void callback(TextView tv_name, ImageView img_logo, ImageView img_code, TextView tv_prompt, TextView tv_marking) {
                    // The dialog passes its own views into this callback, which fills them from
                    // the response and from the stored login preferences.
                    String id = JSONUtlis.getString(response, "关联id");
                    // The code image encodes a JSON object holding the friend type, the logged-in
                    // account, the linked id from the response and a showNative marker; if a put
                    // throws, the trace is printed and the partly filled object is still encoded.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("type", "friend");
                        object.put("id", preferences.getString("SP_LOGINZHANHAO", ""));
                        object.put("codeId", id);
                        object.put("showNative", "showNative");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    tv_name.setText(preferences.getString("SP_NICKNAME", ""));
                    PictureUtlis.loadCircularImageViewHolder(mContext, preferences.getString("SP_USERIMG", ""), img_logo);
                    tv_prompt.setText("扫一扫二维码，加我为好友");
                    // Renders the JSON text as a 400 by 400 code image.
                    img_code.setImageBitmap(CodeUtils.createImage(object.toString(), 400, 400, null));
                }
            });
        }
    }

    /**
     * All three shortcuts open SpecifySearchActivity and differ only in the SearchType extra,
     * whose key has a capital S, unlike the searchType key used for SearchActivity.
     */
    @OnClick({R.id.tv_friend, R.id.tv_group, R.id.tv_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_friend:
                startActivity(new Intent(mContext, SpecifySearchActivity.class).putExtra("SearchType", "搜索好友"));
                break;
            case R.id.tv_group:
                startActivity(new Intent(mContext, SpecifySearchActivity.class).putExtra("SearchType", "搜索群"));
                break;
            case R.id.tv_chat:
                startActivity(new Intent(mContext, SpecifySearchActivity.class).putExtra("SearchType", "搜索聊天记录"));
                break;
        }
    }
}
