/*
 * Checks deletion by type and number. Every duplicate row of the pair is removed, other types are
 * left alone, and false is returned once nothing matches.
 */
package com.gartevel.namnamqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gartevel.namnamqb.dbfavoritos.DataBaseFavoritos;
import com.gartevel.namnamqb.modelo.RecetaFavorita;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseFavoritosTest {

    @Test
    public void borrarRecetaFavoritaQuitaTodasSusCopiasYDevuelveFalseSinNinguna() {
        DataBaseFavoritos db = new DataBaseFavoritos(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 2; i++) {
            // The same pair, dulces_ and 1, is inserted twice, and nothing in the insert refuses
            // the repeat, so two rows exist.
            db.insertarRecetaFavoritos("dulces_1", "dulces_", 1, "Brownie", "", "", "", "", "");
        }
        // Uses the same number 1 under another type, to show that the type is part of the match.
        db.insertarRecetaFavoritos("salados_1", "salados_", 1, "Macarrones con queso", "", "", "", "", "");

        // true reports that rows were deleted; both dulces_ copies go in this one call.
        assertTrue(db.borrarRecetaFavorita("dulces_", 1));
        List<Object> quedan = db.getCursorFavoritos();
        assertEquals(1, quedan.size());
        assertEquals("salados_", ((RecetaFavorita) quedan.get(0)).getTipoRecetaDB());
        assertFalse(db.borrarRecetaFavorita("dulces_", 1));
        db.cerrar();
    }
}
