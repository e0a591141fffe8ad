/*
 * Robolectric tests for the settings and info screens. They check that the size and font chosen in
 * AjustesActivity are saved and restored by a new instance, that sizes below 18 are raised to 18,
 * and that the info screen shows the version.
 */
package com.gartevel.namnamqb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.TypedValue;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gartevel.namnamqb.util.Pref;
import com.gartevel.namnamqb.vista.menu.AjustesActivity;
import com.gartevel.namnamqb.vista.menu.InfoAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AjustesTest {

    /**
     * Converts sp to pixels the way TextView.getTextSize reports them, so the expected sizes
     * follow the test display's scaled density.
     */
    private static float sp(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** Moves the size bar as a finger would: the progress changes, then the touch ends. */
    private static void mover(SeekBar barra, int progreso) {
        barra.setProgress(progreso);
        // setProgress called from code only reports onProgressChanged, so the end of the touch has
        // to be sent by hand.
        shadowOf(barra).getOnSeekBarChangeListener().onStopTrackingTouch(barra);
    }

    @Test
    public void tamanioYFuenteSeGuardanYSeRecuperanAlVolver() {
        AjustesActivity ajustes = Robolectric.buildActivity(AjustesActivity.class).setup().get();
        mover(ajustes.findViewById(R.id.seekBar), 30);
        ajustes.findViewById(R.id.radioBFormia).performClick();

        // The second instance shares the app's SharedPreferences with the first, so anything it
        // shows can only come from what was saved.
        AjustesActivity otraVez = Robolectric.buildActivity(AjustesActivity.class).setup().get();
        assertEquals(30, ((SeekBar) otraVez.findViewById(R.id.seekBar)).getProgress());
        assertEquals(sp(otraVez, 30), ((TextView) otraVez.findViewById(R.id.txtConfig)).getTextSize(), 0.01);
        assertEquals(R.id.radioBFormia, ((RadioGroup) otraVez.findViewById(R.id.radioG)).getCheckedRadioButtonId());
        // The Formia radio button is stored as font number 3 in the type preferences.
        assertEquals(3, Pref.getTextFont(otraVez.getSharedPreferences(Pref.PREFERENCIAS_TIPO_FUENTE, Context.MODE_PRIVATE)));
    }

    @Test
    public void tamaniosMenoresDe18NoCambianLaMuestraYSeGuarda18() {
        AjustesActivity ajustes = Robolectric.buildActivity(AjustesActivity.class).setup().get();
        TextView muestra = ajustes.findViewById(R.id.txtConfig);
        mover(ajustes.findViewById(R.id.seekBar), 10);
        // Progress 10 leaves the sample at 18 sp and stores 18, making 18 the lowest size kept.
        assertEquals(sp(ajustes, 18), muestra.getTextSize(), 0.01);
        assertEquals(18, Pref.getTextSize(ajustes.getSharedPreferences(Pref.PREFERENCIAS_TAMANIO_FUENTE, Context.MODE_PRIVATE)));
    }

    @Test
    public void informacionMuestraLaVersionDelManifiesto() {
        InfoAppActivity info = Robolectric.buildActivity(InfoAppActivity.class).setup().get();
        // Expects the manifest's version name with the "Versión " prefix.
        assertEquals("Versión 1.0", ((TextView) info.findViewById(R.id.txtVersion)).getText());
    }
}
