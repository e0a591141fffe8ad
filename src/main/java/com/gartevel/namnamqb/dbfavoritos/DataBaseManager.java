package com.gartevel.namnamqb.dbfavoritos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens DBFavoritos.sqlite through DbHelper, which creates it on first use, and hands its writable
 * database to the subclasses.
 */
public abstract class DataBaseManager {
    private SQLiteDatabase db;

    public DataBaseManager(Context pContext) {
        db = new DbHelper(pContext).getWritableDatabase();
    }

    public abstract void cerrar();

    public abstract Cursor cargarCursor();

    public SQLiteDatabase getDb() {
        return db;
    }
}
