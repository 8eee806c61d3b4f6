/*
 * Tests the fetcher that hands Glide the thumbnail stream of a MediaStore image. A content
 * provider registered under MediaStore's authority keeps thumbnail paths in a map. insertImage
 * registers the image's own bytes with Robolectric's content resolver, writes the thumbnail to a
 * cache file and inserts that file's path. fetch runs the fetcher with a callback that records
 * into the shared results list, then returns the bytes read, or null when the fetcher delivers a
 * null stream. The test covers a known image, an unknown id and a thumbnail that takes on the
 * orientation in its image's EXIF data.
 */
package media.thumbs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailStreamFetcherTest {
    /** MediaStore's thumbnail table, in memory: a query answers the path of the image id it is given. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Thumbnail file paths keyed by image id as text. insert reads the int id with
         * getAsString, so 7 is stored as "7", the same form in which query receives args[0].
         */
        final Map<String, String> thumbnails = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            thumbnails.put(values.getAsString(MediaStore.Images.Thumbnails.IMAGE_ID),
                    values.getAsString(MediaStore.Images.Thumbnails.DATA));
            // The returned row id is the map size, so the first insert ends in /1. A second insert
            // for an existing image id leaves the size, and so the returned id, unchanged.
            return ContentUris.withAppendedId(uri, thumbnails.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The only column offered is DATA, whatever projection is asked for. The selection is
            // ignored and args[0] is taken as the image id, so a query without selection args
            // throws here.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Thumbnails.DATA});
            // An unknown id gives an empty cursor rather than null.
            if (thumbnails.containsKey(args[0])) {
                cursor.addRow(new Object[] {thumbnails.get(args[0])});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Shared with the static callback. fetch clears it first, so it holds the outcome of one load
     * at a time.
     */
    static final List<Object> results = new ArrayList<>();

    /**
     * Records either the stream or the failure as one entry; fetch looks only at the first entry.
     */
    static final DataFetcher.DataCallback<InputStream> callback = new DataFetcher.DataCallback<InputStream>() {
        @Override
        public void onDataReady(InputStream data) {
            results.add(data);
        }

        @Override
        public void onLoadFailed(Exception e) {
            results.add(e);
        }
    };

    static byte[] fetch(Context context, Uri image) throws Exception {
        results.clear();
        ThumbnailStreamFetcher fetcher = ThumbnailStreamFetcher.fromImageUri(context, image);
        // results is read right after loadData returns, so the callback has to have run
        // synchronously. If it has not, results.get(0) throws IndexOutOfBoundsException.
        fetcher.loadData(Priority.NORMAL, callback);
        assertEquals(DataSource.LOCAL, fetcher.getDataSource());
        // A null stream given to onDataReady means no thumbnail. An exception given to
        // onLoadFailed would instead fail the cast below with a ClassCastException.
        if (results.get(0) == null) {
            return null;
        }
        // try-with-resources closes the stream that the fetcher handed over.
        try (InputStream stream = (InputStream) results.get(0)) {
            return stream.readAllBytes();
        }
    }

    /** Inserts the thumbnail of image [id] into MediaStore; the image's own bytes are [image]. */
    static Uri insertImage(Context context, int id, byte[] image, byte[] thumbnail) throws Exception {
        // Id 7 gives the images media uri ending in /7. Registering bytes for it with the shadow
        // resolver makes opening that uri return the image's own bytes.
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        // The cache file is named after the id, e.g. 7.jpg, and the provider stores its path.
        File file = new File(context.getCacheDir(), id + ".jpg");
        Files.write(file.toPath(), thumbnail);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Thumbnails.IMAGE_ID, id);
        values.put(MediaStore.Images.Thumbnails.DATA, file.getPath());
        // This insert reaches MediaStoreProvider only if the provider was set up first, which the
        // test does before calling insertImage.
        context.getContentResolver().insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);
        return uri;
    }

    @Test
    public void fetchesTheThumbnailOfAnInsertedImage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolver calls on MediaStore uris go to MediaStoreProvider from here on in this test.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        byte[] thumbnail = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};

        // Id 7 must return the thumbnail bytes exactly, not the image's own bytes {1, 2}.
        assertArrayEquals(thumbnail, fetch(context, insertImage(context, 7, new byte[] {1, 2}, thumbnail)));
        // The provider has no row for id 99, so fetch returns null.
        assertNull(fetch(context, Uri.parse("content://media/external/images/media/99")));

        // An image that is turned (EXIF orientation 6): its thumbnail is given the same orientation.
        byte[] turned = bytes(0xFF, 0xD8, 0xFF, 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
                'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0,
                0xFF, 0xD9);
        // Id 8 is given the same thumbnail bytes as id 7, yet the bytes fetched for it must report
        // orientation 6, taken from the turned image.
        byte[] fetched = fetch(context, insertImage(context, 8, turned, thumbnail));
        assertEquals(6, new DefaultImageHeaderParser().getOrientation(
                new ByteArrayInputStream(fetched), new LruArrayPool()));
    }

    /**
     * Casts each int to a byte so that values up to 0xFF and chars can be listed without casts;
     * 0xFF becomes -1.
     */
    static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }
}
