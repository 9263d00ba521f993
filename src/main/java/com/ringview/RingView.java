package com.ringview;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/** An image clipped to a rounded outline of the given radius (the rings of LoadingView). */
public class RingView extends ImageView {
    private int radius;

    public RingView(Context context) {
        super(context);
        // Without clipping to the outline, the corners would still draw square.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // The provider reads radius on every call, so the outline must be rebuilt after a change.
        invalidateOutline();
    }
}
