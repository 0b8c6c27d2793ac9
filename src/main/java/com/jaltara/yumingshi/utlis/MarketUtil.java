package com.jaltara.yumingshi.utlis;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * App version and app store links.
 */
public class MarketUtil {

    /**
     * The installed version name; ConstantUtlis.VERSION when the package declares none.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return TextUtils.isEmpty(name) ? ConstantUtlis.VERSION : name;
        } catch (PackageManager.NameNotFoundException e) {
            return ConstantUtlis.VERSION;
        }
    }

    /**
     * Opens the store page of appPkg, in marketPkg when given, else in any store.
     *
     * @return false when no store can open it
     */
    public static boolean toMarket(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
