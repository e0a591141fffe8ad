/*
 * Stores favorite recipes in one SQLite table and reads them back as RecetaFavorita objects, using
 * the database handle that the DataBaseManager superclass returns from getDb(). The column names
 * feed both CREATE_FAVORITOS, which DbHelper runs when the database file is first made, and the
 * insert, read and delete methods here, so a renamed column changes the schema and every query
 * together. A favorite is written as one flat row holding all its recipe text, and is found again
 * by its recipe type and recipe number; the nID key is generated by SQLite and is never read back.
 */
package com.gartevel.namnamqb.dbfavoritos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.gartevel.namnamqb.modelo.RecetaFavorita;

import java.util.ArrayList;
import java.util.List;

public class DataBaseFavoritos extends DataBaseManager {

    // ***************** Nombres de las tablas de la DB *****************
      static final String TABLA_FAVORITOS = "TAB_FAVORITOS";

    // ***************** Nombres de los campos de la DB *****************
      static final String FAVORITOS_ID = "nID";
      /**
       * Each name below is used both in the table definition and in every ContentValues and cursor
       * lookup. A changed name only reaches a device once its table is recreated by DbHelper.
       */
      static final String FAVORITOS_NOMBRE_IMG = "nombreImg";
      static final String FAVORITOS_TIPO_RECETA = "tipoReceta";
      static final String FAVORITOS_NUMERO_RECETA = "numeroReceta";
      static final String FAVORITOS_TITULO_RECETA= "tituloReceta";
      static final String FAVORITOS_TEXTO_INGREDIENTES_RECETA= "ingredientesReceta";
      static final String FAVORITOS_TEXTO_RECETA = "textoReceta";
      static final String FAVORITOS_TIEMPO_RECETA = "tiempoReceta";
      static final String FAVORITOS_NR_PERSONAS_RECETA = "nrPersonasReceta";
      static final String FAVORITOS_VIDEO_ID_RECETA = "videoIDReceta";

    // ***************** Constants de la DB *****************
    public static final String CREATE_FAVORITOS = "CREATE TABLE " + TABLA_FAVORITOS +
            " (" +
            FAVORITOS_ID                        + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            FAVORITOS_NOMBRE_IMG               + " TEXT," +
            FAVORITOS_TIPO_RECETA             + " TEXT," +
            FAVORITOS_NUMERO_RECETA           + " INTEGER," +
            FAVORITOS_TITULO_RECETA           + " TEXT," +
            FAVORITOS_TEXTO_INGREDIENTES_RECETA + " TEXT," +
            FAVORITOS_TEXTO_RECETA           + " TEXT," +
            FAVORITOS_TIEMPO_RECETA          + " TEXT," +
            FAVORITOS_NR_PERSONAS_RECETA     + " TEXT," +
            FAVORITOS_VIDEO_ID_RECETA        + " TEXT" +
            ")" + ";";



    private Context context;
    public DataBaseFavoritos(Context pContext) {
        super(pContext);
        this.context=pContext;
    }



    @Override
    public void cerrar() {
        super.getDb().close();
    }

    @Override
    public Cursor cargarCursor() {
        // With all arguments null, the query returns every column of every row, unfiltered and
        // unsorted.
        return super.getDb().query(TABLA_FAVORITOS, null, null, null, null, null, null);
    }

    /**
     * Walks the cursor row by row and builds one RecetaFavorita per row, passing the columns in
     * the constructor's argument order. On an empty table moveToFirst is false, so the loop is
     * skipped and an empty list is returned.
     */
    public List<Object> getCursorFavoritos(){
        List<Object> recetas = new ArrayList<Object>();
        Cursor cursor = cargarCursor();

        if(cursor.moveToFirst()){
            do{
                RecetaFavorita recetaFavorita = new RecetaFavorita(
                        cursor.getString(cursor.getColumnIndex(FAVORITOS_NOMBRE_IMG)),
                        cursor.getString(cursor.getColumnIndex(FAVORITOS_TIPO_RECETA)),
                        cursor.getInt(cursor.getColumnIndex(FAVORITOS_NUMERO_RECETA)),
                        cursor.getString(cursor.getColumnIndex(FAVORITOS_TITULO_RECETA)),
                        cursor.getString(cursor.getColumnIndex(FAVORITOS_TEXTO_INGREDIENTES_RECETA)),
                        cursor.getString(cursor.getColumnIndex(FAVORITOS_TEXTO_RECETA)),
                        cursor.getString(cursor.getColumnIndex(FAVORITOS_TIEMPO_RECETA)),
                        cursor.getString(cursor.getColumnIndex(FAVORITOS_NR_PERSONAS_RECETA)),
                        cursor.getString(cursor.getColumnIndex(FAVORITOS_VIDEO_ID_RECETA)));



                recetas.add(recetaFavorita);
                Log.e("GET","NOMBRE_IMG: " + cursor.getString(cursor.getColumnIndex(FAVORITOS_NOMBRE_IMG)) );
            }while(cursor.moveToNext());

           }
        // The cursor is closed on both the empty and the filled path, so callers get plain objects
        // and no open cursor.
        cursor.close();
        return recetas;
    }


    /**
     * The table has no unique constraint on type and number, so calling this twice for the same
     * recipe stores two rows, each with its own nID.
     */
    public void insertarRecetaFavoritos(String nombreImg, String tipoDB, int recetaNr, String titulo, String ingredientes,
                                        String texto, String tiempo, String personas, String videoId) {
        /*Create a new map of values, where column names are the keys*/
        Log.e("RECETA INSERT", "NOMBRE IMD: " + nombreImg + " TIPO RECETA: " + tipoDB +
                " NUMERO RECETA: " + recetaNr);
        ContentValues values = new ContentValues();
        values.put(FAVORITOS_NOMBRE_IMG, nombreImg);
        values.put(FAVORITOS_TIPO_RECETA, tipoDB);
        values.put(FAVORITOS_NUMERO_RECETA, recetaNr);
        values.put(FAVORITOS_TITULO_RECETA, titulo);
        values.put(FAVORITOS_TEXTO_INGREDIENTES_RECETA, ingredientes);
        values.put(FAVORITOS_TEXTO_RECETA, texto);
        values.put(FAVORITOS_TIEMPO_RECETA, tiempo);
        values.put(FAVORITOS_NR_PERSONAS_RECETA, personas);
        values.put(FAVORITOS_VIDEO_ID_RECETA, videoId);
        super.getDb().insert(TABLA_FAVORITOS, null, values);
    }

    public boolean borrarRecetaFavorita(String tipoReceta, int numeroReceta) {
                Log.e("RECETA DELETE", "TIPO RECETA: " + tipoReceta +
                " NUMERO RECETA: " + numeroReceta);
        // The number is bound as text, and the INTEGER affinity of the numeroReceta column turns
        // it back into a number for the comparison. The result is true when one or more rows
        // matched, so all duplicates of one recipe are removed together.
        return super.getDb().delete(TABLA_FAVORITOS,
                FAVORITOS_TIPO_RECETA + " = ? AND " + FAVORITOS_NUMERO_RECETA + " = ?;",
                new String[]{tipoReceta, String.valueOf(numeroReceta)}) > 0;
    }

    public void borrarTablaFavoritos(){
        // Empties the table but keeps it. AUTOINCREMENT goes on counting from the highest nID ever
        // used rather than restarting at 1.
        super.getDb().execSQL("DELETE FROM " + TABLA_FAVORITOS);
    }
}
