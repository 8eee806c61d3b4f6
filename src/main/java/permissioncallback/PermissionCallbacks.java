package permissioncallback;

import java.util.List;

/** Handed to a screen's explain step: shows why the permissions are needed; the positive button asks for them. */
public interface PermissionCallbacks {
    void showDialog(List<String> permissions, String message, String positiveText, String negativeText);
}
