package com.jaltara.yumingshi.ui.activity.my;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;

import com.jaltara.yumingshi.AppTestBase;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.activity.MainActivity;
import com.jaltara.yumingshi.ui.fragment.MyFragment;

/** Jobs reached from the 我的 tab. */
public abstract class MyTabTestBase extends AppTestBase {
    protected MainActivity main;

    /** Logs in from the app's start and opens the 我的 tab (refreshed as the login screen closes); returns its page. */
    protected View myPage(String account) {
        main = startApp();
        loggedIn(account);
        returnTo(main);
        tapText(main.findViewById(R.id.tl_bottom), "我的");
        return page(MyFragment.class);
    }

    /** The view of the main screen's fragment of this type. */
    protected View page(Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Picks the day on the date dialog that the view opens. */
    protected static void pickDate(Activity screen, int id, int year, int month, int day) {
        click(screen, id);
        ((DatePicker) dialogView().findViewById(R.id.dp_dialog_date)).updateDate(year, month - 1, day);
        tap(dialogView().findViewById(R.id.btn_confirm));
    }

    /** Logs in, taps the 我的 icon with this title and returns the screen it opens. */
    protected Activity openIcon(String account, String title) {
        tapText(myPage(account), title);
        return next(main);
    }
}
