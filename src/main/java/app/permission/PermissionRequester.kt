/*
 * Sorts requested permissions into two ordered, de-duplicated sets: names listed by
 * PermissionGroups.runtimePermissions() go into the grouped set, and all others go into the
 * individual set. Two permissions, each named by a decoded string, are then moved from the grouped
 * set to the individual set when the device API level and the app's target SDK call for it. Both
 * sets, together with the host activity or fragment, are wrapped into a PermissionRequest.
 */
package app.permission

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.groups.PermissionGroups
import app.request.PermissionRequest
import strings.StringDecoder

class PermissionRequester(activity: FragmentActivity) {
    private var activity: FragmentActivity? = activity
    private var fragment: Fragment? = null

    fun createRequest(permissions: List<String>): PermissionRequest {
        // Linked sets keep the caller's order and drop repeated names, so a permission listed
        // twice is requested once.
        val individual = linkedSetOf<String>()
        val grouped = linkedSetOf<String>()
        val apiLevel = Build.VERSION.SDK_INT
        // The target SDK comes from the activity when one is held, otherwise from the fragment's
        // context.
        val targetSdk = if (activity != null) {
            activity!!.applicationInfo.targetSdkVersion
        } else {
            fragment!!.requireContext().applicationInfo.targetSdkVersion
        }

        permissions.forEach { permission ->
            if (permission in PermissionGroups.runtimePermissions()) {
                grouped += permission
            } else {
                individual += permission
            }
        }

        // On the matching API levels the permission moves from the grouped to the individual set.
        if (StringDecoder.decode("") in grouped) {
            // The split always happens on API 29; on API 30 it happens only for apps targeting
            // below 30. For example, device 30 with target 29 splits, device 30 with target 30
            // stays grouped, and device 31 never splits here.
            val requiresSplitRequest =
                apiLevel == Build.VERSION_CODES.Q || (apiLevel == Build.VERSION_CODES.R && targetSdk < Build.VERSION_CODES.R)
            if (requiresSplitRequest) {
                grouped.remove(StringDecoder.decode(""))
                individual += StringDecoder.decode("")
            }
        }

        // Both the device and the target SDK must be at API 33 or higher; a device on 33 with
        // target 32 keeps the permission grouped.
        if (StringDecoder.decode("") in grouped && apiLevel >= Build.VERSION_CODES.TIRAMISU && targetSdk >= Build.VERSION_CODES.TIRAMISU) {
            grouped.remove(StringDecoder.decode(""))
            individual += StringDecoder.decode("")
        }

        // The sets are passed as built, so their insertion order carries into the request.
        return PermissionRequest(
            activity = activity,
            fragment = fragment,
            individualPermissions = individual,
            groupedPermissions = grouped,
        )
    }
}
