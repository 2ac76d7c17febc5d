/*
 * Volley request that decodes the response body with the charset named in its headers, parses it
 * into a JSONArray and hands it to the caller's listener. The constructor without a method
 * argument defaults to GET, and the other accepts any Volley method. A body that cannot be decoded
 * or parsed becomes a ParseError and goes to the error listener instead.
 */
package uto.edu.bo.android.simo.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class CustomJSONArrayRequest extends Request<JSONArray>
{
    private Response.Listener<JSONArray> listener;
    /**
     * Returned unchanged by getParams; Volley encodes them into the body only for methods that
     * send one, such as POST.
     */
    private Map<String, String> params;

    public CustomJSONArrayRequest(String url,Map<String, String> params, Response.Listener<JSONArray> responseListener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = responseListener;
        this.params=params;
    }

    public CustomJSONArrayRequest(int method, String url, Map<String, String> params,
            Response.Listener<JSONArray> responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = responseListener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        // Null only as a start value; each path below assigns either a success or an error
        // response.
        Response<JSONArray> resToReturn = null;
        try
        {
              String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
             // The cache entry comes from the response headers, so Volley may reuse this parsed
             // array as those headers allow.
             resToReturn = Response.success(new JSONArray(jsonString),
                  HttpHeaderParser.parseCacheHeaders(response));
           }
        catch (UnsupportedEncodingException e)
        {
           resToReturn = Response.error(new ParseError(e));
        }
        catch (JSONException je) {
           resToReturn = Response.error(new ParseError(je));
        }
            return resToReturn;
     }

    @Override
    protected void deliverResponse(JSONArray response) {
        // Runs only after a successful parse; failures go to the error listener given to the super
        // constructor.
        listener.onResponse(response);
    }

}
