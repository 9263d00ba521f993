/*
 * Masks a foreground image over the bitmap of its owning MaskedImageView. parseElement reads the
 * attributes, loads the foreground, builds a paint with the requested xfermode and allocates an
 * ARGB_8888 buffer the size of the view. It must succeed before drawImage runs, because drawImage
 * uses that paint, foreground and buffer. Each drawImage clears the buffer, draws the view's
 * bitmap, then draws the foreground under this element's animated position and rotation.
 */
package app.vector.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.xmlpull.v1.XmlPullParser;

import app.ads.core.callback.SceneImage;
import app.vector.engine.graphics.XfermodeFactory;
import widget.AnimationHost;

public class MaskElement extends BaseDrawView {

    public MaskedImageView view;
    public SceneImage foreground;
    public Bitmap buffer;
    public Canvas bufferCanvas;
    public SceneImage bufferHolder;
    // 1 when the "align" attribute is "absolute", 0 otherwise
    public int alignMode;
    public String src;
    public Paint paint;

    public MaskElement(AnimationHost host, MaskedImageView view) {
        super(host);
        this.view = view;
    }

    public int getAlignMode() {
        return this.alignMode;
    }

    public void drawImage() {
        Bitmap maskBitmap = this.bufferHolder.getBitmap();
        if (maskBitmap == null) {
            return;
        }

        // The holder may hand back a different bitmap object, so the canvas is rebuilt only when
        // the object changes.
        if (maskBitmap != this.buffer) {
            this.buffer = maskBitmap;
            this.bufferCanvas = new Canvas(this.buffer);
        }

        // The reused buffer is cleared to fully transparent so the previous frame does not show
        // through.
        this.buffer.eraseColor(0);
        Bitmap baseBitmap = this.view.getBitmap();
        if (baseBitmap != null) {
            this.bufferCanvas.drawBitmap(baseBitmap, null, this.view.boundsRect, null);
        }

        // The canvas outlives each call, so save and restore keep translations and rotations from
        // piling up across frames.
        this.bufferCanvas.save();
        if (this.alignMode == 1) {
            // In absolute mode the view's own translation is taken off. For example, x = 50 and
            // translationX = 20 give a shift of 30.
            this.bufferCanvas.translate(super.x.getValue() - this.view.getTranslationX(),
                super.y.getValue() - this.view.getTranslationY());
        } else {
            this.bufferCanvas.translate(super.x.getValue(),
                super.y.getValue());
        }
        this.bufferCanvas.rotate(super.rotation.getValue(),
            super.pivotX.getValue(),
            super.pivotY.getValue());

        Bitmap fgBitmap = this.foreground.getBitmap();
        if (fgBitmap != null) {
            // The paint's xfermode decides how foreground pixels combine with the base pixels
            // already in the buffer.
            this.bufferCanvas.drawBitmap(fgBitmap, null, super.boundsRect, this.paint);
        }
        this.bufferCanvas.restore();
    }

    @Override
    public void onValueChanged(String name, float value) {
        super.onValueChanged(name, value);
        // In absolute mode any property change redraws the view; otherwise only a width or height
        // change does.
        if (this.alignMode == 1) {
            this.view.invalidate();
        } else if (name.equals("width")
                || name.equals("height")) {
            this.view.invalidate();
        }
    }

    public final boolean loadImage() {
        boolean shouldRefresh = false;

        try {
            this.foreground = host.obtainImage(this.src, this.view, 3);
            // A zero width or height falls back to the image's own size.
            if (super.width.getValue() == 0.0F
                    || super.height.getValue() == 0.0F) {
                setSize(this.foreground.getWidth(), this.foreground.getHeight());
            }
            shouldRefresh = true;
        } catch(Exception e) {
        }

        return shouldRefresh;
    }

    public Bitmap getBuffer() {
        return this.buffer;
    }

    public boolean parseElement(XmlPullParser parser, String type) {
        parseBaseAttributes(parser);
        this.src = parser.getAttributeValue(null, "src");
        String xferMode = parser.getAttributeValue(null, "xfermode");
        String alignMode = parser.getAttributeValue(null, "align");
        if (alignMode != null && alignMode.equals("absolute")) {
            this.alignMode = 1;
        } else {
            this.alignMode = 0;
        }

        // On failure this returns before the paint and buffer holder exist, so drawImage must not
        // be called afterwards.
        if (loadImage() == false) {
            return false;
        }

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setXfermode(XfermodeFactory.create(xferMode));

        // The float sizes are truncated to whole pixels.
        this.bufferHolder = host.manager.createBitmap(
                (int)this.view.width.getValue(),
                (int)this.view.height.getValue(),
                Bitmap.Config.ARGB_8888);

        return true;
    }
}
