/*
 * Pairs a session with the activity it is shown in, and puts ad views into AdManager's layer for a
 * given type on that activity.
 */
package app.ad.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Where a session's ad view goes: the activity in front, in the ad layer AdManager keeps per type. */
public class AdContainer {
    private final Activity activity;
    private final AdInfo adInfo;

    public AdContainer(Activity activity, AdInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    public Activity getActivity() {
        return activity;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void addADView(View view, String type) {
        // A view can have only one parent and ViewGroup.addView throws otherwise, so the view is
        // first detached from any previous parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The view's own layout params are kept; a view without any fills the whole layer.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        AdManager.getManager().getOrCreateContainer(activity, type).addView(view, params != null ? params
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
