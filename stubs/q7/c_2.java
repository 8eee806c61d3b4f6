// Stand-in for the SCAR adapter library's ad-network initializer, which a concrete adapter supplies.
package q7;

import android.content.Context;

public interface c_2 {

    void a(Context context, b_2 listener);

    void b(Context context, String[] permissions, String[] messages, b_2 listener);
}
