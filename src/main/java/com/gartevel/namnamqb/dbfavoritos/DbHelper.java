/*
 * Opens or creates the DBFavoritos.sqlite file at version 1 and builds the favorites table from
 * DataBaseFavoritos.CREATE_FAVORITOS.
 */
package com.gartevel.namnamqb.dbfavoritos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    public static final int DB_VERSION = 1;
    public static final String DB_NAME = "DBFavoritos.sqlite";

    //Constructor
    public DbHelper(Context context){
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DataBaseFavoritos.CREATE_FAVORITOS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DB_VERSION drops the table with every saved favorite and creates it again empty;
        // no rows are carried over.
        db.execSQL("DROP TABLE IF EXISTS " + DataBaseFavoritos.TABLA_FAVORITOS);
        onCreate(db);
    }

}
