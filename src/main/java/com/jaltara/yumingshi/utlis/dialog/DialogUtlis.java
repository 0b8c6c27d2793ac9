/*
 * Static helpers that fill in and show a caller-owned MDialog. Each simple dialog sets
 * cancelability, starts a chain with initDialog, adds any title and content, and passes a layout
 * to setCustomView. The CustomInter callback then finds the views in that layout and wires texts
 * and listeners before show is called. Overloads funnel into one full form per kind, filling in
 * default button texts and, where the caller gives no listener, one that only dismisses. The city
 * pickers and the customview cards hand their arguments to their own builder classes; some take
 * the MDialog and some only a Context.
 */
package com.jaltara.yumingshi.utlis.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.bean.ChooseContactsBean;
import com.jaltara.yumingshi.utlis.dialog.customview.CustomDownLoadSuccess;
import com.jaltara.yumingshi.utlis.dialog.customview.CustomGroupSend;
import com.jaltara.yumingshi.utlis.dialog.customview.CustomInvite;
import com.jaltara.yumingshi.utlis.dialog.customview.CustomPwd;
import com.jaltara.yumingshi.utlis.dialog.customview.CustomQRCode;
import com.jaltara.yumingshi.utlis.dialog.customview.CustomRed;
import com.jaltara.yumingshi.utlis.dialog.customview.CustomReward;
import com.jaltara.yumingshi.utlis.dialog.customview.CustomServiceEvaluation;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's prepared dialogs, shown in the screen's MDialog: prompts with one or two buttons,
 * lists, a wheel, a date picker, and the customview cards (password, QR code, red envelope,
 * reward, group send, invite, service rating).
 */
public class DialogUtlis {

    // ---------------------------------------------------------------- one button

    public static void oneBtnNormal(MDialog mDialog, String content) {
        // Supplies "确定" as the button text; the three-argument form below then adds a listener
        // that only dismisses.
        oneBtnNormal(mDialog, content, "确定");
    }

    /** The button closes the dialog. */
    public static void oneBtnNormal(final MDialog mDialog, String content, String btnText) {
        // Passes cancelable as true, so back and an outside tap can close this form as well as the
        // button.
        oneBtnNormal(mDialog, content, btnText, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Here cancelable is always true, and the caller's listener replaces the plain dismiss, so the
     * dialog stays open after the tap unless that listener closes it.
     */
    public static void oneBtnNormal(MDialog mDialog, String content, String btnText, View.OnClickListener onClickListener) {
        oneBtnNormal(mDialog, content, btnText, true, onClickListener);
    }

    /**
     * Same as above but with the default "确定" text, leaving the caller to choose cancelability.
     */
    public static void oneBtnNormal(MDialog mDialog, String content, boolean cancelable, View.OnClickListener onClickListener) {
        oneBtnNormal(mDialog, content, "确定", cancelable, onClickListener);
    }

    /**
     * @param cancelable whether back or an outside tap may close it; otherwise only the button
     *                   (through onClickListener) does
     */
    public static void oneBtnNormal(MDialog mDialog, String content, final String btnText, boolean cancelable,
                                    final View.OnClickListener onClickListener) {
        // One flag drives both setCancelable and setDismissClickEveryWhere, so the two settings
        // always agree for these prompts.
        mDialog.setCancelable(cancelable);
        mDialog.initDialog()
                .setDismissClickEveryWhere(cancelable)
                .withContene(content)
                .setCustomView(R.layout.dialog_normal, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        // The shared dialog_normal layout holds two buttons and a divider; hiding
                        // btn_1 and view_line leaves btn_2 alone, the same view that holds the
                        // right button in twoBtnNormal.
                        view.findViewById(R.id.btn_1).setVisibility(View.GONE);
                        view.findViewById(R.id.view_line).setVisibility(View.GONE);
                        TextView btn = view.findViewById(R.id.btn_2);
                        btn.setText(btnText);
                        // The listener is attached unwrapped: nothing here dismisses the dialog,
                        // so a listener that should close it must call dismiss itself.
                        btn.setOnClickListener(onClickListener);
                    }
                }).show();
    }

    // ---------------------------------------------------------------- two buttons

    /** "取消" closes the dialog, "确定" runs confirm. */
    public static void twoBtnNormal(MDialog mDialog, String content, View.OnClickListener confirm) {
        // Fills in "取消" and "确定" as the left and right texts.
        twoBtnNormal(mDialog, content, "取消", "确定", confirm);
    }

    /** The left button closes the dialog, the right one runs confirm. */
    public static void twoBtnNormal(final MDialog mDialog, String content, String leftText, String rightText,
                                    View.OnClickListener confirm) {
        // Passes a null title, which the isEmpty check in the full form skips, and cancelable
        // true. Confirm goes through unwrapped, so it keeps the dialog open unless it dismisses.
        twoBtnNormal(mDialog, null, content, true, leftText, rightText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        }, confirm);
    }

    /**
     * @param title      shown above the content unless empty
     * @param cancelable whether back or an outside tap may close it
     */
    public static void twoBtnNormal(MDialog mDialog, String title, String content, boolean cancelable,
                                    final String leftText, final String rightText,
                                    final View.OnClickListener left, final View.OnClickListener right) {
        // The chain is split here because the title is added only on some calls; withContene and
        // setCustomView then continue on the same mDialog.
        mDialog.setCancelable(cancelable);
        mDialog.initDialog().setDismissClickEveryWhere(cancelable);
        // TextUtils.isEmpty is true for both null and "", so either leaves the dialog without a
        // title.
        if (!TextUtils.isEmpty(title)) {
            mDialog.withTitie(title);
        }
        mDialog.withContene(content)
                .setCustomView(R.layout.dialog_normal, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        TextView btn1 = view.findViewById(R.id.btn_1);
                        TextView btn2 = view.findViewById(R.id.btn_2);
                        btn1.setText(leftText);
                        btn2.setText(rightText);
                        // Neither listener is wrapped with a dismiss; whichever button should
                        // close the dialog must do so in its own listener.
                        btn1.setOnClickListener(left);
                        btn2.setOnClickListener(right);
                    }
                }).show();
    }

    // ---------------------------------------------------------------- choices

    public static void customListView(MDialog mDialog, String title, String[] items,
                                      MDialogInterface.ListViewOnClickInter inter) {
        // Arrays.asList gives a fixed-size list backed by the array, so the List form below reads
        // the same items.
        customListView(mDialog, title, Arrays.asList(items), inter);
    }

    /**
     * A list of choices; a tap closes the dialog and hands over the item and its position.
     */
    public static void customListView(final MDialog mDialog, String title, final List<String> items,
                                      final MDialogInterface.ListViewOnClickInter inter) {
        // These choice dialogs set only setCancelable(true) and never call
        // setDismissClickEveryWhere.
        mDialog.setCancelable(true);
        mDialog.initDialog().withTitie(title)
                .setCustomView(R.layout.dialog_list_view, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        ListView listView = view.findViewById(R.id.lv_dialog_list);
                        // simple_list_item_1 shows each string on one row, in list order.
                        listView.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, items));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                // The dialog is dismissed before the callback runs. The callback
                                // gets the same list's entry and its index: tapping the third row
                                // passes items.get(2) and 2.
                                mDialog.dismiss();
                                inter.onItemClick(items.get(position), position);
                            }
                        });
                    }
                }).show();
    }

    /**
     * Sex choice (0 男, 1 女) with the current one checked; a tap closes the dialog.
     */
    public static void customSex(final MDialog mDialog, final int checked, final MDialogInterface.SexChoiceInter inter) {
        // The index is the value handed back: row 0 is "男" and row 1 is "女". The callback receives
        // the position, not the string.
        final List<String> items = Arrays.asList("男", "女");
        mDialog.setCancelable(true);
        mDialog.initDialog().withTitie("性别")
                .setCustomView(R.layout.dialog_list_view, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        ListView listView = view.findViewById(R.id.lv_dialog_list);
                        // Single choice mode is what lets setItemChecked draw the radio mark on
                        // simple_list_item_single_choice rows.
                        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                        listView.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_single_choice, items));
                        // An out-of-range checked value, such as -1 for no sex set yet, leaves
                        // both rows unchecked instead of failing.
                        if (checked >= 0 && checked < items.size()) {
                            listView.setItemChecked(checked, true);
                        }
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                mDialog.dismiss();
                                // The position uses the same 0/1 scale as checked, so it can be
                                // fed straight back in the next time.
                                inter.onClick(position);
                            }
                        });
                    }
                }).show();
    }

    /**
     * A wheel over items that opens at position. Every position it settles on goes to loopViewInter
     * (the opening one included); the confirm button runs onClickListener, which closes the dialog.
     */
    public static void customLoopView(MDialog mDialog, String title, final ArrayList<String> items, final int position,
                                      final MDialogInterface.LoopViewInter loopViewInter,
                                      final View.OnClickListener onClickListener) {
        mDialog.setCancelable(true);
        mDialog.initDialog().withTitie(title)
                .setCustomView(R.layout.dialog_loop_view, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        NumberPicker picker = view.findViewById(R.id.np_dialog_loop);
                        // With an empty list the picker is left as inflated and loopViewInter is
                        // never called; only the confirm button gets wired.
                        if (!items.isEmpty()) {
                            // Clamps the opening position into range: with 5 items, position 7
                            // opens at 4 and position -2 at 0.
                            int start = Math.max(0, Math.min(position, items.size() - 1));
                            // The picker values are the indices 0 to size-1, and the labels come
                            // from items, so a value is always an item position.
                            picker.setMinValue(0);
                            picker.setMaxValue(items.size() - 1);
                            picker.setDisplayedValues(items.toArray(new String[0]));
                            // With wrapping off, the wheel stops at the first and last item
                            // instead of cycling from the end back to the start.
                            picker.setWrapSelectorWheel(false);
                            // setValue runs before the listener is attached, so the opening
                            // position is reported once by the explicit call below rather than
                            // through onValueChange.
                            picker.setValue(start);
                            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                @Override
                                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                                    loopViewInter.getPostition(newVal);
                                }
                            });
                            // Lets the caller hold a valid position even if the wheel is never
                            // moved. For example, position 10 with 3 items reports 2.
                            loopViewInter.getPostition(start);
                        }
                        view.findViewById(R.id.btn_confirm).setOnClickListener(onClickListener);
                    }
                }).show();
    }

    /**
     * A date picker; confirming closes the dialog and hands over year, month (1-based) and day.
     */
    public static void customDateView(final MDialog mDialog, final MDialogInterface.DataInter dataInter) {
        mDialog.setCancelable(true);
        mDialog.initDialog().withTitie("选择日期")
                .setCustomView(R.layout.dialog_date_view, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        final DatePicker picker = view.findViewById(R.id.dp_dialog_date);
                        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                // DatePicker months run 0 to 11, hence the +1: March comes back
                                // from getMonth as 2 and is handed over as 3.
                                dataInter.data(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
                            }
                        });
                    }
                }).show();
    }

    /**
     * A long text under a title; an outside tap closes it.
     */
    public static void customMoreText(MDialog mDialog, String title, final String text) {
        mDialog.setCancelable(true);
        // Unlike the list dialogs, this one also calls setDismissClickEveryWhere(true); there is
        // no button, so an outside tap or back is the only way out.
        mDialog.initDialog().setDismissClickEveryWhere(true).withTitie(title)
                .setCustomView(R.layout.dialog_more_text, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        ((TextView) view.findViewById(R.id.tv_content)).setText(text);
                    }
                }).show();
    }

    /**
     * Province and city picker.
     */
    public static void cityPickerView(Context context, String province, String city,
                                      MDialogInterface.CityPickerInter cityPickerInter) {
        // Passes an empty district and true, where the three-level form below passes the district
        // and false.
        new CityPickerDialog().builder(context, province, city, "", true, cityPickerInter);
    }

    /**
     * Province, city and district picker.
     */
    public static void cityPickerView(Context context, String province, String city, String district,
                                      MDialogInterface.CityPickerInter cityPickerInter) {
        new CityPickerDialog().builder(context, province, city, district, false, cityPickerInter);
    }

    // ---------------------------------------------------------------- cards

    public static void customPwd(MDialog mDialog, String message, boolean isPay, MDialogInterface.PasswordInter passwordInter) {
        // Each card call builds a fresh builder object and hands over its arguments unchanged. The
        // reward, service evaluation and download cards, like the city pickers, take only a
        // Context and not the screen's MDialog.
        new CustomPwd().builder(mDialog, message, isPay, passwordInter);
    }

    public static void customQRCode(MDialog mDialog, MDialogInterface.QrCodeInter qrCodeInter) {
        new CustomQRCode().builder(mDialog, qrCodeInter);
    }

    public static void customRed(MDialog mDialog, String name, String content, String portrait, String redState,
                                 MDialogInterface.RedInter redInter) {
        new CustomRed().builder(mDialog, name, content, portrait, redState, redInter);
    }

    public static void customReward(Context context, String portrait, String name, MDialogInterface.RewardGiftInter rewardGiftInter) {
        new CustomReward().builder(context, portrait, name, rewardGiftInter);
    }

    public static void customGroupSend(MDialog mDialog, Context context, ArrayList<ChooseContactsBean> chooseList,
                                       MDialogInterface.GroupSendInter groupSendInter) {
        new CustomGroupSend().builder(mDialog, context, chooseList, groupSendInter);
    }

    public static void customInvite(MDialog mDialog, Context context, String pic, String name, View.OnClickListener onClickListener) {
        new CustomInvite().builder(mDialog, context, pic, name, onClickListener);
    }

    public static void customServiceEvaluation(Context context, MDialogInterface.ServiceEvaluationInter inter) {
        new CustomServiceEvaluation().builder(context, inter);
    }

    public static void customDownLoadSuccess(Context context) {
        new CustomDownLoadSuccess().builder(context);
    }
}
