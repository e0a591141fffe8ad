/*
 * Settings screen for the recipe text size and typeface, previewed on a TextView. Saved values are
 * first restored into the seek bar and radio group, and only then are the change listeners
 * attached. Moving the seek bar resizes the preview, and releasing it saves the size. Checking a
 * radio button switches the preview font and saves the button's position in the group. Values go
 * to separate SharedPreferences files under keys shared with Pref.
 */
package com.gartevel.namnamqb.vista.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gartevel.namnamqb.R;
import com.gartevel.namnamqb.controlador.ConfiguracionC;
import com.gartevel.namnamqb.util.Pref;

public class AjustesActivity extends AppCompatActivity {
    /**
     * Used both as the size when none is saved and as the smallest size ever written to
     * preferences.
     */
    public static final int DEFAULT_FONT_SIZE = 18;
    
    private TextView textView;
    private SeekBar seekBar;
    private RadioButton rButtonPred, rButtonPredNegrita, rButtonSerif, rButtonFormia, rButtonJosefinSans;
    private RadioGroup radioG;
    private Typeface typefaceRadioButton;
    /**
     * Last progress reported by the seek bar. It is saved when the user lifts the finger.
     */
    private int tamanioFuente;
    private int indexTipoFuente;
    private SharedPreferences sPrefTamanioFuente, sPrefTipoFuente, sPrefColorFuente; // Preferencias de la configuración de fuente
    private ConfiguracionC configuracionC;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajustes);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true); // Permite añadir vectores en versiones menores a la 5
        
        init();
        
        // A missing size falls back to 18 here, while Pref.getTextSize returns -1 for the same
        // missing key.
        configuracionC.setPrefTamanioTexto(sPrefTamanioFuente.getInt(Pref.TAMANIO_FUENTE_CONFIG, DEFAULT_FONT_SIZE), textView); /** Trae el tamaño de texto guardado como preferencia */
        configuracionC.setPrefProgresoSeekBar(sPrefTamanioFuente.getInt(Pref.TAMANIO_FUENTE_CONFIG, DEFAULT_FONT_SIZE), seekBar); /** Trae el progreso del Seekbar según el tamaño de texto guardado como preferencia */
        // The saved index selects the checked button. The check listener is attached later, so
        // this restore neither triggers a save nor a font switch.
        configuracionC.switcheaCambiaCheckedRButton(sPrefTipoFuente.getInt(Pref.TIPO_FUENTE_CONFIG, 0), radioG);  /** Trae el tipo de fuente de la receta guardado como preferencia */
        configuracionC.cambiarFuenteRadioButton(rButtonPred, rButtonPredNegrita, rButtonSerif, rButtonFormia, rButtonJosefinSans); /** Modifica fuente del radiobutton */

        // Registered after the progress was restored, so restoring does not overwrite the stored
        // size.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() { /** Modifica el tamaño de texto y guardamos la configuración */
           @Override
           public void onStopTrackingTouch(SeekBar _seekBar) {
               // Sizes under 18 are shown but never stored. For example, dragging to 12 previews
               // 12 sp, yet 18 is saved.
               if (tamanioFuente < DEFAULT_FONT_SIZE) {
                   configuracionC.guardarTamanioFuenteConfig(sPrefTamanioFuente, DEFAULT_FONT_SIZE);
               } else {
                   configuracionC.guardarTamanioFuenteConfig(sPrefTamanioFuente, tamanioFuente);
               }
           }
           @Override
           public void onStartTrackingTouch(SeekBar _seekBar) {}
           @Override
           public void onProgressChanged(SeekBar _seekBar, int tamFuente, boolean fromUser) {
               tamanioFuente = tamFuente;
               configuracionC.setTamTexto(textView, tamanioFuente);
           }
        });
        
        radioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
           @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               /** Cambia fuente del textview */
               RadioButton checkedRadioButton = group.findViewById(checkedId);
               // The preview font is chosen by the button's visible label, while the stored
               // preference is a position number.
               configuracionC.switchTipoFuente(checkedRadioButton.getText().toString());
               
               
               /** Guarda preferencia del tipo de fuente del textview */
               int radioButtonID = radioG.getCheckedRadioButtonId();
               View radioButton = radioG.findViewById(radioButtonID);
               // The position counts all children of the radio group in layout order, not just
               // radio buttons. The stored number therefore depends on the layout, and readers
               // such as Pref.getTextFont default to 0 when nothing was saved.
               indexTipoFuente = radioG.indexOfChild(radioButton);
               configuracionC.guardarTipoFuenteConfig(sPrefTipoFuente, indexTipoFuente);
            }
        });
    } /** onCreate */

    private void init() {
        textView = findViewById(R.id.txtConfig);
        seekBar = findViewById(R.id.seekBar);
        rButtonPred = findViewById(R.id.radioBPredeterminado);
        rButtonPredNegrita = findViewById(R.id.radioBPredeterminadoNegrita);
        rButtonSerif = findViewById(R.id.radioBSerif);
        rButtonFormia = findViewById(R.id.radioBFormia);
        rButtonJosefinSans = findViewById(R.id.radioBJosefinSans);
        radioG = findViewById(R.id.radioG);
        // Must run after the findViewById calls above, since it receives textView.
        configuracionC = new ConfiguracionC(this, typefaceRadioButton, textView);
        sPrefTamanioFuente = getSharedPreferences(Pref.PREFERENCIAS_TAMANIO_FUENTE, Context.MODE_PRIVATE); // Preferencias a nivel de app
        sPrefTipoFuente = getSharedPreferences(Pref.PREFERENCIAS_TIPO_FUENTE, Context.MODE_PRIVATE); // Preferencias a nivel de app
        sPrefColorFuente = getSharedPreferences(Pref.PREFERENCIAS_COLOR_FUENTE, Context.MODE_PRIVATE); // Preferencias a nivel de app
    } /** init */
}/** AjustesActivity */
