/*
 * JUnit rule that starts a SiteServer on a folder, points the JVM's HTTP proxy properties at it
 * for one test, and puts them back afterwards. Before each test it also sets the doc and
 * currentUrl fields of the listed data helper singletons to null through reflection, so that a
 * page parsed in an earlier test is fetched again. idleUntil is how the tests wait for background
 * loads.
 */
package com.calvibex.online;

import android.os.Looper;

import citysite.SiteServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Serves a folder through the city site stand-in as the JVM's HTTP proxy for one test, and
 * forgets the pages that the data helpers keep from earlier tests.
 */
public class Site extends ExternalResource {
    public static final File PAGES = new File("stubs/site");

    private final File folder;
    private SiteServer server;
    private String oldHost;
    private String oldPort;

    public Site() {
        this(PAGES);
    }

    public Site(File folder) {
        this.folder = folder;
    }

    public SiteServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server = SiteServer.start(folder);
        // The previous values are kept even when null, so after() can put back exactly what was
        // there.
        oldHost = System.getProperty("http.proxyHost");
        oldPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        for (String name : new String[]{"HomeDataHelper", "NeedSubDataHelper", "NewsDataHelper",
                "NewsSubDataHelper", "PlaySubDataHelper", "StoryDataHelper", "WebInformationDataHelper"}) {
            Class<?> c = Class.forName("com.calvibex.online.datahelper." + name);
            Object helper = c.getMethod("getInstance").invoke(null);
            for (Field f : c.getDeclaredFields()) {
                // Fields are matched by name, so a helper without such a field is left as it is.
                if (f.getName().equals("doc") || f.getName().equals("currentUrl")) {
                    f.setAccessible(true);
                    f.set(helper, null);
                }
            }
        }
    }

    @Override
    protected void after() {
        restore("http.proxyHost", oldHost);
        restore("http.proxyPort", oldPort);
        server.stop();
    }

    private static void restore(String key, String value) {
        // A property that was unset before is cleared, because System.setProperty rejects a null
        // value.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    /**
     * Runs the main looper until the condition holds, while the io threads do their work.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // Ten-second deadline. Each round idles the main looper, checks the condition, then sleeps
        // 20 ms so other threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in 10 s");
    }
}
