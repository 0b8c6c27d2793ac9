/*
 * Shows the details of one red envelope opened from chat. initData reads the type, envelope id and
 * title from the launching Intent, attaches a vertical list of receipt records and asks for the
 * details through the inherited request action. requestSuccess parses the reply with Gson into
 * EnvelopeDetailsBean and refills the shared list in place. It then fills the header and shows or
 * hides the amount row, hint, divider, list and timeout views, depending on whether the type is
 * "my", "friend" or "group".
 */
package com.jaltara.yumingshi.ui.activity.chat.envelope;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.EnvelopeDetailsBean;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.adapter.EnvelopeDetailsAdapter;
import com.selvonix.wlwsdk.utils.PictureUtlis;
import com.selvonix.wlwsdk.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEnvelopeActivity extends BaseActivity {

    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.tv_account_type2)
    TextView tvAccountType2;
    @BindView(R.id.activity_get_envelope_head)
    ImageView ivHead;
    @BindView(R.id.activity_get_envelope_name)
    TextView tvName;
    @BindView(R.id.activity_get_envelope_title)
    TextView tvTitle;
    @BindView(R.id.activity_get_envelope_money)
    TextView tvMoney;
    @BindView(R.id.activity_get_envelope_hint)
    TextView tvHint;
    @BindView(R.id.activity_get_envelope_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_get_envelope_timeout)
    TextView tvTimeout;
    @BindView(R.id.activity_get_envelope_ll_money)
    LinearLayout mLlMoney;
    @BindView(R.id.activity_get_envelope_line)
    View vLine;
    /**
     * bean is replaced on each successful response. list is the same instance handed to the
     * adapter, so it must be refilled in place and never reassigned, or the adapter would keep
     * showing the old rows.
     */
    EnvelopeDetailsBean bean = new EnvelopeDetailsBean();
    List<EnvelopeDetailsBean.ListBean> list = new ArrayList<>();
    private EnvelopeDetailsAdapter adapter;
    private String type;
    private String packetsId;

    @Override
    public int initResource() {
        return R.layout.activity_get_envelope;
    }

    /**
     * Order matters here: the adapter must exist before requestData, because requestSuccess calls
     * adapter.notifyDataSetChanged. type is read here and later picks the branch of the switch in
     * requestSuccess.
     */
    @Override
    public void initData() {
        StatusBarUtil.transparencyBar(this);
        type = getIntent().getStringExtra("type");
        packetsId = getIntent().getStringExtra("redId");
        tvTitle.setText(getIntent().getStringExtra("content"));
        setAdapter();
        requestData();
    }

    private void setAdapter() {
        adapter = new EnvelopeDetailsAdapter(R.layout.item_envelope_record, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The request handle is stored in requestHandleArrayList, which is held by BaseActivity rather
     * than this class.
     */
    private void requestData() {
        requestHandleArrayList.add(requestAction.details_hongbao(GetEnvelopeActivity.this,
                packetsId));
    }

    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        // response to the red envelope details request
        if (requestCode == 377) {
            Gson gson = new Gson();
            // Gson maps the whole response object onto a new bean, replacing the empty one created
            // with the field.
            bean = gson.fromJson(response.toString(), new TypeToken<EnvelopeDetailsBean>() {
            }.getType());
            tvAccountType.setText(bean.getAccountType());
            tvAccountType2.setText(String.format(getString(R.string.envelope_received_remit), bean.getAccountType()));
            // Clearing before addAll keeps only the latest rows, so a repeated response adds no
            // duplicates.
            list.clear();
            list.addAll(bean.getList());
            adapter.notifyDataSetChanged();
            PictureUtlis.loadImageViewHolder(mContext, bean.getData().getHeadImg(), R.mipmap.ic_head, ivHead);
            tvName.setText(String.format(getString(R.string.red_envelope_name_hint), bean.getData().getNickname()));
            // Any type other than the three handled here leaves every view as the layout defines
            // it.
            switch (type) {
                case "my"://自己的
                    mLlMoney.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                    vLine.setVisibility(View.VISIBLE);
                    // For the sender's own envelope, a non-empty record list hides the timeout
                    // text and formats red_envelope_hint_my_no; an empty list shows the timeout
                    // text and uses red_envelope_hint_my_have.
                    if (list.size() > 0) {
                        tvTimeout.setVisibility(View.GONE);
                        tvHint.setText(String.format(getString(R.string.red_envelope_hint_my_no), bean.getMoneyTotal(),
                                bean.getAccountType()));
                    } else {
                        tvTimeout.setVisibility(View.VISIBLE);
                        tvHint.setText(String.format(getString(R.string.red_envelope_hint_my_have), bean.getMoneyTotal(),
                                bean.getAccountType()));
                    }
                    break;
                // A one-to-one envelope shows only the amount row; the hint, divider, record list
                // and timeout text are all hidden.
                case "friend"://单聊
                    mLlMoney.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    vLine.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    tvTimeout.setVisibility(View.GONE);
                    tvMoney.setText(bean.getData().getMoney());
                    break;
                case "group"://群聊
                    tvHint.setVisibility(View.VISIBLE);
                    vLine.setVisibility(View.VISIBLE);
                    tvTimeout.setVisibility(View.GONE);
                    // When the envelope's type string matches this literal, an icon is drawn to
                    // the right of the name.
                    if ("拼手气红包".equals(bean.getData().getType())) {
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ping);
                        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                    // This is a plain string comparison, so a money value of "0" hides the amount
                    // row while "0.00" would still show it.
                    if ("0".equals(bean.getData().getMoney())) {
                        mLlMoney.setVisibility(View.GONE);
                    } else {
                        mLlMoney.setVisibility(View.VISIBLE);
                        tvMoney.setText(bean.getData().getMoney());
                    }
                    // When the number claimed equals the number of envelopes, the hint reports how
                    // long claiming took, formatted from bean.getTime() in seconds.
                    if (bean.getEnvelopeNum() == bean.getGetNum()) {
                        String time;
                        // Worked values: 3725 gives (3725/3600)%24 = 1 and becomes "1小时"; 125
                        // gives "2分钟5秒"; 120 gives "2分钟"; 45 gives "45秒".
                        if (bean.getTime()>=3600){
                            time=(bean.getTime()/3600)%24+"小时";
                        }else if (bean.getTime()>=60){
                            if (bean.getTime()%60==0){
                                time=(bean.getTime()/60)%60+"分钟";
                            }else {
                                time=(bean.getTime()/60)%60+"分钟"+bean.getTime()%60+"秒";
                            }
                        }else {
                            time=bean.getTime()%60+"秒";
                        }
                        tvHint.setText(String.format(getString(R.string.red_envelope_hint_group_no), bean.getEnvelopeNum(),
                                time));
                    } else {
                        // The "isMy" extra set to "yes" selects the longer hint, which adds the
                        // received and total amounts and the account type to the claimed and total
                        // counts.
                        if ("yes".equals(getIntent().getStringExtra("isMy"))) {
                            tvHint.setText(String.format(getString(R.string.red_envelope_hint_group_have_my), bean.getGetNum(), bean.getEnvelopeNum(),
                                    bean.getReceivedAmount(), bean.getMoneyTotal(),
                                    bean.getAccountType()));
                        } else {
                            tvHint.setText(String.format(getString(R.string.red_envelope_hint_group_have), bean.getGetNum(), bean.getEnvelopeNum()));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Both buttons are wired to this method by GetEnvelopeActivity_ViewBinding.
     */
    @OnClick({R.id.activity_get_envelope_back, R.id.activity_get_envelope_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_get_envelope_back:
                finish();
                break;
            case R.id.activity_get_envelope_more:
                // EnvelopeRecordActivity is started with no extras, so it receives nothing about
                // this envelope.
                startActivity(new Intent(mContext,EnvelopeRecordActivity.class));
                break;
        }
    }
}
