/*
 * Robolectric tests of the native ad path. Each test puts an ad into AdInventory, opens or loads a
 * session through the AdManager singleton, and runs VivoNativeAdLoader on it. It then advances the
 * main looper so the loader's delayed work runs. setUp registers a listener and a load callback
 * for native_msg; both append to events, which the tests assert on. The loaded helper prepares a
 * native_popup session for the splash and view tests, and the two tree walkers find the shown
 * views.
 */
package app.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.AdInventory;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.nativeexpress.views.VivoNativeAdLoader;
import ads.view.AdBaseView;

@RunWith(RobolectricTestRunner.class)
public class NativeAdJobTest {
    /**
     * Events are kept in the order the callbacks fire, so tests can check either membership or a
     * position counted from the end.
     */
    final List<String> events = new ArrayList<>();
    Activity activity;

    @Before
    public void setUp() {
        // The inventory is static and outlives a test, so it is emptied first; each test then
        // fills only the positions it needs.
        AdInventory.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener only hears the native_msg position, so the popup tests record nothing here.
        NativeAdRegistry.sharedInstance().adsByName.put("native_msg", new NativeAdRegistry.AdListener() {
            public void onClicked(AdInfo ad) { events.add("click"); }
            public void onAdShowed(AdInfo ad) { events.add("show"); }
            public void onAdLoaded(AdInfo ad, LoadResult res) { events.add("loaded"); }
            public void onAdOpened(AdInfo ad) { }
            public void onAdClosed(AdInfo ad) { events.add("closed"); }
        });
        // The tests read the result at the second-to-last index, which relies on onLoadResult
        // firing before onLoadEnd appends "end".
        NativeAdRegistry.sharedInstance().loadCallbacks.put("native_msg", new NativeAdRegistry.LoadCallback() {
            public void onLoadEnd() { events.add("end"); }
            public void onLoadStart(AdInfo ad) { }
            public void onLoadResult(AdInfo ad, LoadResult res) { events.add(res.success ? "ok" : "fail " + res.code); }
        });
    }

    /**
     * Walks the tree depth-first, checking the view itself before its children, and returns the
     * first AdBaseView found, or null when there is none.
     */
    static AdBaseView findAdView(View view) {
        if (view instanceof AdBaseView) return (AdBaseView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdBaseView found = findAdView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Does the same walk as findAdView for any class, via Class.isInstance, so subclasses match
     * too.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    // The game opens a native position: loaded through the vivo native loader, shown, clicked, closed.
    @Test
    public void nativeAdLoadsShowsClicksAndCloses() {
        // With an ad under pos_native the native_msg load gets a fill; the second test clears the
        // inventory to force the no-fill path.
        AdInventory.put("pos_native", new AdInventory.Ad("Title", "Desc", "", Collections.<String>emptyList(), 4, 0));
        AdManager manager = AdManager.getManager();
        manager.openAd("native_msg");
        AdInfo session = manager.getSession("native_msg");
        assertNotNull(session);
        // the agent's type dispatch compares with hidden (empty) type names, so the loader is started here;
        // loadNativeAD stops when the param under the hidden (empty) key equals the hidden (empty) value.
        // The message ad's x, y, width and height are all read under that key: 100x100 at (100,100).
        session.putParam("", "100");
        // A one-element array lets the click lambda change the count, because a captured local
        // must be effectively final.
        final int[] gameTaps = {0};
        View game = new View(activity);
        game.setOnClickListener(v -> gameTaps[0]++);
        // The game view fills the content area, so any touch the ad does not take lands on it.
        activity.setContentView(game);
        new VivoNativeAdLoader().loadAD(session);
        // Four seconds of main-looper time lets the loader's posted and delayed steps finish
        // before the ad is checked.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(manager.isAdReady("native_msg"));
        View root = activity.findViewById(android.R.id.content);
        AdBaseView adView = findAdView(root);
        assertNotNull(adView);
        assertTrue(events.toString(), events.contains("loaded"));
        // the ad keeps its place and size; a tap outside it reaches the game
        assertEquals(100, adView.getLayoutParams().width);
        assertEquals(100, adView.getLayoutParams().height);
        // its image takes the size computed for it: the ad's width, 6/5 of it high
        View media = ((ads.nativead.view.NativeMsgAdView) adView).mediaContainer;
        // 100 wide, so 100 * 6 / 5 = 120 high.
        assertEquals(100, media.getLayoutParams().width);
        assertEquals(120, media.getLayoutParams().height);
        long t = android.os.SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        // The tap at (250, 350) falls outside the ad's 100x100 box, so the down/up pair goes to
        // the game view. The up event 50 ms later completes a click.
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 250, 350, 0));
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 250, 350, 0));
        // View posts its click on ACTION_UP, so the looper must run before the tap count changes.
        ShadowLooper.idleMainLooper();
        assertEquals(1, gameTaps[0]);

        // A click on the vivo container counts as the ad click. The ad then closes itself: its
        // view is removed, closed is reported and the session stops being ready.
        find(root, VivoNativeAdContainer.class).performClick();
        // One second of looper time covers the delayed close that follows the click.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(events.toString(), events.contains("click"));
        assertNull(findAdView(root));
        assertTrue(events.toString(), events.contains("closed"));
        assertFalse(manager.isAdReady("native_msg"));
    }

    @Test
    public void closeMsgAdRemovesTheShownAdAndNoFillReachesTheGame() {
        AdInventory.put("pos_native", new AdInventory.Ad("Title", "Desc", "", Collections.<String>emptyList(), 4, 0));
        AdManager manager = AdManager.getManager();
        manager.openAd("native_msg");
        // A value of 1 makes the message ad 1x1 at (1,1); only its presence matters here.
        manager.getSession("native_msg").putParam("", "1");
        new VivoNativeAdLoader().loadAD(manager.getSession("native_msg"));
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        View root = activity.findViewById(android.R.id.content);
        assertNotNull(findAdView(root));
        // Closing by position name removes the view that is showing without any click.
        manager.closeMSGAD("native_msg");
        assertNull(findAdView(root));

        // With the inventory empty, the reload below has no fill.
        AdInventory.clear();
        // The earlier session has closed, so a fresh one is loaded before the loader runs again.
        manager.loadAd("native_msg");
        manager.getSession("native_msg").putParam("", "1");
        new VivoNativeAdLoader().loadAD(manager.getSession("native_msg"));
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        // The no-fill code is checked exactly as the loader reports it to the game's callback.
        assertEquals("fail 40218", events.get(events.size() - 2));
        assertFalse(manager.isAdReady("native_msg"));
    }

    // A size in the message ad's config that is not a number: the open fails to the game, the app goes on.
    @Test
    public void msgAdWithASizeThatIsNoNumberFails() {
        AdInventory.put("pos_native", new AdInventory.Ad("Title", "Desc", "", Collections.<String>emptyList(), 4, 0));
        AdManager manager = AdManager.getManager();
        manager.openAd("native_msg");
        // A non-numeric size must make the load fail through the callback rather than throw out of
        // the loader.
        manager.getSession("native_msg").putParam("", "auto");
        new VivoNativeAdLoader().loadAD(manager.getSession("native_msg"));
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(events.toString(), events.get(events.size() - 2).startsWith("fail"));
        // A failed load leaves no ad view in the content area.
        assertNull(findAdView(activity.findViewById(android.R.id.content)));
    }

    // A loaded native ad for the session, as the loader leaves it for SplashActivity and the views.
    AdInfo loaded() {
        // This uses a separate position and inventory entry from native_msg, so the listener
        // registered in setUp records none of these callbacks.
        AdInventory.put("pos_popup", new AdInventory.Ad("Title", "Desc", "", Collections.<String>emptyList(), 4, 0));
        AdManager manager = AdManager.getManager();
        manager.loadAd("native_popup");
        AdInfo session = manager.getSession("native_popup");
        // With 100 as the size value, the views built from this session get a non-zero size.
        session.putParam("", "100");
        new VivoNativeAdLoader().loadAD(session);
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        return session;
    }

    // SplashActivity with the session: its layout's views are found and bound; then the loading view's
    // colours, hidden (empty) strings, throw in Color.parseColor (SplashAdView.java:116) before the ad shows.
    @Test
    public void splashActivityBindsItsLayoutUpToTheHiddenColour() {
        AdInfo session = loaded();
        // The activity is given the session's ad id in its intent, so it can look up the loaded
        // ad.
        android.content.Intent intent = new android.content.Intent().putExtra("", session.getAdId());
        try {
            // Setup is expected to throw, so the line after it runs only when nothing is thrown.
            Robolectric.buildActivity(com.jjpxls.SplashActivity.class, intent).setup();
            throw new AssertionError("no throw");
        } catch (StringIndexOutOfBoundsException e) {
            // The walk stops at the first parseColor frame and checks that initAd made that call.
            // If no frame is named parseColor, the index runs past the array and the test errors.
            StackTraceElement[] trace = e.getStackTrace();
            int i = 0;
            while (!trace[i].getMethodName().equals("parseColor")) i++;
            assertEquals("initAd", trace[i + 1].getMethodName());
        }
    }

    @Test
    public void bannerAndMessageViewsShowTheAd() {
        AdInfo session = loaded();
        // The loader stored the native content under the session's ad id; the cast gives access to
        // its image setter.
        ads.nativead.builder.NativeAdContent content = (ads.nativead.builder.NativeAdContent) NativeAdProxy.getInstance().getNativeDataById(session.getAdId());
        // the ad's image as AdImageLoader leaves it (without one the banner's fallback colour is a hidden string)
        content.setBigBitmap(android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888));
        // Each view is shown into its own AdContainer for the same session, so the two do not
        // share a container.
        new ads.nativead.view.NativeBannerAdView(activity, content).show(new AdContainer(activity, session));
        new ads.nativead.view.NativeMsgView(activity, content).show(new AdContainer(activity, session));
        // Running the looper lets any work the views posted while showing take effect before the
        // tree is searched.
        ShadowLooper.idleMainLooper();
        View root = activity.findViewById(android.R.id.content);
        assertNotNull(find(root, ads.nativead.view.NativeBannerAdView.class));
        assertNotNull(find(root, ads.nativead.view.NativeMsgView.class));
    }
}
