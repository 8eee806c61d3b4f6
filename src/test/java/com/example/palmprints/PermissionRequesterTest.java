/*
 * Drives PermissionRequester2 against a bare FragmentActivity under Robolectric and records each
 * callback as text built from its all-granted flag and its lists. The first test answers the
 * system request by hand, then repeats the request with the permission already granted. The second
 * makes the rationale show, cancels the explanation dialog and checks that the request ends
 * refused without ever reaching the system.
 */
package com.example.palmprints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.permission.PermissionRequester2;

/** The permission request: the system's answer comes back as granted and denied lists. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    @Test
    public void systemAnswerIsReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        PermissionRequester2.with(activity)
                .permissions(Collections.singletonList(Manifest.permission.CAMERA))
                .request((all, granted, denied) -> results.add(all + " " + granted + " " + denied));
        // Robolectric records the request instead of showing a system prompt. The test reads the
        // request code and permissions back from that record so it can answer them.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Passing the recorded request code back with a DENIED result delivers the system's answer
        // to the requester, which produces the first callback.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList("false [] [" + Manifest.permission.CAMERA + "]"), results);

        // With the permission already granted, the second request reports all granted at once, so
        // results gains its second entry without a simulated answer.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        PermissionRequester2.with(activity)
                .permissions(Collections.singletonList(Manifest.permission.CAMERA))
                .request((all, granted, denied) -> results.add(all + " " + granted + " " + denied));
        assertEquals("true [" + Manifest.permission.CAMERA + "] []", results.get(1));
    }

    @Test
    public void cancellingTheExplanationEndsTheRequestAsRefused() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        List<String> results = new ArrayList<>();
        PermissionRequester2.with(activity)
                .permissions(Collections.singletonList(Manifest.permission.CAMERA))
                .onExplain((callbacks, list) -> callbacks.showDialog(list, "", "", ""))
                .request((all, granted, denied) -> results.add(all + " " + denied));
        // Cancelling the dialog, rather than pressing one of its buttons, is the path under test.
        // Idling the main looper lets any posted callback run before the assertions.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("false [" + Manifest.permission.CAMERA + "]"), results);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
