package media.thumbs;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.ExifOrientationStream;

import pool.ArrayPool;
import strings.StringDecoder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A data fetcher for thumbnails of gallery images/videos, looked up in MediaStore.
 */
public class ThumbnailStreamFetcher implements DataFetcher<InputStream> {
  private static final String TAG = StringDecoder.decode("");
  private final Uri uri;
  private final media.thumbs.ThumbnailFileResolver resolver;
  private InputStream stream;

  @VisibleForTesting
  ThumbnailStreamFetcher(Uri uri, media.thumbs.ThumbnailFileResolver resolver) {
    this.uri = uri;
    this.resolver = resolver;
  }

  private static ThumbnailStreamFetcher create(
      Context context, Uri uri, media.thumbs.ThumbnailQuery query) {
    ArrayPool byteArrayPool = Glide.c(context).e();
    media.thumbs.ThumbnailFileResolver resolver =
        new media.thumbs.ThumbnailFileResolver(
            Glide.c(context).j().g(), query,
                byteArrayPool, context.getContentResolver());
    return new ThumbnailStreamFetcher(uri, resolver);
  }

  public static ThumbnailStreamFetcher fromImageUri(Context context, Uri uri) {
    return create(context, uri, new media.thumbs.ThumbnailStreamFetcher.ImageThumbnailQuery(context.getContentResolver()));
  }

  public static ThumbnailStreamFetcher fromVideoUri(Context context, Uri uri) {
    return create(context, uri, new media.thumbs.ThumbnailStreamFetcher.VideoThumbnailQuery(context.getContentResolver()));
  }

  private InputStream openStream() throws FileNotFoundException {
    InputStream inputStream = resolver.openFile(uri);
    int orientation = inputStream != null ? resolver.getStreamLength(uri) : -1;
    return orientation != -1 ? new ExifOrientationStream(inputStream, orientation) : inputStream;
  }

  // Type of the fetched data.
  @NonNull
  @Override
  public Class<InputStream> a() {
    return InputStream.class;
  }

  // Closes the opened stream, if any.
  @Override
  public void b() {
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException e) {
        // Ignored.
      }
    }
  }

  @Override
  public void cancel() {
    // Do nothing.
  }

  @NonNull
  @Override
  public com.bumptech.glide.load.a_2 d() {
    return com.bumptech.glide.load.a_2.b;
  }

  @Override
  public void loadData(
      @NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
    try {
      stream = openStream();
      callback.onDataReady(stream);
    } catch (FileNotFoundException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, StringDecoder.decode(""), e);
      }
      callback.onLoadFailed(e);
    }
  }

  static class ImageThumbnailQuery implements media.thumbs.ThumbnailQuery {
    private static final String selection =
            StringDecoder.decode("");
    private static final String[] projection = {StringDecoder.decode("")};
    private final ContentResolver resolver;

    ImageThumbnailQuery(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public Cursor query(Uri uri) {
      String uriLastPath = uri.getLastPathSegment();
      return resolver.query(
              MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
              projection,
              selection,
              new String[] {uriLastPath},
              null);
    }
  }

  static class VideoThumbnailQuery implements media.thumbs.ThumbnailQuery {
    private static final String selection =
            StringDecoder.decode("");
    private static final String[] projection = {StringDecoder.decode("")};
    private final ContentResolver resolver;

    VideoThumbnailQuery(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public Cursor query(Uri uri) {
      String uriLastPath = uri.getLastPathSegment();
      return resolver.query(
              MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
              projection,
              selection,
              new String[] {uriLastPath},
              null);
    }
  }
}
