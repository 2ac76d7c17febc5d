/*
 * Shows the signed-in person's name and photo, then opens the data screen picked with a radio
 * group. On creation it reads the ids and base addresses from the login extras and posts the
 * person id to fetch the name and document number. The photo address is built from that document
 * number. A radio group sets option from 1 to 4. The show button (mostrarDatos) then posts to the
 * student, person or enrolment-payment endpoint, and on a parsed reply starts DisplayActivity with
 * the object and the "origen"/"op" codes. Option 4 opens InfoActivity directly. The persona and
 * estudiante fields hold only ids, set once in onCreate and reused as request parameters by every
 * query.
 */
package uto.edu.bo.android.simo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uto.edu.bo.android.simo.R;
import uto.edu.bo.android.simo.network.CustomJSONRequest;
import uto.edu.bo.android.simo.network.VolleySingleton;
import uto.edu.bo.android.simo.pojo.DatosPersonaBase;
import uto.edu.bo.android.simo.pojo.EstadoMatricula;
import uto.edu.bo.android.simo.pojo.Estudiante;
import uto.edu.bo.android.simo.pojo.Persona;

/**
 * Main Acitivity: Clase principal que se muestra luego de Verificar al usuario
 * por tanto se tiene que mostrar los datos de las persona y los 2 tipos de servicios
 * 1.- de informacion para usuarios del sistema
 * 2.- de informacion para usuarios en general
 */
public class MainActivity extends Activity {
    final String TAG = getClass().getSimpleName();
    /**
     * Extras from LoginActivity, read once in onCreate.
     */
    private Bundle data;
    private ImageView imageView;
    private String homeP;
    private String urlBase;
    private Context contexto;
    private RadioGroup rg;
    /**
     * Selected query: 1 student, 2 person, 3 enrolment payment, 4 general information. It starts
     * at 1, so a click before any change runs the student query.
     */
    private int option;
    /**
     * Holds only the id; the full person record is fetched again when option 2 runs.
     */
    private Persona persona;
    private Estudiante estudiante;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Assumes the activity was started with extras, as LoginActivity does.
        data = getIntent().getExtras();
        homeP = data.getString("homeP");
        urlBase = data.getString("urlBase");
        persona = new Persona();
        // getInt gives 0 when the key is absent or holds another type, so the id becomes "0" in
        // that case; id 1523 becomes "1523".
        persona.setId_persona(""+data.getInt("id_persona"));
        estudiante = new Estudiante();
        estudiante.setId_estudiante(""+data.getInt("id_estudiante"));

        rg = findViewById(R.id.mainradioGroup1);
        option = 1;
        contexto = this;
        // Maps each radio button to its option number; any other checked id leaves option
        // unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mainradio0) {
                    option = 1;
                } else if (checkedId == R.id.mainradio1) {
                    option = 2;
                } else if (checkedId == R.id.mainradio2) {
                    option = 3;
                } else if (checkedId == R.id.mainradio3) {
                    option = 4;
                }
            }
        });
        /**
         * Proceso para mostrar el nombre completo y foto de la persona
         */
        final String dir = urlBase + "index.php/persona/nombre_dip";
        // Non-cancelable spinner, closed by whichever listener runs.
        final ProgressDialog progressDialog = ProgressDialog.show(MainActivity.this, "Descargando Datos...", "Por favor espere ", true, false);
        //representa el body del en formato JSON
        Map<String, String> params = new HashMap<>();
        params.put("id_p", persona.getId_persona());
        //CustomJSONRequest recibe como parametro en cuerpo del post un objeto JSON
        CustomJSONRequest request = new CustomJSONRequest(Request.Method.POST, dir, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        ObjectMapper mapper = new ObjectMapper();
                        DatosPersonaBase datosPersona = null;
                        // Closed before parsing, so every outcome below runs without it.
                        progressDialog.dismiss();
                        try {
                            // A parse or mapping failure is caught and leaves datosPersona null,
                            // which is reported as a bad server reply.
                            datosPersona = mapper.readValue(response.toString(), DatosPersonaBase.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (datosPersona == null) {
                            Toast.makeText(getApplicationContext(), "Error el servidor no esta respondiendo correctamente", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Descarga exitosa... ", Toast.LENGTH_SHORT).show();
                            TextView tv = findViewById(R.id.maintextViewName);
                            tv.setText(datosPersona.getNombre());
                            imageView = findViewById(R.id.imageView);
                            // Picasso fetches homeP + "/" + dip + ".jpg" in the background, so a
                            // document number of "1234567" gives an address ending in
                            // "/1234567.jpg". The sinfoto drawable is shown if the load fails.
                            Picasso.with(contexto)
                                    .load(homeP + "/" + datosPersona.getDip() + ".jpg")
                                    .error(R.drawable.sinfoto)
                                    .into(imageView);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Error al conectarse al servidor, ¿tiene conexión a internet?", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
        // The header fill happens when this request completes; the rest of the screen is usable
        // meanwhile.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Click handler for the show button. Options 1 to 3 are asynchronous and start DisplayActivity
     * from their success callbacks. Option 4 starts InfoActivity at once, using the intent created
     * here with origen "e" and op "e".
     */
    public void mostrarDatos(View v) {
        Intent i = new Intent();
        i.putExtra("origen", "e");
        i.putExtra("op", "e");
        if (option == 1) {
            /*Mosstar datos del estudiante*/
            final String dir = urlBase + "index.php/estudiante";
            final ProgressDialog progressDialog = ProgressDialog.show(MainActivity.this, "Descargando Datos...", "Por favor espere ", true, false);
            //representa el body del en formato JSON
            Map<String, String> params = new HashMap<>();
            // The student query is keyed only by the student id.
            params.put("id_e", estudiante.getId_estudiante());
            //CustomJSONRequest recibe como parametro en cuerpo del post un objeto JSON
            CustomJSONRequest request = new CustomJSONRequest(Request.Method.POST, dir, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, response.toString());
                            ObjectMapper mapper = new ObjectMapper();
                            Estudiante datosEstudiante = null;
                            progressDialog.dismiss();
                            try {
                                // Maps the reply onto Estudiante; a failure leaves datosEstudiante
                                // null.
                                datosEstudiante = mapper.readValue(response.toString(), Estudiante.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (datosEstudiante == null) {
                                Toast.makeText(getApplicationContext(), "Error el servidor no esta respondiendo correctamente", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Descarga exitosa... ", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent();
                                i.putExtra("origen", "e");
                                i.putExtra("op", "e");
                                // This putExtra overload needs Estudiante to be Serializable or
                                // Parcelable; DisplayActivity reads it under the key
                                // objEstudiante, with op "e".
                                i.putExtra("objEstudiante",datosEstudiante);
                                i.setClass(contexto, DisplayActivity.class);
                                startActivity(i);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // When the failure's cause is a JSONException, the reply is reported as
                    // missing student data instead of a connection fault; this branch is the only
                    // one that makes that distinction.
                    if (error.getCause() instanceof JSONException) {
                        Toast.makeText(getApplicationContext(), "Sin datos de Estudiante", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Error al conectarse al servidor, ¿tiene conexión a internet?", Toast.LENGTH_LONG).show();
                    }
                    progressDialog.dismiss();
                }
            });
            VolleySingleton.getInstance(this).addToRequestQueue(request);

        } else if (option == 2) {
            /*Mostrar datos de la persona*/
            final String dir = urlBase + "index.php/persona";
            final ProgressDialog progressDialog = ProgressDialog.show(MainActivity.this, "Descargando Datos...", "Por favor espere ", true, false);
            //representa el body del en formato JSON
            Map<String, String> params = new HashMap<>();
            // The person query is keyed only by the person id.
            params.put("id_p", persona.getId_persona());
            //CustomJSONRequest recibe como parametro en cuerpo del post un objeto JSON
            CustomJSONRequest request = new CustomJSONRequest(Request.Method.POST, dir, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, response.toString());
                            ObjectMapper mapper = new ObjectMapper();
                            Persona datosPersona = null;
                            progressDialog.dismiss();
                            try {
                                // Maps the reply onto Persona; a failure leaves datosPersona null.
                                datosPersona = mapper.readValue(response.toString(), Persona.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (datosPersona == null) {
                                Toast.makeText(getApplicationContext(), "Error el servidor no esta respondiendo correctamente", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Descarga exitosa... ", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent();
                                i.putExtra("origen", "e");
                                // op "p" tells DisplayActivity to read objPersona.
                                i.putExtra("op", "p");
                                i.putExtra("objPersona",datosPersona);
                                i.setClass(contexto, DisplayActivity.class);
                                startActivity(i);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "Error al conectarse al servidor, ¿tiene conexión a internet?", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            });
            VolleySingleton.getInstance(this).addToRequestQueue(request);
        } else if (option == 3) {
            /*Mostar estado de pago de la matricula*/
            final String dir = urlBase + "index.php/pago_matricula";
            final ProgressDialog progressDialog = ProgressDialog.show(MainActivity.this, "Descargando Datos...", "Por favor espere ", true, false);
            //representa el body del en formato JSON
            Map<String, String> params = new HashMap<>();
            // The enrolment-payment query needs both the person id and the student id.
            params.put("id_p", persona.getId_persona());
            params.put("id_e", estudiante.getId_estudiante());
            //CustomJSONRequest recibe como parametro en cuerpo del post un objeto JSON
            CustomJSONRequest request = new CustomJSONRequest(Request.Method.POST, dir, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(TAG, response.toString());
                            ObjectMapper mapper = new ObjectMapper();
                            EstadoMatricula matricula = null;
                            progressDialog.dismiss();
                            try {
                                // Maps the reply onto EstadoMatricula; a failure leaves matricula
                                // null.
                                matricula = mapper.readValue(response.toString(), EstadoMatricula.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (matricula == null) {
                                Toast.makeText(getApplicationContext(), "Error el servidor no esta respondiendo correctamente", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Descarga exitosa... ", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent();
                                i.putExtra("origen", "e");/*estudiante*/
                                i.putExtra("op", "m");/*matricula*/
                                // Unlike the student and person branches, this one also forwards
                                // both ids and urlBase along with the matricula object.
                                i.putExtra("id_p",persona.getId_persona());
                                i.putExtra("id_e",estudiante.getId_estudiante());
                                i.putExtra("urlBase",urlBase);
                                i.putExtra("objMatricula",matricula);
                                i.setClass(contexto, DisplayActivity.class);
                                startActivity(i);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), "Error al conectarse al servidor, ¿tiene conexión a internet?", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            });
            VolleySingleton.getInstance(this).addToRequestQueue(request);
        }
        /*si es u otra, por el momento solo puede ser 4*/
        if (option == 4) {
            // No request is made here; InfoActivity receives urlBase and the "e" codes set at the
            // top of the method.
            i.putExtra("urlBase", urlBase);
            i.setClass(this, InfoActivity.class);
            startActivity(i);
        }
    }
}
