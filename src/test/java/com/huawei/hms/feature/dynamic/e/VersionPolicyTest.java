/*
 * Checks how three DynamicModule version policies choose between the module version packaged
 * locally and the version reported by a remote content provider. RemoteModules answers any query
 * with one row whose "version" column holds a static value. remoteAt sets that value and registers
 * the provider under DynamicModule.REMOTE_AUTHORITY. chosen asks a policy for module info and
 * reads back the chosen version. The tests cover a newer remote, an older remote and no remote at
 * all.
 */
package com.huawei.hms.feature.dynamic.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.huawei.hms.feature.dynamic.DynamicModule;
import com.huawei.hms.feature.dynamic.descriptors.huawei_module_mlkit_gesture.ModuleDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionPolicyTest {
    /**
     * The version packaged with the gesture module; remote versions in the tests are set one above
     * or one below it.
     */
    private static final int LOCAL = ModuleDescriptor.MODULE_VERSION;

    /** A host app that serves the modules remotely, all at one version. */
    public static class RemoteModules extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates reads the value remoteAt set;
         * it must be set before the provider is queried.
         */
        static int version;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query returns this single row, whatever uri, projection or selection it names.
            MatrixCursor cursor = new MatrixCursor(new String[] {"version"});
            cursor.addRow(new Object[] {version});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static int chosen(DynamicModule.VersionPolicy policy) throws DynamicModule.LoadingException {
        // getModuleInfo throws LoadingException when the policy finds no usable module, and the
        // tests rely on that exception.
        return DynamicModule.getModuleVersion(policy.getModuleInfo(RuntimeEnvironment.getApplication(), ModuleDescriptor.MODULE_ID));
    }

    private static void remoteAt(int version) {
        RemoteModules.version = version;
        // Creating the provider under the remote authority is what lets queries to that authority
        // resolve; tests that skip remoteAt have no remote at all.
        Robolectric.buildContentProvider(RemoteModules.class).create(DynamicModule.REMOTE_AUTHORITY);
    }

    @Test
    public void newerRemoteWinsExceptWhereLocalIsPreferred() throws Exception {
        // With the remote one version ahead, all three policies are expected to take the remote
        // version.
        remoteAt(LOCAL + 1);
        assertEquals(LOCAL + 1, chosen(new PreferHighestOrLocalVersion()));
        assertEquals(LOCAL + 1, chosen(new PreferHighestOrRemoteVersion()));
        assertEquals(LOCAL + 1, chosen(new PreferRemote()));
    }

    @Test
    public void olderRemoteLosesToLocalExceptWhereRemoteComesFirst() throws Exception {
        // With the remote one version behind, the two highest-version policies keep LOCAL, and
        // only PreferRemote still takes LOCAL - 1.
        remoteAt(LOCAL - 1);
        assertEquals(LOCAL, chosen(new PreferHighestOrLocalVersion()));
        assertEquals(LOCAL, chosen(new PreferHighestOrRemoteVersion()));
        assertEquals(LOCAL - 1, chosen(new PreferRemote()));
    }

    @Test
    public void withoutRemoteOnlyTheLocalFirstPolicyLoads() throws Exception {
        // No provider is registered here, so only the local-first policy is expected to find a
        // module.
        assertEquals(LOCAL, chosen(new PreferHighestOrLocalVersion()));
        for (DynamicModule.VersionPolicy policy : new DynamicModule.VersionPolicy[] {new PreferHighestOrRemoteVersion(), new PreferRemote()}) {
            try {
                chosen(policy);
                fail();
            } catch (DynamicModule.LoadingException expected) {
            }
        }
        try {
            // A module id that is neither packaged nor served remotely fails even under the
            // local-first policy.
            new PreferHighestOrLocalVersion().getModuleInfo(RuntimeEnvironment.getApplication(), "not packaged");
            fail();
        } catch (DynamicModule.LoadingException expected) {
        }
    }
}
