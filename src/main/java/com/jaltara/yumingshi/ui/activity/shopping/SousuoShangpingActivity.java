/*
 * Lets the user search goods by a typed term or a remembered one. The history rows come from
 * DataBase for myUserId and are reloaded on each resume and after each delete, so the list
 * reflects what the database holds. Every search route, namely the title-bar button, the keyboard
 * action and a tap on a history row, ends in search, which rejects blank input, hides the
 * keyboard, stores the term and opens the result list.
 */
package com.jaltara.yumingshi.ui.activity.shopping;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.db.DataBase;
import com.jaltara.yumingshi.db.entity.SearchHistoryEntity;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.shopping.fenlei.FenLeiSonActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.adapter.ViewHolder;
import com.selvonix.wlwsdk.adapter.abslistview.CommonAdapter;
import com.selvonix.wlwsdk.utils.MToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods search: the account's search history (DataBase) below the box; a search saves the term
 * and opens the results in FenLeiSonActivity.
 */
public class SousuoShangpingActivity extends BaseActivity {
    ListView lv_sousuo_tishi_listview;
    EditText et_sousuo_info;
    ImageView img_cancel;

    /**
     * Backing list of adapter, refilled in place by queryHistory.
     */
    private final List<SearchHistoryEntity> historyList = new ArrayList<>();
    private CommonAdapter<SearchHistoryEntity> adapter;

    @Override
    public int initResource() {
        return R.layout.activity_sousuo_shangping;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "搜索商品", "搜索", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(et_sousuo_info.getText().toString().trim());
            }
        });
        adapter = new CommonAdapter<SearchHistoryEntity>(mContext, R.layout.item_search_history, historyList) {
            @Override
            public void convert(final ViewHolder holder, final SearchHistoryEntity item) {
                holder.setText(R.id.tv_content, item.getContent());
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by content and user, then re-queries the database instead of
                        // removing the row locally.
                        DataBase.getInstance().deleteSearchHistory(item.getContent(), myUserId);
                        queryHistory();
                    }
                });
            }
        };
        lv_sousuo_tishi_listview.setAdapter(adapter);
        lv_sousuo_tishi_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped term is also put in the box, so it is still shown on return from the
                // results.
                String content = historyList.get(position).getContent();
                et_sousuo_info.setText(content);
                search(content);
            }
        });
        et_sousuo_info.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the search key or the done key runs a search; other actions return false
                // and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        et_sousuo_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box has text.
                img_cancel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Hidden at the start because the watcher fires only on later changes.
        img_cancel.setVisibility(View.GONE);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_sousuo_info.setText("");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up the term that search saved just before the results screen
        // opened.
        queryHistory();
    }

    private void queryHistory() {
        historyList.clear();
        historyList.addAll(DataBase.getInstance().querySearchHistoryList(myUserId));
        adapter.notifyDataSetChanged();
    }

    private void search(String content) {
        // The button and keyboard paths pass trimmed text, so a box holding only spaces also
        // counts as empty.
        if (TextUtils.isEmpty(content)) {
            MToast.showToast("请输入搜索内容");
            return;
        }
        CommonUtlis.hideInput(mContext, et_sousuo_info);
        // Saved before the results open, so the term is stored even if the next screen is left at
        // once.
        DataBase.getInstance().insertSearchHistory(content, myUserId);
        startActivity(new Intent(mContext, FenLeiSonActivity.class).putExtra("keyword", content));
    }
}
