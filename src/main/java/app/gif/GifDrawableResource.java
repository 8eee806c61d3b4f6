/*
 * Wraps a GifDrawable as a Glide resource so Glide can measure, prepare and free it.
 */
package app.gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableResource extends DrawableResource<GifDrawable> {

    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        // The drawable's own byte size is what Glide uses to count this resource in its caches.
        return this.drawable.getSize();
    }

    @Override
    public void initialize() {
        this.drawable.getFirstFrame().prepareToDraw();
    }

    @Override
    public void recycle() {
        // Stops the animation before recycling, so no frame is drawn after its bitmaps are freed.
        this.drawable.stop();
        this.drawable.recycle();
    }
}
