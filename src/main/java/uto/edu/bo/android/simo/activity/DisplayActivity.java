/*
 * Builds a screen of labelled rows from the Intent extras, and the first character of the "origen"
 * extra picks what is shown. For 'e', a record passed in the extras (student, person or
 * enrollment) becomes a title plus one row per Campo from its tag list. These go into a vertical
 * container attached to displaymylayout2; an unpaid enrollment instead POSTs for the amount and
 * fills the same container when the reply arrives. For 't', a POST to the details endpoint returns
 * a JSON array of Detalle steps, each drawn as a numbered four-line block. Jackson maps the JSON,
 * and Volley sends each request through VolleySingleton's queue while a progress dialog blocks the
 * screen until a listener closes it.
 */
package uto.edu.bo.android.simo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uto.edu.bo.android.simo.R;
import uto.edu.bo.android.simo.network.CustomJSONArrayRequest;
import uto.edu.bo.android.simo.network.CustomJSONRequest;
import uto.edu.bo.android.simo.network.VolleySingleton;
import uto.edu.bo.android.simo.pojo.Campo;
import uto.edu.bo.android.simo.pojo.Detalle;
import uto.edu.bo.android.simo.pojo.EstadoMatricula;
import uto.edu.bo.android.simo.pojo.Estudiante;
import uto.edu.bo.android.simo.pojo.Persona;

public class DisplayActivity extends Activity {
    /**
     * Extras of the launching Intent, read once in onCreate; every branch takes its keys from
     * here.
     */
    private Bundle data;
    private Persona persona;
    private Estudiante estudiante;
    private EstadoMatricula matricula;
    private LinearLayout contenedor;
    /**
     * Starts null and is only assigned when Jackson parses the details array, so a null here after
     * parsing means the reply could not be read.
     */
    private List<Detalle> listaDetalle = null;
    /**
     * Builds one two-line block: a small blue label over a larger black value, both stretched to
     * full width. The caller adds the block to a container.
     */
    private LinearLayout makeRow(String t,String v){
        LinearLayout l= new LinearLayout(this);
        l.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams pr=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Bottom margin of 4 pixels puts a gap between consecutive rows.
        pr.setMargins(0,0,0,4);
        l.setBackgroundResource(R.drawable.two_items);
        l.setLayoutParams(pr);
        TextView a=new TextView(this);
        a.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        a.setBackgroundColor(Color.WHITE);
        a.setTextColor(Color.rgb(66, 139, 202));
        a.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        a.setText(t);
        TextView b=new TextView(this);
        b.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        b.setBackgroundColor(Color.WHITE);
        b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        b.setText(v);
        l.addView(a); l.addView(b);
        return l;
    }

    // Same as makeRow, but with the value aligned to the right
    private LinearLayout makeRowD(String t,String v){
        LinearLayout l= new LinearLayout(this);
        l.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams pr=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        pr.setMargins(0,0,0,4);
        l.setBackgroundResource(R.drawable.two_items);
        l.setLayoutParams(pr);
        TextView a=new TextView(this);
        a.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        a.setBackgroundColor(Color.WHITE);
        a.setTextColor(Color.rgb(66, 139, 202));
        a.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        a.setText(t);
        TextView b=new TextView(this);
        b.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        b.setBackgroundColor(Color.WHITE);
        b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        b.setText(v);
        // Only the value line is right-aligned; the label keeps the default left gravity.
        b.setGravity(Gravity.RIGHT);
        l.addView(a); l.addView(b);
        return l;
    }

    /**
     * Adds a centred 22dip blue heading to l, wrapped in its own full-width layout so the 20-pixel
     * top and bottom margins space it from the rows around it.
     */
    private void makeTitle(LinearLayout l, String t){
        LinearLayout lt = new LinearLayout(this);
        lt.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams pr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pr.setMargins(0, 20, 0, 20);
        lt.setLayoutParams(pr);
        TextView tt=new TextView(this);
        LinearLayout.LayoutParams prt=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tt.setLayoutParams(prt);
        tt.setGravity(Gravity.CENTER_HORIZONTAL);
        tt.setBackgroundColor(Color.WHITE);
        tt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        tt.setTextColor(Color.rgb(66, 139, 202));
        tt.setText(t);
        lt.addView(tt);
        l.addView(lt);
    }
    /**
     * Writes the heading first and then one makeRow per Campo, in list order, so an empty list
     * yields a heading with nothing under it.
     */
    private void putData(String t,LinearLayout l,List<Campo> datos){
        makeTitle(l,t);
        for(Campo campo:datos)
            l.addView(makeRow(campo.getNombre(),campo.getValor()));
    }
    /**
     * Works like putData, but the values are right-aligned.
     */
    private void putDataM(String t,LinearLayout l,List<Campo> datos){
        makeTitle(l,t);
        for(Campo campo:datos)
            l.addView(makeRowD(campo.getNombre(),campo.getValor()));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        // Every branch below reads from these extras: "origen", and then "op", "urlBase", "id_p",
        // "id_e" or "opcion1" depending on the case.
        data = getIntent().getExtras();
        String select = data.getString("origen");
        if(select.charAt(0)=='e'){
            contenedor = new LinearLayout(this);
            contenedor.setOrientation(LinearLayout.VERTICAL);
            // The first character of "op" selects the record type. Any other value leaves contenedor
            // empty, but it is still attached below.
            String op = data.getString("op");
            if(op.charAt(0)=='e') {
                estudiante = (Estudiante) data.getSerializable("objEstudiante");
                this.putData("Datos de Estudiante", contenedor, estudiante.tag());
            }else
            if(op.charAt(0)=='p'){
                persona = (Persona) data.getSerializable("objPersona");
                this.putData("Datos Personales",contenedor,persona.tag());
            }else
            if(op.charAt(0)=='m'){
                matricula = (EstadoMatricula) data.getSerializable("objMatricula");
                // The literal "t" marks a paid enrollment, whose rows come straight from the
                // passed object; any other value triggers a download of the amount owed.
                if(matricula.getEsta_pagado().equals("t"))
                    this.putDataM("Informacion sobre su matricula",contenedor,matricula.tag());
                else{
                    String urlBase=data.getString("urlBase");
                    String dir=urlBase+"index.php/pago_matricula/monto_matricula";

                    // Indeterminate and not cancelable, so the user cannot back out of it; both
                    // listeners dismiss it, on success and on network error.
                    final ProgressDialog progressDialog = ProgressDialog.show(DisplayActivity.this, "Descargando Datos...",
                            "Por favor espere ", true, false);
                    // The person and student ids from the extras go as POST form parameters, and
                    // the server picks the enrollment by them.
                    Map<String,String> params = new HashMap<String,String>();
                    params.put("id_p", data.getString("id_p"));
                    params.put("id_e",data.getString("id_e"));

                    CustomJSONRequest request = new CustomJSONRequest(Request.Method.POST,
                            dir, params,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    ObjectMapper mapper=new ObjectMapper();
                                    EstadoMatricula matriculaAPagar=null;
                                    // Dismissed before parsing, so the dialog closes even when the
                                    // reply cannot be mapped.
                                    progressDialog.dismiss();
                                    try {
                                        matriculaAPagar=mapper.readValue(response.toString(), EstadoMatricula.class);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // Jackson throwing leaves matriculaAPagar at its initial null,
                                    // which shows the error toast instead of rows.
                                    if (matriculaAPagar == null){
                                        Toast.makeText(DisplayActivity.this.getApplicationContext(),"Error el servidor no esta respondiendo correctamente" , Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(DisplayActivity.this.getApplicationContext(),"Descarga exitosa... ", Toast.LENGTH_SHORT).show();
                                        // By the time this runs, onCreate has already attached
                                        // contenedor to the screen. The rows therefore appear in place
                                        // without re-adding it. This uses tagTotal rather than the
                                        // tag list used for paid enrollments.
                                        DisplayActivity.this.putDataM("Información sobre su matricula", contenedor,matriculaAPagar.tagTotal());
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(DisplayActivity.this.getApplicationContext(),"Error al conectarse al servidor, ¿tiene conexión a internet?" , Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                    });
                    // Queued only; onCreate returns at once, and the rows arrive later on the
                    // response callback.
                    VolleySingleton.getInstance(this).addToRequestQueue(request);
                }

            }
            // contenedor is attached in every 'e' case, even when its content arrives later from the
            // request.
            LinearLayout mainLayout = this.findViewById(R.id.displaymylayout2);
            mainLayout.addView(contenedor);
        }else
        if(select.charAt(0)=='t') {
            int opcion =data.getInt("opcion1");
            String urlBase=data.getString("urlBase");
            // The chosen id is appended to the path; for opcion1 = 5 the request goes to urlBase +
            // "index.php/informaciones/detalles/5".
            String dir=urlBase+"index.php/informaciones/detalles/"+opcion;

            final ProgressDialog progressDialog = ProgressDialog.show(DisplayActivity.this, "Descargando Datos...", "Por favor espere ", true, false);
            // The null argument sends no request body, so the URL alone selects the data.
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
                                // Parses the whole array into Detalle objects and wraps it as a
                                // fixed-size list in the server's order.
                                listaDetalle = Arrays.asList(mapper.readValue(response.toString(), Detalle[].class));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            if (listaDetalle == null){
                                Toast.makeText(DisplayActivity.this.getApplicationContext(),"Error el servidor no esta respondiendo correctamente" , Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(DisplayActivity.this.getApplicationContext(),"Descarga exitosa... ", Toast.LENGTH_SHORT).show();
                                // Step numbering starts at 1, so the first Detalle is labelled "1:
                                // " followed by its sub_tramite.
                                int i=1;
                                // Steps go straight into displaymylayout2, not into contenedor.
                                LinearLayout mainLayout=DisplayActivity.this.findViewById(R.id.displaymylayout2) ;
                                // The main heading is changed only on success; after a failure it
                                // keeps whatever the layout set.
                                TextView texto = DisplayActivity.this.findViewById(R.id.displaytextViewMain);
                                texto.setText("Pasos a seguir");
                                for (Detalle detalle : listaDetalle) {
                                    mainLayout.addView(makeFour(i++,detalle));
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(DisplayActivity.this.getApplicationContext(),"Error al conectarse al servidor, ¿tiene conexión a internet?" , Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                    });
            VolleySingleton.getInstance(this).addToRequestQueue(request);
        }
    }
    /**
     * Builds one step block with four full-width lines: a blue 16dip heading with the step number,
     * then description, contact and place in 12dip.
     */
    private LinearLayout makeFour(int n,Detalle d){
        LinearLayout l= new LinearLayout(this);
        l.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams pr=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        pr.setMargins(0,0,0,4);
        l.setBackgroundResource(R.drawable.two_items);
        l.setLayoutParams(pr);
        TextView a=new TextView(this);
        a.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        a.setBackgroundColor(Color.WHITE);
        a.setTextColor(Color.rgb(66, 139, 202));
        a.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Number and sub-step text are joined with ": ", so n = 3 with sub_tramite "Pago" reads
        // "3: Pago".
        a.setText(n+": "+d.getSub_tramite());
        TextView b=new TextView(this);
        b.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        b.setBackgroundColor(Color.WHITE);
        b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // The two leading spaces on the three detail lines indent them under the numbered heading.
        b.setText("  "+d.getDescripcion());

        TextView c=new TextView(this);
        c.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        c.setBackgroundColor(Color.WHITE);
        c.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        c.setText("  Buscar a: "+d.getNombre());

        TextView e=new TextView(this);
        e.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        e.setBackgroundColor(Color.WHITE);
        e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        e.setText("  En: "+d.getReferencia());

        l.addView(a); l.addView(b); l.addView(c); l.addView(e);
        return l;
    }

}
