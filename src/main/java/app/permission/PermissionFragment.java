/*
 * Hosts one permission request in a headless fragment: request adds it to the activity at once and
 * asks the system, and when the answer for its code arrives the fragment removes itself and runs
 * the callback. The callback carries no result, so the caller re-checks what was granted.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/** A fragment without a view that asks the system for permissions and reports when it has answered. */
public class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1;
    private String[] permissions;
    private Runnable onAnswered;

    static void request(FragmentActivity activity, List<String> permissions, Runnable onAnswered) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.onAnswered = onAnswered;
        // commitNow attaches the fragment synchronously, which requestPermissions on the next line
        // needs.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.requestPermissions(fragment.permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE && onAnswered != null) {
            getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
            onAnswered.run();
        }
    }
}
