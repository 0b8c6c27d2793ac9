/*
 * Screen for sending a red envelope to a group, where the user picks random or equal split, enters
 * a count, an amount and an optional wish, and sees a running total as they type. On start it asks
 * for the account balance and, when the local database has no members for the group, for the group
 * details, which are stored and used for the member-count hint. Send validates the form and opens
 * a password dialog that asks the server to check the password. Responses arrive in requestSuccess
 * by request code, where the envelope is sent, posted into the chat and the screen closed. The
 * field type is shared by the watchers, validation and send.
 */
package com.jaltara.yumingshi.ui.activity.chat.envelope;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.chatsdk.broadcast.BroadcastManager;
import com.chat.chatsdk.chatui.ChatUiManager;
import com.chat.chatsdk.chatui.UserInfoCache;
import com.chat.chatsdk.db.ChatDataBase;
import com.chat.chatsdk.db.entity.GroupEntity;
import com.chat.chatsdk.db.entity.GroupUserInfoEntity;
import com.chat.chatsdk.db.entity.UserInfoEntity;
import com.google.gson.Gson;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.even.RefreshUIEvent;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.ui.activity.discover.wallet.RemitRechargeActivity;
import com.jaltara.yumingshi.ui.activity.listwithheard.Cn2Spell;
import com.jaltara.yumingshi.ui.activity.my.bill.BeansRechargeActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.JSONUtlis;
import com.selvonix.wlwsdk.utils.MD5Utlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.MemoryVariableUtlis;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupEnvelopeActivity extends BaseActivity{
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.activity_group_envelope_num)
    EditText etEnvelopeNum;

    @BindView(R.id.activity_group_envelope_money_text)
    TextView tvMoneyText;
    @BindView(R.id.activity_group_envelope_money)
    EditText etMoney;

    @BindView(R.id.activity_group_envelope_explain)
    EditText etExplain;

    @BindView(R.id.include_envelope_remit)
    TextView tvRemitMoney;
    @BindView(R.id.include_envelope_money_total)
    TextView tvMoneyTotal;

    @BindView(R.id.activity_group_envelope_random_envelope)
    TextView tvRandomEnvelope;
    @BindView(R.id.activity_group_envelope_divide_envelope)
    TextView tvDivideEnvelope;

    /**
     * true means random split, where the typed amount is the total; false means equal split, where
     * it is the amount per envelope and the total is amount times count. Starts as random and is
     * changed only in onViewClicked.
     */
    private boolean type = true;

    /**
     * Read from the launching intent; requests send only the part before the first underscore,
     * while the whole string keys the local database.
     */
    private String groupId;
    /**
     * Balance as text, replaced by the balance response; until then any positive amount fails the
     * balance check. Also handed to the recharge screen.
     */
    private String remitCoin = "0";

    @Override
    public int initResource() {
        return R.layout.activity_group_envelope;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(GroupEnvelopeActivity.this, getString(R.string.send_red_envelopes));
        // Registered so onRefreshUIEvent can reload the balance; onDestroy unregisters.
        EventBus.getDefault().register(this);

        tvAccountType.setText(MemoryVariableUtlis.accountName);
        tvRemitMoney.setText(MemoryVariableUtlis.accountName + ":" + getString(R.string.NewFriendInfo_duohuibi1));
        tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), "0.00"));

        groupId = getIntent().getStringExtra("groupId");
        // Member count from the local database, 0 when nothing is cached yet; the group-details
        // branch of requestSuccess replaces it.
        etEnvelopeNum.setHint(String.format(getString(R.string.group_num), ChatDataBase.getInstance().queryGroupUserInfoEntityList(groupId).size()));

        requestHandleArrayList.add(requestAction.shop_find_Money(this, "", MemoryVariableUtlis.accountName));
        // Group details are fetched only when no members are cached, so the member list and hint
        // can be filled.
        if (ChatDataBase.getInstance().queryGroupUserInfoEntityList(groupId).size() <= 0){
            requestHandleArrayList.add(requestAction.group_selectflockDetails(GroupEnvelopeActivity.this,groupId.split("_")[0],0));
        }

        listemerNum();
        listemerMoney();
    }

    /**
     * In equal mode the total is recomputed as amount times count on every count change, e.g.
     * amount 1.5 and count 4 show 6.0; if either field is empty it shows 0.00. In random mode the
     * count does not affect the total.
     */
    private void listemerNum() {
        etEnvelopeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etEnvelopeNum.getText())&&!TextUtils.isEmpty(etMoney.getText())&&!type){
                    tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), Double.parseDouble(etMoney.getText().toString())*Integer.parseInt(etEnvelopeNum.getText().toString())+""));
                }else if (!type){
                    tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), "0.00"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void listemerMoney(){
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keeps at most two decimals: for "3.456" the dot is at index 1 and 5-1-1 = 3 > 2,
                // so the text is cut at index 4 to "3.45" and the cursor moved to the end. setText
                // reruns this watcher on the new text.
                if (s.toString().contains(".")){
                    if (s.length()-1-s.toString().indexOf(".")>2){
                        s = s.toString().subSequence(0,s.toString().indexOf(".")+3);
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                }
                // A lone dot becomes "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")){
                    s = "0"+s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }
                // A leading zero must be followed by a dot: "05" is reset to "0" and the method
                // returns, because setText already reran this watcher for the new text.
                if (s.toString().startsWith("0")&&s.toString().trim().length()>1){
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(s.subSequence(0,1));
                        etMoney.setSelection(1);
                        return;
                    }
                }
                // Random mode shows the typed amount as the total; equal mode shows amount times
                // count, with an empty count treated as 0.
                if (s.length() > 0) {
                    tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), type?s.toString():(Double.parseDouble(etMoney.getText().toString())*(TextUtils.isEmpty(etEnvelopeNum.getText())?0:Integer.parseInt(etEnvelopeNum.getText().toString())))+""));
                }else {
                    tvMoneyTotal.setText(String.format(getString(R.string.envelope_money_total), "0.00"));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The two tabs set type and reset the form through setView; recharge opens one of two screens
     * by account name. Send checks in order: count present and not "0", amount present, then by
     * mode. Random mode compares the total with the balance and total/count with 0.01 and 200, so
     * 1.00 over 200 envelopes gives 0.005 and is refused; equal mode compares amount times count
     * with the balance and the amount itself with the limits. Only when all pass is the password
     * dialog shown.
     */
    @OnClick({R.id.activity_group_envelope_random_envelope, R.id.activity_group_envelope_divide_envelope, R.id.include_envelope_recharge, R.id.include_envelope_money_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_group_envelope_random_envelope:
                type = true;
                setView();
                break;
            case R.id.activity_group_envelope_divide_envelope:
                type = false;
                setView();
                break;
            case R.id.include_envelope_recharge:
                // For this account name BeansRechargeActivity is opened; any other goes to
                // RemitRechargeActivity with the current balance string.
                if (MemoryVariableUtlis.accountName.equals("娱乐币")) {
                    startActivity(new Intent(mContext, BeansRechargeActivity.class).putExtra("type", "娱乐币充值"));
                } else {
                    startActivity(new Intent(mContext, RemitRechargeActivity.class).putExtra("remitCoin",remitCoin));
                }
                break;
            case R.id.include_envelope_money_btn:
                if (TextUtils.isEmpty(etEnvelopeNum.getText())||"0".equals(etEnvelopeNum.getText().toString())){
                    MToast.showToast("请输入红包个数");
                }else if (TextUtils.isEmpty(etMoney.getText())){
                    MToast.showToast("请填写金额");
                }else if (type){
                    if (Double.parseDouble(etMoney.getText().toString())>Double.parseDouble(remitCoin)){
                        MToast.showToast("余额不足！");
                    }else if (Double.parseDouble(etMoney.getText().toString())/Integer.parseInt(etEnvelopeNum.getText().toString())<0.01){
                        MToast.showToast("单个红包金额不得小于0.01");
                    }else if (Double.parseDouble(etMoney.getText().toString())/Integer.parseInt(etEnvelopeNum.getText().toString())>200){
                        MToast.showToast("单个红包金额不得大于200");
                    }else {
                        showPwdDialog();
                    }
                }else if (Double.parseDouble(etMoney.getText().toString())*Integer.parseInt(etEnvelopeNum.getText().toString())>Double.parseDouble(remitCoin)){
                    MToast.showToast("余额不足！");
                }else if (Double.parseDouble(etMoney.getText().toString())<0.01){
                    MToast.showToast("单个红包金额不得小于0.01");
                }else if (Double.parseDouble(etMoney.getText().toString())>200){
                    MToast.showToast("单个红包金额不得大于200");
                }else {
                    showPwdDialog();
                }
                break;
        }
    }

    /**
     * The dialog shows the total label text; the entered password is sent as its MD5 hash with the
     * stored SP_ONLYID. The envelope request itself is built later in requestSuccess, not here.
     */
    private void showPwdDialog(){
        DialogUtlis.customPwd(getmDialog(), tvMoneyTotal.getText().toString(), true, new MDialogInterface.PasswordInter() {
            @Override
            public void callback(String pwd) {
                requestHandleArrayList.add(requestAction.VerifyPaypwd(GroupEnvelopeActivity.this,preferences.getString("SP_ONLYID", ""),MD5Utlis.Md5(pwd)));
            }
        });
    }

    /**
     * The selected tab gets size 16 and the green colour, the other 15 and grey, and the amount
     * label switches between total and single amount. Clearing the inputs lets the amount watcher
     * reset the total to 0.00, so values typed for one mode are not reused in the other.
     */
    private void setView() {
        tvRandomEnvelope.setTextSize(type ? 16 : 15);
        tvRandomEnvelope.setTextColor(type ? getResources().getColor(R.color.colorMainGreen) : getResources().getColor(R.color.black9));
        tvMoneyText.setText(type ? R.string.envelope_total_money : R.string.envelope_single_money);
        tvDivideEnvelope.setTextSize(!type ? 16 : 15);
        tvDivideEnvelope.setTextColor(type ? getResources().getColor(R.color.black9) : getResources().getColor(R.color.colorMainGreen));
        etEnvelopeNum.getText().clear();
        etMoney.getText().clear();
        etExplain.getText().clear();
    }

    /**
     * After the base class handles it, the response is dispatched by request code: 140 builds the
     * send request from the current form, 374 posts the envelope into the chat and finishes, 350
     * stores the balance, 341 stores group members and group info.
     */
    @Override
    public void requestSuccess(int requestCode, JSONObject response, int loadingType) throws JSONException {
        super.requestSuccess(requestCode, response, loadingType);
        switch (requestCode){
            case 140:
                String gameId = type?"拼手气红包":"普通红包";
                // The price sent is the total: the typed amount in random mode, or amount times
                // count through BigDecimal in equal mode, so 0.1 × 3 gives 0.3 rather than the
                // double result 0.30000000000000004.
                String prices = type?etMoney.getText().toString():new BigDecimal(etMoney.getText().toString()).multiply(new BigDecimal(Integer.parseInt(etEnvelopeNum.getText().toString()))).doubleValue()+"";
                // The wish falls back to the field's hint when the field is empty; the same rule
                // is applied again when the envelope is posted.
                requestHandleArrayList.add(requestAction.send_hongbao(GroupEnvelopeActivity.this,"群红包",gameId,prices,groupId.split("_")[0],etEnvelopeNum.getText().toString(),TextUtils.isEmpty(etExplain.getText().toString())?etExplain.getHint().toString():etExplain.getText().toString()));
                break;
            case 374:
                // The sender name is this user's nickname in the group when a local member record
                // exists, otherwise the stored nickname; the envelope id comes from the response.
                GroupUserInfoEntity groupUserinfoEntity = ChatDataBase.getInstance().queryGroupUserInfoEntity(groupId,preferences.getString("SP_LOGINZHANHAO",""));
                String name = groupUserinfoEntity == null ? preferences.getString("SP_NICKNAME","") : groupUserinfoEntity.getNickName();
                String headphoto = preferences.getString("SP_USERIMG","");
                String wishing = TextUtils.isEmpty(etExplain.getText().toString())?etExplain.getHint().toString():etExplain.getText().toString();
                String id = JSONUtlis.getString(response,"红包id");
                ChatUiManager.getInstance().sendRed(name,headphoto,wishing,id);
                MToast.showToast("发送成功！");
                finish();
                break;
            case 350://账户余额查询
                // Kept as a string and parsed only at send time.
                remitCoin = JSONUtlis.getString(response,"账户");
                tvRemitMoney.setText(MemoryVariableUtlis.accountName + ":" + remitCoin);
                break;
            case 341:
                JSONObject message = JSONUtlis.getJSONObject(response,"信息");
                JSONArray instance = JSONUtlis.getJSONArray(response,"群成员");
                List<GroupUserInfoEntity> newGroupUserInfos = new ArrayList<>();
                int count = 0;//群主+管理员
                // Each member gets a sort key: the uppercase first pinyin letter, "#" for empty
                // pinyin or a non-letter, and the star for the two listed roles, which are also
                // counted.
                for (int i = 0;i<instance.length();i++){
                    GroupUserInfoEntity groupUserInfoEntity = new Gson().fromJson(instance.get(i).toString(),GroupUserInfoEntity.class);
                    String pinYin = Cn2Spell.getPinYin(groupUserInfoEntity.getNickName());
                    String letter = TextUtils.isEmpty(pinYin)?"#":pinYin.substring(0,1).toUpperCase();
                    String sort = letter.matches("[A-Z]")?letter:"#";
                    if (groupUserInfoEntity.getType().equals("群主")||groupUserInfoEntity.getType().equals("管理员")){
                        count++;
                        sort = "☆";
                    }
                    groupUserInfoEntity.setGroupId(groupId);
                    groupUserInfoEntity.setSort(sort);
                    newGroupUserInfos.add(groupUserInfoEntity);
                }
                ChatDataBase.getInstance().insertGroupUserInfoList(groupId,newGroupUserInfos);//修改群节点所包含的好友

                // Member and manager counts come from the member array and count, not from the
                // group info; name and portrait also update the user-info cache under the group
                // id.
                GroupEntity groupEntity = new Gson().fromJson(message.toString(),GroupEntity.class);
                groupEntity.setMyId(myUserId);
                groupEntity.setGroupId(groupId);
                groupEntity.setPeopleNum(String.valueOf(instance.length()));
                groupEntity.setManagePeopleNum(String.valueOf(count));
                UserInfoCache.getInstance().upDate(new UserInfoEntity(groupId,groupEntity.getName(),groupEntity.getPortrait()));
                ChatDataBase.getInstance().updaGroupInfo(groupEntity);

                // Broadcast so receivers of these actions can pick up the new group data.
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_MESSAGE");
                BroadcastManager.getInstance(mContext).sendBroadcast("B_REFRESH_UI_CHAT_TITLE");

                // Replaces the cached-count hint set in initData with the count just received.
                etEnvelopeNum.setHint(String.format(getString(R.string.group_num), instance.length()));
                break;
        }
    }

    /**
     * Only an event naming BeansRechargeActivity triggers a balance reload; others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(RefreshUIEvent event) {
        if (event.getRefreshUI().equals("BeansRechargeActivity")) {
            requestHandleArrayList.add(requestAction.shop_find_Money(this, "", MemoryVariableUtlis.accountName));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
