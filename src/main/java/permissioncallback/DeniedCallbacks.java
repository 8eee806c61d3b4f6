package permissioncallback;

import java.util.List;

/** Handed to a screen's denied step: explains that the permissions were refused; the positive button opens the app's settings. */
public interface DeniedCallbacks {
    void showDialog(List<String> permissions, String message, String positiveText, String negativeText);
}
