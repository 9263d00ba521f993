/*
 * Holds the three account values from a vivo login (open id, user name, auth token). They are
 * filled through setters, and toString renders them as labelled text with each value quoted and a
 * closing brace.
 */
package app.vivo;

import static app.util.crypto.StringDecoder.decode;
import static app.util.crypto.StringDecrypt.decrypt2;

import com.sdk.ads.internal.core.callback.event.AdCallbackMarker;

public class LoginInfo implements AdCallbackMarker {

    public String openId;
    public String userName;
    public String authToken;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    @Override
    public String toString() {
        return decode(new byte[]{}, 41) + userName + '\'' +
                decrypt2(new byte[]{}, 250) + openId + '\'' +
                decrypt2(new byte[]{}, 2) + authToken + '\'' +
                '}';
    }
}
