/*
 * Keeps at most one loading Dialog in two static fields, the dialog and the Context it was shown
 * for, shared by show, dismiss and the helpers. show resolves the Context to its Activity through
 * ContextWrapper layers and gives up when there is none or it is finishing or destroyed; otherwise
 * it reuses a dialog already up for the same Context, or dismisses the old one and builds a new
 * one. dismissCurrent always clears both fields, so a later show starts fresh even when the old
 * window could not be dismissed.
 */
package com.selvonix.wlwsdk.widge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;

/**
 * The one "加载中..." dialog, shown over the given screen while requests run. Showing it again on
 * the same screen keeps the one already up. Cancelling it with back cancels the request handles
 * it was shown with. Call on the main thread.
 */
public class LoadDialog {

    /**
     * Both fields are set together in show and cleared together in dismissCurrent; sContext is
     * compared by identity.
     */
    private static Dialog sDialog;
    private static Context sContext;

    private LoadDialog() {
    }

    public static void show(Context context) {
        show(context, null);
    }

    /** Shows nothing unless context belongs to a running Activity (a dialog needs its window). */
    public static void show(Context context, final ArrayList<RequestHandle> requestHandles) {
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Same Context object with its dialog still up: no new dialog; non-null handles replace
        // the cancel targets, null keeps the old ones.
        if (sDialog != null && sDialog.isShowing() && sContext == context) {
            if (requestHandles != null) {
                setCancelHandles(requestHandles);
            }
            return;
        }
        // A dialog for another Context, or one no longer showing, is closed and forgotten before
        // the new one is made.
        dismissCurrent();
        sContext = context;
        sDialog = new Dialog(context);
        sDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sDialog.setContentView(buildContent(context));
        Window window = sDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Zero dim leaves the screen behind unchanged; only the content card is visible.
            window.setDimAmount(0f);
        }
        // Back cancels and runs the cancel listener; a tap outside does not close it.
        sDialog.setCancelable(true);
        sDialog.setCanceledOnTouchOutside(false);
        // Called after sDialog is assigned, because it sets the listener on that field.
        setCancelHandles(requestHandles);
        sDialog.show();
    }

    private static Activity activityOf(Context context) {
        // Activity is itself a ContextWrapper, so the loop unwraps layers until it meets one; an
        // application Context or a non-wrapper base ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void setCancelHandles(final ArrayList<RequestHandle> requestHandles) {
        // Null handles remove any listener, so cancelling then only closes the dialog.
        sDialog.setOnCancelListener(requestHandles == null ? null : new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Loops over a copy, so changes to the caller's list during cancelling don't break
                // the loop; null and finished handles are skipped, and true lets a running request
                // be interrupted.
                for (RequestHandle handle : new ArrayList<>(requestHandles)) {
                    if (handle != null && !handle.isFinished()) {
                        handle.cancel(true);
                    }
                }
            }
        });
    }

    /** Hides the dialog if it is showing over this context (or any, when context is null). */
    public static void dismiss(Context context) {
        // dismiss(null) closes whatever dialog is up; a different Context leaves it alone.
        if (sDialog != null && (context == null || context == sContext)) {
            dismissCurrent();
        }
    }

    private static void dismissCurrent() {
        if (sDialog != null) {
            Activity activity = activityOf(sContext);
            // A dialog whose Activity is gone is not dismissed; the fields are still cleared
            // below.
            boolean alive = activity != null && !activity.isDestroyed();
            if (alive && sDialog.isShowing()) {
                sDialog.dismiss();
            }
        }
        sDialog = null;
        sContext = null;
    }

    private static LinearLayout buildContent(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 16 dp; at density 3.0 the box gets 96 px left and right and 48 px top and bottom.
        int padding = (int) (16 * density);
        box.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        // The dark rounded card behind spinner and text, needed since the window background is
        // transparent.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        text.setPadding(0, (int) (8 * density), 0, 0);
        box.addView(text);
        return box;
    }
}
