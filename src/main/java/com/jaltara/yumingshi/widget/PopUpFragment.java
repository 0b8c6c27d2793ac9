/*
 * Drop-down menu built in code, with no layout file. build stores the FragmentManager, the two
 * setters store the callbacks, and show adds the fragment under a fixed tag. onCreateView asks
 * GetListCallBack for the entries once and hands them to MenuAdapter. MenuAdapter builds each row
 * as an icon beside a label. onStart then makes the window transparent and places it near the top
 * right corner at a fixed width.
 */
package com.jaltara.yumingshi.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu under the top right corner of the screen. Each entry is {label, icon resource id
 * as a string}; a tap closes the menu and reports the position.
 * <pre>
 * PopUpFragment.build(getActivity().getFragmentManager()).setGetListCallBack(...)
 *         .setListviewItemClickListener(...).show();
 * </pre>
 */
public class PopUpFragment extends DialogFragment {

    /**
     * getList is called once, when the view is created. Each array is {label, icon id in decimal};
     * a missing element gives an empty label or no icon.
     */
    public interface GetListCallBack {
        List<String[]> getList();
    }

    /**
     * Receives the ListView's own click arguments, after the menu has already been asked to
     * dismiss.
     */
    public interface ItemClickListenerCallBack {
        void addOnItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * The manager and both callbacks live only in these fields, not in the fragment's arguments.
     */
    private FragmentManager fragmentManager;
    private GetListCallBack getListCallBack;
    private ItemClickListenerCallBack itemClickListener;

    public static PopUpFragment build(FragmentManager fragmentManager) {
        PopUpFragment fragment = new PopUpFragment();
        fragment.fragmentManager = fragmentManager;
        return fragment;
    }

    public PopUpFragment setGetListCallBack(GetListCallBack getListCallBack) {
        this.getListCallBack = getListCallBack;
        return this;
    }

    public PopUpFragment setListviewItemClickListener(ItemClickListenerCallBack itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public void show() {
        // Needs the manager stored by build. Every instance uses the same tag, "PopUpFragment".
        show(fragmentManager, "PopUpFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog gets its content, which is why this
        // happens in onCreateDialog and not in onStart.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        ListView listView = new ListView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#4C4C4C"));
        // Corner radius is 4dp, converted to pixels for the current screen.
        background.setCornerRadius(dp(context, 4));
        listView.setBackground(background);
        listView.setDivider(new ColorDrawable(Color.parseColor("#5E5E5E")));
        // The divider height is one raw pixel, not one dp.
        listView.setDividerHeight(1);
        // A null callback yields an empty list, so the adapter never holds null.
        final List<String[]> items = getListCallBack == null ? new ArrayList<String[]>() : getListCallBack.getList();
        listView.setAdapter(new MenuAdapter(items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // dismissAllowingStateLoss, unlike dismiss, does not throw when a tap arrives
                // after the activity has saved its state.
                dismissAllowingStateLoss();
                if (itemClickListener != null) {
                    itemClickListener.addOnItemClick(parent, view, position, id);
                }
            }
        });
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recreated by the system without its callbacks: nothing to show.
        if (getListCallBack == null) {
            dismissAllowingStateLoss();
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // The transparent window background leaves only the rounded grey list background
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // With END gravity, x counts in from the right edge, so the menu sits 8dp from the
            // right and 56dp down from the top.
            params.gravity = Gravity.TOP | Gravity.END;
            params.x = dp(getActivity(), 8);
            params.y = dp(getActivity(), 56);
            params.width = dp(getActivity(), 150);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.1f;
            window.setAttributes(params);
        }
    }

    private static int dp(Context context, float dp) {
        // applyDimension scales by screen density, and the cast truncates: 4dp on a density of 3
        // gives 12px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private static class MenuAdapter extends BaseAdapter {
        private final List<String[]> items;

        MenuAdapter(List<String[]> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String[] getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout row;
            ImageView icon;
            TextView label;
            // A new row is built only when no recycled one is given. Recycled rows are read back
            // by child index, 0 for the icon and 1 for the label, matching the addView order
            // below; changing that order breaks the casts.
            if (convertView == null) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int padding = dp(context, 12);
                row.setPadding(padding, padding, padding, padding);
                icon = new ImageView(context);
                int size = dp(context, 20);
                row.addView(icon, new LinearLayout.LayoutParams(size, size));
                label = new TextView(context);
                label.setTextColor(Color.WHITE);
                // setTextSize with a single argument takes scaled pixels, so the label follows the
                // user's font size.
                label.setTextSize(15);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                labelParams.leftMargin = dp(context, 10);
                row.addView(label, labelParams);
            } else {
                row = (LinearLayout) convertView;
                icon = (ImageView) row.getChildAt(0);
                label = (TextView) row.getChildAt(1);
            }
            String[] item = items.get(position);
            // Short entries are tolerated: an empty array shows a blank label, and a one-element
            // array shows no icon.
            label.setText(item.length > 0 ? item[0] : "");
            bindIcon(context, icon, item.length > 1 ? item[1] : null);
            return row;
        }

        /**
         * The icon is a resource id written as a number; an id this build does not have shows no
         * icon.
         */
        private static void bindIcon(Context context, ImageView icon, String resId) {
            try {
                // A null or non-numeric string makes parseInt throw NumberFormatException.
                // getResourceName throws NotFoundException for an unknown id before
                // setImageResource is reached. Either way the code ends in the catch below.
                int id = Integer.parseInt(resId);
                context.getResources().getResourceName(id);
                icon.setImageResource(id);
                icon.setVisibility(View.VISIBLE);
            } catch (NumberFormatException | Resources.NotFoundException e) {
                // Clearing the drawable matters for recycled rows; otherwise a row could keep the
                // icon of the entry it showed before.
                icon.setImageDrawable(null);
                icon.setVisibility(View.GONE);
            }
        }
    }
}
