package app.gif;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

import a0.e_2;

import x.g_2;

import z.v_2;

public class GifDrawableTransformation implements g_2<GifDrawable> {

    private final g_2<Bitmap> bitmapTransformation;

    public GifDrawableTransformation(g_2<Bitmap> transformation) {
        this.bitmapTransformation = t0.e_2.d(transformation);
    }

    @NonNull
    @Override
    public v_2<GifDrawable> a(@NonNull Context context, @NonNull v_2<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable drawable = resource.get();
        e_2 bitmapPool = com.bumptech.glide.b_2.c(context).f();
        v_2<Bitmap> firstFrame = new g0.e_2(drawable.e(), bitmapPool);
        v_2<Bitmap> transformed = bitmapTransformation.a(context, firstFrame, outWidth, outHeight);
        if (!firstFrame.equals(transformed)) {
            firstFrame.recycle();
        }
        Bitmap bitmap = transformed.get();
        drawable.m(bitmapTransformation, bitmap);
        return resource;
    }

    @Override
    public void b(@NonNull MessageDigest messageDigest) {
        bitmapTransformation.b(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifDrawableTransformation) {
            GifDrawableTransformation other = (GifDrawableTransformation) o;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
