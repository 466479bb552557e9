package com.calvibex.online.utils;

/**
 * 时间工具类：限制刷新和加载更多的频率
 */
public class TimerUtils {

    /**
     * Shortest time between two loads, in milliseconds.
     */
    private static final long INTERVAL = 2000;

    /**
     * @param lastLoadTime the time the last load finished (DataUtils.current)
     * @return true once INTERVAL has passed since lastLoadTime
     */
    public static boolean AnsyInterval(long lastLoadTime) {
        return System.currentTimeMillis() - lastLoadTime >= INTERVAL;
    }
}
