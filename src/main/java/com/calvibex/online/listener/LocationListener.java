/*
 * Receives location updates and stores the address, latitude and longitude of each accepted fix as
 * strings in SpDataHelper, where other code can read them by key.
 */
package com.calvibex.online.listener;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.calvibex.online.datahelper.SpDataHelper;

public class LocationListener implements BDLocationListener {
    private SpDataHelper mSpDataHelper;

    public LocationListener(Context context) {
        mSpDataHelper = SpDataHelper.getInstance(context);
    }

    @Override
    public void onConnectHotSpotMessage(String message, int connectType) {

    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Null results and server, network and criteria (permission) errors are dropped, so the
        // last good address and coordinates stay saved.
        if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError
                && bdLocation.getLocType() != BDLocation.TypeNetWorkException
                && bdLocation.getLocType() != BDLocation.TypeCriteriaException) {
            mSpDataHelper.save("xa_src_address",
                    bdLocation.getAddrStr());//获取详细地址信息
            // Coordinates are stored as text via String.valueOf, e.g. a latitude of 39.9 is saved
            // as "39.9", so readers must parse them back.
            mSpDataHelper.save("xa_src_latitude",
                    String.valueOf(bdLocation.getLatitude()));//获取纬度信息
            mSpDataHelper.save("xa_src_longtitude",
                    String.valueOf(bdLocation.getLongitude()));//获取经度信息
        }
    }

}
