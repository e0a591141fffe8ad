/*
 * Lets the user create or edit one note stored through a content provider. onCreate picks the mode
 * from a Uri extra: with no Uri it inserts, and with a Uri it edits, loading the old title and
 * text with a query filtered by the note's id. The save button and the back key both call
 * finishEditing, which compares the trimmed fields to decide between insert, update, delete or
 * nothing, then sets the result and closes. The id filter built in onCreate is shared by update
 * and delete, which is why the delete menu is shown only in edit mode.
 */
package com.gartevel.namnamqb.vista.notas;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.gartevel.namnamqb.R;
import com.gartevel.namnamqb.dbnotas.NotesDBOpenHelper;
import com.gartevel.namnamqb.dbnotas.NotesProvider;
import com.gartevel.namnamqb.util.Mensaje;

import java.util.Calendar;
import java.util.Locale;

public class EditorNotasActivity extends AppCompatActivity {

    private TextInputEditText txtEntradaTitulo;
    private TextInputEditText txtEntradaTexto;
    private Button btnGuardarNota;
    /**
     * Selection clause of the form NOTE_ID=<last path segment>; a Uri ending in /7 gives
     * NOTE_ID=7. It is set only in edit mode.
     */
    private String noteFilter;
    /**
     * Values loaded when the note opened; finishEditing compares against them to skip writes when
     * nothing changed.
     */
    private String oldText;
    private String oldTitle;
    /**
     * Either Intent.ACTION_INSERT or Intent.ACTION_EDIT, fixed in onCreate; it drives
     * finishEditing and onCreateOptionsMenu.
     */
    private String action;
    private boolean textoEnfocadoPrimeraVez = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        init();

        Intent intent = getIntent();
        // A missing Uri extra means a new note.
        Uri uri = intent.getParcelableExtra(NotesProvider.CONTENT_ITEM_TYPE);

        if (uri==null){
            action = Intent.ACTION_INSERT;
            setTitle("Nueva nota");
        }else{
            action = Intent.ACTION_EDIT;
            setTitle("Editar nota");

            noteFilter = NotesDBOpenHelper.NOTE_ID + "=" +uri.getLastPathSegment();
            Cursor cursor = getContentResolver().query(uri, NotesDBOpenHelper.ALL_COLUMNS, noteFilter, null, null);
            // The note is expected to exist: the first row is read without checking moveToFirst's
            // result.
            cursor.moveToFirst();

            oldTitle = cursor.getString(cursor.getColumnIndex(NotesDBOpenHelper.NOTE_TITLE));
            oldText = cursor.getString(cursor.getColumnIndex(NotesDBOpenHelper.NOTE_TEXT));
            cursor.close();

            txtEntradaTitulo.setText( oldTitle);
            txtEntradaTexto.setText( oldText);

            // A note with an empty title opens with the cursor in the body instead of the title.
            if (oldTitle.equals("")){
                txtEntradaTexto.requestFocus();
            }
        }

        btnGuardarNota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishEditing();
            }
        });
    }

    private void init() {
        txtEntradaTitulo = findViewById(R.id.txtEntradaTitulo);
        txtEntradaTexto = findViewById(R.id.txtEntradaTexto);
        btnGuardarNota = findViewById(R.id.btnGuardarNota);

    }

    private void finishEditing() {
        // Both fields are trimmed, so text that is only whitespace counts as empty below.
        String nuevoTitulo = txtEntradaTitulo.getText().toString().trim();
        String nuevoTexto = txtEntradaTexto.getText().toString().trim();

        switch (action) {
            case Intent.ACTION_INSERT:
                // A new note needs at least two characters of text after trimming: "" or "a"
                // stores nothing and returns RESULT_CANCELED, while "ab" is inserted.
                if (nuevoTexto.length() == 0 || nuevoTexto.length() == 1){
                    setResult(RESULT_CANCELED);
                } else {
                    insertNote(nuevoTitulo, nuevoTexto);
                }
                break;
            case Intent.ACTION_EDIT:
                // Emptying the body of an existing note deletes it, even if the title still has
                // content.
                if (nuevoTexto.length() == 0){
                    Log.e("EDIT", "BORRAMOS NOTA");
                    borrarNota();
                }else if (nuevoTexto.equals(oldText) && nuevoTitulo.equals(oldTitle)){
                    // sin cambios: no se actualiza nada
                } else {
                    Log.e("EDIT", "ACTUALIZAMOS NOTA");
                    updateNote(nuevoTitulo, nuevoTexto);
                }
                break;
        }

        // The unchanged-edit branch sets no result, so the caller gets the default
        // RESULT_CANCELED.
        finish();
    }

    /**
     * Deletes the rows matching noteFilter, sets RESULT_OK and closes the screen itself, so it
     * also works when called straight from the menu.
     */
    private void borrarNota() {
        getContentResolver().delete(NotesProvider.CONTENT_URI,
                noteFilter, null);
        Mensaje.durCorta(getBaseContext(),"Nota eliminada");
        setResult(RESULT_OK);
        finish();
    }

    private void updateNote(String nuevoTitulo, String nuevoTexto) {
        ContentValues values = new ContentValues();

        values.put(NotesDBOpenHelper.NOTE_TITLE, nuevoTitulo);
        values.put(NotesDBOpenHelper.NOTE_TEXT, nuevoTexto);

        // Updates through CONTENT_URI plus noteFilter, not through the item Uri the screen was
        // opened with.
        getContentResolver().update(NotesProvider.CONTENT_URI, values, noteFilter, null);
        Toast.makeText(getBaseContext(), "Nota actualizada",
                Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
    }

    /**
     * The log line assumes insert returned a Uri.
     */
    private void insertNote(String nuevoTitulo, String nuevoTexto) {
        ContentValues values = new ContentValues();
        values.put(NotesDBOpenHelper.NOTE_TITLE, nuevoTitulo);
        values.put(NotesDBOpenHelper.NOTE_TEXT, nuevoTexto);
        Uri uri = getContentResolver().insert(NotesProvider.CONTENT_URI, values);
        setResult(RESULT_OK);
        Log.e("XXX", "Nota insertada: " + uri.getLastPathSegment());
    }

    /**
     * Logs today's date parts and the current time in whole seconds. Dividing by 1000 and
     * multiplying back drops the milliseconds, and "hh" formats a 12-hour clock without an AM/PM
     * marker.
     */
    private void getCalendar() {


        Calendar calendar = Calendar.getInstance();
        int dia = calendar.get(Calendar.DAY_OF_MONTH);
        int mes = calendar.get(Calendar.MONTH) + 1;
        int año = calendar.get(Calendar.YEAR);

        Long tsLong = System.currentTimeMillis() / 1000;
        String ts = tsLong.toString();

        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(tsLong * 1000);
        String date = DateFormat.format("dd-MM-yyyy hh:mm:ss", cal)
                .toString();

        Log.e("FECHA", dia + "/" + mes + "/" + año + " HORA: ");
        Log.e("FECHA TS ", ts);
        Log.e("FECHA Formatada ", date);
    }


    @Override
    public void onBackPressed() {
        // Overrides the default back behavior so that leaving the screen saves, deletes or
        // discards exactly as the save button does.
        finishEditing();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Delete is offered only when editing, because noteFilter exists only in that mode.
        if (action.equals(Intent.ACTION_EDIT)){
            getMenuInflater().inflate(R.menu.menu_borrar_nota, menu);
        }
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_delete_note) {
            borrarNota();
        }

        return super.onOptionsItemSelected(item);
    }

}
