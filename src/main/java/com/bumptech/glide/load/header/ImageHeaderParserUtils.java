/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type and
 * returns the first real answer. Orientation uses -1 as the no-answer value and type uses UNKNOWN.
 * Each public method wraps its input source in a small callback that lets one parser read from the
 * start. The shared loop then calls that callback once per parser. File descriptors get a fresh
 * stream per parser, markable streams are reset after each parser, and byte buffers are passed
 * through directly.
 */
package com.bumptech.glide.load.header;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserUtils {
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  public static int getOrientation(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    // Each parser gets a fresh buffered stream opened on the rewound descriptor, so no parser sees
    // a position left by an earlier one.
    return applyOrientationParser(
        parsers,
        new OrientationParser() {
          @Override
          public int parse(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(
                          parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                      byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Ignored.
                }
              }
              // Rewinding again after closing leaves the descriptor at its start for the next
              // parser or the caller, even when the parser threw.
              parcelFileDescriptorRewinder.rewindAndGet();
            }
          }
        });
  }

  public static int getOrientation(
      @NonNull List<ImageHeaderParser> parsers,
      @Nullable InputStream is,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream returns -1 without consulting any parser.
    if (is == null) {
      return -1;
    }

    // Mark and reset are needed to replay the header for every parser, so a stream without mark
    // support is first wrapped in a pooled buffered stream.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // A parser that reads beyond this many bytes can invalidate the mark, and then reset cannot
    // return to the start.
    is.mark(5242880); // 5 MiB read limit
    final InputStream markedIs = is;

    return applyOrientationParser(
        parsers,
        new OrientationParser() {
          @Override
          public int parse(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(markedIs, byteArrayPool);
            } finally {
              // Resetting in finally puts the stream back at the mark for the next parser, and for
              // the caller after the last one, even if a parser threw.
              markedIs.reset();
            }
          }
        });
  }

  private static int applyOrientationParser(@NonNull List<ImageHeaderParser> parsers,
      OrientationParser orientationParser) throws IOException {
    final int size = parsers.size();
    // Example: with parsers A and B, if A returns -1 and B returns 6, the result is 6 and any
    // later parser is not called. An empty list, or all parsers returning -1, gives -1. An
    // IOException from a parser stops the loop and propagates.
    for (int i = 0; i < size; ++i) {
      ImageHeaderParser parser = parsers.get(i);
      final int orientation = orientationParser.parse(parser);
      if (orientation != -1) {
        return orientation;
      }
    }

    return -1;
  }

  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  @NonNull
  public static ImageType getImageType(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    return applyTypeParser(
        parsers,
        new TypeParser() {
          @Override
          public ImageType parse(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(
                          parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                      byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Ignored.
                }
              }
              parcelFileDescriptorRewinder.rewindAndGet();
            }
          }
        });
  }

  @NonNull
  public static ImageType getImageType(
      @NonNull List<ImageHeaderParser> parsers,
      @Nullable InputStream is,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    is.mark(5242880); // 5 MiB read limit
    final InputStream markedIs = is;

    return applyTypeParser(
        parsers,
        new TypeParser() {
          @Override
          public ImageType parse(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(markedIs);
            } finally {
              markedIs.reset();
            }
          }
        });
  }

  @NonNull
  public static ImageType getImageType(@NonNull List<ImageHeaderParser> parsers,
      @Nullable final ByteBuffer buffer) throws IOException {
    // The buffer goes to every parser as it is; no position is saved or restored here between
    // parsers.
    if (buffer == null) {
      return ImageType.UNKNOWN;
    } else {
      return applyTypeParser(
          parsers,
          new TypeParser() {
            @Override
            public ImageType parse(ImageHeaderParser parser) throws IOException {
              return parser.getType(buffer);
            }
          });
    }
  }

  @NonNull
  private static ImageType applyTypeParser(@NonNull List<ImageHeaderParser> parsers,
      TypeParser typeParser) throws IOException {
    final int size = parsers.size();
    for (int i = 0; i < size; ++i) {
      ImageHeaderParser parser = parsers.get(i);
      final ImageType type = typeParser.parse(parser);
      // Uses the same first-match rule as the orientation loop, with UNKNOWN as the no-answer
      // value.
      if (type != ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageType.UNKNOWN;
  }

  /**
   * Lets one loop serve every input source: each implementation decides how a single parser reads
   * its input.
   */
  private interface OrientationParser {
    int parse(ImageHeaderParser parser) throws IOException;
  }

  private interface TypeParser {
    ImageType parse(ImageHeaderParser parser) throws IOException;
  }
}
