// Stand-in for citypickerview (not served): a bottom popup with province / city / district wheels and
// cancel / confirm. Regions come from the app's assets/province.xml when it has one
// (<province name><city name><district name zipcode/>), otherwise from a built-in list of the provincial-level
// divisions and their capitals; the preset province / city / district are always selectable.
package com.lljjcoder.citypickerview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityPicker {
    private static final String[][] PROVINCES = {
            {"北京市", "北京市"}, {"天津市", "天津市"}, {"河北省", "石家庄市"}, {"山西省", "太原市"},
            {"内蒙古自治区", "呼和浩特市"}, {"辽宁省", "沈阳市"}, {"吉林省", "长春市"}, {"黑龙江省", "哈尔滨市"},
            {"上海市", "上海市"}, {"江苏省", "南京市"}, {"浙江省", "杭州市"}, {"安徽省", "合肥市"},
            {"福建省", "福州市"}, {"江西省", "南昌市"}, {"山东省", "济南市"}, {"河南省", "郑州市"},
            {"湖北省", "武汉市"}, {"湖南省", "长沙市"}, {"广东省", "广州市"}, {"广西壮族自治区", "南宁市"},
            {"海南省", "海口市"}, {"重庆市", "重庆市"}, {"四川省", "成都市"}, {"贵州省", "贵阳市"},
            {"云南省", "昆明市"}, {"西藏自治区", "拉萨市"}, {"陕西省", "西安市"}, {"甘肃省", "兰州市"},
            {"青海省", "西宁市"}, {"宁夏回族自治区", "银川市"}, {"新疆维吾尔自治区", "乌鲁木齐市"},
            {"台湾省", "台北市"}, {"香港特别行政区", "香港"}, {"澳门特别行政区", "澳门"}};

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    /** province -> city -> district -> zipcode */
    private final Map<String, Map<String, Map<String, String>>> regions = new LinkedHashMap<>();
    private final Builder builder;
    private final PopupWindow popupWindow;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker districtPicker;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        loadRegions(context);
        addRegion(builder.province, builder.city, builder.district);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        int padding = dp(context, 12);
        TextView cancel = titleText(context, "取消", builder.cancelTextColor, padding);
        TextView title = titleText(context, "选择地区", builder.titleTextColor, padding);
        title.setGravity(Gravity.CENTER);
        TextView confirm = titleText(context, "确定", builder.confirmTextColor, padding);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(confirm);
        panel.addView(titleBar);

        LinearLayout wheels = new LinearLayout(context);
        provincePicker = wheel(context, wheels, builder.provinceCyclic);
        cityPicker = wheel(context, wheels, builder.cityCyclic);
        districtPicker = wheel(context, wheels, builder.districtCyclic);
        districtPicker.setVisibility(builder.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);
        panel.addView(wheels);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(builder.backgroundPop);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String province = current(provincePicker);
                String city = current(cityPicker);
                String district = current(districtPicker);
                String zipcode = zipcode(province, city, district);
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onSelected(province, city, district, zipcode);
                }
            }
        });
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });
        fill(provincePicker, new ArrayList<>(regions.keySet()), builder.province);
        fillCities(builder.city, builder.district);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private TextView titleText(Context context, String text, String color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize + 1);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private NumberPicker wheel(Context context, LinearLayout parent, boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(cyclic);
        picker.setPadding(0, builder.itemPadding, 0, builder.itemPadding);
        // NumberPicker takes a text color and size only from API 29 on, so on older devices this
        // stub ignores textColor and textSize, which the library's own wheels always apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(builder.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void fillCities(String city, String district) {
        Map<String, Map<String, String>> cities = regions.get(current(provincePicker));
        fill(cityPicker, cities == null ? new ArrayList<String>() : new ArrayList<>(cities.keySet()), city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        Map<String, Map<String, String>> cities = regions.get(current(provincePicker));
        Map<String, String> districts = cities == null ? null : cities.get(current(cityPicker));
        fill(districtPicker, districts == null ? new ArrayList<String>() : new ArrayList<>(districts.keySet()), district);
    }

    /** Shows values on the wheel and selects selected (or the first value). */
    private void fill(NumberPicker picker, List<String> values, String selected) {
        if (values.isEmpty()) {
            values.add("");
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[values.size()]));
        int index = selected == null ? 0 : Math.max(0, values.indexOf(selected));
        picker.setValue(index);
        picker.setWrapSelectorWheel(picker == provincePicker ? builder.provinceCyclic
                : picker == cityPicker ? builder.cityCyclic : builder.districtCyclic);
    }

    private static String current(NumberPicker picker) {
        String[] values = picker.getDisplayedValues();
        return values == null ? "" : values[picker.getValue()];
    }

    private String zipcode(String province, String city, String district) {
        Map<String, Map<String, String>> cities = regions.get(province);
        Map<String, String> districts = cities == null ? null : cities.get(city);
        String zipcode = districts == null ? null : districts.get(district);
        return zipcode == null ? "" : zipcode;
    }

    private void addRegion(String province, String city, String district) {
        if (TextUtils.isEmpty(province)) {
            return;
        }
        Map<String, Map<String, String>> cities = regions.get(province);
        if (cities == null) {
            cities = new LinkedHashMap<>();
            regions.put(province, cities);
        }
        if (TextUtils.isEmpty(city)) {
            return;
        }
        Map<String, String> districts = cities.get(city);
        if (districts == null) {
            districts = new LinkedHashMap<>();
            cities.put(city, districts);
        }
        if (!TextUtils.isEmpty(district) && !districts.containsKey(district)) {
            districts.put(district, "");
        }
    }

    private void loadRegions(Context context) {
        try {
            InputStream in = context.getAssets().open("province.xml");
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                Map<String, Map<String, String>> cities = null;
                Map<String, String> districts = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String name = parser.getAttributeValue(null, "name");
                    if ("province".equals(parser.getName())) {
                        cities = new LinkedHashMap<>();
                        regions.put(name, cities);
                    } else if ("city".equals(parser.getName()) && cities != null) {
                        districts = new LinkedHashMap<>();
                        cities.put(name, districts);
                    } else if ("district".equals(parser.getName()) && districts != null) {
                        String zipcode = parser.getAttributeValue(null, "zipcode");
                        districts.put(name, zipcode == null ? "" : zipcode);
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // The fallback gives each province one city and no districts, so the district wheel is
            // blank and the zipcode empty unless province.xml or the preset supplies them, unlike
            // the library, which brings its own full province, city and district list.
            regions.clear();
            for (String[] province : PROVINCES) {
                addRegion(province[0], province[1], null);
            }
        }
    }

    private void cancel() {
        popupWindow.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (builder.context instanceof Activity) {
            View decor = ((Activity) builder.context).getWindow().getDecorView();
            popupWindow.showAtLocation(decor, Gravity.BOTTOM, 0, 0);
        }
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String titleTextColor = "#000000";
        private int backgroundPop = 0xa0000000;
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder backgroundPop(int color) {
            this.backgroundPop = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** The platform wheel shows a fixed number of rows, so the count is not used. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int itemPadding) {
            this.itemPadding = itemPadding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean onlyShowProvinceAndCity) {
            this.onlyShowProvinceAndCity = onlyShowProvinceAndCity;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
