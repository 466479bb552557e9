/*
 * Runs once at app start: initialises the share SDK and the X5 web engine, opens the xa_online
 * greenDAO database and publishes its master and session as static fields. It then initialises the
 * Baidu map SDK with BD09LL coordinates and creates the location service and vibrator that other
 * components read from this instance.
 */
package com.calvibex.online.application;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.calvibex.online.dao.DaoMaster;
import com.calvibex.online.dao.DaoSession;
import com.calvibex.online.service.LocationService;
import com.tencent.smtt.sdk.QbSdk;

public class XAApplication extends Application {

    /**
     * Static and assigned only in onCreate, so they are null until the application has been
     * created.
     */
    public static DaoMaster daoMaster = null;
    public static DaoSession daoSession = null;
    private DaoMaster.DevOpenHelper devOpenHelper = null;
    public LocationService locationService;
    public Vibrator mVibrator;

    @Override
    public void onCreate() {
        super.onCreate();
        ShareSDK.initSDK(this);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5内核初始化完成的回调
                Log.d("app", " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        // The callback only logs the result; nothing else in onCreate waits for it.
        QbSdk.initX5Environment(getApplicationContext(), cb);

        //初始化数据库存
        devOpenHelper = new DaoMaster.DevOpenHelper(this, "xa_online", null);
        // The database is opened on the calling thread before the session that hands out DAOs is
        // built.
        daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();

        //初始化百度地图
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        locationService = new LocationService(this);
        //获取震动服务
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }
}
