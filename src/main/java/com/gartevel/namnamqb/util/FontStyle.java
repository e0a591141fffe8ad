package com.gartevel.namnamqb.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds the activity so setTextFONT can reach its content view and assets.
 */
public class FontStyle {
    private Activity activity;
    private Typeface typeface;
    
    public FontStyle(Activity activity) {
        this.activity = activity;
    }
    
    /** Aplica un Typeface a los TextView. Este Typeface puede ser el predeterminado o otro almacenado en assets/fonts */
    public void replaceFontsByTypeface(ViewGroup viewTree, Typeface typeface) {
        // Depth-first walk of the view tree; every descendant TextView is changed, including
        // Buttons and RadioButtons, which extend TextView.
        for (int i = 0; i < viewTree.getChildCount(); i++) {
            View child = viewTree.getChildAt(i);
            
            // ViewGroup is checked first so containers are recursed into and never treated as
            // text.
            if (child instanceof ViewGroup) {
                replaceFontsByTypeface((ViewGroup) child, typeface); // Busca recursivamente textviews en árbol de componentes
            }
            else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface); // Si es textview, entonces reemplaza la fuente
            } 
        }
    }
    
    /** Aplica un tamaño de fuente a los TextView */
    public void replaceFontsSize(ViewGroup viewTree, int sp) {
        // Same traversal as replaceFontsByTypeface; sp is passed to setTextSize, which interprets
        // it in scaled pixels.
        for (int i = 0; i < viewTree.getChildCount(); i++) {
            View child = viewTree.getChildAt(i);
            
            if (child instanceof ViewGroup) {
                replaceFontsSize((ViewGroup) child, sp); // Busca recursivamente textviews en árbol de componentes
            }
            else if (child instanceof TextView) {
                ((TextView) child).setTextSize(sp); // Reemplaza tamaño del TextView
            }
        }
    }
    
    /** Seteo del tipo de Fuente */
    public void setTextFONT(int tipoFuente) {
        // Indices match the RadioGroup child order saved in AjustesActivity; values outside 0-4
        // leave fonts unchanged.
        switch (tipoFuente) {
        case 0:
            // Cualquier control de tipo TextView asignado al tipo de fuente correspondiente
            replaceFontsByTypeface(activity.findViewById(android.R.id.content), Typeface.DEFAULT);
            break;
        case 1:
            replaceFontsByTypeface(activity.findViewById(android.R.id.content), Typeface.DEFAULT_BOLD);
            break;
        case 2:
            replaceFontsByTypeface(activity.findViewById(android.R.id.content), Typeface.SERIF);
            break;
        case 3:
            // Asset fonts are loaded again on every call; a missing file throws at runtime.
            replaceFontsByTypeface(activity.findViewById(android.R.id.content),
                    Typeface.createFromAsset(activity.getAssets(), "fonts/Formia.ttf"));
            break;
        case 4:
            replaceFontsByTypeface(activity.findViewById(android.R.id.content),
                    Typeface.createFromAsset(activity.getAssets(), "fonts/JosefinSans-Light.ttf"));
            break;
        default: break;
        }
    }
}
