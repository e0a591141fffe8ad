/*
 * Turns each row of a notes cursor into one list item showing the note's title, text and creation
 * time, reading columns by the names defined in NotesDBOpenHelper.
 */
package com.gartevel.namnamqb.dbnotas;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.gartevel.namnamqb.R;

public class NotesCursorAdapter extends CursorAdapter {
    public NotesCursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list attaches the returned view itself; parent is
        // still passed so that the layout's parameters apply.
        return LayoutInflater.from(context).inflate(R.layout.note_list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // Referencias UI.
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtText = view.findViewById(R.id.txtTexto);
        TextView txtDate = view.findViewById(R.id.txtDate);

        // Extraer propiedades a mostrar
        String title = cursor.getString(cursor.getColumnIndex(NotesDBOpenHelper.NOTE_TITLE));
        String text = cursor.getString(cursor.getColumnIndex(NotesDBOpenHelper.NOTE_TEXT));
        // The stored creation value is text of the form "YYYY-MM-DD HH:MM:SS"; the space between
        // date and time becomes " / ".
        String created = cursor.getString(cursor.getColumnIndex(NotesDBOpenHelper.NOTE_DATE_CREATED)).replace(" ", " / ");

        // Modificar formato FECHA para mostrar sin segundos
        String[] partes = created.split(":");
        // Splitting "YYYY-MM-DD / HH:MM:SS" on ':' gives three parts, and joining the first two
        // drops the seconds, leaving "YYYY-MM-DD / HH:MM". A value with no ':' has no second part
        // and throws here.
        created = partes[0] + ":" + partes[1];

        // Ocultar el título si está vacío
        if (title.length() == 0)
            txtTitle.setVisibility(View.GONE);
        else
            txtTitle.setVisibility(View.VISIBLE);

        // Poner valor de las propiedades
        txtTitle.setText(title);
        txtText.setText(text);
        txtDate.setText("Creado: " + created);

    }
}
