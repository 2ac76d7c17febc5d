/*
 * Robolectric tests of the login screen against the server: the connection check made on start,
 * login with right and wrong credentials, and the guest button. Results are read from toasts,
 * alert dialogs and the intent that the screen starts next, and each read waits through Pantalla
 * because the replies arrive from Volley's threads.
 */
package uto.edu.bo.android.simo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uto.edu.bo.android.simo.R;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ConServidor {
    @Test
    public void alIniciarVerificaLaConexion() throws Exception {
        Pantalla.lanzador();
        String esperado = "Conexión establecida sin problemas: SIMO REST 2.1";
        // The toast appears only once the reply has been handled, so the test polls for it instead
        // of reading it straight away.
        Pantalla.hasta(() -> esperado.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(esperado, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionNoSoportadaMuestraError() throws Exception {
        // The server now demands 3.0, so the version check fails, and the dialog carries mensaje
        // with the required version.
        servidor.setVersion("3.0");
        Pantalla.lanzador();
        AlertDialog dialogo = Pantalla.dialogo();
        assertEquals("Error", shadowOf(dialogo).getTitle().toString());
        assertEquals("Conexion establecida pero no se puede acceder a los datos: se requiere la versión 3.0",
                shadowOf(dialogo).getMessage().toString());
    }

    @Test
    public void sinServidorAvisaQueNoHayConexion() throws Exception {
        int puerto;
        // Opening and then closing a socket on port 0 yields a port that nothing listens on, so
        // the connection check fails with a network error.
        try (ServerSocket libre = new ServerSocket(0)) {
            puerto = libre.getLocalPort();
        }
        // This overrides the address set by iniciar, so the app calls the empty port instead of
        // the server.
        System.setProperty("simo.urlBase", "http://127.0.0.1:" + puerto + "/");
        Pantalla.lanzador();
        String esperado = "Error al conectarse al servidor, ¿tiene conexión a internet?";
        Pantalla.hasta(() -> esperado.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(esperado, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entraConUsuarioYPassword() throws Exception {
        // The spaces around the user and after the password must be trimmed: the pass extra
        // arrives as clave123 without the trailing space.
        Intent principal = Pantalla.siguiente(Pantalla.entrar(" jperez ", "clave123 "));
        assertEquals(MainActivity.class.getName(), principal.getComponent().getClassName());
        assertEquals(101, principal.getExtras().getInt("id_persona"));
        assertEquals(501, principal.getExtras().getInt("id_estudiante"));
        assertEquals("clave123", principal.getStringExtra("pass"));
        assertEquals(servidor.getUrlBase(), principal.getStringExtra("urlBase"));
        assertEquals(servidor.getHomeP(), principal.getStringExtra("homeP"));
    }

    @Test
    public void passwordIncorrectoMuestraDialogo() throws Exception {
        // A wrong password makes the server answer with both ids 0, which Login does not count as
        // authenticated.
        Pantalla.entrar("jperez", "otra");
        assertEquals("Usuario o password incorrectos intente nuevamente",
                shadowOf(Pantalla.dialogo()).getMessage().toString());
    }

    @Test
    public void invitadoAbreInformaciones() throws Exception {
        Activity login = Pantalla.lanzador();
        // loginbutton2 is the guest entry, and the intent it starts still carries urlBase.
        login.findViewById(R.id.loginbutton2).performClick();
        Intent info = Pantalla.siguiente(login);
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(servidor.getUrlBase(), info.getStringExtra("urlBase"));
    }
}
