/*
 * Applies a bitmap transformation to an animated GIF: it runs the transformation on the first
 * frame and gives both the transformation and the result to the drawable for the remaining frames.
 * Equality, hash code and disk cache key all come from the wrapped transformation, so two wrappers
 * of equal transformations are treated as the same by Glide's caches.
 */
package app.gif;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public class GifDrawableTransformation implements Transformation<GifDrawable> {

    private final Transformation<Bitmap> bitmapTransformation;

    public GifDrawableTransformation(Transformation<Bitmap> transformation) {
        // Rejects a null transformation when the wrapper is built rather than when it is first
        // used.
        this.bitmapTransformation = Preconditions.checkNotNull(transformation);
    }

    @NonNull
    @Override
    public Resource<GifDrawable> transform(@NonNull Context context, @NonNull Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable drawable = resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        // Wrapping the first frame in a pool-backed resource lets any Transformation<Bitmap>
        // handle it like a normal bitmap.
        Resource<Bitmap> firstFrame = new BitmapResource(drawable.getFirstFrame(), bitmapPool);
        Resource<Bitmap> transformed = bitmapTransformation.transform(context, firstFrame, outWidth, outHeight);
        // Only a new result frees the wrapper of the original frame; when the transformation
        // returns its input, recycling it would free the bitmap still in use.
        if (!firstFrame.equals(transformed)) {
            firstFrame.recycle();
        }
        Bitmap bitmap = transformed.get();
        drawable.setFrameTransformation(bitmapTransformation, bitmap);
        // The same resource is returned, with its drawable changed in place rather than replaced.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        bitmapTransformation.updateDiskCacheKey(messageDigest);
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
