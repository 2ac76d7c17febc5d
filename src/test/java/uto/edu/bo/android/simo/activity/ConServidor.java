/*
 * Gives each test in a subclass its own running server, which the app reaches through two system
 * properties.
 */
package uto.edu.bo.android.simo.activity;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;

import servidor.ServidorSimo;

/** Starts the stand-in server on a free port before each test, points both settings at it. */
abstract class ConServidor {
    protected ServidorSimo servidor;

    @Before
    public void iniciar() throws IOException {
        // Port 0 lets the system pick a free port, so tests never clash over a fixed one.
        servidor = new ServidorSimo(0);
        System.setProperty("simo.urlBase", servidor.getUrlBase());
        System.setProperty("simo.homeP", servidor.getHomeP());
    }

    @After
    public void detener() {
        // Stopping after each test frees the port; the properties stay set until the next test's
        // iniciar overwrites them.
        servidor.detener();
    }
}
