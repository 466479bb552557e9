// Stand-in for the share SDK's WeChat friends platform: valid when com.tencent.mm is installed.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context, "com.tencent.mm", true);
    }
}
