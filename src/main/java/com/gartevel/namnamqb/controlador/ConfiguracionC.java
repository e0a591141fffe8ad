/*
 * Applies and stores font settings for a settings screen. The constructor loads two asset
 * typefaces once. Slider values resize a TextView, and the chosen size and typeface index are
 * saved as ints in SharedPreferences. The TextView given at construction is the shared target that
 * both switchTipoFuente and switcheaCambiaCheckedRButton restyle. The first picks a typeface by
 * label string; the second uses a saved index from 0 to 4 and also checks the matching radio
 * button. cambiarFuenteRadioButton previews each option by giving every radio button its own
 * typeface.
 */
package com.gartevel.namnamqb.controlador;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gartevel.namnamqb.R;
import com.gartevel.namnamqb.util.Pref;
import com.gartevel.namnamqb.vista.menu.AjustesActivity;

public class ConfiguracionC
{
    private Activity activity;
    private TextView textView;
	private Typeface typefaceRadioButton;
	private Typeface formia;
	private Typeface josefin;

	public ConfiguracionC(Activity activity, Typeface typefaceRadioButton,
			TextView textView) {

		this.activity = activity;
		this.typefaceRadioButton = typefaceRadioButton;
		this.textView = textView;
		// Both asset fonts are created here once, so every later switch reuses the same Typeface
		// objects.
		formia = Typeface.createFromAsset(this.activity.getAssets(), "fonts/Formia.ttf");
		josefin = Typeface.createFromAsset(this.activity.getAssets(), "fonts/JosefinSans-Light.ttf");
	}

	/**
	 * Values below DEFAULT_FONT_SIZE leave the current size unchanged, so the slider cannot shrink
	 * the text under the default.
	 */
	public void setTamTexto(TextView txtview, int progress) {

		// solo aplica tamaños a partir de 18
		if (progress >= AjustesActivity.DEFAULT_FONT_SIZE){
			txtview.setTextSize(progress);
		}
	}

	public void setPrefTamanioTexto(int tamTextInt, TextView textView) {
		textView.setTextSize(tamTextInt);

	}

	public void setPrefProgresoSeekBar(int progresoInt, SeekBar seekBar) {
		seekBar.setProgress(progresoInt);

	}
	
	public void guardarTamanioFuenteConfig(SharedPreferences sharedpreferences, int progress)
	{

		//guardo int en archivo de preferencias
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putInt(Pref.TAMANIO_FUENTE_CONFIG, progress);
		// commit() writes to storage synchronously before returning, so the value is on disk once
		// this method ends.
		editor.commit();
	}

	public void guardarTipoFuenteConfig(SharedPreferences sharedpreferences, int numberTipo) {
		SharedPreferences.Editor editor = sharedpreferences.edit();
		// Stores the typeface index that switcheaCambiaCheckedRButton later expects, in the range
		// 0 to 4.
		editor.putInt(Pref.TIPO_FUENTE_CONFIG, numberTipo);
		editor.commit();

	}

	public void switchTipoFuente(String tipoFuente)
	{
		// Labels must match exactly, case included; any other string matches no case and leaves
		// the TextView unchanged.
		switch(tipoFuente)
		{
			case "Predeterminado": cambiaTipoFuente(Typeface.DEFAULT);break;
			case "Pred. Negrita": cambiaTipoFuente(Typeface.DEFAULT_BOLD); break;
			case "Serif": cambiaTipoFuente(Typeface.SERIF); break;
			case "Formia": cambiaTipoFuente(formia); break;
			case "Josefin Sans": cambiaTipoFuente(josefin); break;
		}
	}

	private void cambiaTipoFuente(Typeface tipoFuente)
	{

		// Overwrites the shared field as well as restyling the TextView.
		typefaceRadioButton = tipoFuente;
        textView.setTypeface(typefaceRadioButton);
	}

	public void cambiarFuenteRadioButton(RadioButton radioB, RadioButton radioBPredeterminadoNegrita, RadioButton radioBSerif, RadioButton radioBFormia, RadioButton radioBJosefin) {

		// The field is reassigned five times only as a temporary; after this call it holds the
		// Josefin typeface.
		typefaceRadioButton = Typeface.DEFAULT;
		radioB.setTypeface(typefaceRadioButton);

		typefaceRadioButton = Typeface.DEFAULT_BOLD;
		radioBPredeterminadoNegrita.setTypeface(typefaceRadioButton);

		typefaceRadioButton = Typeface.SERIF;
		radioBSerif.setTypeface(typefaceRadioButton);

		typefaceRadioButton = formia;
		radioBFormia.setTypeface(typefaceRadioButton);

		typefaceRadioButton = josefin;
		radioBJosefin.setTypeface(typefaceRadioButton);
	}

	/**
	 * The index order here must match the order used when the index was saved. An index outside 0
	 * to 4 matches no case and leaves both the radio group and the TextView as they were.
	 */
	public void switcheaCambiaCheckedRButton(int nr, RadioGroup radioGroup)
	{
		//marco el RadioButton según el número recibido y aplico su fuente al textView
		switch (nr) {

			case 0: {
				radioGroup.check(R.id.radioBPredeterminado);
				textView.setTypeface(Typeface.DEFAULT);
			} break;

			case 1: {
				radioGroup.check(R.id.radioBPredeterminadoNegrita);
				textView.setTypeface(Typeface.DEFAULT_BOLD);
			} break;

			case 2: {
				radioGroup.check(R.id.radioBSerif);
				textView.setTypeface(Typeface.SERIF);
			} break;

			case 3: {
				radioGroup.check(R.id.radioBFormia);
				textView.setTypeface(formia);
			} break;

			case 4: {
				radioGroup.check(R.id.radioBJosefinSans);
				textView.setTypeface(josefin);
			} break;
		}
	}
}
