// Stand-in for the share SDK's platform: a share target that is served by its client app. A
// platform is valid when that app is installed; share() hands the title, text and link to the app
// with an ACTION_SEND intent and reports the outcome to the listener.
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class Platform {

    /** Share type: a web page (title, text and link). */
    public static final int SHARE_WEBPAGE = 4;
    /** The action reported to the listener for share(). */
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private final String clientPackage;
    private final boolean linkFromUrl;
    private PlatformActionListener listener;

    /**
     * @param clientPackage package of the client app that shares for this platform
     * @param linkFromUrl   true when the link is taken from setUrl, false for setTitleUrl
     */
    protected Platform(Context context, String clientPackage, boolean linkFromUrl) {
        this.context = context;
        this.clientPackage = clientPackage;
        this.linkFromUrl = linkFromUrl;
    }

    /**
     * True when the client app of this platform is installed.
     */
    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the client app with the title, text and link as plain text, then reports onComplete
     * (or onError when no activity of the client takes the intent) with {@link #ACTION_SHARE}.
     */
    public void share(ShareParams sp) {
        String link = linkFromUrl ? sp.url : sp.titleUrl;
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{sp.title, sp.text, link}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(clientPackage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, sp.title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /**
     * What to share. One object may be reused for several shares.
     */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        /** The link of the QQ, QZone and Weibo platforms. */
        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        /** Kept with the params; a plain-text share carries no image. */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /** The link of the WeChat platforms. */
        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
