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

import ad.nativeexpress.views.NativeAdManager;
import ads.view.AdBaseView;

@RunWith(RobolectricTestRunner.class)
public class NativeAdJobTest {
    final List<String> events = new ArrayList<>();
    Activity activity;

    @Before
    public void setUp() {
        AdInventory.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdRegistry.sharedInstance().adsByName.put("native_msg", new NativeAdRegistry.AdListener() {
            public void onClicked(AdInfo ad) { events.add("click"); }
            public void onAdShowed(AdInfo ad) { events.add("show"); }
            public void onAdLoaded(AdInfo ad, AppSignatureReader res) { events.add("loaded"); }
            public void onAdOpened(AdInfo ad) { }
            public void onAdClosed(AdInfo ad) { events.add("closed"); }
        });
        NativeAdRegistry.sharedInstance().loadCallbacks.put("native_msg", new NativeAdRegistry.LoadCallback() {
            public void onLoadEnd() { events.add("end"); }
            public void onLoadStart(AdInfo ad) { }
            public void onLoadResult(AdInfo ad, AppSignatureReader res) { events.add(res.success ? "ok" : "fail " + res.code); }
        });
    }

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
        AdInventory.put("pos_native", new AdInventory.Ad("Title", "Desc", "", Collections.<String>emptyList(), 4, 0));
        AdManager manager = AdManager.getManager();
        manager.openAd("native_msg");
        AdInfo session = manager.getSession("native_msg");
        assertNotNull(session);
        // the agent's type dispatch compares with hidden (empty) type names, so the loader is started here;
        // loadNativeAD stops when the param under the hidden (empty) key equals the hidden (empty) value
        session.putParam("", "1");
        new NativeAdManager().loadAD(session);
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(manager.isAdReady("native_msg"));
        View root = activity.findViewById(android.R.id.content);
        AdBaseView adView = findAdView(root);
        assertNotNull(adView);
        assertTrue(events.toString(), events.contains("loaded"));

        find(root, VivoNativeAdContainer.class).performClick();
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
        manager.getSession("native_msg").putParam("", "1");
        new NativeAdManager().loadAD(manager.getSession("native_msg"));
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        View root = activity.findViewById(android.R.id.content);
        assertNotNull(findAdView(root));
        manager.closeMSGAD("native_msg");
        assertNull(findAdView(root));

        AdInventory.clear();
        manager.loadAd("native_msg");
        manager.getSession("native_msg").putParam("", "1");
        new NativeAdManager().loadAD(manager.getSession("native_msg"));
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("fail 40218", events.get(events.size() - 2));
        assertFalse(manager.isAdReady("native_msg"));
    }
}
