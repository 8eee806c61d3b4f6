/*
 * Checks the flag kept through a_2 against the application context. Reading before any write gives
 * null. A write is expected to report true only when it differs from the stored value, and a read
 * returns the last value written. Without a context, the write reports false and the read gives
 * null.
 */
package com.applovin.impl.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentFlagsTest {
    @Test
    public void aFlagIsStoredAndReportsWhetherItChanged() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(a_2.a().a(context));
        assertTrue(a_2.a(true, context));
        // The second true equals the stored value, so it counts as no change.
        assertFalse(a_2.a(true, context));
        assertEquals(Boolean.TRUE, a_2.a().a(context));
        // Switching to false is a change again and replaces the stored true.
        assertTrue(a_2.a(false, context));
        assertEquals(Boolean.FALSE, a_2.a().a(context));
    }

    @Test
    public void withoutAContextNothingIsStored() {
        assertFalse(a_2.a(true, null));
        assertNull(a_2.a().a(null));
    }
}
