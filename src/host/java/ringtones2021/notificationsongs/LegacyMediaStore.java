package ringtones2021.notificationsongs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's part: the MediaStore of the devices this app is written for, with legacy external
 * storage, where an app names a file by its path in _data (Robolectric's own media provider refuses
 * _data, as scoped storage does). Rows live in memory, one a path, as the real table's unique
 * _data makes them: a second insert of a path answers null. Selections are "_data=?", the only
 * ones the app makes.
 */
public class LegacyMediaStore extends ContentProvider {

    public final List<ContentValues> rows = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri table, ContentValues values) {
        if (find(values.getAsString(MediaStore.MediaColumns.DATA)) != null) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, nextId++);
        rows.add(row);
        return ContentUris.withAppendedId(table, row.getAsLong(MediaStore.MediaColumns._ID));
    }

    @Override
    public int delete(Uri table, String selection, String[] selectionArgs) {
        ContentValues row = find(dataPath(selection, selectionArgs));
        return row != null && rows.remove(row) ? 1 : 0;
    }

    @Override
    public Cursor query(Uri table, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
        ContentValues row = find(dataPath(selection, selectionArgs));
        if (row != null) {
            cursor.addRow(new Object[]{row.get(MediaStore.MediaColumns._ID), row.get(MediaStore.MediaColumns.DATA)});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        long id = ContentUris.parseId(uri);
        for (ContentValues row : rows) {
            if (row.getAsLong(MediaStore.MediaColumns._ID) == id) {
                return row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
            }
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app updates no media row");
    }

    /** The row of this file path, or null. */
    public ContentValues find(String path) {
        for (ContentValues row : rows) {
            if (row.getAsString(MediaStore.MediaColumns.DATA).equals(path)) {
                return row;
            }
        }
        return null;
    }

    private static String dataPath(String selection, String[] selectionArgs) {
        if (!(MediaStore.MediaColumns.DATA + "=?").equals(selection)) {
            throw new UnsupportedOperationException("Selection not kept here: " + selection);
        }
        return selectionArgs[0];
    }
}
