package com.calvibex.online.datahelper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string store over the app's SharedPreferences, used for the last location and the last
 * destination.
 */
public class SpDataHelper {

    private static final String SP_NAME = "xa_online";

    private static SpDataHelper sDataHelper;

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    private SpDataHelper(Context context) {
        mContext = context;
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context. In a running app that is a single instance for the
     * process; it is built again only when a new application context appears.
     */
    public static synchronized SpDataHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sDataHelper == null || sDataHelper.mContext != appContext) {
            sDataHelper = new SpDataHelper(appContext);
        }
        return sDataHelper;
    }

    /**
     * Saving null removes the key, so getStrValue gives null for it again.
     */
    public void save(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * @return the saved value, or null when nothing was saved under key
     */
    public String getStrValue(String key) {
        return mSharedPreferences.getString(key, null);
    }
}
