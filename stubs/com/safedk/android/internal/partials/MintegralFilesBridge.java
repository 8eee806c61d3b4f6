// Stand-in for SafeDK's file instrumentation (injected into a built app, no artifact): opens the stream it is asked for.
package com.safedk.android.internal.partials;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class MintegralFilesBridge {
    private MintegralFilesBridge() {
    }

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        return new FileOutputStream(file);
    }
}
