/*
 * Reports root when any class from a fixed list of decoded names can be loaded by the current
 * class loader. The list is rebuilt on each call and tried in order.
 */
package app.device.check;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import java.util.ArrayList;
import java.util.List;

public class RootClassScanner {
    public static List<String> getRootClassNames() {
        final List<String> rootClassNames = new ArrayList<>();
        rootClassNames.add(StringDecoder.decode(new byte[]{}, 198));
        rootClassNames.add(StringDecoder.decode(new byte[]{}, 160));
        rootClassNames.add(StringDecoder.decode(new byte[]{}, 146));
        rootClassNames.add(StringDecrypt.decrypt2(new byte[]{}, 219));
        rootClassNames.add(StringDecoder.decode(new byte[]{}, 80));
        rootClassNames.add(StringDecrypt.decrypt2(new byte[]{}, 200));
        return rootClassNames;
    }

    public static boolean isRooted(){
        return findRootClass();
    }

    // Returns true as soon as any of the listed classes can be loaded
    public static boolean findRootClass() {
        for (String className : getRootClassNames()) {
            try {
                // Class.forName also initialises the class. The first name that loads ends the
                // scan with true, while each miss is logged and the loop moves on, so false means
                // every listed name failed.
                Class.forName(className);
                return true;
            } catch (ClassNotFoundException e) {
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, 214) + className);
            }
        }

        return false;
    }
}
