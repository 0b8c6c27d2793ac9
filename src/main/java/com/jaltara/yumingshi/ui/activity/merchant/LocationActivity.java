/*
 * Lets the user pick a point on a map and returns it as an activity result. initData starts a
 * location request, and onLocationChanged stops it, fills the address and centres the camera. Each
 * finished camera move replaces the coordinates with the map centre and starts a reverse geocode,
 * whose answer onRegeocodeSearched writes through showAddress. The coordinates therefore follow
 * the map at once, while the address follows only when its lookup answers. onViewClicked returns
 * both, and the lifecycle overrides forward each event to the MapView.
 */
package com.jaltara.yumingshi.ui.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.LocationUtils;
import com.selvonix.wlwsdk.utils.MToast;

/**
 * Picks a position on the map: it starts at the current location, and moving the map picks the
 * point under its centre, whose address is looked up. Confirming returns "latitude", "longitude"
 * (doubles), "province", "city", "district" and "detailedAddress".
 */
public class LocationActivity extends BaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener {
    MapView map;
    TextView tvLocationAddress;

    /**
     * Zoom level used when the camera jumps to the located point.
     */
    private static final float ZOOM = 17;

    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * -1 marks that no position has been chosen yet; onViewClicked refuses to return while either
     * value is still -1.
     */
    private double latitude = -1;
    private double longitude = -1;
    /**
     * Kept non-null, here and in showAddress, so the result extras hold empty strings rather than
     * null.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String detailedAddress = "";

    @Override
    public int initResource() {
        return R.layout.activity_location;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "选择位置");
        // The MapView receives onCreate, with any saved state, before getMap is called on it.
        map.onCreate(savedInstanceState);
        aMap = map.getMap();
        if (aMap != null) {
            aMap.setOnCameraChangeListener(this);
        }
        geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(this);
        tvLocationAddress.setText("正在定位...");
        // The answer arrives in onLocationChanged because this activity is passed as the listener.
        LocationUtils.getInstance().getLocation(this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Stopped after the first callback, success or failure, so only one fix is used and the
        // map is not pulled back while the user moves it.
        LocationUtils.getInstance().onStopLocation();
        if (location == null || location.getErrorCode() != 0) {
            tvLocationAddress.setText("定位失败，请移动地图选择位置");
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        showAddress(location.getProvince(), location.getCity(), location.getDistrict(), location.getAddress());
        // Centring puts the located point under the map centre, which is where later picks are
        // read from.
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), ZOOM));
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The coordinates change at once, before the address is known; if the lookup then fails,
        // the shown address stays the old one.
        latitude = cameraPosition.target.latitude;
        longitude = cameraPosition.target.longitude;
        // 200 is the search radius in metres around the point, and GeocodeSearch.AMAP names the
        // coordinate system of the query.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // Only code 1000 counts as success here; any other code or a missing address leaves the
        // previous address shown.
        if (code != 1000 || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        showAddress(address.getProvince(), address.getCity(), address.getDistrict(), address.getFormatAddress());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
    }

    private void showAddress(String province, String city, String district, String detailedAddress) {
        // Null parts from a location or geocode result become empty strings, so the extras never
        // hold null.
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.district = district == null ? "" : district;
        this.detailedAddress = detailedAddress == null ? "" : detailedAddress;
        // Only the detailed address is shown; province, city and district are kept for the result.
        tvLocationAddress.setText(this.detailedAddress);
    }

    public void onViewClicked() {
        // Both stay -1 until a fix or a camera move sets them, for example when location failed
        // and the user has not moved the map yet.
        if (latitude == -1 || longitude == -1) {
            MToast.showToast("请先选择位置");
            return;
        }
        // The coordinates go as doubles and the address parts as strings; the caller reads them
        // under these keys.
        setResult(RESULT_OK, new Intent()
                .putExtra("latitude", latitude)
                .putExtra("longitude", longitude)
                .putExtra("province", province)
                .putExtra("city", city)
                .putExtra("district", district)
                .putExtra("detailedAddress", detailedAddress));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Stops and frees the shared location helper, since a fix may still be pending if the user
        // leaves before one arrives.
        LocationUtils.getInstance().onStopLocation();
        LocationUtils.getInstance().onDestroyLocation();
        map.onDestroy();
        super.onDestroy();
    }
}
