/*
 * Turns a MediaStore Uri into a stream of its thumbnail file. thumbnailQuery finds the file path,
 * fileOpener checks that the file exists and is non-empty, and the ContentResolver opens it as a
 * file Uri. getStreamLength separately opens the original Uri and reads its orientation with the
 * header parsers and arrayPool. Most failures become null or -1; only a NullPointerException while
 * opening the file is rethrown.
 */
package media.thumbs;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import strings.StringDecoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class ThumbnailFileResolver {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Shared default used by the four-argument constructor; the five-argument form accepts another
     * FileOpener.
     */
    private static final media.thumbs.FileOpener defaultFileOpener =
            new media.thumbs.FileOpener();
    private final media.thumbs.FileOpener fileOpener;
    private final media.thumbs.ThumbnailQuery thumbnailQuery;
    private final ContentResolver resolver;
    private final List<ImageHeaderParser> parsers;
    private final ArrayPool arrayPool;

    ThumbnailFileResolver(
            List<ImageHeaderParser> parsers,
            media.thumbs.ThumbnailQuery query,
            ArrayPool arrayPool,
            ContentResolver resolver) {
        this(parsers, defaultFileOpener, query, arrayPool, resolver);
    }

    ThumbnailFileResolver(
            List<ImageHeaderParser> parsers,
            media.thumbs.FileOpener fileOpener,
            media.thumbs.ThumbnailQuery query,
            ArrayPool arrayPool,
            ContentResolver resolver) {
        this.fileOpener = fileOpener;
        this.thumbnailQuery = query;
        this.arrayPool = arrayPool;
        this.resolver = resolver;
        this.parsers = parsers;
    }

    /**
     * Returns the orientation read from the stream at uri, or -1 if opening or parsing throws
     * IOException or NullPointerException.
     */
    int getStreamLength(Uri uri) {
        InputStream is = null;
        int orientation = -1;
        try {
            is = resolver.openInputStream(uri);
            orientation = ImageHeaderParserUtils.getOrientation(parsers, is, arrayPool);
        } catch (IOException | NullPointerException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, StringDecoder.decode("") + uri, e);
            }
        } finally {
            // is stays null when opening failed; a close failure is ignored, so an orientation
            // already read is still returned.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Ignored.
                }
            }
        }
        return orientation;
    }

    @Nullable
    private String queryFilePath(@NonNull Uri uri) {
        Cursor cursor = null;
        try {
            cursor = this.thumbnailQuery.query(uri);
            // Only the first column of the first row is read; a null or empty cursor falls through
            // to return null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (SecurityException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, StringDecoder.decode("") + uri, e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public InputStream openFile(Uri mediaStoreFileUri) throws FileNotFoundException {
        String filePath = queryFilePath(mediaStoreFileUri);
        // A null or empty path means no thumbnail; null is returned, not an exception.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = fileOpener.getFile(filePath);
        // Missing or zero-length files are treated the same as no thumbnail.
        if (!isValidFile(file)) {
            return null;
        }
        Uri fileUri = Uri.fromFile(file);
        try {
            return resolver.openInputStream(fileUri);
        } catch (NullPointerException e) {
            // Rethrown as FileNotFoundException with the original as cause, and a message built
            // from both Uris.
            throw (FileNotFoundException)
                    new FileNotFoundException(StringDecoder.decode("") + mediaStoreFileUri + StringDecoder.decode("") + fileUri).initCause(e);
        }
    }

    private boolean isValidFile(File file) {
        return fileOpener.exists(file) && 0 < fileOpener.getLength(file);
    }
}
