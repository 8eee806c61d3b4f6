/*
 * Writes a GIF to Glide's disk cache by copying the drawable's original encoded bytes to the file
 * instead of re-encoding any frames.
 */
package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;

import strings.StringDecoder;

public class GifFileEncoder implements ResourceEncoder<GifDrawable> {
    private static final String TAG = StringDecoder.decode("");

    @Override
    @NonNull
    public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
        // SOURCE tells Glide this encoder stores the source data, which matches writing the raw
        // GIF buffer.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(@NonNull Resource<GifDrawable> resource, @NonNull File file, @NonNull Options options) {
        GifDrawable drawable = resource.get();
        // The result is false only when writing throws an IOException; the warning is logged only
        // when the tag allows WARN level.
        boolean success = true;
        try {
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
        } catch (IOException e) {
            success = false;
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, StringDecoder.decode(""), e);
            }
        }

        return success;
    }
}
