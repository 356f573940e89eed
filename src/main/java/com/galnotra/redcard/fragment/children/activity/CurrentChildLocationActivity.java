/*
 * Shows a map position passed in through the launching Intent and offers navigation to it through
 * an installed map app. onCreate reads the coordinates into target and starts an asynchronous
 * reverse-geocode lookup. onRegeocodeSearched then writes the address, centres the camera and
 * draws the marker and circle, so nothing is drawn until that callback succeeds. The activity
 * forwards its own lifecycle calls to the MapView. Clicks close the screen, recentre the map on
 * target, or hand target to the AMap or Baidu Map app.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;

import java.io.File;
import java.net.URISyntaxException;

public class CurrentChildLocationActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    private MapView mapView;
    private TextView navigation, current_location;
    private ImageButton back;
    /**
     * Latitude and longitude read from the "googlelat" and "googlelng" extras; they feed both
     * target and the reverse-geocode query.
     */
    double googlelat, googlelng;
    private GeocodeSearch geocoderSearch;
    private ImageView back_current_location;
    private AMap aMap;
    private MarkerOptions markerOption;
    /**
     * Single point shared by the geocode callback, the marker, the circle, the recentre button and
     * both navigation intents.
     */
    LatLng target;
    private Marker marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_child_location);
        // The fixed defaults apply only when the extra is absent from the Intent.
        googlelat = getIntent().getDoubleExtra("googlelat", 24.989637);
        googlelng = getIntent().getDoubleExtra("googlelng", 102.721794);
        mapView = (MapView) findViewById(R.id.bmapView);
        // The MapView must receive onCreate with the saved state before getMap is used; the
        // overrides below forward the remaining lifecycle calls.
        mapView.onCreate(savedInstanceState);
        back = (ImageButton) findViewById(R.id.back);
        current_location = (TextView) findViewById(R.id.current_location);
        navigation = (TextView) findViewById(R.id.navigation);
        back_current_location = (ImageView) findViewById(R.id.back_current_location);
        back.setOnClickListener(this);
        navigation.setOnClickListener(this);
        back_current_location.setOnClickListener(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // On a newly created activity the field is still null here, so setUpMap runs on this path.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        // Runs after setUpMap, so the location button that setUpMap enabled is hidden again while
        // the my-location layer stays on.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏定位按钮图标
        target = new LatLng(googlelat, googlelng);
        // The answer arrives later in onRegeocodeSearched, which is the only place the marker and
        // circle get added.
        getAddress(new LatLonPoint(googlelat, googlelng));


    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    private void setUpMap() {
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    public void getAddress(final LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        // The result is delivered through the listener registered in onCreate, not returned here.
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    private void addCircle() {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(target);
        circleOptions.radius(1000);
        // parseColor reads #AARRGGBB, so the leading 26 is the alpha and the fill is mostly
        // transparent; the radius above is 1000 metres around target.
        circleOptions.fillColor(Color.parseColor("#26FF9990"));
        circleOptions.strokeColor(Color.TRANSPARENT);
        aMap.addCircle(circleOptions);
    }

    private void addMarkersToMap() {
        // The marker can be dragged, but nothing reads its new position, so target and the
        // navigation intents keep the original point.
        markerOption = new MarkerOptions().
                icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_tag)).
                position(target).draggable(true);
        // Every successful geocode callback adds one more marker and circle; onCreate sends a
        // single request, so normally there is one of each.
        marker = aMap.addMarker(markerOption);
        addCircle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.navigation:
                daohang();

                break;
            case R.id.back_current_location:
                // The window width is only logged at half its value; the camera move below does
                // not use it.
                float winWight = App.getWindosWinth();
                Log.e("Rx", "位置是------------------>" + winWight / 2);
                // Zoom 14 matches the initial centring done in onRegeocodeSearched.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 14));
                break;
        }
    }

    /**
     * Checks for the AMap app first, then Baidu Map, and shows an error toast if neither is found.
     * startActivity failures that are not caught further down, for example from openGaoDeNavi, end
     * up in this catch and are only printed.
     */
    private void daohang() {
        try {
            if (isInstallByread("com.autonavi.minimap")) {
                openGaoDeNavi(target.latitude, target.longitude);
            } else if (isInstallByread("com.baidu.BaiduMap")) {
                openBaidu();
            } else {
                showErrorToast("请先安装手机导航软件");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the directory /data/data/<packageName> exists. For example,
     * "com.baidu.BaiduMap" checks /data/data/com.baidu.BaiduMap.
     */
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    private void openBaidu() {
        try {
            // Repeats the install check that daohang has already made before calling this method.
            if (isInstallByread("com.baidu.BaiduMap")) {
                Intent intent = new Intent();
                // The destination is sent as "lat,lng" taken from target, with transit mode.
                intent.setData(Uri.parse("baidumap://map/direction?destination=" + target.latitude + "," + target.longitude + "&mode=transit&sy=0&index=0&target=1"));
                intent.setPackage("com.baidu.BaiduMap");
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), "没有安装百度地图客户端，请先下载该地图应用", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openGaoDeNavi(double lat, double lon) {
        String sourceApplication = getApplicationInfo().name;
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=").append(sourceApplication);
        stringBuffer.append("&sname=").append("我的位置");
        stringBuffer.append("&dlat=").append(lat);
        stringBuffer.append("&dlon=").append(lon);
        stringBuffer.append("&dname=").append("");
        stringBuffer.append("&dev=").append("0");
        stringBuffer.append("&m=").append("2");
        stringBuffer.append("&t=").append("2");
        Intent intent = null;
        try {
            // URI_ANDROID_APP_SCHEME parses the string into an Intent; only URISyntaxException is
            // caught at this level.
            intent = Intent.parseUri(stringBuffer.toString(), Intent.URI_ANDROID_APP_SCHEME);
            startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only 1000 counts as success. Any other code is only logged, and the screen is left
        // without an address, marker or circle.
        if (rCode == 1000) {

            // If the result, the address or the formatted address is null, an error toast is shown
            // and the same message is written into the address view.
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // Appends the word for "nearby" to the formatted address, then centres the map and
                // draws the marker and circle.
                current_location.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress() + "附近");
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 14));

                addMarkersToMap();// 往地图上添加marker
            } else {
                showErrorToast("对不起，没有搜索到相关数据！");
                current_location.setText("对不起，没有搜索到相关数据！");
            }
        } else {
            Log.e("Rx", "地图出错了------------------>" + rCode);
        }
    }

    /**
     * This activity never requests forward geocoding, so the method is empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }
}
