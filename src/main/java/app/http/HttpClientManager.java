/*
 * Keeps one shared OkHttpClient behind a lazily created singleton and turns GET and POST exchanges
 * into HttpResponse objects. The blocking methods (getSync, postBody, postForBytes) call execute()
 * and return a result that keeps its defaults when the call throws. The async methods (getAsync,
 * postAsync) enqueue the call and deliver exactly one result through HttpHelper.ResponseCallback.
 * The convenience posts build a RequestBody with a fixed media type and pass it to postBody,
 * postForBytes or postAsync. Query parameters reach a URL only through buildUrl, which only the
 * GET paths call.
 */
package app.http;

import app.assets.Logger;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientManager {
    /**
     * Status code written into a result when no HTTP response exists, either because the transport
     * failed or the request could not be built, so it cannot be confused with a real HTTP status.
     */
    public static int errorCode = -1;
    public static String logTag = "HttpClientManager";
    /**
     * volatile makes the double-checked read in getInstance safe, so a thread that skips the lock
     * sees a fully constructed manager.
     */
    public static volatile HttpClientManager instance;
    /**
     * Guards only the creation step in getInstance; once the instance exists it is never taken
     * again.
     */
    public static ReentrantLock lock = new ReentrantLock();
    public OkHttpClient client;
    public RequestParams params;

    /**
     * Applies RequestParams' timeouts (60 each by default, taken as seconds) and bypasses any
     * proxy with Proxy.NO_PROXY. If building throws, the exception is discarded and client stays
     * null.
     */
    public HttpClientManager() {
        try {
            params = new RequestParams();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            client = builder.connectTimeout(params.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(params.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(params.writeTimeout, TimeUnit.SECONDS).proxy(Proxy.NO_PROXY).build();
        } catch (Exception ignored) {
        }
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * The outer null check avoids locking after the first creation. The inner check stops two
     * threads that both saw null from each building a client.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }
            lock.unlock();
        }
        return instance;
    }

    public HttpResponse get(String url) {
        return getSync(url, null);
    }

    /**
     * The result starts at HttpResponse defaults (status 500, empty message and body). If execute
     * or reading the body throws, those defaults are returned, because the exception is only
     * printed.
     */
    public HttpResponse getSync(String url, Map<String, String> params) {
        Request request = new Request.Builder().url(buildUrl(url, params)).get().build();
        HttpResponse result = new HttpResponse();
        try {
            Response response = client.newCall(request).execute();
            result.setStatusCode(response.code());
            result.setMessage(response.message());
            // string() reads the whole body into memory and consumes it, so the body can be read
            // only once per response.
            result.setBody(response.body().string());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The request carries tag as its OkHttp tag. Both outcomes arrive on OkHttp's dispatcher
     * thread, not on the caller's thread.
     */
    public void getAsync(final String url, Map<String, String> params, final HttpHelper.ResponseCallback responseCallback, String tag) {
        try {
            Request request = new Request.Builder().url(buildUrl(url, params)).tag(tag).get().build();
            // A single result object is shared by both callbacks, which is safe because OkHttp
            // invokes only one of onFailure or onResponse per call.
            final HttpResponse result = new HttpResponse();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.info(HttpClientManager.getLogTag(), StringDecrypt.decrypt2(new byte[]{}, 229) + e.toString());
                    if (responseCallback != null) {
                        // Marks a transport failure such as a timeout or refused connection; the
                        // exception text becomes the message and the body stays empty.
                        result.setStatusCode(HttpClientManager.errorCode);
                        result.setMessage(e.getMessage());
                        responseCallback.onResult(result);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Logger.info(HttpClientManager.getLogTag(), StringDecrypt.decrypt2(new byte[]{}, 59) + response.toString());
                    if (responseCallback != null) {
                        result.setStatusCode(response.code());
                        result.setMessage(response.message());
                        result.setBody(response.body().string());
                        responseCallback.onResult(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures before enqueueing, such as an invalid URL rejected by
            // Request.Builder. These are reported through the callback on the caller's thread
            // instead of being thrown.
            if (responseCallback != null) {
                HttpResponse result = new HttpResponse();
                result.setStatusCode(errorCode);
                result.setMessage(e.getMessage());
                responseCallback.onResult(result);
            }
        }
    }

    public HttpResponse postString(String url, String body) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 97)), body);
        return postBody(url, requestBody);
    }

    public HttpResponse postOctets(String url, byte[] body) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 28)), body);
        return postBody(url, requestBody);
    }

    public void postStringAsync(String url, String body, HttpHelper.ResponseCallback responseCallback, String tag) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecrypt.decrypt2(new byte[]{}, 123)), body);
        postAsync(url, requestBody, responseCallback, tag);
    }

    /**
     * Routes through postForBytes, so the reply lands in bytes as raw data and body stays empty.
     */
    public HttpResponse postBytes(String url, byte[] body) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecrypt.decrypt2(new byte[]{}, 98)), body);
        return postForBytes(url, requestBody);
    }

    /**
     * Unlike getSync, url is used exactly as given, with no query building. On failure only the
     * exception message is logged, and the result keeps status 500.
     */
    public HttpResponse postBody(String url, RequestBody value) {
        Logger.info(logTag, StringDecoder.decode(new byte[]{}, 135) + url + StringDecrypt.decrypt2(new byte[]{}, 96) + value.toString());
        Request request = new Request.Builder().url(url).post(value).build();
        HttpResponse result = new HttpResponse();
        try {
            Response response = client.newCall(request).execute();
            result.setStatusCode(response.code());
            result.setMessage(response.message());
            result.setBody(response.body().string());
        } catch (Exception e) {
            Logger.debugTraced(logTag, e.getMessage());
        }
        return result;
    }

    public HttpResponse postForBytes(String url, RequestBody value) {
        Logger.info(logTag, StringDecrypt.decrypt2(new byte[]{}, 95) + url + StringDecoder.decode(new byte[]{}, 42) + value.toString());
        Request request = new Request.Builder().url(url).post(value).build();
        HttpResponse result = new HttpResponse();
        try {
            Response response = client.newCall(request).execute();
            result.setStatusCode(response.code());
            result.setMessage(response.message());
            // bytes() loads the entire response into memory, so very large replies are held whole.
            result.setBytes(response.body().bytes());
        } catch (Exception e) {
            Logger.debugTraced(logTag, e.getMessage());
        }
        return result;
    }

    /**
     * Follows the same callback flow as getAsync but posts value. The log line is written before
     * the request is built, so it appears even when building fails.
     */
    public final void postAsync(final String url, RequestBody value, final HttpHelper.ResponseCallback responseCallback, String tag) {
        Logger.info(logTag, StringDecrypt.decrypt2(new byte[]{}, 0) + url + StringDecoder.decode(new byte[]{}, 185) + value.toString());
        try {
            Request request = new Request.Builder().url(url).post(value).tag(tag).build();
            final HttpResponse result = new HttpResponse();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.info(HttpClientManager.getLogTag(), StringDecoder.decode(new byte[]{}, 18) + e.toString());
                    if (responseCallback != null) {
                        result.setStatusCode(HttpClientManager.errorCode);
                        result.setMessage(e.getMessage());
                        responseCallback.onResult(result);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Logger.info(HttpClientManager.getLogTag(), StringDecrypt.decrypt2(new byte[]{}, 129) + response.toString());
                    if (responseCallback != null) {
                        result.setStatusCode(response.code());
                        result.setMessage(response.message());
                        result.setBody(response.body().string());
                        responseCallback.onResult(result);
                    }
                }
            });
        } catch (Exception e) {
            // Build failures reach the callback with errorCode, as in getAsync, but no stack trace
            // is printed here.
            if (responseCallback != null) {
                HttpResponse result = new HttpResponse();
                result.setStatusCode(errorCode);
                result.setMessage(e.getMessage());
                responseCallback.onResult(result);
            }
        }
    }

    // Appends the query parameters to the url
    public final String buildUrl(String url, Map<String, String> params) {
        // A null map returns url unchanged. An empty map skips the loop and returns an equal copy.
        if (params == null) {
            return url;
        }
        StringBuilder urlBuilder = new StringBuilder(url);
        boolean firstParam = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The first entry gets its own separator unless url already contains a given marker,
            // in which case every entry takes the later separator. Example: {a=1, b=2} on a url
            // without the marker yields url + sep1 + a + kv + 1 + sep2 + b + kv + 2. Keys and
            // values are appended as given, with no escaping, in the map's iteration order.
            if (firstParam && !url.contains(StringDecrypt.decrypt2(new byte[]{}, 57))) {
                urlBuilder.append(StringDecoder.decode(new byte[]{}, 181));
                urlBuilder.append(entry.getKey());
                urlBuilder.append(StringDecrypt.decrypt2(new byte[]{}, 66));
                urlBuilder.append(entry.getValue());
                firstParam = false;
            } else {
                urlBuilder.append(StringDecoder.decode(new byte[]{}, 151));
                urlBuilder.append(entry.getKey());
                urlBuilder.append(StringDecoder.decode(new byte[]{}, 110));
                urlBuilder.append(entry.getValue());
            }
        }

        return urlBuilder.toString();
    }
}
