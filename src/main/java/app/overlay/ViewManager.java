/*
 * Creates, tracks and drives overlay scene views, each stored under its own key in a shared map. A
 * context must be set first, or creation returns null. Views can be built either right away or
 * through a task posted to the main looper. The other methods pass a call on to an
 * OverlaySceneView, ignore any other view, and print and swallow any exception. releaseAll
 * releases every tracked view and clears the context, which ends further creation.
 */
package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Map;

public class ViewManager {
    public Context context;
    /**
     * Keyed by each view's getKey(), and put overwrites, so a second view with the same key
     * replaces the earlier entry. releaseAll and removeView then no longer reach the earlier view
     * through the map.
     */
    public HashMap<String, OverlaySceneView> views = new HashMap<>();

    /**
     * Static accessor that the posted Runnable in createView uses to read the context as it is
     * when the task runs, not when it was posted.
     */
    public static Context getContext(ViewManager manager) {
        return manager.context;
    }

    public synchronized void setContext(Context context) {
        this.context = context;
    }

    public synchronized void removeView(View v) {
        try {
            // A view is destroyed even if its key is not in the map; the map entry is removed only
            // after destroy returns without throwing.
            if (v != null && v instanceof OverlaySceneView) {
                ((OverlaySceneView) v).destroy();
                if (views != null && views.containsKey(((OverlaySceneView) v).getKey())) {
                    views.remove(((OverlaySceneView) v).getKey());
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns the new view at once, before it is positioned, registered in views or shown.
     * findSubView or setViewPosition calls made right away therefore act on a view that is not yet
     * laid out.
     */
    public View createView(final Activity activity, final String path, final int top, final int left, final boolean show, final HashMap<ZkViewSDK.KEY, Object> map, final ZkViewSDK.ActionCallBack callback, final int source, final Map listener, final int isSdk) {
        if (context == null) {
            return null;
        }
        final OverlaySceneView view = new OverlaySceneView(activity, context, isSdk, path, map, source, listener, callback);
        // Layout, registration and showing happen later on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If releaseAll runs between the post and this task, the context is null, and
                    // the view is never positioned, registered or shown.
                    if (view != null && getContext(ViewManager.this) != null) {
                        view.initPosition(top, left);
                        if (views != null) {
                            views.put(view.getKey(), view);
                        }
                        if (show) {
                            view.show();
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Does the same work as createView but on the calling thread, so the returned view is already
     * positioned, registered and, if requested, shown.
     */
    public View createViewSync(Activity activity, final String path, final int top, final int left, final boolean show, final HashMap<ZkViewSDK.KEY, Object> map, final ZkViewSDK.ActionCallBack callback, final int source, final Map listener, final int isSdk) {
        if (context == null) {
            return null;
        }
        final OverlaySceneView view = new OverlaySceneView(activity, context, isSdk, path, map, source, listener, callback);
        view.initPosition(top, left);
        if (views != null) {
            views.put(view.getKey(), view);
        }
        if (show) {
            view.show();
        }
        return view;
    }

    /**
     * Returns null for a null or foreign view and when the lookup throws.
     */
    public View findSubView(View v, String id) {
        try {
            if (v != null && v instanceof OverlaySceneView) {
                return ((OverlaySceneView) v).findViewByKey(id);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    public void setViewPosition(View v, int top, int left) {
        try {
            if (v != null && v instanceof OverlaySceneView) {
                ((OverlaySceneView) v).setPosition(top, left);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setVisible(View v, boolean visible) {
        try {
            if (v != null && v instanceof OverlaySceneView) {
                ((OverlaySceneView) v).setVisible(visible);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setViewMode(View v, int mode) {
        try {
            // The refresh after setMode makes the new mode take effect in the same call.
            if (v != null && v instanceof OverlaySceneView) {
                ((OverlaySceneView) v).setMode(mode);
                ((OverlaySceneView) v).refresh();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void updateParams(View v, HashMap<ZkViewSDK.KEY, Object> map) {
        try {
            if (v != null && v instanceof OverlaySceneView) {
                ((OverlaySceneView) v).updateParams(map);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public synchronized void pauseView(View v) {
        try {
            if (v != null && v instanceof OverlaySceneView) {
                ((OverlaySceneView) v).pause();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public synchronized void showView(View v) {
        try {
            if (v != null && v instanceof OverlaySceneView) {
                ((OverlaySceneView) v).show();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void releaseAll() {
        try {
            if (views != null) {
                // Releases each tracked view before clearing the map. Nulling the context
                // afterwards makes later createView calls return null and stops any pending posted
                // tasks from registering their views.
                for (OverlaySceneView av : views.values()) {
                    av.release();
                }
                views.clear();
            }
            context = null;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
