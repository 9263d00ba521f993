/*
 * Thin facade over the HttpClientManager singleton. Constructing it ensures the singleton exists,
 * GETs go through getSync, and string posts are logged with android.util.Log before postBody sends
 * them.
 */
package app.http;

import android.util.Log;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public class HttpHelper {
    public HttpHelper() {
        new RequestParams();
        init();
    }

    public final void init() {
        HttpClientManager.getInstance();
    }

    public HttpResponse get(String url) {
        return getWithParams(url, null);
    }

    /**
     * Any exception from the manager is replaced by a fresh HttpResponse with default status 500,
     * so callers always receive a non-null result.
     */
    public HttpResponse getWithParams(String url, Map<String, String> queryParams) {
        HttpResponse httpResponse;
        try {
            httpResponse = HttpClientManager.getInstance().getSync(url, queryParams);
        } catch (Exception e) {
            httpResponse = new HttpResponse();
        }
        return httpResponse;
    }

    public HttpResponse postString(String url, String bodyString) {
        RequestBody body = RequestBody.create(MediaType.parse(StringDecrypt.decrypt2(new byte[]{}, 159)), bodyString);
        return postRequest(url, body);
    }

    public final HttpResponse postRequest(String url, RequestBody postBody) {
        String logMessage = StringDecrypt.decrypt2(new byte[]{}, 148) + url + StringDecoder.decode(new byte[]{}, 69)
                + postBody.toString();
        Log.i(StringDecoder.decode(new byte[]{}, 80), logMessage);
        return HttpClientManager.getInstance().postBody(url, postBody);
    }

    /**
     * Called once per async request, on OkHttp's thread after a response or failure, or on the
     * caller's thread when building the request fails.
     */
    public interface ResponseCallback {
        void onResult(HttpResponse result);
    }
}
