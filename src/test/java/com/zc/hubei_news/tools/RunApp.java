package com.zc.hubei_news.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.server.AppServer;

/**
 * The start command's main(): starts the stand-in server on a free loopback port, points the app's
 * host setting (system property app.host) at it, then runs {@link AppHost} under Robolectric,
 * which launches the app from its launcher and takes the steps given as arguments.
 * <p>
 * mvn -q test-compile exec:java@run-app -Dexec.args="tap:同意 back"
 */
public class RunApp {
    public static void main(String[] args) throws Exception {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        AppServer server = new AppServer();
        String url = server.start(Integer.getInteger("standin.server.port", 0));
        System.out.println("== stand-in server at " + url);
        System.setProperty("app.host", url);
        System.setProperty("apphost.steps", String.join("\n", args));
        Result r = JUnitCore.runClasses(AppHost.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
