/*
 * Stand-in for org.osmdroid.shape.ShapeConverter (osmdroid-shape), which no registry serves:
 * reads an ESRI shapefile's (.shp) point, polyline and polygon records (Z and M forms included,
 * x = longitude, y = latitude) into Marker, Polyline and Polygon overlays.
 */
package org.osmdroid.shape;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the whole file, rejects it unless its first int is 9994, then walks the records from byte
 * 100: points become Markers, polylines one Polyline per part, and polygons a Polygon per
 * clockwise ring (and for the first ring), with the rings after it that are not clockwise as its
 * holes; other shape types are skipped, and no .dbf attributes are read.
 */
public class ShapeConverter {

    public static List<Overlay> convert(MapView map, File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        if (buf.getInt(0) != 9994) {
            throw new IOException("not a shapefile: " + file);
        }
        List<Overlay> overlays = new ArrayList<>();
        int pos = 100;
        while (pos + 8 <= buf.limit()) {
            int length = buf.order(ByteOrder.BIG_ENDIAN).getInt(pos + 4) * 2;
            buf.order(ByteOrder.LITTLE_ENDIAN).position(pos + 8);
            pos += 8 + length;
            int type = buf.getInt() % 10;
            if (type == 1) {
                Marker marker = new Marker(map);
                double x = buf.getDouble();
                marker.setPosition(new GeoPoint(buf.getDouble(), x));
                overlays.add(marker);
            } else if (type == 3 || type == 5) {
                buf.position(buf.position() + 32);
                int numParts = buf.getInt();
                int numPoints = buf.getInt();
                int[] starts = new int[numParts + 1];
                for (int i = 0; i < numParts; i++) {
                    starts[i] = buf.getInt();
                }
                starts[numParts] = numPoints;
                List<List<GeoPoint>> parts = new ArrayList<>();
                for (int i = 0; i < numParts; i++) {
                    List<GeoPoint> part = new ArrayList<>();
                    for (int j = starts[i]; j < starts[i + 1]; j++) {
                        double x = buf.getDouble();
                        part.add(new GeoPoint(buf.getDouble(), x));
                    }
                    parts.add(part);
                }
                if (type == 3) {
                    for (List<GeoPoint> part : parts) {
                        Polyline line = new Polyline(map);
                        line.setPoints(part);
                        overlays.add(line);
                    }
                } else {
                    // a clockwise ring starts a polygon, an anticlockwise one is a hole in it
                    Polygon polygon = null;
                    List<List<GeoPoint>> holes = new ArrayList<>();
                    for (List<GeoPoint> ring : parts) {
                        if (polygon == null || signedArea(ring) < 0) {
                            polygon = new Polygon(map);
                            polygon.setPoints(ring);
                            holes = new ArrayList<>();
                            overlays.add(polygon);
                        } else {
                            holes.add(ring);
                            polygon.setHoles(holes);
                        }
                    }
                }
            }
        }
        return overlays;
    }

    private static double signedArea(List<GeoPoint> ring) {
        double sum = 0;
        for (int i = 0; i < ring.size(); i++) {
            GeoPoint a = ring.get(i);
            GeoPoint b = ring.get((i + 1) % ring.size());
            sum += a.getLongitude() * b.getLatitude() - b.getLongitude() * a.getLatitude();
        }
        return sum / 2;
    }
}
