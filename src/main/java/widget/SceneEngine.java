package widget;

import app.vector.view.MaskedImageView;
import app.ads.core.callback.AdEventListener;
import app.ads.core.callback.SceneImage;
import app.ads.core.callback.AdViewCallback;
import app.bitmap.cache.BitmapRequest;
import app.formula.FormulaNode;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Forwards calls to an AnimationHost created in the constructor, so delegate is set from
 * construction on.
 */
public class SceneEngine {

    /**
     * Set once in the constructor and never reassigned here. Every method below uses it without a
     * null check.
     */
    public AnimationHost delegate;

    /**
     * Only the AnimationHost keeps the callback. This class holds no reference to it.
     */
    public SceneEngine(Context context, AdViewCallback callback) {
        delegate = new AnimationHost(context, callback);
    }

    public void setAlpha(int alpha) {
        delegate.setAlpha(alpha);
    }

    public String getVariable(String tag) {
        // Returns null when the delegate has no variables.
        return delegate.variables != null ? delegate.variables.getValue(tag) : null;
    }

    /**
     * The getters read the delegate's public fields at each call. Nothing is cached here, so a
     * value can change between two calls.
     */
    public int getTextSize() {
        return delegate.textSize;
    }

    public void invalidate() {
        delegate.invalidate();
    }

    public View findView(String id) {
        return delegate.findView(id);
    }

    public void setListener(SceneImage listener) {
        delegate.setListener(listener);
    }

    public float getScale() {
        return delegate.scale;
    }

    public void setMuted(boolean muted) {
        delegate.setMuted(muted);
    }

    /**
     * 载入场景目录并返回场景的根 View
     *
     * @param adPath   场景目录
     * @param listener 接收场景事件的监听器
     * @return 场景的根 View
     */
    public View loadScene(String adPath, AdEventListener listener) {
        return delegate.loadScene(adPath, listener);
    }

    public String getLabel() {
        return delegate.label;
    }

    public float getFloat(String key) {
        return delegate.getFloat(key);
    }

    public void reset() {
        delegate.reset();
    }

    /**
     * getVariable and setVariable both check variables, so neither throws before it exists.
     */
    public void setVariable(String tag, String value) {
        // Does nothing while variables is null, so values set before it exists are lost.
        if (delegate.variables != null)
            delegate.variables.setValue(tag, value);
    }

    /**
     * 将一个 Bitmap 对象附加到 View 上
     *
     * @param view     待附加的 View
     * @param src      位图的来源路径
     * @param resource 待设置的位图
     */
    public void setBitmap(View view, String src, Bitmap resource) {
        // Views that are null or not MaskedImageView are ignored without error.
        if (view != null && view instanceof MaskedImageView)
            ((MaskedImageView) view).setBitmap(src, resource);
    }

    public int getMaxCount() {
        return delegate.maxCount;
    }

    public int getCount() {
        return delegate.count;
    }

    /**
     * The write goes through the delegate's method, while getCount reads the field directly. A
     * value the delegate adjusts shows up in getCount.
     */
    public void setCount(int count) {
        delegate.setCount(count);
    }

    /**
     * 将对象的一系列信息附加到 View 上
     *
     * @param view   待附加的 View 对象
     * @param result 待设置的内容
     */
    public void setText(View view, String result) {
        // Views that are null or not FormulaNode.ResultCallback are ignored; the result is not stored.
        if (view != null && view instanceof FormulaNode.ResultCallback)
            ((FormulaNode.ResultCallback) view).onResult(result);
    }

    public void pause() {
        delegate.pause();
    }

    public void resume() {
        delegate.resume();
    }

    /** A cached scene image has arrived: the views showing it redraw. */
    public void notifyBitmapChanged(BitmapRequest request) {
        delegate.notifyBitmapChanged(request);
    }
}
