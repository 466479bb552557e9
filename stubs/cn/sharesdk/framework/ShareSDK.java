// Stand-in for the share SDK's entry point: keeps the application context and hands out the
// platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static Context context;

    /**
     * Keeps the application context of the given context; the platforms check their client apps
     * and start them from it.
     */
    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * A new platform for the given NAME constant (e.g. {@link QQ#NAME}); null for an unknown name.
     * Call {@link #initSDK(Context)} first.
     */
    public static Platform getPlatform(String name) {
        switch (name) {
            case QQ.NAME:
                return new QQ(context);
            case QZone.NAME:
                return new QZone(context);
            case Wechat.NAME:
                return new Wechat(context);
            case WechatMoments.NAME:
                return new WechatMoments(context);
            case SinaWeibo.NAME:
                return new SinaWeibo(context);
            default:
                return null;
        }
    }
}
