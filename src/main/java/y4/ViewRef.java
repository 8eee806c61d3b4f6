package y4;

import android.view.View;

import java.lang.ref.WeakReference;

/** A weak reference to a view, so that a session never keeps a view alive; clear() drops it. */
public final class ViewRef extends WeakReference<View> {

    public ViewRef(View view) {
        super(view);
    }
}
