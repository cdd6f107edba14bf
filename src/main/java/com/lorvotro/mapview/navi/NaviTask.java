/*
 * Fetches a road route on a worker thread and draws it as a blue polyline. onPreExecute builds the
 * road manager and a two-point list on the UI thread. doInBackground requests the route, and
 * onPostExecute adds it to the MapView and redraws. The String arguments to execute are ignored.
 */
package com.lorvotro.mapview.navi;

import android.graphics.Color;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.osmdroid.bonuspack.routing.OSRMRoadManager;
import org.osmdroid.bonuspack.routing.Road;
import org.osmdroid.bonuspack.routing.RoadManager;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;

public class NaviTask extends AsyncTask<String, Integer, Polyline> {

    private double lat;
    private double lng;
    private MapView mapView;
    RoadManager mRoadManager;
    ArrayList<GeoPoint> mPoints;

    public NaviTask(MapView mapView, double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        this.mapView = mapView;
    }

    @Override
    protected void onPreExecute() {
        mRoadManager = new OSRMRoadManager(mapView.getContext());
        mPoints = new ArrayList<>();
        mPoints.add(new GeoPoint(lat, lng));
        // The end point is a constant; the constructor coordinates only set the start.
        mPoints.add(new GeoPoint(41.8, 123.378));
    }


    @Override
    protected Polyline doInBackground(String... strings) {
        // getRoad does blocking network I/O, which is why it runs here.
        Road road = mRoadManager.getRoad(mPoints);
        if (road != null) {
            Polyline polyline = new Polyline();
            polyline.setPoints(road.getRouteLow());
            polyline.setColor(Color.parseColor("#0938F7"));
            return polyline;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Polyline polyline) {
        if (mapView != null) {
            mapView.getOverlayManager().add(polyline);
            mapView.invalidate();
        }
    }
}
