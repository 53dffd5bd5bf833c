package com.tj.tjbase;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

/**
 * Configures the TJBase singleton as an app does at start-up, with host as the request host.
 */
public final class TestTJBase {
    private TestTJBase() {
    }

    public static TJBase configure(String host) {
        Application app = RuntimeEnvironment.getApplication();
        return TJBase.getInstance().init(app)
                .withFontType("default")
                .withSpFileName("tjbase_test_sp")
                .withHost(host)
                .withNodeCode("test-node")
                .withIcon(android.R.drawable.sym_def_app_icon);
    }
}
