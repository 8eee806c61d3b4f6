package media.thumbs;

import android.database.Cursor;
import android.net.Uri;

/** Looks up the thumbnail file of a MediaStore item: column 0 of the cursor is its path. */
interface ThumbnailQuery {
    Cursor query(Uri uri);
}
