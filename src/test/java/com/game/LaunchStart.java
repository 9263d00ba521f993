/*
 * Drives the real launch chain rather than asserting on it. Each pass of the loop idles the
 * looper, answers the current activity's pending permission request, then builds the next activity
 * it started. The loop ends when no activity follows, when one fails to start, or after ten steps.
 * It then draws the last activity it reached into a PNG under target/start. All progress is
 * printed with a [start] prefix.
 */
package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.assets.PrefsStore;
import app.bootstrap.AppSdkManager;

/**
 * The program's start under Robolectric, its host here: the application from the manifest, then
 * the launcher activity with a MAIN intent, the launch flow following each activity it starts.
 * The start plays the host's part: it grants the permission request. With -Dconsent=stored it
 * begins as a second run would, with the consent of an earlier run stored.
 * Run: mvn -B -q test -Dtest=LaunchStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchStart {
    @Test
    public void start() throws Exception {
        if ("stored".equals(System.getProperty("consent"))) {
            PrefsStore.putBoolean(AppSdkManager.KEY_PRIVACY_ACCEPTED, true);
        }
        // The component is set with an explicit package and class, so the intent names the entry
        // activity the way a launcher would.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ex.app.vivo", SchemeEntryActivity.class.getName());
        Activity activity = Robolectric.buildActivity(SchemeEntryActivity.class, intent).setup().get();
        // reached holds the last activity that was not null, since activity becomes null when the
        // chain ends and the screenshot still needs a target.
        Activity reached = activity;
        // The ten-step cap stops a chain that keeps starting activities from looping forever.
        for (int step = 0; activity != null && step < 10; step++) {
            reached = activity;
            System.out.println("[start] activity: " + activity.getClass().getName());
            // Five seconds of idle time per step let posts delayed up to that time run before the
            // started intents are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // Only the last request is considered, and only its first permission decides.
            // Permissions granted on an earlier step are granted to the application, so a later
            // activity asking for them again is skipped here.
            if (request != null && activity.checkSelfPermission(request.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                System.out.println("[start] the host grants the permission request " + request.requestCode);
                // One result per requested permission, all granted, in the same order as
                // requestedPermissions.
                int[] granted = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // The grant is made on the application as well, so that the activity's own
                // checkSelfPermission calls after the callback also see it granted.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                // Idles again, so that work triggered by the permission result, such as starting
                // the next activity, is queued before next() reads it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
            activity = next(shadow);
        }
        System.out.println("[start] reached: " + reached.getClass().getName());
        screenshot(reached);
    }

    // The next activity the current one started, created as Android would; null when none.
    private static Activity next(ShadowActivity shadow) throws ClassNotFoundException {
        // Drains the started intents in order. Intents without a component name no class to build,
        // so they are skipped.
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
            if (started.getComponent() == null) {
                continue;
            }
            // A class missing from the test classpath throws ClassNotFoundException, and a class
            // that is not an Activity throws ClassCastException. Both occur outside the try, so
            // they end start() with an error.
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            try {
                // The first buildable intent becomes the next step; any intents queued after it
                // are left unread.
                return Robolectric.buildActivity(type, started).setup().get();
            } catch (RuntimeException e) {
                System.out.println("[start] " + type.getName() + " failed to start: " + e);
                for (StackTraceElement frame : e.getStackTrace()) {
                    // The prefix test keeps frames of the failing class and of its inner classes,
                    // which cuts the printed trace to the activity's own code.
                    if (frame.getClassName().startsWith(type.getName())) {
                        System.out.println("[start]   at " + frame);
                    }
                }
                // Returning null ends the chain, so start() still screenshots the last activity
                // that did come up.
                return null;
            }
        }
        return null;
    }

    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps the size above zero, which createBitmap requires, when the decor
        // view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the file is named by the activity's
        // simple class name, so a later run overwrites it.
        File file = new File("target/start/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + file.getPath());
    }
}
