/*
 * Builds driving-route requests and sends them as ACTION_VIEW intents to one of three targets: the
 * Gaode app (pinned by its package), the Baidu map app (pinned by its package), or the Baidu web
 * map in whatever app handles the http url. chooseOpenMap shows a dialog that calls one of the two
 * app methods. Both Baidu targets share the query built by route, and every place name goes
 * through encode first. The caller decides which method to use; for a pinned package that is not
 * installed, startActivity throws ActivityNotFoundException.
 */
package com.calvibex.online.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 调用本地地图（高德、百度）或网页地图进行驾车导航
 */
public class OpenLocalMapUtil {

    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    // 网页地图的城市和来源标识
    private static final String WEB_MAP_REGION = "保定市";
    private static final String WEB_MAP_SRC = "andr.calvibex.online";

    /**
     * 两个地图都已安装时，让用户选择其中一个
     */
    public static void chooseOpenMap(final Context context, final LatLng start, final String startName,
                                     final LatLng dest, final String destName) {
        String[] maps = new String[]{"高德地图", "百度地图"};
        new AlertDialog.Builder(context)
                .setTitle("选择地图")
                .setItems(maps, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first entry of maps, so the array order must match this
                        // branch.
                        if (which == 0) {
                            startGaoDePlanDriving(context, start, startName, dest, destName);
                        } else {
                            startRoutePlanDriving(context, start, startName, dest, destName);
                        }
                    }
                })
                .show();
    }

    /**
     * 高德地图驾车路线规划（dev=0：坐标不再加偏，t=0：驾车）
     */
    public static void startGaoDePlanDriving(Context context, LatLng start, String startName,
                                             LatLng dest, String destName) {
        // Coordinates go in as plain doubles; for example, 30.5 and 114.3 give
        // slat=30.5&slon=114.3. Only the names need encoding.
        String uri = "amapuri://route/plan/?slat=" + start.latitude + "&slon=" + start.longitude
                + "&sname=" + encode(startName)
                + "&dlat=" + dest.latitude + "&dlon=" + dest.longitude
                + "&dname=" + encode(destName)
                + "&dev=0&t=0";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(GAODE_PACKAGE);
        context.startActivity(intent);
    }

    /**
     * 百度地图驾车路线规划
     */
    public static void startRoutePlanDriving(Context context, LatLng start, String startName,
                                             LatLng dest, String destName) {
        String uri = "baidumap://map/direction?" + route(start, startName, dest, destName);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(BAIDU_PACKAGE);
        context.startActivity(intent);
    }

    /**
     * 没有安装地图应用时，用浏览器打开网页地图的驾车路线
     */
    public static void openWebMap(Context context, LatLng start, String startName,
                                  LatLng dest, String destName) {
        // Unlike the two app intents, this one names no package, so the system picks a browser or
        // another handler for the http url.
        String url = "http://api.map.baidu.com/direction?" + route(start, startName, dest, destName)
                + "&region=" + encode(WEB_MAP_REGION)
                + "&output=html&src=" + WEB_MAP_SRC;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * The driving route query that the Baidu map app and its web map both read.
     */
    private static String route(LatLng start, String startName, LatLng dest, String destName) {
        // The | and : separators are written raw, and only the names are encoded. A name with & or
        // | therefore cannot split the query: "A&B" becomes "A%26B".
        return "origin=latlng:" + start.latitude + "," + start.longitude + "|name:" + encode(startName)
                + "&destination=latlng:" + dest.latitude + "," + dest.longitude + "|name:" + encode(destName)
                + "&mode=driving";
    }

    /**
     * UTF-8 percent-encoding for a URI (a space becomes %20); a missing name (no address saved
     * yet) becomes empty.
     */
    private static String encode(String name) {
        if (name == null) {
            return "";
        }
        try {
            // URLEncoder uses form encoding, which turns a space into +, and a URI query may read
            // + as a literal plus. The replace fixes this, so "North Gate" becomes "North%20Gate".
            // A + already in the name was encoded as %2B and is not touched.
            return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected in practice.
            throw new RuntimeException(e);
        }
    }
}
