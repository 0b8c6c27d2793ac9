/*
 * Builds and shows a city picker preselected to the given province, city and district, with fixed
 * colours and non-wrapping wheels, and forwards the chosen values to the caller's callback. Each
 * call creates a new picker, and the object keeps no state between calls.
 */
package com.jaltara.yumingshi.utlis.dialog;

import android.content.Context;
import android.graphics.Color;

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;

public class CityPickerDialog {
    public void builder(Context context, final String province, final String city, final String district, boolean onlyShowProvinceAndCity, final MDialogInterface.CityPickerInter cityPickerInter) {
        CityPicker cityPicker = new CityPicker.Builder(context)
                .textSize(15)
                .titleTextColor("#333333")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#F6F6F6")
                .confirTextColor("#01B65B")
                .cancelTextColor("#666666")
                .province(province)
                .city(city)
                .district(district)
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(onlyShowProvinceAndCity)
                .build();
        // The listener is attached right after show. Selections come from user taps, which are
        // handled later on the same thread.
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Passes the first four selected strings to the callback, in order, as four
                // separate arguments.
                cityPickerInter.data(citySelected[0], citySelected[1], citySelected[2], citySelected[3]);
            }

            // Cancelling does nothing, so the caller's callback is not invoked.
            @Override
            public void onCancel() {

            }
        });
    }
}
