/*
 * Creates and opens the notes.db file, which holds one notes table. The table's creation column
 * defaults to SQLite's datetime('now','localtime'), text of the form "YYYY-MM-DD HH:MM:SS" that
 * NotesCursorAdapter shortens for display. NotesCursorAdapter and NotesProvider both use these
 * column and table constants, so a rename here must hold for both of them.
 */
package com.gartevel.namnamqb.dbnotas;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class NotesDBOpenHelper extends SQLiteOpenHelper {
    // nombre de la tabla
    public static final String TABLE_NOTES = "notes";


    // Columnas
    public static final String NOTE_ID = BaseColumns._ID;
    /**
     * NOTE_ID is BaseColumns._ID, the "_id" column that a CursorAdapter needs to find in its
     * cursor.
     */
    public static final String NOTE_TITLE = "noteTitlet";
    public static final String NOTE_TEXT = "noteText";
    public static final String NOTE_DATE_CREATED= "noteCreated";

    // Array de todas las columnas
    public static final String[] ALL_COLUMNS =
            { NOTE_ID, NOTE_TITLE, NOTE_TEXT, NOTE_DATE_CREATED};

    // base de datos propiedades
    private static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_NOTES + " (" + NOTE_ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, " + NOTE_TITLE
                    + " TEXT, " + NOTE_TEXT + " TEXT, " + NOTE_DATE_CREATED
                    + " timestamp DATE DEFAULT (datetime('now','localtime'))" + ")";
    private static final String DATABASE_NAME = "notes.db";
    private static final int DATABASE_VERSION = 1;

    public NotesDBOpenHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION drops every note and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTES);
        onCreate(db);
    }
}
