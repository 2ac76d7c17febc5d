/*
 * Robolectric tests of the guest path, in which the guest button on the login screen opens
 * InfoActivity, its user-type list leads to TramiteActivity, and that screen's procedure list
 * leads to DisplayActivity with the steps. Each screen is built from the intent that the previous
 * screen started, and the assertions check both the rows shown and the extras passed on to the
 * next screen.
 */
package uto.edu.bo.android.simo.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uto.edu.bo.android.simo.R;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest extends ConServidor {
    /** Enters as a guest and opens InfoActivity from the intent that LoginActivity started. */
    private static Activity informaciones() throws Exception {
        Activity login = Pantalla.lanzador();
        login.findViewById(R.id.loginbutton2).performClick();
        return Pantalla.abrir(Pantalla.siguiente(login));
    }

    /**
     * Waits until the list has an adapter, which is set only after the server's reply is handled,
     * then renders each row and keeps the first text found in it.
     */
    private static List<String> filas(Activity activity, int lista) {
        ListView vista = activity.findViewById(lista);
        Pantalla.hasta(() -> vista.getAdapter() != null);
        String[] filas = new String[vista.getAdapter().getCount()];
        for (int i = 0; i < filas.length; i++) {
            // getView with a null convertView inflates a new row, so its text can be read even
            // though the ListView never laid it out.
            filas[i] = Pantalla.textos(vista.getAdapter().getView(i, null, vista)).get(0);
        }
        return Arrays.asList(filas);
    }

    @Test
    public void listaTiposDeUsuario() throws Exception {
        Activity info = informaciones();
        assertEquals(Arrays.asList("Estudiantes", "Docentes", "Bachilleres"), filas(info, R.id.listaTipo));
        // Position 2 must send opcion1 3, one more than the zero-based position here, so the test
        // pins the value the screen passes and not the index.
        Intent tramites = Pantalla.tocar(info, R.id.listaTipo, 2);
        assertEquals(TramiteActivity.class.getName(), tramites.getComponent().getClassName());
        assertEquals(3, tramites.getExtras().getInt("opcion1"));
    }

    @Test
    public void listaTramitesDeUnTipo() throws Exception {
        // Position 0 opens the procedures of the first user type, which the next test also relies
        // on.
        Activity tramites = Pantalla.abrir(Pantalla.tocar(informaciones(), R.id.listaTipo, 0));
        assertEquals(Arrays.asList("Matrícula", "Certificado de notas", "Retiro de materias"),
                filas(tramites, R.id.listViewTramites));
        Intent display = Pantalla.tocar(tramites, R.id.listViewTramites, 1);
        assertEquals(DisplayActivity.class.getName(), display.getComponent().getClassName());
        assertEquals("t", display.getStringExtra("origen"));
        assertEquals(11, display.getExtras().getInt("opcion1"));
    }

    @Test
    public void muestraLosPasosDeUnTramite() throws Exception {
        Activity tramites = Pantalla.abrir(Pantalla.tocar(informaciones(), R.id.listaTipo, 0));
        Activity display = Pantalla.abrir(Pantalla.tocar(tramites, R.id.listViewTramites, 1));
        // 12 rows, because each of the three steps yields four texts: a numbered title and three
        // indented lines.
        List<String> pasos = Pantalla.filas(display, 12);
        assertEquals("Pasos a seguir", Pantalla.textos(display.findViewById(R.id.displaytextViewMain)).get(0));
        assertEquals(Arrays.asList(
                "1: Solicitud", "  Comprar el formulario de solicitud", "  Buscar a: Caja", "  En: Edificio central, planta baja",
                "2: Entrega", "  Entregar el formulario llenado", "  Buscar a: Kardex", "  En: Facultad, segundo piso",
                "3: Recojo", "  Recoger el certificado firmado", "  Buscar a: Secretaría", "  En: Facultad, primer piso"),
                pasos);
    }
}
