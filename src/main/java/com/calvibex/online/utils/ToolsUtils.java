package com.calvibex.online.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Geocoder;

import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Random;

/**
 * 工具类
 */
public class ToolsUtils {

    private static final Random RANDOM = new Random();

    /**
     * 随机结果，用于决定是否展示插屏广告
     */
    public static boolean getRandomBoolean() {
        return RANDOM.nextBoolean();
    }

    /**
     * 判断手机中是否安装了某个应用
     *
     * @param context
     * @param packageName 应用包名，例如 com.baidu.BaiduMap
     * @return true when the package is installed
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 地址转经纬度
     * <p>
     * Asks the platform Geocoder synchronously for the first match, so it blocks while the
     * geocoder works.
     *
     * @return the place's coordinates, or null when nothing is found, the address is null or the
     * geocoder fails
     */
    public static LatLng AddressToLatLng(String address, Context context) {
        if (address == null) {
            return null;
        }
        Geocoder geocoder = new Geocoder(context);
        try {
            // android.location.Address is written out in full: this package has its own Address.
            List<android.location.Address> addressList = geocoder.getFromLocationName(address, 1);
            if (addressList == null || addressList.isEmpty()) {
                return null;
            }
            android.location.Address found = addressList.get(0);
            return new LatLng(found.getLatitude(), found.getLongitude());
        } catch (IOException e) {
            Logs.info("地址转经纬度失败:" + address);
            return null;
        }
    }
}
