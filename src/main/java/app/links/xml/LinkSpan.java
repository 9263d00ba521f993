/*
 * Provides a clickable text span drawn underlined in a given color; a click opens its url in the
 * current activity through SplashConfig.openUrl, or schedules RetryClickRunnable when no activity
 * is current.
 */
package app.links.xml;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.assets.Logger;
import app.assets.ThreadUtils;
import app.bootstrap.AppSdkManager;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

/**
 * Underlined span in the link color; a click opens the url through SplashConfig,
 * retrying after a delay when no activity is current.
 */
public class LinkSpan extends ClickableSpan {

    public final int linkColor;
    
    public final String url;

    public LinkSpan(SplashConfig parent, String url, int linkColor) {
        
        this.url = url;
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View view) {
        // The activity may be null here, and the log message includes it either way.
        Activity activity = AppSdkManager.sharedInstance().getCurrentActivity();

        String message = StringDecoder.decode(new byte[]{}, 220) + url
                + StringDecrypt.decrypt(new byte[]{}, 236) + activity;
        Logger.debugTraced(
                StringDecrypt.decrypt(new byte[]{}, 55),
                message);

        if (activity != null) {
            SplashConfig.openUrl(activity, url);
        } else {
            // The retry runs once on the main thread after 500 ms, and RetryClickRunnable looks up
            // the current activity again at that time.
            ThreadUtils.runOnMainThreadDelayed(
                    new RetryClickRunnable(this),
                    500L);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        // super runs first, so the color and underline set below override the base span's paint
        // setup.
        super.updateDrawState(textPaint);

        textPaint.setColor(linkColor);
        textPaint.setUnderlineText(true);
    }

}
