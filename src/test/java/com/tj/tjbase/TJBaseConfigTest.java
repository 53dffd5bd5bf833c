/*
 * Checks that TJBase getters throw until every required value is set. The instance is a singleton,
 * so these settings persist for later tests.
 */
package com.tj.tjbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TJBaseConfigTest {

    @Test
    public void gettersRefuseUntilEveryRequiredValueIsSet() {
        // Passing null to withNodeCode leaves the node code unset.
        TJBase base = TJBase.getInstance().init(RuntimeEnvironment.getApplication())
                .withFontType("default").withSpFileName("sp").withHost("http://h/")
                .withNodeCode(null);
        try {
            // Any getter, not only the one for the missing value, throws
            // ExceptionInInitializerError. Its message names the setter to call.
            base.getHost();
            fail("nodeCode missing must be refused");
        } catch (ExceptionInInitializerError expected) {
            assertEquals(" TJBase.withNodeCode 配置请求地址", expected.getMessage());
        }
        // An icon of 0 is treated as unset, so the next getter still throws.
        base.withNodeCode("n").withIcon(0);
        try {
            base.getSpFileName();
            fail("icon 0 counts as unset");
        } catch (ExceptionInInitializerError expected) {
            // icon still missing
        }
        // Once a non-zero icon is set, every required value is present and the getters return what
        // was configured.
        base.withIcon(android.R.drawable.sym_def_app_icon);
        assertEquals("http://h/", base.getHost());
        assertEquals("sp", base.getSpFileName());
    }
}
