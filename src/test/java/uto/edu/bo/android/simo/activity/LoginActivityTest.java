package uto.edu.bo.android.simo.activity;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void sinServidorAvisaQueNoHayConexion() throws Exception {
        int puerto;
        try (ServerSocket libre = new ServerSocket(0)) {
            puerto = libre.getLocalPort();
        }
        System.setProperty("simo.urlBase", "http://127.0.0.1:" + puerto + "/");
        Esperar.lanzador();
        String esperado = "Error al conectarse al servidor, ¿tiene conexión a internet?";
        Esperar.hasta(() -> esperado.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(esperado, ShadowToast.getTextOfLatestToast());
    }
}
