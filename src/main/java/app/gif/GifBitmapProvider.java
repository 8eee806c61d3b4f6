package app.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import a0.b_2;
import a0.e_2;

public final class GifBitmapProvider implements w.a_2.a_3 {
    private final e_2 bitmapPool;
    @Nullable
    private final b_2 arrayPool;

    public GifBitmapProvider(e_2 bitmapPool, @Nullable b_2 arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    @NonNull
    public Bitmap c(int width, int height, @NonNull Bitmap.Config config) {
        return bitmapPool.e(width, height, config);
    }

    @Override
    public void a(@NonNull Bitmap bitmap) {
        bitmapPool.c(bitmap);
    }

    @Override
    @NonNull
    public byte[] b(int size) {
        return arrayPool == null ? new byte[size] : arrayPool.c(size, byte[].class);
    }

    @Override
    public void e(@NonNull byte[] bytes) {
        if (arrayPool == null) {
            return;
        }

        arrayPool.put(bytes);
    }

    @Override
    @NonNull
    public int[] d(int size) {
        return arrayPool == null ? new int[size] : arrayPool.c(size, int[].class);
    }

    @Override
    public void f(@NonNull int[] array) {
        if (arrayPool == null) {
            return;
        }

        arrayPool.put(array);
    }
}
