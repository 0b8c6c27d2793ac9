/*
 * Wraps an AMap location client behind a lazily created singleton and reports each fix either to a
 * caller-supplied AMapLocationListener or, when none is given, to a LocationListener as longitude,
 * latitude and city. init must be called with a Context before getLocation, because the location
 * client and the geocode search are both built from that stored static context. When a successful
 * fix has no city, an asynchronous reverse-geocode around the point supplies the city instead, or
 * an empty string if that search does not return 1000. The single mLocationClient field is shared
 * by getLocation, onStopLocation and onDestroyLocation.
 */
package com.selvonix.wlwsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class LocationUtils {
    private static LocationUtils locationUtils;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient = null;
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static LocationUtils getInstance() {
        if (locationUtils == null) {
            locationUtils = new LocationUtils();
        }
        return locationUtils;
    }

    /**
     * 监听地址变化的方法
     */
    public void getLocation(AMapLocationListener aMapLocationListener) {
        getLocation(null, aMapLocationListener);
    }

    public void getLocation(LocationListener listener) {
        getLocation(listener, null);
    }

    /**
     * A non-null aMapLocationListener is used as it is and locationListener is ignored. When it is
     * null, the default listener calls locationListener without a null check, so locationListener
     * must then be non-null.
     */
    public void getLocation(LocationListener locationListener, AMapLocationListener aMapLocationListener) {
        AMapLocationListener clientListener;
        if (aMapLocationListener == null) {
            clientListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Only error code 0 counts as a fix; any other code is passed unchanged to
                    // onFail.
                    if (aMapLocation.getErrorCode() == 0) {
                        if (TextUtils.isEmpty(aMapLocation.getCity())) {
                            GeocodeSearch search = new GeocodeSearch(mContext);
                            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                @Override
                                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
                                    // Only result code 1000 takes the city from the regeocode
                                    // address; any other code still reports the coordinates, with
                                    // an empty city.
                                    if (resultCode == 1000) {
                                        locationListener.onLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude(), regeocodeResult.getRegeocodeAddress().getCity());
                                    } else {
                                        locationListener.onLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude(), "");
                                    }
                                }

                                @Override
                                public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

                                }
                            });
                            // LatLonPoint takes latitude first, while onLocation takes longitude
                            // first, so the argument order differs between these calls.
                            LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            // 200 is passed as the query radius, and GeocodeSearch.AMAP declares
                            // the coordinate type of the point.
                            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                            search.getFromLocationAsyn(regeocodeQuery);
                        } else {
                            locationListener.onLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude(), aMapLocation.getCity());
                        }
                    } else {
                        locationListener.onFail(aMapLocation.getErrorCode());
                    }
                }
            };
        } else {
            clientListener = aMapLocationListener;
        }
        // Every call stops and destroys the previous client before building a new one, so
        // onStopLocation and onDestroyLocation reach the only live client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // A new client is built on every call from mContext, which is still null if init was never
        // called.
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(clientListener);
        mLocationOption = new AMapLocationClientOption();
        if (null != mLocationClient) {
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Asking for address data is what normally fills getCity, so the reverse-geocode
            // fallback runs only when the city is still empty.
            mLocationOption.setNeedAddress(true);
            mLocationOption.setMockEnable(true);
            mLocationClient.setLocationOption(mLocationOption);
        }
        // Stopping first makes startLocation a clean restart of this client.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    /**
     * Stops updates but keeps the client, so a later getLocation replaces it.
     */
    public void onStopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * Releases the client's resources; this method does not rebuild it, so a new getLocation call
     * is needed for further fixes.
     */
    public void onDestroyLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * onLocation may receive an empty city string; onFail receives the AMap error code unchanged.
     */
    public interface LocationListener {
        void onLocation(double longitude, double latitude, String city);

        void onFail(int code);
    }
}
