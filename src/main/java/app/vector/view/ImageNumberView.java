package app.vector.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.xmlpull.v1.XmlPullParser;

import app.ads.core.callback.SceneImage;
import app.formula.PropertyValue;
import widget.AnimationHost;

/**
 * ImageNumber element: the integer value of "number" drawn with one image per digit, the file
 * name being src with "_<digit>" before the extension ("n.png" gives "n_7.png"); "-" uses
 * "_minus".
 */
public class ImageNumberView extends BaseDrawView {
    public String src;
    public PropertyValue number;
    public String digits = "";

    public ImageNumberView(AnimationHost host) {
        super(host);
    }

    public boolean inflate(XmlPullParser p, String tag) {
        try {
            parseBaseAttributes(p);
            src = p.getAttributeValue(null, "src");
            // digitImage splits src at its last '.', so a src without one is rejected here.
            if (src == null || src.lastIndexOf('.') < 0) {
                return false;
            }
            number = new PropertyValue(host, "number", p.getAttributeValue(null, "number"), 0, this, false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final SceneImage digitImage(char c) {
        int sep = src.lastIndexOf('.');
        String suffix = c == '-' ? "minus" : String.valueOf(c);
        return host.obtainImage(src.substring(0, sep) + "_" + suffix + src.substring(sep), this, 3);
    }

    @Override
    public void onValueChanged(String key, float value) {
        if ("number".equals(key)) {
            // The cast truncates toward zero: -3.7 gives "-3", drawn as the "_minus" image and
            // then the "_3" image.
            digits = String.valueOf((int) value);
            int w = 0;
            int h = 0;
            for (int i = 0; i < digits.length(); i++) {
                SceneImage image = digitImage(digits.charAt(i));
                // Width is the sum of the digit widths and height the tallest: digits 20 and 24
                // wide, 30 and 32 tall give 44 by 32. A negative width counts as 0.
                w += Math.max(0, image.getWidth());
                h = Math.max(h, image.getHeight());
            }
            setSize(w, h);
            invalidate();
        } else {
            super.onValueChanged(key, value);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int x = 0;
        for (int i = 0; i < digits.length(); i++) {
            SceneImage image = digitImage(digits.charAt(i));
            Bitmap bitmap = image.getBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, new Rect(x, 0, x + image.getWidth(), image.getHeight()), null);
            }
            // Advances by the same clamped width used for sizing, so the digits fill exactly the
            // computed width.
            x += Math.max(0, image.getWidth());
        }
    }
}
