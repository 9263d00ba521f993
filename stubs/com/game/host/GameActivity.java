/*
 * Stand-in for the game's own main activity, which the host game supplies. It owns an
 * ActivityLifecycleDelegate and forwards its lifecycle to it, as the game's activity does; it asks for
 * the SDK's banner strip once resumed and for the SDK's ad when it comes back from the background.
 */
package com.game.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.ads.banner.AdBannerHelper;
import app.launch.ActivityLifecycleDelegate;
import com.android.host.inapp.IInApp;

public class GameActivity extends Activity implements LifecycleOwner, IInApp {
    private final ActivityLifecycleDelegate delegate = new ActivityLifecycleDelegate(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getClass().getSimpleName());
        setContentView(view);
        delegate.onCreate(savedInstanceState, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume(this);
        // the game leaves room for the SDK's bottom banner strip (50 dp) once its view is up
        AdBannerHelper.initWithOffset(50);
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegate.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        delegate.onRestart();
        // back from the background: the SDK may show its ad again
        delegate.maybeShowAd(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        delegate.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(this, requestCode, resultCode, data);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return delegate.getLifecycle();
    }
}
