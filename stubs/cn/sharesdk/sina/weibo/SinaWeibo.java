// Stand-in for the share SDK's Weibo platform: valid when com.sina.weibo is installed.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context, "com.sina.weibo", false);
    }

    /**
     * The params type the callers name through this platform; the same as Platform.ShareParams,
     * so it serves every platform.
     */
    public static class ShareParams extends Platform.ShareParams {
    }
}
