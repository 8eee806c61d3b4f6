package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.io.IOException;

import strings.StringDecoder;

import x.f_2;

import z.v_2;

public class GifFileEncoder implements f_2<GifDrawable> {
    private static final String TAG = StringDecoder.decode("");

    @Override
    @NonNull
    public com.bumptech.glide.load.c_2 b(@NonNull x.e_2 options) {
        return com.bumptech.glide.load.c_2.b;
    }

    @Override
    public boolean a(@NonNull v_2<GifDrawable> resource, @NonNull File file, @NonNull x.e_2 options) {
        GifDrawable drawable = resource.get();
        boolean success = true;
        try {
            com.bumptech.glide.util.a_2.e(drawable.c(), file);
        } catch (IOException e) {
            success = false;
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, StringDecoder.decode(""), e);
            }
        }

        return success;
    }
}
