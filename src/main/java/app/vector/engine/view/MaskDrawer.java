package app.vector.engine.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import org.xmlpull.v1.XmlPullParser;

import app.formula.PropertyValue;
import app.vector.view.MaskedImageView;
import widget.AnimationHost;

/**
 * Scratch-off mask from an image's Paint child: strokes clear a copy of the image, and the mask is
 * complete once the cleared share reaches the threshold.
 */
public class MaskDrawer {
    public AnimationHost host;
    public MaskedImageView target;
    public Bitmap maskBitmap;
    public Canvas canvas;
    public Paint paint;
    public float strokeWidth;
    public float threshold;
    public boolean complete;

    public MaskDrawer(AnimationHost host) {
        this.host = host;
    }

    /** Reads the Paint tag: stroke width (scaled) and the share to clear, 0..1. */
    public boolean parse(XmlPullParser parser) {
        // The weight defaults to 30 when the attribute is absent.
        strokeWidth = new PropertyValue(host, null, parser.getAttributeValue(null, "weight"), 30, null, true).getValue();
        threshold = new PropertyValue(host, null, parser.getAttributeValue(null, "threshold"), 0.6f, null, false).getValue();
        // A width of zero or less rejects the Paint tag. The threshold is not range-checked, and
        // above 1 the mask can never complete.
        return strokeWidth > 0;
    }

    public void setTarget(MaskedImageView target) {
        this.target = target;
    }

    public void init() {
        // Must run before getPaint is used. Until then, paint is null.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        // CLEAR makes stroked pixels fully transparent, which is exactly what finishStroke counts
        // as cleared.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public boolean isComplete() {
        return complete;
    }

    public Canvas getCanvas() {
        if (maskBitmap == null) {
            // At least 1x1, because createBitmap throws on a zero size. The bitmap is built on
            // first use and not resized if the bounds change later.
            int w = Math.max(1, target.boundsRect.width());
            int h = Math.max(1, target.boundsRect.height());
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(maskBitmap);
            Bitmap image = target.getBitmap();
            if (image != null) {
                // The image is scaled into boundsRect, so the mask starts as a copy of what the
                // view shows.
                canvas.drawBitmap(image, null, target.boundsRect, null);
            }
        }
        return canvas;
    }

    public Paint getPaint() {
        return paint;
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    /** Counts the cleared pixels on a coarse grid. */
    public void finishStroke() {
        if (maskBitmap == null) {
            return;
        }
        int cleared = 0;
        int total = 0;
        // The step gives about 20 samples along the shorter side. For 400x300, the step is 15, the
        // grid is 27x20 = 540 samples, and a threshold of 0.6 needs 324 of them cleared.
        int step = Math.max(1, Math.min(maskBitmap.getWidth(), maskBitmap.getHeight()) / 20);
        for (int y = 0; y < maskBitmap.getHeight(); y += step) {
            for (int x = 0; x < maskBitmap.getWidth(); x += step) {
                total++;
                if (Color.alpha(maskBitmap.getPixel(x, y)) == 0) cleared++;
            }
        }
        // Recomputed after every stroke rather than latched.
        complete = total > 0 && cleared >= threshold * total;
        target.invalidate();
    }

    public void release() {
        if (maskBitmap != null) {
            maskBitmap.recycle();
            // After release, the next getCanvas builds a fresh mask from the image. complete is
            // not reset.
            maskBitmap = null;
        }
    }
}
