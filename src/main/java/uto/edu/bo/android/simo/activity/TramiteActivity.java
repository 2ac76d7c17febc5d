/*
 * Lists the procedures of one category and opens the detail of the one tapped. It reads urlBase
 * and the integer opcion1 from the extras and posts with no body to the tramites endpoint, with
 * opcion1 appended to the path. It maps the JSON array into Tramite objects and wraps each one as
 * an ElementoDeLista of name and id for the list adapter. Tapping a row starts DisplayActivity
 * with origen "t", the row's id as opcion1, and urlBase.
 */
package uto.edu.bo.android.simo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

import uto.edu.bo.android.simo.R;
import uto.edu.bo.android.simo.layout.ElementoDeListaAdapter;
import uto.edu.bo.android.simo.network.CustomJSONArrayRequest;
import uto.edu.bo.android.simo.network.VolleySingleton;
import uto.edu.bo.android.simo.pojo.ElementoDeLista;
import uto.edu.bo.android.simo.pojo.Tramite;

public class TramiteActivity extends Activity {
    private Bundle data;
    private String urlBase;
    private Context contexto;
    private String opcion1;
    private ListView vistaLista;
    private ArrayList<ElementoDeLista> tramitesLista;
    private ElementoDeListaAdapter arrayAdapter;
    private Activity activity;
    /**
     * Starts null and stays null if the reply cannot be mapped; the success callback checks for
     * exactly that case.
     */
    private List<Tramite> tramites = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tramite);

        data = getIntent().getExtras();
        urlBase = data.getString("urlBase");
        // getInt gives 0 when the key is missing, so the path ends in "/0"; a value of 3 produces
        // ".../informaciones/tramites/3".
        opcion1 = ""+data.getInt("opcion1");
        // The adapter takes an Activity, while the click listener builds intents from contexto;
        // both refer to this activity.
        activity = this;
        contexto = this;

        vistaLista = findViewById(R.id.listViewTramites);
        vistaLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
                ElementoDeListaAdapter adapter = (ElementoDeListaAdapter) parent.getAdapter();
                // The tapped element supplies the id that is forwarded below.
                ElementoDeLista elemento = adapter.getItem((int) id);
                //SE LE ENVIA LA OPCION SELECCIONADA A LA ACTIVIDAD DISPLAY
                Intent i = new Intent();
                i.putExtra("urlBase",urlBase);
                i.putExtra("origen", "t");/*tramite*/
                // Here opcion1 carries the procedure id of the tapped row, not the category
                // received by this activity.
                i.putExtra("opcion1", elemento.getId());/*Opcion1*/
                i.setClass(contexto, DisplayActivity.class);
                startActivity(i);
            }
        });
        /*falta verificar si opcion 1 es la opcion correcta*/
        final String dir = urlBase + "index.php/informaciones/tramites/"+opcion1;
        final ProgressDialog progressDialog = ProgressDialog.show(TramiteActivity.this, "Descargando Datos...", "Por favor espere ", true, false);
        // POST with a null parameter map; the category is carried only in the path.
        CustomJSONArrayRequest request = new CustomJSONArrayRequest(Request.Method.POST, dir, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ObjectMapper mapper = new ObjectMapper();
                        progressDialog.dismiss();
                        try {
                            /*Foma que nos convierta directamente*/
                            tramites = Arrays.asList(mapper.readValue(response.toString(), Tramite[].class));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (tramites == null) {
                            Toast.makeText(getApplicationContext(), "Error el servidor no esta respondiendo correctamente", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Descarga exitosa... ", Toast.LENGTH_SHORT).show();
                            // One entry per procedure, keeping the server's order; an empty array
                            // gives an empty list and an empty view.
                            tramitesLista = new ArrayList<ElementoDeLista>();
                            for (Tramite tramite:tramites) {
                                tramitesLista.add(new ElementoDeLista(tramite.getTramite(), tramite.getId_tramite()));
                            }
                            // The adapter is created only after the data arrives; until then the
                            // list has none and shows no rows.
                            arrayAdapter = new ElementoDeListaAdapter(activity, tramitesLista);
                            vistaLista.setAdapter(arrayAdapter);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The spinner is closed on the failure path as well, and the list keeps no rows.
                Toast.makeText(getApplicationContext(), "Error al conectarse al servidor, ¿tiene conexión a internet?", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
