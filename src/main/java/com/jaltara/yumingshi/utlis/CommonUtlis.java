package com.jaltara.yumingshi.utlis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chat.chatsdk.db.ChatDataBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.App;
import com.jaltara.yumingshi.ui.activity.chat.FriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.chat.NewFriendInfoActivity;
import com.jaltara.yumingshi.ui.activity.login.LoginActivity;
import com.jaltara.yumingshi.ui.activity.my.change_password.SetPayPasswordActivity;
import com.jaltara.yumingshi.ui.activity.social.ConversationActivity;
import com.jaltara.yumingshi.utlis.dialog.DialogUtlis;
import com.selvonix.wlwsdk.utils.MToast;
import com.selvonix.wlwsdk.utils.SharedPreferencesUtils;
import com.selvonix.wlwsdk.widge.MDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers shared by the screens: title and search bars, soft keyboard, list heights, stored login
 * data and links that carry the signed-in user.
 */
public class CommonUtlis {

    public interface OnSearchListener {
        void onSearchClick(String content);
    }

    public interface OnSearchDelListener {
        void onDelClick();
    }

    public interface OnTimerListen {
        void run();
    }

    /** Keys written at login that belong to the signed-in user. */
    private static final String[] PERSONAL_KEYS = {
            "SP_LOGINTYPE", "SP_USERPHONE", "SP_BANGDINGPHONE", "SP_GENDER", "SP_USERSMRZ", "SP_RANDOMCODE",
            "SP_USERIMG", "SP_NICKNAME", "SP_MYPWD", "SP_MYLOGINPWD", "SP_ONLYID", "SP_KEFUCENTER",
            "SP_SUPERMERCHANT", "SP_TRUENAME", "YAOQINGMA", "SP_SHIFOUBANGDINGWX", "SP_HAIWAIZHUCE",
            "SP_PERSONALIZEDSIGNATURE", "SP_REQUESTINFO_JSON", "SP_WXCODE", "SP_WXSHARE"};

    private static SharedPreferences preferences() {
        return SharedPreferencesUtils.getInstance().getSharedPreferences();
    }

    // ---------------------------------------------------------------- login data

    /**
     * Removes the signed-in user's data. The account name stays, so the login screen can offer it.
     */
    public static void clearPersonalData() {
        SharedPreferences.Editor editor = preferences().edit();
        for (String key : PERSONAL_KEYS) {
            editor.remove(key);
        }
        editor.commit();
    }

    /**
     * Removes the code and share mark that the WeChat callback leaves behind.
     */
    public static void clearWechatData() {
        preferences().edit().remove("SP_WXCODE").remove("SP_WXSHARE").commit();
    }

    /**
     * Stores the map as a JSON object under key.
     */
    public static void saveMap(String key, Map<String, Object> map) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        preferences().edit().putString(key, json.toString()).commit();
    }

    /**
     * The map stored by saveMap, or an empty map.
     */
    public static Map<String, Object> loadMap(String key) {
        Map<String, Object> map = new HashMap<>();
        String stored = preferences().getString(key, "");
        if (TextUtils.isEmpty(stored)) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(stored);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, json.get(k));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * True when signed in; otherwise the login screen opens.
     */
    public static boolean checkLoginJump(Context context) {
        if ("成功".equals(preferences().getString("SP_LOGINTYPE", ""))) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_open, 0);
        }
        return false;
    }

    /**
     * Asks for a payment password to be set and opens the screen for it.
     */
    public static void toSetPwd(final Context context, final MDialog mDialog) {
        DialogUtlis.twoBtnNormal(mDialog, "提示", "您还未设置支付密码，是否去设置？", true, "取消", "去设置",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        context.startActivity(new Intent(context, SetPayPasswordActivity.class));
                    }
                });
    }

    /**
     * Checks an amount to pay against a balance; a toast tells why it is refused.
     */
    public static boolean checkMoney(String balance, String money) {
        double pay;
        try {
            pay = Double.parseDouble(money.trim());
        } catch (Exception e) {
            MToast.showToast("请输入正确的金额");
            return false;
        }
        if (pay <= 0) {
            MToast.showToast("请输入正确的金额");
            return false;
        }
        double have;
        try {
            have = Double.parseDouble(balance.trim());
        } catch (Exception e) {
            have = 0;
        }
        if (pay > have) {
            MToast.showToast("余额不足");
            return false;
        }
        return true;
    }

    /**
     * Opens a chat with account: the own profile for oneself, the conversation for a friend, and
     * the profile with the add-friend request for anyone else.
     */
    public static void Conversation(Context context, String myUserId, String onlyId, String account) {
        if (TextUtils.equals(myUserId, account)) {
            context.startActivity(new Intent(context, NewFriendInfoActivity.class).putExtra("OnlyId", onlyId));
        } else if (ChatDataBase.getInstance().queryFriend(myUserId, account) != null) {
            context.startActivity(new Intent(context, ConversationActivity.class).putExtra("receiverId", account));
        } else {
            context.startActivity(new Intent(context, FriendInfoActivity.class).putExtra("StrangerId", account));
        }
    }

    public static boolean isWXAppInstalledAndSupported(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            MToast.showToast("请先安装微信");
            return false;
        }
    }

    // ---------------------------------------------------------------- links

    /**
     * The link with the signed-in user's account and session code added, for the app's own web
     * pages.
     */
    public static String mUrl(String url) {
        SharedPreferences sp = preferences();
        return appendQuery(url, "account=" + encode(sp.getString("SP_LOGINZHANHAO", ""))
                + "&random=" + encode(sp.getString("SP_RANDOMCODE", ""))
                + "&version=" + ConstantUtlis.VERSION);
    }

    /**
     * The link with only the sharing user's account added, for links given to others.
     */
    public static String mUrl2(String url) {
        return appendQuery(url, "shareAccount=" + encode(preferences().getString("SP_LOGINZHANHAO", "")));
    }

    private static String appendQuery(String url, String query) {
        if (url == null) url = "";
        if (url.contains("?")) {
            return url.endsWith("?") || url.endsWith("&") ? url + query : url + "&" + query;
        }
        return url + "?" + query;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    // ---------------------------------------------------------------- title and search bars

    public static void setTitleBar(Context context, String title) {
        setTitleBar(context, title, "", false);
    }

    public static void setTitleBar(Context context, String title, String more) {
        setTitleBar(context, title, more, false);
    }

    /**
     * @param closeDown true for screens that come up from below: back closes them with the
     *                  activity_close animation
     */
    public static void setTitleBar(Context context, String title, String more, final boolean closeDown) {
        final Activity activity = (Activity) context;
        TextView tvTitle = activity.findViewById(R.id.toptitle_tv);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        TextView tvMore = activity.findViewById(R.id.toptitle_more);
        // Without a text of its own the right-hand action stays as the screen sets it (some
        // screens fill it in after the title).
        if (tvMore != null && !TextUtils.isEmpty(more)) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(more);
        }
        View back = activity.findViewById(R.id.toptitle_back);
        // A screen that binds its own back handler keeps it.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                    if (closeDown) {
                        activity.overridePendingTransition(0, R.anim.activity_close);
                    }
                }
            });
        }
    }

    /**
     * Title bar whose back button runs backListener.
     */
    public static void setTitleBar(Context context, String title, View.OnClickListener backListener) {
        setTitleBar(context, title);
        View back = ((Activity) context).findViewById(R.id.toptitle_back);
        if (back != null) {
            back.setOnClickListener(backListener);
        }
    }

    /**
     * Title bar with a text action on the right that runs moreListener.
     */
    public static void setTitleBar(Context context, String title, String more, View.OnClickListener moreListener) {
        setTitleBar(context, title, more);
        View tvMore = ((Activity) context).findViewById(R.id.toptitle_more);
        if (tvMore != null) {
            tvMore.setOnClickListener(moreListener);
        }
    }

    /**
     * Title bar laid over the content, fully transparent until setTitleBarAlpha is called.
     */
    public static void setTitleBarTransparent(Activity activity, String title) {
        setTitleBar(activity, title);
        setTitleBarAlpha(activity, 0);
    }

    /**
     * Fades the title bar in as the content scrolls: opaque once distance reaches the bar height.
     */
    public static void setTitleBarAlpha(Activity activity, int distance) {
        View bar = activity.findViewById(R.id.toptitle_rl);
        if (bar == null) {
            return;
        }
        int height = bar.getHeight() > 0 ? bar.getHeight() : 1;
        int alpha = (int) (255 * Math.min(1f, Math.max(0, distance) / (float) height));
        bar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }

    public static void setSearchView(Activity activity, String hint, OnSearchListener onSearchListener) {
        setSearchView(activity, hint, onSearchListener, null);
    }

    /**
     * Search bar of the screen (et_search): the keyboard's search action hands the trimmed text to
     * onSearchListener; the clear icon (iv_delete), shown while there is text, runs
     * onSearchDelListener.
     */
    public static void setSearchView(final Activity activity, String hint, final OnSearchListener onSearchListener,
                                     final OnSearchDelListener onSearchDelListener) {
        final EditText etSearch = activity.findViewById(R.id.et_search);
        if (etSearch == null) {
            return;
        }
        etSearch.setHint(hint);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setSingleLine(true);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    hideInput(activity, etSearch);
                    if (onSearchListener != null) {
                        onSearchListener.onSearchClick(etSearch.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
        final View delete = activity.findViewById(R.id.iv_delete);
        if (delete != null) {
            delete.setVisibility(etSearch.length() > 0 ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSearchDelListener != null) {
                        onSearchDelListener.onDelClick();
                    } else {
                        etSearch.setText("");
                    }
                }
            });
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    delete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * The trimmed text of the screen's search bar.
     */
    public static String getSearchContent(Context context) {
        EditText etSearch = ((Activity) context).findViewById(R.id.et_search);
        return etSearch == null ? "" : etSearch.getText().toString().trim();
    }

    /**
     * Goods search bar (et_sousuo_info): img_cancel leaves the screen; with showKeyboard the field
     * takes the focus and the keyboard opens.
     */
    public static void setSousuoBar(final Activity activity, boolean showKeyboard) {
        View cancel = activity.findViewById(R.id.img_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideInput(activity, v);
                    activity.finish();
                }
            });
        }
        EditText etSearch = activity.findViewById(R.id.et_sousuo_info);
        if (etSearch != null) {
            etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            etSearch.setSingleLine(true);
            if (showKeyboard) {
                showInput(activity, etSearch);
            }
        }
    }

    // ---------------------------------------------------------------- keyboard and window

    public static void showInput(Context context, View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideInput(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closes the keyboard before leaving the screen from view.
     */
    public static void setInputMethodManager(Context context, View view) {
        hideInput(context, view);
    }

    /**
     * Blocks spaces in the field.
     */
    public static void setEditTextInputSpace(EditText editText) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!Character.isWhitespace(c)) kept.append(c);
                }
                return kept.length() == end - start ? null : kept.toString();
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = noSpace;
        editText.setFilters(filters);
    }

    /**
     * Dims (alpha below 1) or restores the window behind a popup.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        if (activity == null) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static int getWindowHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Runs the listener once, a second later on the main thread, unless the activity is gone.
     */
    public static void oneTimer(final Activity activity, final OnTimerListen listen) {
        if (activity == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    listen.run();
                }
            }
        }, 1000);
    }

    // ---------------------------------------------------------------- lists and text

    /**
     * Makes a list inside a scrolling parent as tall as all its rows.
     *
     * @return the height set
     */
    public static int setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int width = listView.getWidth() > 0 ? listView.getWidth()
                : listView.getResources().getDisplayMetrics().widthPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        int height = total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params != null) {
            params.height = height;
            listView.setLayoutParams(params);
        }
        return height;
    }

    /**
     * As setListViewHeightBasedOnChildren, with the rows measured at the screen width.
     */
    public static void setAutoListViewHeight(Context context, ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels,
                View.MeasureSpec.EXACTLY);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params != null) {
            params.height = total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
            listView.setLayoutParams(params);
        }
    }

    /**
     * text with every occurrence of key in the app's main colour.
     */
    public static SpannableString setTextColor(String key, String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text)) {
            return span;
        }
        int color = ContextCompat.getColor(App.getInstance(), R.color.colorMain);
        int from = text.indexOf(key);
        while (from >= 0) {
            span.setSpan(new ForegroundColorSpan(color), from, from + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = text.indexOf(key, from + key.length());
        }
        return span;
    }

    /**
     * Goods title; goods from abroad ("国外") get the global purchase icon in front.
     */
    public static void setImageTitle(Context context, String homeOrAbroad, String title, TextView textView) {
        if (!"国外".equals(homeOrAbroad)) {
            textView.setText(title);
            return;
        }
        Drawable icon = ContextCompat.getDrawable(context, R.mipmap.icon_global_purchasing);
        if (icon == null) {
            textView.setText(title);
            return;
        }
        int size = (int) textView.getTextSize();
        int width = icon.getIntrinsicHeight() > 0 ? size * icon.getIntrinsicWidth() / icon.getIntrinsicHeight() : size;
        icon.setBounds(0, 0, width, size);
        SpannableString span = new SpannableString("  " + (title == null ? "" : title));
        span.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
