/*
 * Shows one label's templates in a paged, pull-to-refresh list and handles the row actions: select
 * for bulk delete, edit, delete, send into the chat and preview an image. Pages load through
 * request() once lazyLoadData fires. Delete selection is tracked by the hosting TemplateActivity,
 * which owns delIds and isDel and pushes them back through setDelIds and setDel. Deletions,
 * whether from this page or the activity, are broadcast as a RefreshUIEvent that every page
 * handles in onRefreshUIEvent.
 */
package com.jaltara.yumingshi.ui.activity.chat.template;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.chatsdk.chatui.ChatUiManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseFragment;
import com.jaltara.yumingshi.ui.BaseRLFragment;
import com.jaltara.yumingshi.ui.activity.chat.adapter.TemplateAdapter;
import com.jaltara.yumingshi.ui.activity.chat.bean.TemplateBean;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.ParseUtils;
import com.selvonix.wlwsdk.utils.imagepicker.ImagePreviewSeeActivity;
import com.selvonix.wlwsdk.widge.loadmore.LoadMoreBottomView;
import com.selvonix.wlwsdk.widge.refresh.RLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateListFragment extends BaseRLFragment<TemplateAdapter, TemplateBean> implements BaseQuickAdapter.OnItemChildClickListener, BaseRLFragment.RequestListener, BaseFragment.LazyLoad {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    /**
     * Position of the last tapped item. The send success case reads it, so the list
     * must not shift between request and response.
     */
    private int childPosition = -1;
    /**
     * Row chosen in the single-delete dialog; the 523 branch reads its sort and id.
     */
    private TemplateBean delBean;
    /**
     * Label filter taken from the arguments and sent with each list request.
     */
    private String label;
    private ArrayList<String> sortExist = new ArrayList<>();
    private ArrayList<String> delIds = new ArrayList<>();
    /**
     * Request codes for the editor; TemplateActivity.onActivityResult restarts the activity on a
     * successful result for either code.
     */
    public static final int FOR_RESULT_ADD = 100;
    public static final int FOR_RESULT_EDIT = 200;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_template_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        setLazyLoad(this);
        // Relies on the 'label' argument that TemplateActivity.initFragment sets.
        label = getArguments().getString("label");
        setRequestListener(this);
        refreshLoadAdapter = new TemplateAdapter(list);
        refreshLoadAdapter.setLoadMoreView(new LoadMoreBottomView());
        // Entry refresh is off; the first load comes from lazyLoadData calling onRefresh.
        mRefreshLoad = new RLoadListener.Builder<TemplateBean>().setSwipeRefreshLayout(swipeRefreshLayout)
                .setRecyclerView(recyclerView).setAdapter(refreshLoadAdapter).setRefreshLoadListener(this)
                .setOnItemChildClickListener(this).setEntryRefresh(false).create(mContext);
        // Shares the activity's list object rather than copying it, so sort values removed here
        // disappear for every page.
        sortExist = ((TemplateActivity)getActivity()).getSortExist();
        return view;
    }
    /**
     * Keeps the given list, clears every row's choose flag, then sets it where the row's id
     * appears in delIds. For example, delIds ['2'] with rows 1, 2 and 3 marks only row 2. Finally
     * it copies the activity's isDel into the adapter.
     */
    public void setDelIds(ArrayList<String> delIds) {
        this.delIds = delIds;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoose(false);
            for (String string : delIds) {
                if (string.equals(list.get(i).getId())) {
                    list.get(i).setChoose(true);
                    break;
                }
            }
        }
        setDel(((TemplateActivity)getActivity()).isDel);
    }

    public void setDel(boolean isDel) {
        // notifyDataSetChanged redraws every row so each one picks up the new mode.
        refreshLoadAdapter.setDel(isDel);
        refreshLoadAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        childPosition = position;
        switch (view.getId()) {
            case R.id.cv_content:
                // Card taps only toggle selection in delete mode; the activity updates delIds
                // first and, through changeDel, re-marks all pages before this row's flag is
                // flipped.
                if (((TemplateActivity)getActivity()).isDel) {
                    boolean choose = list.get(position).isChoose();
                    if (choose) {
                        ((TemplateActivity)getActivity()).reduceDelId(list.get(position).getId());
                    } else {
                        ((TemplateActivity)getActivity()).addDelId(list.get(position).getId());
                    }
                    list.get(position).setChoose(!choose);
                    refreshLoadAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_edit:
                // Started through the activity so the result reaches
                // TemplateActivity.onActivityResult instead of this fragment.
                getActivity().startActivityForResult(new Intent(mContext, TemplateSettingActivity.class).putExtra("TemplateBean", list.get(position))
                        .putExtra("sortExist", sortExist), FOR_RESULT_EDIT);
                break;
            case R.id.tv_del:
                DialogUtlis.twoBtnNormal(getmDialog(), "一旦删除不可恢复,确认删除该条信息?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        // Uses the position captured when the row was tapped once the user
                        // confirms.
                        delBean = list.get(position);
                        requestHandleArrayList.add(requestAction.shop_group_tampleta_delete(TemplateListFragment.this, delBean.getId()));
                    }
                });
                break;
            case R.id.btn_send:
                // Chooses the send call by message type; a type outside these three sends nothing,
                // yet the status request below is still issued.
                switch (list.get(position).getMsgType()) {
                    case "文字":
                        ChatUiManager.getInstance().OnSendBtnClick(list.get(position).getMsgContent());
                        break;
                    case "语音":
                        // ParseUtils turns the voice duration text into a float.
                        ChatUiManager.getInstance().sendVoice(ParseUtils.parseFloat(list.get(position).getVoiceTime()), list.get(position).getMsgContent());
                        break;
                    case "图片":
                        ChatUiManager.getInstance().sendImage(list.get(position).getMsgContent());
                        break;
                }
                requestHandleArrayList.add(requestAction.shop_group_tampleta_changeStatus(this, list.get(position).getId()));
                break;
            case R.id.iv_pic:
                // Previews a single image at index 0, using the message content as its path.
                ArrayList<ImageItem> images = new ArrayList<>();
                ImageItem imageItem = new ImageItem();
                imageItem.path = list.get(position).getMsgContent();
                images.add(imageItem);
                startActivity(new Intent(mContext, ImagePreviewSeeActivity.class)
                        .putExtra("extra_image_items", images)
                        .putExtra("selected_image_position", 0)
                        .putExtra("extra_from_items", true));
                break;
        }
    }

    @Override
    public void request() {
        // page advances in the 520 branch, so each call asks for the next page of this label.
        requestHandleArrayList.add(requestAction.shop_group_tampleta_list(this, label, page));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject jo, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, jo, loadingType);
        switch (requestCode) {
            case 520:
                // Incremented before it is passed, so refreshLoadComplete receives the new value.
                page++;
                refreshLoadComplete(new Gson().fromJson(JSONUtlis.getString(jo, "list"),
                        new TypeToken<List<TemplateBean>>() {
                        }.getType()), page);
                // Re-applies the current selection so newly loaded rows show their chosen state.
                setDelIds(delIds);
                break;
            case 524:
                // Marks the row as sent and redraws only that row.
                list.get(childPosition).setState("已发送");
                refreshLoadAdapter.notifyItemChanged(childPosition);
                MToast.showToast("发送成功");
                break;
            case 523:
                // Drops the first matching sort value from the shared list, which frees it in the
                // editor for every page.
                for (int i = 0; i < sortExist.size(); i++) {
                    if (delBean.getSort().equals(sortExist.get(i))) {
                        sortExist.remove(i);
                        break;
                    }
                }
                // Posts the same event as the activity's bulk delete, so one handler removes the
                // row on every page.
                EventBus.getDefault().post(new RefreshUIEvent("TemplateListFragment_del", new String[]{delBean.getId()}));
                break;
        }
    }

    @Override
    public void lazyLoadData() {
        // Lazy loading starts the first load through onRefresh.
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After a one-shot timer, a page that is visible and still has no rows is completed with
        // an empty result.
        CommonUtlis.oneTimer(getActivity(), new CommonUtlis.OnTimerListen() {
            @Override
            public void run() {
                if (list.size() == 0 && isVisibleToUser) {
                    refreshLoadComplete(new ArrayList<TemplateBean>(), page);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent event) {
        //刷新UI
        if (event.getRefreshUI().equals("TemplateListFragment_del")) {
            // The payload is the String[] of ids posted by the activity or by this class.
            String[] id = (String[]) event.getT();
            for (String delid : id) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(delid)) {
                        // The adapter is told about the removal at index i before the row leaves
                        // the list.
                        refreshLoadAdapter.notifyItemRemoved(i);
                        list.remove(i);
                        // After a one-shot timer, a list left empty is completed with an empty
                        // result, as in setUserVisibleHint.
                        CommonUtlis.oneTimer(getActivity(), new CommonUtlis.OnTimerListen() {
                            @Override
                            public void run() {
                                if (list.isEmpty()) {
                                    refreshLoadComplete(new ArrayList<TemplateBean>(), page);
                                }
                            }
                        });
                    }
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings and the EventBus registration made in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
