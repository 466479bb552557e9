// Stand-in for the share SDK: the listener a platform reports the outcome of share() to.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    /**
     * The action (e.g. {@link Platform#ACTION_SHARE}) was handed over; res holds its details.
     */
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
