package app.gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableResource extends i0.b_2<GifDrawable> {

    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<GifDrawable> a() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        return this.b.i();
    }

    @Override
    public void initialize() {
        this.b.e().prepareToDraw();
    }

    @Override
    public void recycle() {
        this.b.stop();
        this.b.k();
    }
}
