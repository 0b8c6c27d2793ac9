/*
 * Builds the chat input bar and a fixed-height panel below it, all in code. The emoji and "+" keys
 * toggle the panel between the emoji grid and the apps view, and the single panelShown field
 * records which one is open. Tapping the text field closes the panel. A text watcher swaps the "+"
 * key for the send key whenever the field holds text. The voice key closes the panel and keyboard,
 * then opens one lazily created recorder dialog that passes finished clips to the listener set
 * through setOnVoiceFinishListener.
 */
package com.chat.chatsdk.chatui.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.chatsdk.chatui.keyboard.emoji.SimpleCommonUtils;
import com.chat.chatsdk.chatui.keyboard.recorder.AudioFinishRecorderListener;
import com.chat.chatsdk.chatui.keyboard.recorder.VoiceDialog;
import com.chat.chatsdk.chatui.ui.widget.AppsRecyclerView.AppsView;

import java.util.List;

/**
 * Chat input bar: voice key, text field, emoji key, and a "+" key that turns into "发送" while
 * there is text. Below it a panel shows either the emoji grid or the extension apps (AppsView).
 * The voice key opens a hold-to-talk recorder whose clips go to the voice listener.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {
    /**
     * Panel states stored in panelShown; PANEL_NONE means the panel is hidden.
     */
    private static final int PANEL_NONE = 0;
    private static final int PANEL_EMOTICON = 1;
    private static final int PANEL_APPS = 2;

    private TextView btnVoice;
    private EditText etChat;
    private TextView btnFace;
    private TextView btnMultimedia;
    private TextView btnSend;
    private FrameLayout panel;
    private GridView emoticonGrid;
    private AppsView appsView;
    private VoiceDialog voiceDialog;
    private AudioFinishRecorderListener voiceListener;
    /**
     * Starts as PANEL_NONE, matching the panel being GONE after initPanel; togglePanel compares
     * against this value.
     */
    private int panelShown = PANEL_NONE;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    /**
     * The bar is added before the panel, so in this vertical layout it sits above the panel. Bar
     * click handlers reach emoticonGrid and appsView only when tapped, after initPanel has created
     * them.
     */
    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF5F5F5);
        initBar(context);
        initPanel(context);
    }

    private void initBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        bar.setPadding(pad, pad, pad, pad);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        btnVoice = key(context, "语音");
        bar.addView(btnVoice);

        etChat = new EditText(context);
        etChat.setMaxLines(4);
        etChat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        GradientDrawable field = new GradientDrawable();
        field.setColor(Color.WHITE);
        field.setCornerRadius(dp(4));
        etChat.setBackground(field);
        etChat.setPadding(dp(8), dp(6), dp(8), dp(6));
        // Zero width with weight 1 gives the field whatever width the keys leave over.
        LayoutParams fieldParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        fieldParams.leftMargin = dp(4);
        fieldParams.rightMargin = dp(4);
        bar.addView(etChat, fieldParams);

        btnFace = key(context, "表情");
        bar.addView(btnFace);
        btnMultimedia = key(context, "+");
        bar.addView(btnMultimedia);
        btnSend = key(context, "发送");
        btnSend.setTextColor(Color.WHITE);
        GradientDrawable sendBackground = new GradientDrawable();
        sendBackground.setColor(0xFF01B65B);
        sendBackground.setCornerRadius(dp(4));
        btnSend.setBackground(sendBackground);
        // The field starts empty, so send starts hidden; the watcher below flips it together with
        // the "+" key.
        btnSend.setVisibility(GONE);
        bar.addView(btnSend);

        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isEmpty is false for whitespace-only text, so a single space already shows the
                // send key.
                boolean hasText = !TextUtils.isEmpty(s);
                btnSend.setVisibility(hasText ? VISIBLE : GONE);
                btnMultimedia.setVisibility(hasText ? GONE : VISIBLE);
            }
        });
        etChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the panel is closed here; the soft keyboard is left alone.
                showPanel(PANEL_NONE);
            }
        });
        btnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(PANEL_EMOTICON);
            }
        });
        btnMultimedia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(PANEL_APPS);
            }
        });
        btnVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // reset closes both the panel and the soft keyboard before the recorder appears.
                reset();
                // The dialog is built on the first tap and reused afterwards. Its callback reads
                // voiceListener when a clip finishes, so a listener set after the first tap still
                // receives clips.
                if (voiceDialog == null) {
                    voiceDialog = new VoiceDialog(getContext(), new AudioFinishRecorderListener() {
                        @Override
                        public void onFinish(float seconds, String filePath) {
                            // The dialog is dismissed first. If no listener is set, the clip is
                            // simply not forwarded.
                            voiceDialog.dismiss();
                            if (voiceListener != null) {
                                voiceListener.onFinish(seconds, filePath);
                            }
                        }
                    }, null);
                }
                voiceDialog.show();
            }
        });
    }

    private void initPanel(Context context) {
        panel = new FrameLayout(context);
        panel.setVisibility(GONE);
        // Fixed height of 220dp. While GONE the panel takes no space in the layout.
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        final List<String> emoticons = SimpleCommonUtils.getEmoticonList();
        emoticonGrid = new GridView(context);
        // With seven columns, 21 emoticons fill three rows.
        emoticonGrid.setNumColumns(7);
        emoticonGrid.setVerticalSpacing(dp(8));
        emoticonGrid.setPadding(dp(8), dp(8), dp(8), dp(8));
        emoticonGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emoticons.size();
            }

            @Override
            public Object getItem(int position) {
                return emoticons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only if it is an ImageView; otherwise a new one is
                // made.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
                        : new ImageView(parent.getContext());
                // Size is set on every call, so recycled and new cells always end up 32dp square.
                imageView.setLayoutParams(new AbsListView.LayoutParams(dp(32), dp(32)));
                imageView.setImageResource(SimpleCommonUtils.getEmoticonRes(emoticons.get(position)));
                return imageView;
            }
        });
        emoticonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getSelectionStart can return -1 when the field has no cursor; clamping to 0
                // inserts at the front. Selected text is not replaced; the emoticon string goes in
                // at the selection start.
                int start = Math.max(etChat.getSelectionStart(), 0);
                etChat.getText().insert(start, emoticons.get(position));
            }
        });
        // The grid and the apps view are stacked in the same FrameLayout; showPanel makes only one
        // of them visible at a time.
        panel.addView(emoticonGrid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        appsView = new AppsView(context);
        panel.addView(appsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void togglePanel(int which) {
        // Tapping the open panel's key closes it. Tapping the other key switches panels, e.g. from
        // PANEL_EMOTICON to PANEL_APPS.
        showPanel(panelShown == which ? PANEL_NONE : which);
    }

    private void showPanel(int which) {
        // Recorded before the early return, so closing also resets the state togglePanel checks.
        panelShown = which;
        if (which == PANEL_NONE) {
            panel.setVisibility(GONE);
            return;
        }
        // The keyboard is hidden only when a panel opens, so the keyboard and panel do not show
        // together.
        hideSoftInput();
        emoticonGrid.setVisibility(which == PANEL_EMOTICON ? VISIBLE : GONE);
        appsView.setVisibility(which == PANEL_APPS ? VISIBLE : GONE);
        panel.setVisibility(VISIBLE);
    }

    /**
     * Closes the panel and the soft keyboard.
     */
    public void reset() {
        showPanel(PANEL_NONE);
        // showPanel(PANEL_NONE) returns before touching the keyboard, so hiding it needs this
        // separate call.
        hideSoftInput();
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the text field's window token; flags 0 means no extra hide conditions.
            imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }
    }

    /**
     * Shows or hides the voice key (customer-service chats have no voice).
     */
    public void setVoice(boolean show) {
        btnVoice.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Passing null leaves recordings undelivered; the dialog still closes.
     */
    public void setOnVoiceFinishListener(AudioFinishRecorderListener listener) {
        this.voiceListener = listener;
    }

    public EditText getEtChat() {
        return etChat;
    }

    /**
     * No click handler is attached to the send key here; callers wire sending through this getter.
     */
    public TextView getBtnSend() {
        return btnSend;
    }

    public AppsView getAppsView() {
        return appsView;
    }

    /**
     * Each key gets its own layout params with a 2dp left margin, on top of the bar's padding.
     */
    private TextView key(Context context, String text) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        key.setTextColor(0xFF333333);
        key.setGravity(Gravity.CENTER);
        key.setPadding(dp(8), dp(6), dp(8), dp(6));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp(2);
        key.setLayoutParams(params);
        return key;
    }

    /**
     * The cast truncates; for example dp(4) at density 2.625 gives 10.5, stored as 10 pixels.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
