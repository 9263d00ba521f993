/*
 * Holds the connect, read and write timeouts, which HttpClientManager applies in seconds, plus a
 * parameter map that keeps insertion order.
 */
package app.http;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    public int connectTimeout = 60;
    public int readTimeout = 60;
    public int writeTimeout = 60;
    /**
     * LinkedHashMap keeps entries in the order they were added, so toString and any iteration list
     * them predictably.
     */
    public Map<String, String> params = new LinkedHashMap<>();

    public RequestParams() {
    }

    @Override
    public String toString() {
        return StringDecrypt.decrypt2(new byte[]{}, 174) + this.connectTimeout + StringDecrypt.decrypt2(new byte[]{}, 173) + this.params + StringDecrypt.decrypt2(new byte[]{}, 79) + this.readTimeout + StringDecoder.decode(new byte[]{}, 41) + this.writeTimeout + '}';
    }
}
