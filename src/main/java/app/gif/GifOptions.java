package app.gif;

import strings.StringDecoder;

public final class GifOptions {
    public static final x.d_2<com.bumptech.glide.load.b_2> DECODE_FORMAT =
            x.d_2.f(
                    StringDecoder.decode(""),
                    com.bumptech.glide.load.b_2.d);
    public static final x.d_2<Boolean> FLAG_OPTION =
            x.d_2.f(
                    StringDecoder.decode(""),
                    Boolean.FALSE);

}
