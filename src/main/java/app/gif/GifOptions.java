/*
 * Defines two memory-only Glide options, a decode format defaulting to DecodeFormat.DEFAULT and a
 * flag defaulting to false; as memory options, they do not change the disk cache key.
 */
package app.gif;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

import strings.StringDecoder;

public final class GifOptions {
    public static final Option<DecodeFormat> DECODE_FORMAT =
            Option.memory(
                    StringDecoder.decode(""),
                    DecodeFormat.DEFAULT);
    public static final Option<Boolean> FLAG_OPTION =
            Option.memory(
                    StringDecoder.decode(""),
                    Boolean.FALSE);

}
