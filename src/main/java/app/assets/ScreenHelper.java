package app.assets;

import android.content.Context;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

/**
 * Screen Utils
 */

public class ScreenHelper {
    /**
    * Looks up a dimension resource by name and returns its pixel size, or 0 if it does not exist
     * */
    public static int getDimensionSize(Context context) {
      int identifier = context.getResources()
          .getIdentifier(StringDecrypt.decrypt(new byte[]{}, 179)
            , StringDecrypt.decrypt(new byte[]{}, 223)
            , StringDecoder.decode(new byte[]{}, 19));
        int size = 0;
        if (identifier > 0) {
            size = context.getResources().getDimensionPixelSize(identifier);
        }
        return size;
    }
}
