/*
 * Shows a list of user types downloaded from the server and opens TramiteActivity for the one
 * tapped. onCreate reads urlBase from the extras and POSTs to the types endpoint through the
 * Volley queue. It then maps the JSON array to Tipo objects with Jackson and wraps each as an
 * ElementoDeLista that holds its text and id for ElementoDeListaAdapter. A tap sends urlBase and
 * the chosen element's id on as the extras "urlBase" and "opcion1".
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
import uto.edu.bo.android.simo.pojo.Tipo;

public class InfoActivity extends Activity

{   private String urlBase;
    /**
     * Saved so the anonymous response listener can hand the activity to the adapter, since inside
     * that class this means the listener.
     */
    private Activity activity;
    private Bundle data;
    private Context contexto;
    private ListView vistaLista;
    private List<Tipo> tiposUsuarios = null;
    private ArrayList<ElementoDeLista> usuariosLista;
    private ElementoDeListaAdapter arrayAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both references are set before super.onCreate, so they are ready before any listener
        // below can run.
        activity=this;
        contexto=this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        data = getIntent().getExtras();
        vistaLista=findViewById(R.id.listaTipo);
        // The listener reads urlBase at tap time, so assigning it further down is enough: rows
        // only exist after the request below fills the adapter.
        vistaLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ElementoDeListaAdapter adapter = (ElementoDeListaAdapter) parent.getAdapter();
                ElementoDeLista el = adapter.getItem((int)id);
                Intent i=new Intent();
                i.putExtra("urlBase",urlBase); 
                // The id is the Tipo's id_tipo_usuario stored in the element, and TramiteActivity
                // receives it as "opcion1".
                i.putExtra("opcion1",el.getId());
                i.setClass(contexto,TramiteActivity.class);
                startActivity(i);
            }
        });
        urlBase=data.getString("urlBase");
        String dir=urlBase+"index.php/informaciones/tipos";
        // Not cancelable, so the screen stays blocked until the success or the error listener
        // dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(InfoActivity.this, "Descargando Datos...",
                "Por favor espere ", true, false);
        CustomJSONArrayRequest request = new CustomJSONArrayRequest(
                Request.Method.POST,
                dir,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ObjectMapper mapper = new ObjectMapper();
                        progressDialog.dismiss();

                        try {
                            // tiposUsuarios starts null and is only assigned when parsing
                            // succeeds, so a parse failure falls through to the error toast below.
                            tiposUsuarios = Arrays.asList(mapper.readValue(response.toString(), Tipo[].class));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (tiposUsuarios == null){
                            Toast.makeText(InfoActivity.this.getApplicationContext(),"Error el servidor no esta respondiendo correctamente" , Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(InfoActivity.this.getApplicationContext(),"Descarga exitosa... ", Toast.LENGTH_SHORT).show();

                            // A new list is built on each response, so the adapter gets exactly
                            // one element per Tipo in server order.
                            usuariosLista = new ArrayList<ElementoDeLista>();
                            for (Tipo tipo:tiposUsuarios){
                                usuariosLista.add(
                                        new ElementoDeLista(tipo.getUsuarios(),
                                                tipo.getId_tipo_usuario())
                                );
                            }
                            arrayAdapter = new ElementoDeListaAdapter(activity, usuariosLista);
                            vistaLista.setAdapter(arrayAdapter);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(InfoActivity.this.getApplicationContext(),"Error al conectarse al servidor, ¿tiene conexión a internet?" , Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                });
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
