/*
 * Draws one image element of a scene built from XML, choosing each frame between a
 * background-decoded bitmap, a touch-drawn mask, a Mask element's buffer, a group composite
 * through an xfermode, or a plain bitmap. parseAttributes reads the source, listener, xfermode and
 * load mode, then handles one child tag and starts loading through the host, a srcid PropertyValue
 * or a srcExp formula. Those later report back through onValueChanged or onResult, which rebuild
 * currentSrc and call loadImage. When a MaskDrawer is attached, the touch callbacks extend a Path
 * relative to the offsets captured at attach time, and draw replays that path until the drawer
 * reports it is complete. loadBitmapAsync decodes on a HandlerThread into loadedBitmap, which both
 * threads access under the view's own lock.
 */
package app.vector.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import app.formula.FormulaNode;
import app.formula.PropertyValue;
import app.timeline.track.SourceTrack;
import app.ads.core.callback.SceneImage;
import app.vector.engine.graphics.XfermodeFactory;
import app.vector.engine.view.MaskDrawer;
import widget.AnimationHost;
import listener.GestureHandler;

/**
 * Implements FormulaNode.ResultCallback so a srcExp formula can hand over a source name through
 * onResult. Implements GestureHandler so the host forwards touches once attachMask has registered
 * this view.
 */
public class MaskedImageView extends BaseDrawView implements FormulaNode.ResultCallback, GestureHandler {
    public String src;
    public Bitmap bitmap;
    /**
     * Holds the last non-null bitmap that drawContent drew. It is drawn again while getBitmap
     * returns null, as long as it has not been recycled.
     */
    public Bitmap lastBitmap = null;
    /**
     * Set by the loader thread under synchronized(this). Once it is non-null, draw shows only this
     * bitmap and skips every other path.
     */
    public Bitmap loadedBitmap;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public Paint paint = null;
    public float lastX;
    public float lastY;
    /**
     * Captured once in attachMask from x and y. They are subtracted from touch coordinates, so
     * path points are local to the view even if x or y change later.
     */
    public float offsetX, offsetY;
    public String currentSrc;
    public MaskElement mask;
    public String xfermode;
    /**
     * Passed unchanged to host.obtainImage. It is replaced by the forceLoad attribute when that
     * attribute parses as an int.
     */
    public int loadMode = 3;
    public MaskDrawer maskDrawer;
    public Path path;

    public MaskedImageView(AnimationHost host) {
        super(host);
    }

    /**
     * Copies boundsRect and shifts it by the current x and y. For example, bounds (0,0,100,50)
     * with x=20.7 and y=10 gives (20,10,120,60), because the compound assignment to the int fields
     * truncates the fraction.
     */
    public final Rect getOffsetBounds() {
        Rect bounds = new Rect(boundsRect);
        float offsetX = this.x.evaluate();
        float offsetY = this.y.evaluate();
        bounds.left += offsetX;
        bounds.top += offsetY;
        bounds.right += offsetX;
        bounds.bottom += offsetY;
        return bounds;
    }

    @Override
    public void onTouchEnd(float x0, float y0) {
    }

    /**
     * Starts a fresh empty Path, so strokes drawn for an earlier drawer are not carried over.
     * Registering with host.gestureHandlers is what makes the touch callbacks arrive.
     */
    public void attachMask(MaskDrawer maskDrawer) {
        this.maskDrawer = maskDrawer;
        this.path = new Path();
        offsetX = x.evaluate();
        offsetY = y.evaluate();
        this.host.gestureHandlers.add(this);
    }

    public final void drawMasked(Canvas canvas, Bitmap bitmap) {
        if (bitmap != null) {
            // The layer covers the host's full layer size. The group images drawn into it form the
            // destination that the xfermode combines with, and restoreToCount then merges the
            // result onto the canvas.
            int layerID = canvas.saveLayer(0, 0, AnimationHost.layerWidth,
                    AnimationHost.layerHeight, paint, Canvas.ALL_SAVE_FLAG);
            // Draws each group image at its own offset bounds. Images whose getBitmap returns null
            // are skipped.
            if (group != null && group.getImages().size() > 0) {
                List<MaskedImageView> images = this.group.getImages();
                for (MaskedImageView image : images) {
                    Bitmap foreground = image.getBitmap();
                    Rect bounds = image.getOffsetBounds();
                    if (foreground != null) {
                        canvas.drawBitmap(foreground, null, bounds, null);
                    }
                }
            }
            if (!TextUtils.isEmpty(xfermode)) {
                paint.setXfermode(XfermodeFactory.create(xfermode));
            }
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, getOffsetBounds(), paint);
            }
            // Clears the xfermode so later draws with the same paint, in draw or drawContent, are
            // not composited.
            paint.setXfermode(null);
            canvas.restoreToCount(layerID);
        }
    }

    /**
     * The drawer is wired up only when MaskDrawer.parse succeeds. Otherwise nothing is attached,
     * and the false return makes parseAttributes fail.
     */
    public final boolean parsePaint(XmlPullParser parser) {
        MaskDrawer maskDrawer = new MaskDrawer(host);
        if (maskDrawer.parse(parser)) {
            maskDrawer.setTarget(this);
            maskDrawer.init();
            attachMask(maskDrawer);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchBegin(float x0, float y0) {
        return true;
    }

    /**
     * Copies src into currentSrc before loading, because loadImage reads only currentSrc. The
     * parser argument is not read.
     */
    public final boolean loadSrcAttr(XmlPullParser parser) {
        currentSrc = src;
        if (!loadImage()) {
            return false;
        }
        return true;
    }

    @Override
    public void onTouchUp(float x0, float y0) {
        // Finishes the stroke only while a drawer is attached and the view is visible, matching
        // the guard in onTouchDown and onTouchMove.
        if (maskDrawer != null && getVisibility() == View.VISIBLE) {
            maskDrawer.finishStroke();
        }
    }

    @Override
    public void onTouchMove(float x0, float y0) {
        if (maskDrawer != null && getVisibility() == View.VISIBLE) {
            // A point is added only when the move exceeds 3 px on some axis. lastX and lastY
            // update on every event, though, so steady small steps add nothing. For example,
            // (10,10) to (12,12) to (14,14) gives dx=dy=2 each time, and no lineTo is made.
            float dx = Math.abs(x0 - lastX);
            float dy = Math.abs(y0 - lastY);
            // ignore tiny movements
            if (dx > 3 || dy > 3) {
                path.lineTo(x0 - offsetX, y0 - offsetY);
            }
            lastX = x0;
            lastY = y0;
            // Invalidates on every move, even when no point was added, so draw repaints the path.
            invalidate();
        }
    }

    @Override
    public boolean isClipped() {
        return false;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onResult(String value) {
        // The formula's result replaces currentSrc directly and is loaded right away with the
        // current loadMode.
        currentSrc = value;
        loadImage();
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            synchronized (this) {
                // Shares the loader thread's lock, so the decoded bitmap is not swapped while it
                // is being drawn.
                if (loadedBitmap != null) {
                    canvas.drawBitmap(loadedBitmap, null, boundsRect, paint);
                    return;
                }
            }
            if (imageSource == null && bitmap == null) {
                return;
            }

            // While the drawer is incomplete, the whole path is redrawn into the drawer's canvas
            // each frame, and its mask bitmap is drawn at 0,0. Once complete, the drawer is
            // released and the view becomes GONE.
            if (imageSource != null && maskDrawer != null) {
                if (!maskDrawer.isComplete()) {
                    maskDrawer.getCanvas().drawPath(path, maskDrawer.getPaint());
                    canvas.drawBitmap(maskDrawer.getMaskBitmap(), 0, 0, null);
                } else {
                    maskDrawer.release();
                    maskDrawer = null;
                    setVisibility(View.GONE);
                }
                return;
            }
            drawContent(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {

    }


    /**
     * Only the value "1" installs a listener. It removes itself after the first event is
     * delivered; if host or its manager is null, it stays registered and runs again on
     * the next layout.
     */
    public final void registerLayoutListener(String listener) {
        try {
            if (TextUtils.isEmpty(listener)) {
                return;
            }
            if ("1".equals(listener)) {
                this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            if (host != null && host.manager != null) {
                                Map<String, String> arguments = new HashMap<String, String>();
                                if (!TextUtils.isEmpty(name)) {
                                    arguments.put("name", name);
                                }
                                arguments.put("type", "onGlobalLayout");
                                // The arguments always carry type "onGlobalLayout"; name is added
                                // only when it is non-empty.
                                host.manager.onViewShown(MaskedImageView.this, arguments);
                                MaskedImageView.this.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                                layoutListener = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                this.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the SceneImage through the host. If either size expression evaluates to 0, the view
     * takes on the image's size. Any failure returns false: an Exception is dropped silently,
     * while other Throwables are printed.
     */
    public boolean loadImage() {
        try {
            imageSource = host.obtainImage(currentSrc, this, loadMode);
            if (width.evaluate() == 0 || height.evaluate() == 0) {
                setSize(imageSource.getWidth(), imageSource.getHeight());
            }

            invalidate();
            return true;
        } catch (Exception ex) {
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return false;
    }

    @Override
    public void onValueChanged(String key, float value) {
        if (key == null) {
            return;
        }
        // Example: src "img/a.png" with value 3.7 gives currentSrc "img/a_3.png", because the cast
        // truncates the value.
        if (key.equals("srcid")) {
            // insert "_<value>" before the file extension
            int sep = src.lastIndexOf('.');
            currentSrc = src.substring(0, sep) + "_" + (int) value + src.substring(sep);
            loadImage();
        } else {
            super.onValueChanged(key, value);
        }
    }

    /**
     * Parses in a fixed order: base attributes, src, viewlistener, xfermode, source binding,
     * forceLoad, then one child tag. Any thrown exception is printed and makes the method return
     * false.
     */
    public boolean parseAttributes(XmlPullParser parser, String tag) {
        parseBaseAttributes(parser);
        try {
            this.src = parser.getAttributeValue(null, "src");

            String viewListener = parser.getAttributeValue(null, "viewlistener");
            this.registerLayoutListener(viewListener);

            this.xfermode = parser.getAttributeValue(null, "xfermode");
            if (!TextUtils.isEmpty(xfermode)) {
                // A Paint is created here only when an xfermode is given. Otherwise paint stays
                // null until onSetAlpha creates one.
                paint = new Paint();
                paint.setAntiAlias(true);
            }
            if (src != null) {
                // An '@' prefix replaces src with the host variable named by the rest of the
                // string. An empty src throws at charAt and ends in the catch below.
                if (src.charAt(0) == '@') {
                    this.src = this.host.variables.getValue(this.src.substring(1));
                }
                String id = parser.getAttributeValue(null, "srcid");
                // With srcid, loading is deferred until the PropertyValue reports through
                // onValueChanged. Without it, the image loads immediately and a failed load aborts
                // parsing.
                if (id != null) {
                    new PropertyValue(host, "srcid", id, 0, this, false);
                } else if (!loadSrcAttr(parser)) {
                    return false;
                }
            } else {
                // Without src, a srcExp formula supplies the source later through onResult.
                String srcexp = parser.getAttributeValue(null, "srcExp");
                if (srcexp != null) {
                    new FormulaNode(host, srcexp, this);
                }
            }

            String forceLoad = parser.getAttributeValue(null, "forceLoad");
            if (!TextUtils.isEmpty(forceLoad)) {
                try {
                    // This is parsed after the immediate load above, so that load used the default
                    // mode. Only later loads use the forceLoad value.
                    loadMode = Integer.parseInt(forceLoad);
                } catch (Throwable ignore) {
                }
            }
            // Only the first child tag is examined, and only Mask, Paint or SourcesAnimation is acted on.
            if (!readNextTag(parser, tag)) {
                return false;
            }
            if (parser.getName().equals("Mask")) {
                mask = new MaskElement(host, this);
                if (!mask.parseElement(parser, "Mask")) {
                    return false;
                }

            } else if (parser.getName().equals("Paint")) {
                if (!parsePaint(parser)) {
                    return false;
                }
            } else if (parser.getName().equals("SourcesAnimation")) {
                SourceTrack track = new SourceTrack(this);
                if (!track.parseXml(parser)) {
                    return false;
                }
                // The track is registered with the host before it starts.
                host.addAnimation(track);
                track.start();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores the name in src, not currentSrc. A non-null bitmap here takes precedence over
     * imageSource in getBitmap.
     */
    public void setBitmap(String currentSrc, Bitmap bm) {
        this.src = currentSrc;
        this.bitmap = bm;
        invalidate();
    }

    public String getXfermode() {
        return xfermode;
    }

    @Override
    public boolean isMasked() {
        // Both a group and a non-empty xfermode are required. This gates drawMasked in drawContent
        // and the zeroed translation below.
        return group != null && !TextUtils.isEmpty(xfermode);
    }

    public Bitmap reuseBitmap;
    public BitmapFactory.Options decodeOptions;
    public boolean isLoading;
    public HandlerThread loaderThread;
    public Handler loaderHandler;

    /**
     * If the size expressions are both non-zero, a reusable ARGB_8888 bitmap sized to the file is
     * allocated once, from a bounds-only decode. If either is zero, the view is also resized to
     * the file size times host.scale, rounded. For example, 200x100 at scale 1.5 gives 300.5 and
     * 150.5, which become 300 and 150.
     */
    public void loadBitmapAsync(String currentSrc) {
        try {
            synchronized (this) {
                if (isLoading) {
                    return;
                }
                if (width.evaluate() != 0 && height.evaluate() != 0) {
                    BitmapFactory.Options bmpOptions = null;
                    if (reuseBitmap == null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(this.host.resourceDir + currentSrc, options);
                        if (options.outWidth > 0 && options.outHeight > 0) {
                            reuseBitmap = Bitmap.createBitmap(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
                            bmpOptions = new BitmapFactory.Options();
                            decodeOptions = bmpOptions;
                            bmpOptions.inMutable = true;
                            bmpOptions.inSampleSize = 1;
                            bmpOptions.inBitmap = reuseBitmap;
                        }
                    }
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(this.host.resourceDir + currentSrc, options);

                    float sx = this.host.scale;
                    float w = options.outWidth * sx + 0.5f;
                    float h = options.outHeight * sx + 0.5f;
                    setSize((int) w, (int) h);
                    requestLayout();
                    if (reuseBitmap == null) {
                        reuseBitmap = Bitmap.createBitmap(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
                        decodeOptions = new BitmapFactory.Options();
                        // inScaled false keeps the decoded size equal to the file size, and so
                        // equal to reuseBitmap, which inBitmap reuses.
                        decodeOptions.inDensity = 0;
                        decodeOptions.inScaled = false;
                        decodeOptions.inMutable = true;
                        decodeOptions.inSampleSize = 1;
                        decodeOptions.inBitmap = reuseBitmap;
                    }
                }
                // decode on a background thread into the reusable bitmap
                if (loaderThread == null) {
                    // The thread is created once per attachment; all later loads queue on it and
                    // decode one at a time, in order.
                    loaderThread = new HandlerThread("");
                    loaderThread.start();
                    loaderHandler = new Handler(loaderThread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            try {
                                synchronized (MaskedImageView.this) {
                                    // The path is resourceDir plus the queued source name.
                                    // postInvalidate is used because this runs off the UI thread.
                                    loadedBitmap = BitmapFactory.decodeFile(host.resourceDir + msg.obj, decodeOptions);
                                }
                                postInvalidate();
                            } catch (Throwable e) {

                            }
                        }
                    };
                }
                // Each call queues the source name as its own message, so successive loads decode
                // in order on the single loader thread.
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = currentSrc;
                loaderHandler.sendMessage(msg);
            }
        } catch (Throwable e) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Queued decodes still finish; the next load starts a new loader thread.
        synchronized (this) {
            if (loaderThread != null) {
                loaderThread.quitSafely();
                loaderThread = null;
            }
        }
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        // On KITKAT and lower, returning false leaves alpha to the framework. Otherwise the
        // clamped value 0..255 is applied to this view's paint.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
            return false;
        }
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 255) {
            alpha = 255;
        }
        paint.setAlpha(alpha);
        return true;
    }

    public SceneImage imageSource;

    /**
     * A bitmap given through setBitmap wins; otherwise the SceneImage supplies it.
     */
    public Bitmap getBitmap() {
        if (this.bitmap != null) {
            return bitmap;
        }
        return imageSource.getBitmap();
    }

    public final void drawContent(Canvas canvas) {
        // The Mask element renders into its buffer, which is then drawn with no paint, so any
        // alpha set through onSetAlpha is not applied on this path.
        if (mask != null) {
            mask.drawImage();
            canvas.drawBitmap(mask.getBuffer(), null, boundsRect, null);
            return;
        }
        Bitmap bm = getBitmap();
        if (isMasked()) {
            drawMasked(canvas, bm);
            return;
        }
        // When no bitmap is available, the previous frame's bitmap is kept on screen.
        if (bm != null) {
            canvas.drawBitmap(bm, null, boundsRect, paint);
            lastBitmap = bm;
        } else if (lastBitmap != null && !lastBitmap.isRecycled()) {
            canvas.drawBitmap(lastBitmap, null, boundsRect, paint);
        }
    }

    @Override
    public void onTouchDown(float x0, float y0) {
        if (maskDrawer != null && getVisibility() == View.VISIBLE) {
            lastX = x0;
            lastY = y0;
            // Starts a new subpath in the same Path, so earlier strokes stay and are redrawn with
            // it.
            path.moveTo(x0 - offsetX, y0 - offsetY);
        }
    }

    @Override
    public void setTranslationX(float value) {
        // While masked, translation is forced to 0, and drawMasked places the bitmap through
        // getOffsetBounds instead. With mask align mode 1, every change triggers a redraw.
        super.setTranslationX(isMasked() ? 0 : value);
        if (mask != null && mask.getAlignMode() == 1) {
            invalidate();
        }
    }

    @Override
    public void setTranslationY(float value) {
        super.setTranslationY(isMasked() ? 0 : value);
        if (mask != null && mask.getAlignMode() == 1) {
            invalidate();
        }
    }
}
