/*
 * Mutable holder for one HTTP exchange's outcome, filled in by HttpClientManager through its
 * setters and read back by callers or callbacks.
 */
package app.http;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public class HttpResponse {
    /**
     * A result the manager never filled reads as a server error (500). Async transport failures
     * override this with -1.
     */
    public int statusCode = 500;
    public String message = "";
    public String body = "";
    /**
     * Only postForBytes sets this, so it is null after every other request.
     */
    public byte[] bytes;
    public long elapsedTime = 0L;

    public HttpResponse() {
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Produces a one-line summary in which body and message are each wrapped in single quotes.
        return StringDecrypt.decrypt2(new byte[]{}, 216) + this.body + '\'' + StringDecoder.decode(new byte[]{}, 92) + this.statusCode + StringDecoder.decode(new byte[]{}, 88) + this.elapsedTime + StringDecoder.decode(new byte[]{}, 206) + this.message + '\'' + '}';
    }
}
