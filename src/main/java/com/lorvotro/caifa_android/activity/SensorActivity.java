/*
 * Shows a compass and the user's position on an osmdroid map. Accelerometer and magnetometer
 * readings go to sensorEventListener, which turns them into heading, tilt and pitch text and
 * rotates the ivLuopan image. AMap fixes go to mLocationListener, which converts the coordinates
 * with Bd2GCJ, moves myLocationMarker and fills the second text view. onCreate must bind views and
 * build the map and marker before the sensor and location listeners start, since both write to
 * those views and the marker. A right-hand drawer holds RightSidebarFragment, which is given the
 * map, tile overlay, marker and tileListener; the confirm button returns the marker's coordinates
 * to the caller.
 */
package com.lorvotro.caifa_android.activity;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.donkingliang.imageselector.view.SquareImageView;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.impl.TileListener;
import com.lorvotro.caifa_android.utils.Bd2GCJ;
import com.lorvotro.caifa_android.utils.ToastUtil;
import com.lorvotro.caifa_android.utils.Utils;
import com.lorvotro.caifa_android.view.MyDrawerLayout;
import com.lorvotro.mapview.enums.LayerEnum;
import com.lorvotro.mapview.helper.MapHelper;
import com.lorvotro.mapview.helper.MarkerHelper;

import java.util.ArrayList;
import java.util.Map;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.TilesOverlay;

public class SensorActivity extends AppCompatActivity {

    @BindView(R.id.compass_text_view)
    TextView compassTextView;
    @BindView(R.id.compass_text_view2)
    TextView compassTextView2;
    @BindView(R.id.iv_luopan)
    SquareImageView ivLuopan;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.drawer_layout)
    MyDrawerLayout drawerLayout;
    private SensorManager sensorManager;

    private MapHelper mapHelper;
    private MarkerHelper markerHelper;
    private Bd2GCJ bd2GCJ;
    private Marker myLocationMarker;
    private TilesOverlay mTilesOverlay;
    private AMapLocationClient mlocationClient;
    /**
     * Zoom level seen at the end of the last touch; only the touch listener writes it.
     */
    private double mMapZoomLevel = 15;
    /**
     * Zoom level captured on ACTION_DOWN and compared on ACTION_UP to tell whether this gesture
     * changed the zoom.
     */
    private double downZoom;
    /**
     * Cleared on the first accepted fix, so the map pans to the user once and later fixes only
     * move the marker.
     */
    private boolean isFirstLoc = true;

    /**
     * The helpers must exist before setupMap runs, and setupMap must run before initView, because
     * the sidebar fragment is handed the tile overlay and marker that setupMap creates.
     */
    private void initData() {
        bd2GCJ = new Bd2GCJ();
        mapHelper = MapHelper.obtain();
        markerHelper = MarkerHelper.obtain();
        setupMap();
        initView();
    }

    private void setupMap() {
        mapHelper.setZoomControl(mapView);
        mTilesOverlay = mapHelper.setupMapOverlay(mapView, this);
        mapHelper.center(mapView);
        mapHelper.zoomTo(mapView, 18);
        mapHelper.setOnGenericMotionListener(mapView);
        // Limits vertical scrolling to latitudes between 80 and -80, with no extra pixel margin.
        mapView.setScrollableAreaLimitLatitude(80, -80, 0);
        mapView.performClick();
        // Returning false leaves the event to the map, so panning and pinch-zoom still work; the
        // listener only watches the zoom level.
        mapView.setOnTouchListener((v, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downZoom = mapView.getZoomLevelDouble();
                    break;
                case MotionEvent.ACTION_UP:
                    if (mMapZoomLevel != mapView.getZoomLevelDouble()) {
                        mMapZoomLevel = mapView.getZoomLevelDouble();
                    }
                    // Toasts only when this gesture changed the zoom and it ended on the maximum,
                    // e.g. a pinch from 17 up to the map's maximum toasts, but a tap while already
                    // at the maximum does not.
                    if (downZoom != mapView.getZoomLevelDouble()) {
                        if (mapView.getZoomLevelDouble() == (mapView.getMaxZoomLevel())) {
                            ToastUtil.showShort("已放大到最大层级");
                        }
                    }
                    break;
            }
            return false;
        });

        // mLocationListener moves this marker on each accepted fix. It is anchored centred
        // horizontally and at 0.3 of the icon height, and a null info window means tapping it
        // opens no popup.
        myLocationMarker = markerHelper.addMarker(mapView, getDrawable(R.mipmap.icon_my_location), null);
        myLocationMarker.setAnchor(Marker.ANCHOR_CENTER, 0.3f);
        myLocationMarker.setInfoWindow(null);
    }


    private void initView() {
        // The fragment goes into fl_right_sidebar inside the drawer; tileListener lets it close
        // the drawer and switch the compass image.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        RightSidebarFragment rightSidebarFragment = new RightSidebarFragment();
        rightSidebarFragment.setMapInfor(mapView, mTilesOverlay, myLocationMarker, tileListener);
        transaction.add(R.id.fl_right_sidebar, rightSidebarFragment);
        transaction.commit();
        rightSidebarFragment.setTopOrderOverlays(new ArrayList<>());
        // A transparent scrim keeps the map undimmed while the drawer is open. Locking it closed
        // blocks swipe opening, so only the ly_tuceng click, through openDrawer, shows it.
        drawerLayout.setScrimColor(getResources().getColor(R.color.transparent));
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Callbacks for RightSidebarFragment: hideFragment closes the drawer, and changeTitle sets
     * icon_luopan as the compass background for satellite tiles and icon_luopan2 for every other
     * layer.
     */
    private final TileListener tileListener = new TileListener() {
        @Override
        public void hideFragment() {
            drawerLayout.closeDrawers();
        }

        @Override
        public void changeTitle(LayerEnum layerEnum) {
            if (layerEnum == LayerEnum.TILE_SERVICE_SATELLITE) {
                ivLuopan.setBackgroundResource(R.mipmap.icon_luopan);
            } else {
                ivLuopan.setBackgroundResource(R.mipmap.icon_luopan2);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor);
        ButterKnife.bind(this);

        // initData must follow ButterKnife.bind because it uses mapView and drawerLayout. It must
        // also come before initSensor and initLocation, whose callbacks write to ivLuopan and
        // myLocationMarker.
        initData();

        initSensor();

        initLocation();
    }

    private void initSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // One listener receives both sensors and tells them apart by event.sensor type.
        sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        // Latest accelerometer and magnetometer vectors. Each event overwrites only its own array,
        // so the other array keeps its last reading.
        final float[] gravity = new float[3];
        final float[] geomagnetic = new float[3];
        // Kept between events because it is recomputed only on accelerometer events.
        double tiltAngleDegrees = 0;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                System.arraycopy(event.values, 0, gravity, 0, 3);
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            }

            float[] R = new float[9];
            // getRotationMatrix returns false when the two vectors give no usable orientation,
            // such as before both sensors have reported, and then nothing on screen is updated.
            if (SensorManager.getRotationMatrix(R, null, gravity, geomagnetic)) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(R, orientation);

                float azimuthInDegrees = (float) Math.toDegrees(orientation[0]);
                // Maps the -180..180 range from getOrientation onto 0..360, e.g. -90 becomes (-90
                // + 360) % 360 = 270.
                azimuthInDegrees = (azimuthInDegrees + 360) % 360;

                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    // Angle of the x axis against the y-z plane: lying flat, (0, 0, 9.81) gives
                    // 0°, and on its side, (9.81, 0, 0) gives 90°.
                    tiltAngleDegrees = Math.toDegrees(Math.atan2(x, Math.sqrt(y * y + z * z)));
                }

                // Pitch comes from the rotation matrix in the range -90..90, unlike tilt, which
                // uses the raw accelerometer vector.
                double pitchDegrees = Math.toDegrees(orientation[1]);
                String text = "手机朝向:" + Utils.conductAngle(azimuthInDegrees) + "  " + Utils.conductDecimal(azimuthInDegrees, 0) + "°";
                text += ("\n倾斜角度:" + Utils.conductDecimal(tiltAngleDegrees, 1) + "°");
                text += ("\n旋转角度:" + Utils.conductDecimal(pitchDegrees, 1) + "°");
                compassTextView.setText(text);
                // Turns the image opposite to the heading, e.g. an azimuth of 90 sets a rotation
                // of 270, so the image counter-turns as the phone turns.
                ivLuopan.setRotation(360 - (int) azimuthInDegrees);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * The null check skips setup when a client already exists. The privacy calls are made before
     * the client is constructed. Any exception, whether from construction or setup, only shows a
     * toast.
     */
    private void initLocation() {
        try {
            if (null == mlocationClient) {
                AMapLocationClient.updatePrivacyShow(SensorActivity.this, true, true);
                AMapLocationClient.updatePrivacyAgree(SensorActivity.this, true);
                mlocationClient = new AMapLocationClient(SensorActivity.this);
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                mlocationClient.setLocationListener(mLocationListener);
                //设置定位模式为高精度模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔,单位毫秒
                locationOption.setInterval(1000);
                //设置是否需要显示地址信息
                locationOption.setNeedAddress(true);
                //设置定位参数
                mlocationClient.setLocationOption(locationOption);
                // 此方法为每隔固定时间会发起一次定位请求
                mlocationClient.startLocation();
            }
        } catch (Exception e) {
            Toast.makeText(SensorActivity.this, "定位服务异常", Toast.LENGTH_SHORT).show();
        }
    }

    private final AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Fixes with a non-zero error code, or with horizontal accuracy above 900 m, are
            // ignored, which leaves the marker and text at the last good fix.
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    float accuracy = location.getAccuracy();
                    if (accuracy > 900) {
                        return;
                    }
                    // The converted latitude and longitude come back under the keys "lat" and
                    // "lon"; the altitude is taken unchanged from the fix.
                    Map<String, Double> map = bd2GCJ.gcj_decrypt(location.getLatitude(), location.getLongitude());
                    GeoPoint geoPoint = new GeoPoint(map.get("lat"), map.get("lon"), location.getAltitude());
                    myLocationMarker.setPosition(geoPoint);
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        mapView.getController().animateTo(geoPoint);
                    }
                    // Redraws the map so the moved marker shows even when the camera did not move.
                    mapView.invalidate();
                    setLocationText(location);
                }
            }
        }
    };

    /**
     * Shows the converted marker coordinates to 8 decimals, while accuracy and altitude come
     * straight from the fix. The screen centre, to 6 decimals, is read only when a fix arrives, so
     * it lags behind panning until the next fix.
     */
    private void setLocationText(AMapLocation location) {
        String longitude = Utils.conductDecimal(myLocationMarker.getPosition().getLongitude(), 8);
        String latitude = Utils.conductDecimal(myLocationMarker.getPosition().getLatitude(), 8);
        float accuracy = location.getAccuracy();
        double altitude = location.getAltitude();
        String centerLongitude = Utils.conductDecimal(mapView.getMapCenter().getLongitude(), 6);
        String centerLatitude = Utils.conductDecimal(mapView.getMapCenter().getLatitude(), 6);
        compassTextView2.setText("我的位置:" + longitude + "," + latitude
                + "\n水平误差:±" + accuracy + "米"
                + "\n海拔:" + altitude + "米"
                + "\n屏幕中点:" + centerLongitude + "," + centerLatitude);
    }


    /**
     * ly_tuceng opens the right drawer despite its lock, and tv_my_location pans the map to the
     * marker.
     */
    @OnClick({R.id.ly_tuceng, R.id.tv_my_location, R.id.btn_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_tuceng:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_my_location:
                mapView.getController().animateTo(myLocationMarker.getPosition());
                break;
            // Puts the marker's latitude and longitude as double extras under the RESULT_CANCELED
            // code, then closes. Before any fix, these are whatever position the marker was
            // created with.
            case R.id.btn_determine:
                Intent intent = new Intent();
                intent.putExtra("latitude", myLocationMarker.getPosition().getLatitude());
                intent.putExtra("longitude", myLocationMarker.getPosition().getLongitude());
                setResult(RESULT_CANCELED, intent);
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One call removes the listener from both sensors.
        sensorManager.unregisterListener(sensorEventListener);

        // the client stays null when initLocation failed
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }

        mapView.onDetach();
        // mapHelper and markerHelper come from obtain() in initData and are handed back with
        // recycle once the map is detached.
        if (mapHelper != null) {
            mapHelper.recycle();
        }
        if (markerHelper != null) {
            markerHelper.recycle();
        }
    }
}
