/*
 * Robolectric tests of the GIF classes built on Glide's decoder: the frame transformation, the
 * file encoder and the bitmap provider. Both tests decode a tiny hand-built two-pixel GIF through
 * StandardGifDecoder. The first test checks that transforming installs a new frame transformation
 * and resizes the first frame, and that encoding writes the source bytes back unchanged. The
 * second test checks the decoded pixel colours both with an array pool and without one.
 */
package app.gif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;


import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GifTest {
    /** A 2x1 GIF: a red pixel, then a blue one. */
    static byte[] twoPixelGif() {
        int[] bytes = {
                'G', 'I', 'F', '8', '9', 'a', 2, 0, 1, 0, 0x90, 0, 0, // 2x1, global table of 2 colours
                0xFF, 0, 0, 0, 0, 0xFF,                              // red, blue
                0x2C, 0, 0, 0, 0, 2, 0, 1, 0, 0,                     // image at 0,0, 2x1
                2, 2, 0x44, 0x0A, 0,                                 // LZW codes clear, 0, 1, end (3 bits each)
                0x3B};
        // Casting each int to byte keeps its low eight bits, so 0xFF is stored as -1. The table
        // uses ints so those values need no cast where they are written.
        byte[] gif = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            gif[i] = (byte) bytes[i];
        }
        return gif;
    }

    static StandardGifDecoder decoder(GifBitmapProvider provider, byte[] gif) {
        StandardGifDecoder decoder = new StandardGifDecoder(provider,
                new GifHeaderParser().setData(gif).parseHeader(), ByteBuffer.wrap(gif));
        // advance moves the decoder onto the first frame. Without it the frame pointer is still
        // before the first frame and getNextFrame has nothing to render.
        decoder.advance();
        return decoder;
    }

    @Test
    public void transformsTheFramesAndEncodesTheGifToAFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] gif = twoPixelGif();
        StandardGifDecoder decoder = decoder(new GifBitmapProvider(new BitmapPoolAdapter(), new LruArrayPool()), gif);
        Bitmap frame = decoder.getNextFrame();
        CenterCrop crop = new CenterCrop();
        GifDrawable drawable = new GifDrawable(context, decoder, crop, 2, 1, frame);
        GifDrawableResource resource = new GifDrawableResource(drawable);

        // Transforming to 4x4 returns the same resource and installs the crop as the drawable's
        // frame transformation. The first frame grows from the 2 by 1 source to 4 by 4.
        assertSame(resource, new GifDrawableTransformation(crop).transform(context, resource, 4, 4));
        assertSame(crop, drawable.getFrameTransformation());
        assertEquals(4, drawable.getFirstFrame().getWidth());
        assertEquals(4, drawable.getFirstFrame().getHeight());

        GifFileEncoder encoder = new GifFileEncoder();
        File file = new File(context.getCacheDir(), "out.gif");
        // With the SOURCE strategy the encoder writes the original GIF data rather than
        // re-encoding frames, so the file must equal the input bytes.
        assertEquals(EncodeStrategy.SOURCE, encoder.getEncodeStrategy(new Options()));
        assertTrue(encoder.encode(resource, file, new Options()));
        assertArrayEquals(gif, Files.readAllBytes(file.toPath()));
        // Encoding to a directory rather than a file fails and returns false.
        assertFalse(encoder.encode(resource, context.getCacheDir(), new Options()));
    }

    @Test
    public void decodesFramesWithOrWithoutAnArrayPool() {
        // A null pool is included, so the provider must also decode frames with no array pool.
        for (LruArrayPool pool : new LruArrayPool[] {new LruArrayPool(), null}) {
            Bitmap frame = decoder(new GifBitmapProvider(new BitmapPoolAdapter(), pool), twoPixelGif()).getNextFrame();
            assertEquals(Color.RED, frame.getPixel(0, 0));
            assertEquals(Color.BLUE, frame.getPixel(1, 0));
        }
    }
}
