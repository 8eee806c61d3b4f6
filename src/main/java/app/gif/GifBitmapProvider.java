/*
 * Supplies Glide's GIF decoder with frame bitmaps and scratch arrays so decoding reuses memory.
 * Bitmaps always come from and return to the BitmapPool. Byte and int arrays use the ArrayPool
 * when one was given; otherwise they are plain allocations, and releasing them does nothing.
 */
package app.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class GifBitmapProvider implements GifDecoder.BitmapProvider {
    private final BitmapPool bitmapPool;
    @Nullable
    private final ArrayPool arrayPool;

    public GifBitmapProvider(BitmapPool bitmapPool, @Nullable ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    @NonNull
    public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
        // getDirty may return a pooled bitmap that still holds old pixels, so the decoder must
        // write every pixel it uses.
        return bitmapPool.getDirty(width, height, config);
    }

    @Override
    public void release(@NonNull Bitmap bitmap) {
        bitmapPool.put(bitmap);
    }

    @Override
    @NonNull
    public byte[] obtainByteArray(int size) {
        // Without a pool each request allocates an exactly sized new array.
        return arrayPool == null ? new byte[size] : arrayPool.get(size, byte[].class);
    }

    @Override
    public void release(@NonNull byte[] bytes) {
        // With no pool there is nowhere to return the array, so it is left for garbage collection.
        if (arrayPool == null) {
            return;
        }

        arrayPool.put(bytes);
    }

    @Override
    @NonNull
    public int[] obtainIntArray(int size) {
        return arrayPool == null ? new int[size] : arrayPool.get(size, int[].class);
    }

    @Override
    public void release(@NonNull int[] array) {
        if (arrayPool == null) {
            return;
        }

        arrayPool.put(array);
    }
}
