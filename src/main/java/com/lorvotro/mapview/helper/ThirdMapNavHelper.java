/*
 * Opens directions to a destination in one of two external map apps by firing an Intent built from
 * the name and coordinates. If no installed activity accepts it, a dialog tells the user the app
 * is missing or too old. Both methods are static and independent, and neither returns a result.
 */
package com.lorvotro.mapview.helper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

public class ThirdMapNavHelper {

    /**
     * 跳转百度APP导航
     */
    public static void toBaiduNavi(Context context, String name, double latitude, double longitude){
        try {
            // The intent: URI carries its scheme and target package after #Intent, so parseUri
            // with URI_INTENT_SCHEME yields an Intent bound to that one package. Uri.encode keeps
            // a name containing | or & from splitting the query, and Double.toString renders 41.8
            // as "41.8".
            Intent intent = Intent.parseUri("intent://map/direction?" +
                    "destination=latlng:" + latitude + "," + longitude + "|name:" + Uri.encode(name) +
                    "&coord_type=wgs84&mode=bus&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", Intent.URI_INTENT_SCHEME);
            // NEW_TASK lets startActivity work when context is not an Activity, such as an
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            // A malformed URI is only logged, and the user sees nothing.
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // This is thrown when the package is absent or can't handle the URI; showing the
            // dialog needs context to be an Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("您尚未安装百度地图app或app版本过低!");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }


    /**
     * 跳转高德导航
     */
    public static void toAmapNavi(Context context, String name, double latitude, double longitude) {
        try {
            // No package is set, so any app that registered the amapuri scheme may answer.
            Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(name) + "&dev=1&t=1");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("您尚未安装高德地图app或app版本过低!");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

}
