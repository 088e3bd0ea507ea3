// Stand-in for the phone: its media database (MediaStore's provider, authority "media"), over SQLite.
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;

public class MediaProvider extends ContentProvider {
    private SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, title TEXT, bucket_id TEXT, bucket_display_name TEXT, duration INTEGER,"
                + " _size INTEGER, datetaken INTEGER, width INTEGER, height INTEGER, resolution TEXT, mime_type TEXT)");
        return true;
    }

    // a row's URI (…/media/5) selects that row alone
    private String select(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) {
            return selection;
        }
        return "_id = " + last + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().contains("thumbnails")) {
            // Thumbnail queries always get an empty cursor here, while a phone's media provider
            // returns its stored thumbnail rows.
            return new MatrixCursor(projection);
        }
        return mDb.query("files", projection, select(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, mDb.insertWithOnConflict("files", null, values, SQLiteDatabase.CONFLICT_REPLACE));
    }

    // as on a phone, deleting a row deletes its file
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = mDb.query("files", new String[]{"_data"}, select(uri, selection), selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            new File(cursor.getString(0)).delete();
        }
        cursor.close();
        return mDb.delete("files", select(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mDb.update("files", values, select(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Gives no MIME type for any URI, unlike a phone's media provider, which reports a type
        // for its media URIs.
        return null;
    }
}
