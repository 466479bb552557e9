// Stand-in for the Baidu map SDK's initializer. It keeps the application context for the searches,
// which hand on to the platform Geocoder, and the chosen coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    /**
     * Must come before any search is created.
     */
    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * The Geocoder behind the searches answers in its own (WGS84) coordinates whatever is set here.
     */
    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    /**
     * The application context given to {@link #initialize(Context)}; the searches build their
     * Geocoder on it.
     */
    public static Context getContext() {
        return context;
    }
}
