/* Stand-in for android-gif-drawable's GifImageView (its AAR decodes GIFs in native code): a plain ImageView. */
package pl.droidsonroids.gif;

import android.content.Context;
import android.widget.ImageView;

/**
 * A GIF set on this view stays a still first frame, unlike the library's GifImageView, which
 * animates it.
 */
public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }
}
