/*
 * Drives a permission request as a chain of asynchronous steps: request turns the sorted
 * permissions into rounds and may run the explain step, ask walks the rounds one fragment request
 * at a time with each answer starting the next round, and finish reports. The builder's fields
 * carry the permissions and callbacks across these steps. The callbacks handed to the explain and
 * denied steps use only the message and button texts, not their list argument.
 */
package app.permission;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.request.PermissionRequest;
import permissioncallback.DeniedCallbacks;
import permissioncallback.PermissionCallbacks;

/**
 * Asks for runtime permissions: {@code with(activity).permissions(list).onExplain(..).onDenied(..).request(..)}.
 * PermissionRequester sorts the permissions; those asked for together go first, then the others.
 * Before asking, the explain step may show why; after a refusal that the system will not ask
 * again, the denied step may point to the settings. The result lists the granted and denied ones.
 */
public final class PermissionRequester2 {
    private PermissionRequester2() {
    }

    public interface ExplainCallback {
        void onExplain(PermissionCallbacks callbacks, List<String> permissions);
    }

    public interface DeniedCallback {
        void onDenied(DeniedCallbacks callbacks, List<String> permissions);
    }

    public interface RequestCallback {
        void onResult(boolean allGranted, List<String> granted, List<String> denied);
    }

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static final class Builder {
        private final FragmentActivity activity;
        private List<String> permissions = new ArrayList<>();
        private ExplainCallback explainCallback;
        private DeniedCallback deniedCallback;
        private RequestCallback requestCallback;

        private Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder permissions(List<String> permissions) {
            // Copies the list, so later changes to the caller's list don't reach the request.
            this.permissions = new ArrayList<>(permissions);
            return this;
        }

        public Builder onExplain(ExplainCallback callback) {
            this.explainCallback = callback;
            return this;
        }

        public Builder onDenied(DeniedCallback callback) {
            this.deniedCallback = callback;
            return this;
        }

        public void request(RequestCallback callback) {
            // Stored first, since every path below ends in finish, which calls it.
            this.requestCallback = callback;
            PermissionRequest request = new PermissionRequester(activity).createRequest(permissions);
            // At most two rounds, grouped permissions then individual ones; an empty set adds no
            // round.
            List<List<String>> rounds = new ArrayList<>();
            if (!request.getGroupedPermissions().isEmpty()) {
                rounds.add(new ArrayList<>(request.getGroupedPermissions()));
            }
            if (!request.getIndividualPermissions().isEmpty()) {
                rounds.add(new ArrayList<>(request.getIndividualPermissions()));
            }
            // Nothing missing reports at once without asking; the explain step runs only when set
            // and when the system would show a rationale for some missing permission.
            List<String> missing = notGranted(permissions);
            if (missing.isEmpty()) {
                finish();
            } else if (explainCallback != null && anyRationale(missing)) {
                // The positive button starts round 0; the negative button or cancelling finishes
                // with the permissions as they stand.
                explainCallback.onExplain((list, message, positive, negative) ->
                        showDialog(message, positive, negative, () -> ask(rounds, 0), this::finish), missing);
            } else {
                ask(rounds, 0);
            }
        }

        /**
         * Recursive walk over the rounds; past the last one it offers the denied step only when
         * something is still refused and none of the refused permissions has a rationale, then
         * finishes.
         */
        private void ask(List<List<String>> rounds, int index) {
            if (index >= rounds.size()) {
                List<String> denied = notGranted(permissions);
                if (!denied.isEmpty() && deniedCallback != null && !anyRationale(denied)) {
                    deniedCallback.onDenied((list, message, positive, negative) ->
                            showDialog(message, positive, negative, this::openSettings, this::finish), denied);
                } else {
                    finish();
                }
                return;
            }
            // Re-checks the round, so a permission granted before the request or in an earlier
            // round isn't asked again; an empty round moves straight to the next.
            List<String> round = notGranted(rounds.get(index));
            round.removeIf(String::isEmpty); // the system asks only for named permissions; an unnamed one stays refused
            if (round.isEmpty()) {
                ask(rounds, index + 1);
            } else {
                // Whatever the system answered, the fragment's callback continues with the next
                // round.
                PermissionFragment.request(activity, round, () -> ask(rounds, index + 1));
            }
        }

        /**
         * Opens this app's details screen in settings and reports at once, so the result reflects
         * the state before the user changes anything there.
         */
        private void openSettings() {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
            finish();
        }

        private void finish() {
            // Result comes from the current grant state, not the system's answers: e.g. [CAMERA,
            // SEND_SMS] with SEND_SMS refused gives granted [CAMERA], denied [SEND_SMS],
            // allGranted false.
            List<String> granted = new ArrayList<>(permissions);
            List<String> denied = notGranted(permissions);
            granted.removeAll(denied);
            requestCallback.onResult(denied.isEmpty(), granted, denied);
        }

        /**
         * Cancelling the dialog counts as the negative choice; with null negative text only the
         * positive button shows.
         */
        private void showDialog(String message, String positive, String negative, Runnable onPositive, Runnable onNegative) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setOnCancelListener(d -> onNegative.run())
                    .setPositiveButton(positive, (d, w) -> onPositive.run());
            if (negative != null) {
                dialog.setNegativeButton(negative, (d, w) -> onNegative.run());
            }
            dialog.show();
        }

        /**
         * Keeps the input's order and duplicates.
         */
        private List<String> notGranted(List<String> list) {
            List<String> result = new ArrayList<>();
            for (String permission : list) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    result.add(permission);
                }
            }
            return result;
        }

        /**
         * True as soon as one permission would get a rationale from the system.
         */
        private boolean anyRationale(List<String> list) {
            for (String permission : list) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    return true;
                }
            }
            return false;
        }
    }
}
