/*
 * Checks that the server accepts this client version, then signs the user in or lets them enter as
 * a guest. On creation it posts the version to the connection-check endpoint and reports the reply
 * in a toast or a dialog. The login button posts the trimmed username and password to the login
 * endpoint. When the server confirms them, it starts MainActivity with the credentials, the two
 * server ids and both base addresses as extras. The guest button skips the server and opens
 * InfoActivity with only urlBase. Each request goes through the shared Volley queue, and each of
 * its callbacks closes the progress dialog opened for it.
 */
package uto.edu.bo.android.simo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import uto.edu.bo.android.simo.R;
import uto.edu.bo.android.simo.network.CustomJSONRequest;
import uto.edu.bo.android.simo.network.VolleySingleton;
import uto.edu.bo.android.simo.pojo.Conexion;
import uto.edu.bo.android.simo.pojo.Login;

/**
 * Clase principal, es la que se muestra al usuario para el registro
 */
public class LoginActivity extends Activity {
    /**
     * Log tag, the simple class name, used when the raw server replies are logged.
     */
    final String TAG = getClass().getSimpleName();
    /**
     * Base address of every REST endpoint, taken from the simo.urlBase system property or a
     * built-in default. Endpoint paths are appended directly, as in urlBase +
     * "index.php/conexion/login", so the value must end with a slash.
     */
    private final String urlBase = System.getProperty("simo.urlBase", "https://www.universidad.example/SimoRest/");
    /**
     * Base address of the photo store, taken from the simo.homeP property or a default; it is only
     * forwarded to MainActivity, which builds each photo address from it.
     */
    private final String homeP = System.getProperty("simo.homeP", "http://fotos.universidad.example/digital/");
    /**
     * Client version sent as the "ver" field of the connection check.
     */
    final String VERSION_SIMO = "2.1";
    private EditText editName;
    private EditText editPass;
    /**
     * The activity itself, because AlertDialog.Builder needs an activity context rather than
     * getApplicationContext().
     */
    private Context contexto = this;

    /**
     * Queues the connection check and then builds the layout; the reply is handled later by one of
     * the two listeners below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /* Verificando conexion con la vercion del servidor */
        final String dir = urlBase + "index.php/conexion/verificar_conexion";
        //CustomJSONRequest recibe como parametro en cuerpo del post un objeto JSON
        final ProgressDialog progressDialog = ProgressDialog.show(LoginActivity.this, "Verificando la conexión...", "Por favor espere", true, false);
        // The request body holds only the version, for example {"ver":"2.1"}.
        Map<String, String> params = new HashMap<>();
        params.put("ver", VERSION_SIMO);
        //Map is converted to JSONObject
        CustomJSONRequest stringRequest = new CustomJSONRequest(Request.Method.POST, dir, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        ObjectMapper mapper = new ObjectMapper();
                        Conexion conexion = null;
                        try {
                            // Jackson maps the reply onto Conexion; a parse or mapping failure is
                            // caught and leaves conexion null, which the next branch reports as a
                            // bad server reply.
                            conexion = mapper.readValue(response.toString(), Conexion.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (conexion == null) {
                            Toast.makeText(getApplicationContext(), "Error el servidor no esta respondiendo correctamente", Toast.LENGTH_SHORT).show();
                        } else {
                            // A reachable server can still refuse access; result false leads to
                            // the blocking dialog below, which shows the server's mensaje.
                            if (conexion.getResult()) {
                                Toast.makeText(getApplicationContext(), "Conexión establecida sin problemas: " + conexion.getMensaje(), Toast.LENGTH_SHORT).show();
                            } else {
                                AlertDialog.Builder dialogo = new AlertDialog.Builder(contexto);
                                dialogo.setTitle("Error");
                                dialogo.setMessage("Conexion establecida pero no se puede acceder a los datos: " + conexion.getMensaje());
                                // Not cancelable, so the back key does not close it and only the
                                // Ok button does.
                                dialogo.setCancelable(false);
                                dialogo.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogo, int id) {
                                        dialogo.cancel();
                                    }
                                });
                                dialogo.show();
                            }
                        }
                        // Runs after all three outcomes of a successful reply; the error listener
                        // closes the spinner on its own path.
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports transport and HTTP failures here, so the spinner must also be
                // closed on this path.
                Toast.makeText(getApplicationContext(), "Error al conectarse al servidor, ¿tiene conexión a internet?", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        editName = findViewById(R.id.loginedit_username);
        editPass = findViewById(R.id.loginedit_pass);
    }
    /**
     * Evento click para el boton de iniciar sesion, una url, un progressdialog
     * y un CustomJSONRequest
     * al llamar a un intent se debe verificar si exite el usuario y password en el servidor
     */
    public void getDataLoginClick(View v) {
        // Verificando si exite el usuario y password en el servidor
        final String dir = urlBase + "index.php/conexion/login";
        // The last argument makes the spinner non-cancelable, so it stays up until one of the
        // callbacks dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(LoginActivity.this, "Autentificando...", "Por favor espere ", true, false);
        Map<String, String> params = new HashMap<>();
        // Surrounding spaces are trimmed from the username before it is sent.
        params.put("user", editName.getText().toString().trim());
        // Kept in a final local because the field is cleared on the next line, while the success
        // callback still needs the value for the next activity.
        final String pass = editPass.getText().toString().trim();
        params.put("pass", pass);
        // The password field is emptied as soon as its value is read, so after a failed attempt
        // the user must type it again.
        editPass.setText("");
        CustomJSONRequest stringRequest = new CustomJSONRequest(Request.Method.POST, dir, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        ObjectMapper mapper = new ObjectMapper();
                        Login resultadoLogueo = null;
                        // Dismissed before parsing, so each of the outcomes below runs with the
                        // spinner already closed.
                        progressDialog.dismiss();
                        try {
                            resultadoLogueo = mapper.readValue(response.toString(), Login.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (resultadoLogueo == null) {
                            Toast.makeText(getApplicationContext(), "Error el servidor no esta respondiendo correctamente", Toast.LENGTH_SHORT).show();
                        } else {
                            // estaAutentificado on the parsed reply decides between opening the
                            // main screen and the error dialog.
                            if (resultadoLogueo.estaAutentificado()) {
                                Toast.makeText(getApplicationContext(), "Autentificación exitosa: ", Toast.LENGTH_SHORT).show();
                                Intent ac = new Intent();
                                ac.putExtra("user", editName.getText().toString().trim());
                                ac.putExtra("pass", pass);
                                // MainActivity reads both ids with getInt and turns each into a
                                // string for its own requests.
                                ac.putExtra("id_persona", resultadoLogueo.getId_persona());
                                ac.putExtra("id_estudiante", resultadoLogueo.getId_estudiante());
                                // Both base addresses travel with the intent, so MainActivity uses
                                // the values resolved here.
                                ac.putExtra("homeP", homeP);
                                ac.putExtra("urlBase", urlBase);
                                ac.setClass(contexto, MainActivity.class);
                                startActivity(ac);
                            } else {
                                AlertDialog.Builder dialogo = new AlertDialog.Builder(contexto);
                                dialogo.setTitle("Error");
                                dialogo.setMessage("Usuario o password incorrectos intente nuevamente");
                                dialogo.setCancelable(false);
                                dialogo.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogo, int id) {
                                        dialogo.cancel();
                                    }
                                });
                                dialogo.show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The same failure message as the connection check; a rejected login returns a
                // normal reply and is handled by the dialog above instead.
                Toast.makeText(getApplicationContext(), "Error al conectarse al servidor, ¿tiene conexión a internet?", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
    /**
     * Evento click para el boton de iniciar sesion invitado
     * No se verifica la validez del usuario por lo que debe ser una clase
     * con diferentes caracteristicas
     */
    public void getDataLoginInvitadoClick(View v) {
        // Guest entry makes no server call, and only urlBase is passed, so InfoActivity receives
        // no user ids.
        Intent i = new Intent();
        i.putExtra("urlBase", urlBase);
        i.setClass(this, InfoActivity.class);
        startActivity(i);
    }

}
