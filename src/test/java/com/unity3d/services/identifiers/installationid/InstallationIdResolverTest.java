/*
 * Tests the installation-id resolver over three SharedPreferences stores in separate files: two
 * keyed id and one keyed installation. resolve builds a resolver over the stores in order, gets
 * the id and asserts that every store then holds it. The tests check which stored id wins, and
 * that a new UUID is created when none is stored and then kept.
 */
package com.unity3d.services.identifiers.installationid;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class InstallationIdResolverTest {
    final Context context = RuntimeEnvironment.getApplication();
    final IdStorage[] stores = {
            new SharedPreferencesIdStorage(context, "one", "id"),
            new SharedPreferencesIdStorage(context, "two", "id"),
            new SharedPreferencesIdStorage(context, "three", "installation"),
    };

    String resolve() {
        String id = new InstallationIdResolver(stores[0], stores[1], stores[2]).getId();
        for (IdStorage store : stores) {
            assertEquals(id, store.load());
        }
        return id;
    }

    @Test
    public void keepsTheFirstStoredIdInAllThreeStores() {
        stores[2].save("third");
        assertEquals("third", resolve());
        // All three stores hold "third" at this point. The empty first store is passed over, so
        // the second store's value wins over the third's.
        stores[0].save("");
        stores[1].save("second");
        assertEquals("second", resolve());
        stores[0].save("first");
        assertEquals("first", resolve());
    }

    @Test
    public void makesANewIdWhenNoStoreHasOne() {
        String id = resolve();
        // Parsing and printing the id must give back the same text, so the new id is a UUID in
        // canonical form.
        assertEquals(id, UUID.fromString(id).toString());
        // On a second resolve every store already holds the id, and it comes back unchanged.
        assertEquals(id, resolve());
    }
}
