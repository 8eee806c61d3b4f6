/*
 * Builds the set of runtime permission names for the running platform level: a base list, plus the
 * names each newer release made runtime permissions.
 */
package app.groups

import android.Manifest
import android.os.Build

/** The runtime (dangerous) permissions of the platform, which are asked for in one request. */
object PermissionGroups {
    @JvmStatic
    fun runtimePermissions(): Collection<String> {
        // A mutable set, so each name is held once and later additions never duplicate it; it
        // iterates in insertion order.
        val permissions = mutableSetOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.BODY_SENSORS,
        )
        // From API 29 (Q), background location and activity recognition are added; on older levels
        // these names are left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions += Manifest.permission.ACCESS_BACKGROUND_LOCATION
            permissions += Manifest.permission.ACTIVITY_RECOGNITION
        }
        // From API 33 (Tiramisu), notifications, the three media reads and background body sensors
        // are added, e.g. on API 33 the set holds 17 + 2 + 5 = 24 names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions += Manifest.permission.POST_NOTIFICATIONS
            permissions += Manifest.permission.READ_MEDIA_IMAGES
            permissions += Manifest.permission.READ_MEDIA_VIDEO
            permissions += Manifest.permission.READ_MEDIA_AUDIO
            permissions += Manifest.permission.BODY_SENSORS_BACKGROUND
        }
        return permissions
    }
}
