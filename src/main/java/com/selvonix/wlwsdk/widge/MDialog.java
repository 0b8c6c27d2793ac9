package com.selvonix.wlwsdk.widge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One reusable dialog that shows what it is given: an optional title, an optional message, a
 * custom layout and an optional cancel/confirm button pair. Build it in a chain that starts with
 * initDialog() (which clears the previous content) and ends with show():
 * <pre>
 * mDialog.initDialog().withTitie("提示").setCustomView(R.layout.x, view -> { ... }).show();
 * </pre>
 * initDialog() leaves setCancelable as it was.
 */
public class MDialog extends Dialog {

    private static final double DEFAULT_WIDTH = 0.8;

    private final LinearLayout mRoot;
    private final TextView mTitle;
    private final TextView mContent;
    private final FrameLayout mCustom;
    private final LinearLayout mButtons;
    private final TextView mBtnCancel;
    private final TextView mBtnConfirm;
    private double mWidth = DEFAULT_WIDTH;

    public MDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);

        mTitle = new TextView(context);
        mTitle.setTextSize(17);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(padding, padding, padding, 0);
        mRoot.addView(mTitle, matchWrap());

        mContent = new TextView(context);
        mContent.setTextSize(15);
        mContent.setTextColor(Color.parseColor("#666666"));
        mContent.setGravity(Gravity.CENTER);
        mContent.setPadding(padding, padding, padding, 0);
        mRoot.addView(mContent, matchWrap());

        mCustom = new FrameLayout(context);
        mRoot.addView(mCustom, matchWrap());

        mButtons = new LinearLayout(context);
        mButtons.setOrientation(LinearLayout.HORIZONTAL);
        mButtons.setPadding(0, padding, 0, 0);
        mBtnCancel = button(context, "取消", Color.parseColor("#666666"));
        mBtnConfirm = button(context, "确定", Color.parseColor("#01B65B"));
        int buttonHeight = (int) (48 * density);
        mButtons.addView(mBtnCancel, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        mButtons.addView(mBtnConfirm, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        mRoot.addView(mButtons, matchWrap());

        setContentView(mRoot);
        initDialog();
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /** Clears title, message, custom view and buttons; restores the white card, 80% width and closing by an outside tap. */
    public MDialog initDialog() {
        mTitle.setText(null);
        mTitle.setVisibility(View.GONE);
        mContent.setText(null);
        mContent.setVisibility(View.GONE);
        mCustom.removeAllViews();
        mButtons.setVisibility(View.GONE);
        mBtnCancel.setOnClickListener(null);
        mBtnConfirm.setOnClickListener(null);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(8 * getContext().getResources().getDisplayMetrics().density);
        mRoot.setBackground(card);
        mWidth = DEFAULT_WIDTH;
        getWindow().setCloseOnTouchOutside(true);
        return this;
    }

    public MDialog withTitie(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public MDialog withContene(String content) {
        mContent.setText(content);
        mContent.setVisibility(View.VISIBLE);
        return this;
    }

    /** Inflates layoutId into the dialog and hands the inflated view to customInter at once. */
    public MDialog setCustomView(int layoutId, CustomInter customInter) {
        mCustom.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(layoutId, mCustom, false);
        mCustom.addView(view);
        if (customInter != null) {
            customInter.custom(view);
        }
        return this;
    }

    /** Shows the "取消" and "确定" buttons with these listeners; neither closes the dialog by itself. */
    public MDialog setBtn2(View.OnClickListener cancel, View.OnClickListener confirm) {
        mBtnCancel.setOnClickListener(cancel);
        mBtnConfirm.setOnClickListener(confirm);
        mButtons.setVisibility(View.VISIBLE);
        return this;
    }

    /** No card behind the content: the custom view draws its own background. */
    public MDialog setBGTransparente() {
        mRoot.setBackground(null);
        return this;
    }

    public MDialog setDialogBG(int drawableRes) {
        mRoot.setBackgroundResource(drawableRes);
        return this;
    }

    /** Whether a tap outside the dialog closes it. */
    public MDialog setDismissClickEveryWhere(boolean dismiss) {
        setCanceledOnTouchOutside(dismiss);
        return this;
    }

    /** Width as a fraction of the screen width, e.g. 0.9. */
    public MDialog setWidth(double width) {
        mWidth = width;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidth);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        super.show();
    }

    public interface CustomInter {
        void custom(View view);
    }
}
