/*
 * Writes a string, an int and a boolean through SharedPrefHelper, reads each one back with a
 * default of the same type, then checks remove and clear. A key that was never written, loginWay,
 * returns the default it is read with. getAll reports exactly the three keys written, so the store
 * holds nothing else when the test starts.
 */
package com.bridetra.libs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store behind AppPrefs: each value comes back with the type of the default it is read with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedPrefHelperTest {

    @Test
    public void valuesComeBackByTypeUntilRemovedOrCleared() {
        Context c = RuntimeEnvironment.getApplication();
        SharedPrefHelper.put(c, "userId", "10086");
        SharedPrefHelper.put(c, "k_master_port", 5060);
        SharedPrefHelper.put(c, "k_tips", false);

        assertEquals("10086", SharedPrefHelper.get(c, "userId", ""));
        // Reading with the int default 0 returns the int 5060, because the type of the default
        // decides how the value is read.
        assertEquals(5060, SharedPrefHelper.get(c, "k_master_port", 0));
        assertEquals(false, SharedPrefHelper.get(c, "k_tips", true));
        assertEquals("-1", SharedPrefHelper.get(c, "loginWay", "-1"));
        assertEquals(3, SharedPrefHelper.getAll(c).size());

        SharedPrefHelper.remove(c, "userId");
        assertFalse(SharedPrefHelper.contains(c, "userId"));
        assertTrue(SharedPrefHelper.contains(c, "k_tips"));
        // clear removes every key, including k_master_port and k_tips, which were still stored.
        SharedPrefHelper.clear(c);
        assertEquals(0, SharedPrefHelper.getAll(c).size());
    }
}
