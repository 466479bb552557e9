// Stand-in for the share SDK's QQ friends platform: valid when com.tencent.mobileqq is installed.
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ(Context context) {
        super(context, "com.tencent.mobileqq", false);
    }
}
