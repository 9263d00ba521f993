/*
 * Base type for reflectively loaded plugins; init returns whether setup succeeded.
 */
package ads.init;

import android.content.Context;

public abstract class AdPlugin {
    public abstract boolean init(Context context);
}
