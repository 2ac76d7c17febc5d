/*
 * Robolectric tests of MainActivity after a real login: the name and photo loaded on start, and
 * what each radio option opens when mainbutton1 is tapped. Each test logs in through
 * LoginActivity, builds MainActivity from the intent that login started, and reads the rows of
 * DisplayActivity through Pantalla. The test users differ in the data the server holds for them,
 * so each one covers a different branch: a photo or none, a student record or none, and a paid,
 * owed or blocked enrolment.
 */
package uto.edu.bo.android.simo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uto.edu.bo.android.simo.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ConServidor {
    /** Logs in and opens MainActivity from the intent that LoginActivity started. */
    private static Activity principal(String user, String pass) throws Exception {
        // entrar returns the login screen, and siguiente takes the intent it started after the
        // login reply.
        return Pantalla.abrir(Pantalla.siguiente(Pantalla.entrar(user, pass)));
    }

    /** Picks the option, taps mainbutton1 and returns the next screen's intent. */
    private static Intent mostrar(Activity principal, int opcion) {
        ((RadioButton) principal.findViewById(opcion)).setChecked(true);
        principal.findViewById(R.id.mainbutton1).performClick();
        return Pantalla.siguiente(principal);
    }

    /** The rows of the DisplayActivity that the intent opens. */
    private static List<String> filas(Intent intent, int cuantas) throws Exception {
        return Pantalla.filas(Pantalla.abrir(intent), cuantas);
    }

    /**
     * Waits until a drawable is set, then returns the resource it was made from; a picture loaded
     * from the server was not made from a resource, so its id differs from R.drawable.sinfoto.
     */
    private static int foto(Activity principal) {
        ImageView imagen = principal.findViewById(R.id.imageView);
        Pantalla.hasta(() -> imagen.getDrawable() != null);
        return shadowOf(imagen.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void muestraNombreYFoto() throws Exception {
        Activity principal = principal("jperez", "clave123");
        TextView nombre = principal.findViewById(R.id.maintextViewName);
        // The name arrives in a later reply, so the test waits for non-empty text.
        Pantalla.hasta(() -> nombre.getText().length() > 0);
        assertEquals("Juan Pérez Mamani", nombre.getText().toString());
        assertNotEquals(R.drawable.sinfoto, foto(principal));
    }

    @Test
    public void sinFotoMuestraSinfoto() throws Exception {
        // This user has no photo on the server, so the screen falls back to sinfoto.
        assertEquals(R.drawable.sinfoto, foto(principal("acondori", "condori1")));
    }

    @Test
    public void datosDeEstudiante() throws Exception {
        Intent display = mostrar(principal("jperez", "clave123"), R.id.mainradio0);
        assertEquals("e", display.getStringExtra("origen"));
        assertEquals("e", display.getStringExtra("op"));
        // 7 rows: the heading, then a label and a value for each of the three Campo rows that
        // Estudiante.tag builds.
        assertEquals(Arrays.asList("Datos de Estudiante", "R.U.", "87001", "Carrera", "Ingeniería de Sistemas",
                "Facultad", "Facultad Nacional de Ingeniería"), filas(display, 7));
    }

    @Test
    public void estudianteSinDatos() throws Exception {
        Activity principal = principal("acondori", "condori1");
        // No radio is set by the test, and the toast names student data, so the option in effect
        // by default is the student one.
        principal.findViewById(R.id.mainbutton1).performClick();
        Pantalla.hasta(() -> "Sin datos de Estudiante".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Sin datos de Estudiante", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void datosPersonales() throws Exception {
        Intent display = mostrar(principal("mrojas", "rojas2024"), R.id.mainradio1);
        assertEquals("p", display.getStringExtra("op"));
        // 9 rows: the heading plus the four label and value pairs that Persona.tag builds.
        assertEquals(Arrays.asList("Datos Personales", "Nombre", "María Rojas Flores", "C.I.", "5123987",
                "Dirección", "Calle Bolívar 455", "Teléfono", "52-55120"), filas(display, 9));
    }

    @Test
    public void matriculaPagada() throws Exception {
        Intent display = mostrar(principal("jperez", "clave123"), R.id.mainradio2);
        assertEquals("m", display.getStringExtra("op"));
        // 5 rows for a paid enrolment: the heading, then a label and a value for the payment state
        // and for the total paid.
        assertEquals(Arrays.asList("Informacion sobre su matricula", "Estado pago", "Pagado",
                "--TOTAL CANCELADO en Bs.--", "350"), filas(display, 5));
    }

    @Test
    public void matriculaSinPagoDescargaElMonto() throws Exception {
        Intent display = mostrar(principal("mrojas", "rojas2024"), R.id.mainradio2);
        // An enrolment not yet paid shows the amount due and a note, 7 rows in all.
        assertEquals(Arrays.asList("Información sobre su matricula", "Estado", "Sin observación",
                "--TOTAL A CANCELAR a la  fecha en Bs.--", "420", "Nota Importante",
                "El monto puede variar de acuerdo a la fecha u otros parámetros dependiendo del caso"),
                filas(display, 7));
        // For a blocked user the total is a negative code, which EstadoMatricula replaces by its
        // text (here -2 becomes the readmission message), so only 5 rows appear.
        display = mostrar(principal("lquispe", "quispe77"), R.id.mainradio2);
        assertEquals(Arrays.asList("Información sobre su matricula", "Estado", "Observado", "--Observación--",
                "No habilitado para pagar \n debe  realizar readmisión"), filas(display, 5));
    }

    @Test
    public void informacionDesdePrincipal() throws Exception {
        Intent info = mostrar(principal("jperez", "clave123"), R.id.mainradio3);
        // mainradio3 leaves the logged-in screens for the public information screen and passes
        // urlBase on.
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(servidor.getUrlBase(), info.getStringExtra("urlBase"));
    }
}
