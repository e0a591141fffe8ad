package com.gartevel.namnamqb.dbnotas;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class NotesProvider extends ContentProvider {

    // URIs
    private static final String AUTHORITY = "com.gartevel.namnamqb.dbnotas.notesprovider";
    /**
     * Clients use this URI for the whole table; append "/<id>" to reach a single note.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + NotesDBOpenHelper.TABLE_NOTES);
    private static final String BASE_PATH = NotesDBOpenHelper.TABLE_NOTES;
    public static final String CONTENT_ITEM_TYPE = "Note";
    private static final int NOTES = 1;
    private static final int NOTES_ID = 2;
    /**
     * Any URI not registered below maps to NO_MATCH.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    // Referencia a la base de datos
    private SQLiteDatabase database;

    // Agregar comparación de URI
    static {
        uriMatcher.addURI(AUTHORITY,  BASE_PATH,    NOTES);
        // "#" matches only numeric segments, so the id used in query is always digits.
        uriMatcher.addURI(AUTHORITY,  BASE_PATH + "/#", NOTES_ID);
    }

    @Override
    public boolean onCreate() {
        NotesDBOpenHelper helper = new NotesDBOpenHelper(getContext());
        // A single writable handle, opened once, is used by every operation.
        database = helper.getWritableDatabase();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {

        // For an id URI the caller's selection and its arguments are replaced by the id condition.
        String seleccion = selection;

        // Si se consulta una nota concreta
        if (uriMatcher.match(uri) == NOTES_ID) {
            // agregar la consulta de ID
            seleccion = NotesDBOpenHelper.NOTE_ID + "=" + uri.getLastPathSegment();
            selectionArgs = null;
        }

        // Without a sort order, newest notes appear first.
        return database.query(NotesDBOpenHelper.TABLE_NOTES,
                projection, seleccion, selectionArgs, null, null,
                sortOrder == null ? NotesDBOpenHelper.NOTE_DATE_CREATED + " DESC" : sortOrder);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) { return null; }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {

        // The URI is not checked; a failed insert gives id -1.
        long id = database.insert(NotesDBOpenHelper.TABLE_NOTES, null, contentValues);
        // The result is the new note's URI, CONTENT_URI + "/7".
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        // An id URI deletes that note alone; on CONTENT_URI a null selection deletes every note.
        if (uriMatcher.match(uri) == NOTES_ID) {
            selection = NotesDBOpenHelper.NOTE_ID + "=?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return database.delete(NotesDBOpenHelper.TABLE_NOTES, selection, selectionArgs);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues,
                      @Nullable String selection, @Nullable String[] selectionArgs) {
        // An id URI updates that note alone.
        if (uriMatcher.match(uri) == NOTES_ID) {
            selection = NotesDBOpenHelper.NOTE_ID + "=?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return database.update(NotesDBOpenHelper.TABLE_NOTES, contentValues, selection, selectionArgs);
    }
}
