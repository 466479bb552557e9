// Stand-in for the share SDK's QZone platform: valid when com.tencent.mobileqq is installed.
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone(Context context) {
        super(context, "com.tencent.mobileqq", false);
    }
}
