package market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import strings.StringDecoder;

/** Opens an app's page in the store app, or in the browser when no store app is there. */
public final class StoreLauncher {
    private StoreLauncher() {
    }

    /** packageName: the app to show; empty means this app. */
    public static void openStore(Activity activity, String packageName) {
        String pkg = packageName == null || packageName.isEmpty() ? activity.getPackageName() : packageName;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecoder.decode("") + pkg)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(StringDecoder.decode("") + pkg)));
            } catch (ActivityNotFoundException ignored) {
                // nothing can show the page
            }
        }
    }
}
