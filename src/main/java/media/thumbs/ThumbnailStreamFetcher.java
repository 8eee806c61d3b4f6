/*
 * Implements Glide's DataFetcher for gallery thumbnails. The static factories pick an image or
 * video thumbnail query and wrap it in a ThumbnailFileResolver built from Glide's array pool and
 * header parsers. loadData opens the stream and hands it to the callback, wrapping it in
 * ExifOrientationStream when an orientation is known. The opened stream is kept in a field so that
 * cleanup can close it afterwards.
 */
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.ExifOrientationStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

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
  /**
   * Set by loadData and closed by cleanup; it stays null if loadData has not run or threw before
   * assigning it.
   */
  private InputStream stream;

  @VisibleForTesting
  ThumbnailStreamFetcher(Uri uri, media.thumbs.ThumbnailFileResolver resolver) {
    this.uri = uri;
    this.resolver = resolver;
  }

  private static ThumbnailStreamFetcher create(
      Context context, Uri uri, media.thumbs.ThumbnailQuery query) {
    // The array pool and the parser list both come from the Glide singleton for this context.
    ArrayPool byteArrayPool = Glide.get(context).getArrayPool();
    media.thumbs.ThumbnailFileResolver resolver =
        new media.thumbs.ThumbnailFileResolver(
            Glide.get(context).getRegistry().getImageHeaderParsers(), query,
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
    // Null when no thumbnail path or valid file is found; the orientation lookup is then skipped.
    InputStream inputStream = resolver.openFile(uri);
    // -1 means unknown, so the stream is passed on unwrapped. An orientation of 6 from the header
    // yields an ExifOrientationStream carrying 6.
    int orientation = inputStream != null ? resolver.getStreamLength(uri) : -1;
    return orientation != -1 ? new ExifOrientationStream(inputStream, orientation) : inputStream;
  }

  // Type of the fetched data.
  @NonNull
  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  // Closes the opened stream, if any.
  @Override
  public void cleanup() {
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
  public DataSource getDataSource() {
    // Data is read from on-device MediaStore files.
    return DataSource.LOCAL;
  }

  @Override
  public void loadData(
      @NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
    try {
      // openStream can return null; onDataReady then receives null and onLoadFailed is not called.
      stream = openStream();
      callback.onDataReady(stream);
    } catch (FileNotFoundException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, StringDecoder.decode(""), e);
      }
      callback.onLoadFailed(e);
    }
  }

  /**
   * Queries the image thumbnails table with the Uri's last path segment as the only selection
   * argument.
   */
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
      // A Uri ending in /42 gives 42 here.
      String uriLastPath = uri.getLastPathSegment();
      // No sort order is given; ThumbnailFileResolver reads only the first row.
      return resolver.query(
              MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
              projection,
              selection,
              new String[] {uriLastPath},
              null);
    }
  }

  /**
   * Same lookup as ImageThumbnailQuery, but against the video thumbnails table.
   */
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
