package app.timeline.scene.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.vector.view.element.SceneGroup;
import widget.AnimationHost;

/**
 * The scene's root view. Element views sit at the origin at their own size and are moved by their
 * translation; touches go to the host.
 */
public class LayoutHost extends ViewGroup {
    public AnimationHost host;

    public LayoutHost(AnimationHost host) {
        super(host.context);
        this.host = host;
    }

    /** A group is no view: a top-level one hangs from the scene's root group. */
    public void addView(SceneGroup group) {
        // The root itself is skipped so it never becomes its own parent. Before a root exists, the
        // group is left unattached.
        if (host.root != null && group != host.root) {
            group.setParent(host.root);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with no limit, so each takes its own preferred size.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(unspecified, unspecified);
        }
        int w = host.root != null ? (int) host.root.getWidth() : 0;
        int h = host.root != null ? (int) host.root.getHeight() : 0;
        // A root without a positive size falls back to the size the parent offers. For example, a
        // 0-wide root inside a 720 spec gives 720.
        setMeasuredDimension(w > 0 ? w : MeasureSpec.getSize(widthMeasureSpec), h > 0 ? h : MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes every touch stream away from the children, so all touches reach
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the host returns false on a down event, the rest of that gesture is not delivered
        // here.
        return host.dispatchTouch(event);
    }
}
