// Stand-in for the SCAR adapter library's loaded ad, shown on an activity.
package p7;

import android.app.Activity;

public interface a_2 {

    void a(Activity activity);
}
