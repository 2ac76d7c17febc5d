/*
 * Volley request that posts a map of strings as one JSON object and hands the reply, parsed as a
 * JSON object, to a listener. Volley calls getBodyContentType and getBody to build the request,
 * and calls parseNetworkResponse on its worker thread once bytes arrive. It calls deliverResponse
 * with the parsed object only when parsing succeeded, and every failure goes to the error listener
 * that the superclass keeps.
 */
package uto.edu.bo.android.simo.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends params as one JSON object in the body and expects a JSON object in reply.
 */
public class CustomJSONRequest extends Request<JSONObject>
{
    /**
     * Receives only successful replies; the error listener passed to super receives the rest.
     */
    private Response.Listener<JSONObject> listener;
    private Map<String, String> params;

    public CustomJSONRequest(int method, String url, Map<String, String> params,
            Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = responseListener;
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        // Must agree with getBody, which encodes in UTF-8, so the server decodes the JSON as sent.
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        try {
            // A map of ver to 2.1 becomes the body {"ver":"2.1"}; every value is sent as a JSON
            // string.
            return new JSONObject(params).toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Volley's parseCharset uses the charset named in Content-Type, and ISO-8859-1 when
            // none is named.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // Only a top-level JSON object parses; anything else reaches the error listener as a
            // ParseError whose cause is the JSONException.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Volley calls this on its delivery thread, the main thread for a default queue, so the
        // listener may update views.
        listener.onResponse(response);
    }

}
