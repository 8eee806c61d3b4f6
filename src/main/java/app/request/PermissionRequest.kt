package app.request

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The permissions of one request, sorted by PermissionRequester: the runtime ones asked for
 * together, then the ones that must be asked for on their own.
 */
class PermissionRequest(
    val activity: FragmentActivity?,
    val fragment: Fragment?,
    val individualPermissions: Set<String>,
    val groupedPermissions: Set<String>,
)
