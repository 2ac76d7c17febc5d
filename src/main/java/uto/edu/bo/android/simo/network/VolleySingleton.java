/*
 * Lazily builds one Volley RequestQueue on the first getInstance call and passes every request to
 * it; later calls ignore their context argument.
 */
package uto.edu.bo.android.simo.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One RequestQueue for the whole app, made on the application context.
 */
public class VolleySingleton {
    private static VolleySingleton instancia;
    private RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        // The application context keeps the queue from holding an Activity that may be destroyed
        // while the singleton lives on.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so that two threads making the first call cannot build two queues.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instancia == null) {
            instancia = new VolleySingleton(context);
        }
        return instancia;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
