package app.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.AdInventory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.nativeexpress.views.FloatIconAdManager;
import ads.event.model.BaseMsgAgent;
import app.ad.vivo.agent.BannerManager;
import app.ad.vivo.agent.InterstitialAdManager;
import app.ad.vivo.agent.RewardAdPresenter;
import app.ads.banner.AdBannerHelper;
import app.ads.banner.AdLauncher;
import app.launch.GameSdkManager;

/**
 * The agents' jobs. VivoAdAgent's type dispatch compares with hidden (empty) type names, so each
 * agent is driven here as VivoAdAgent would drive it, on the session AdManager made for the position.
 */
@RunWith(RobolectricTestRunner.class)
public class AdAgentJobsTest {
    /**
     * Listener events in the order they arrive, each prefixed with its position name, for example
     * "icon loaded".
     */
    final List<String> events = new ArrayList<>();
    final AdManager manager = AdManager.getManager();
    Activity activity;

    @Before
    public void setUp() {
        // Emptied before each test so that no fill put by another test is served. Each test puts
        // its own position first.
        AdInventory.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One listener per position name, so each event string records which position raised it.
        for (final String name : new String[]{"banner", "interstitial", "video", "icon"}) {
            NativeAdRegistry.sharedInstance().adsByName.put(name, new NativeAdRegistry.AdListener() {
                public void onClicked(AdInfo ad) { events.add(name + " click"); }
                public void onAdShowed(AdInfo ad) { events.add(name + " show"); }
                public void onAdLoaded(AdInfo ad, LoadResult res) { events.add(name + " loaded"); }
                public void onAdOpened(AdInfo ad) { }
                public void onAdClosed(AdInfo ad) { events.add(name + " closed"); }
            });
        }
        manager.init();
        // Runs the work that init posts to the main looper before any test starts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Advances the Robolectric clock and runs every delayed message that falls due in that window.
     */
    static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    static void put(String posId) {
        AdInventory.put(posId, new AdInventory.Ad("Title", "Desc", "", Collections.<String>emptyList(), 4, 0));
    }

    View content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * loadAd must come first, or getSession has no session to return for the name.
     */
    AdInfo session(String name) {
        manager.loadAd(name);
        AdInfo session = manager.getSession(name);
        // the native loader stops when the param under a hidden (empty) key equals a hidden (empty) value
        session.putParam("", "1");
        return session;
    }

    /**
     * Depth-first search for a TextView whose text equals the given text. Returns null when none
     * is found.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    // The launch flow's splash (as SchemeEntryActivity calls it): shown over the entry screen, skipped, then the game.
    @Test
    public void launchSplashShowsThenStartsTheGame() {
        // the SDK is initialised in setUp: before that, VivoAdAgent.openSplash keeps the position id under
        // a hidden (empty) key and the splash fails over to the game
        put("pos_splash");
        assertTrue(AdLauncher.checkAdEligible(activity));
        AdLauncher.launch(activity, 2);
        // Four seconds give the splash time to load before the skip button is looked up.
        idle(4);
        TextView skip = findText(content(), "跳过");
        assertNotNull(skip);
        assertFalse(activity.isFinishing());
        skip.performClick();
        // Skipping finishes the entry activity and starts the next one, which is the game.
        assertTrue(activity.isFinishing());
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // no ad for the launch: straight on to the game
        AdInventory.clear();
        // A new entry activity is needed because the first one is already finishing.
        Activity entry = Robolectric.buildActivity(Activity.class).setup().get();
        AdLauncher.launch(entry, 2);
        idle(4);
        assertTrue(entry.isFinishing());
    }

    // Float icon: loaded, opened over the activity, closed with its close button.
    @Test
    public void floatIconLoadsShowsAndCloses() {
        put("pos_icon");
        manager.loadAd("icon");
        AdInfo session = manager.getSession("icon");
        FloatIconAdManager agent = new FloatIconAdManager();
        agent.loadIconAD(session);
        idle(1);
        assertTrue(manager.isAdReady("icon"));
        agent.openIconAd(session, manager.createContainer(session));
        TextView close = findText(content(), "X");
        assertNotNull(close);
        close.performClick();
        assertNull(findText(content(), "X"));
        // Compares the whole list, so a missing event, an extra one or a change in order fails the
        // test.
        assertEquals("[icon loaded, icon show, icon closed]", events.toString());
        // the agent loads an icon again once the shown one is closed
        manager.loadAd("icon");
        agent.loadIconAD(manager.getSession("icon"));
        idle(1);
        assertTrue(manager.isAdReady("icon"));
    }

    // Banner: the native banner through its agent, and the colour strip AdBannerHelper puts under the game view
    // (on a dense screen: the strip's offset is given in pixels).
    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerShowsClosesAndLeavesRoomForTheStrip() {
        put("pos_banner");
        AdInfo session = session("banner");
        BannerManager agent = new BannerManager();
        agent.loadBanner(session);
        idle(4);
        agent.openBanner(session, manager.createContainer(session));
        assertNotNull(NativeAdJobTest.findAdView(content()));
        agent.closeBanner(session);
        assertNull(NativeAdJobTest.findAdView(content()));
        assertTrue(events.toString(), events.contains("banner closed"));

        // AdBannerHelper finds the game view by hidden (empty) class names, so it is given the view here
        FrameLayout gameView = new FrameLayout(activity);
        activity.setContentView(gameView);
        AdBannerHelper.start(activity, 50);
        idle(1);
        assertTrue(AdBannerHelper.attachBottomBanner(gameView, activity));
        assertEquals(50, ((ViewGroup.MarginLayoutParams) gameView.getLayoutParams()).bottomMargin);
        ViewGroup parent = (ViewGroup) gameView.getParent();
        // The strip is the last child added to the game view's parent, with a minimum height equal
        // to the offset.
        assertEquals(50, ((TextView) parent.getChildAt(parent.getChildCount() - 1)).getMinHeight());
    }

    // A platform's BaseAd with a load delay set: once the delay is over the load reaches its agent
    // (the type dispatch compares with hidden (empty) type names, so an ad with no type goes to the msg agent).
    @Test
    public void baseAdLoadsAfterItsDelay() {
        final List<AdInfo> loads = new ArrayList<>();
        BaseAd platform = new BaseAd() {
            public void checkAD(AdInfo adInfo) { }
            public String getName() { return "test"; }
        };
        platform.baseMsgAgent = new BaseMsgAgent() {
            public void onStop(AdInfo adInfo) { loads.add(adInfo); }
            public void onFailure(AdInfo adInfo) { }
            public void onResponse(AdInfo adInfo) { }
            public void onSuccess(AdInfo adInfo) { }
            public void onRequest(AdInfo adInfo) { }
        };
        platform.setDelayLoadAdTime(1);
        AdInfo ad = new AdInfo(new HashMap<String, String>());
        platform.loadAD(ad);
        // The load is not delivered during loadAD. It arrives only once the looper runs past the
        // delay.
        assertTrue(loads.isEmpty());
        idle(3);
        // Exactly one onStop, carrying the same AdInfo that was passed to loadAD.
        assertEquals(Collections.singletonList(ad), loads);
    }

    // Interstitial: loaded, shown, released.
    @Test
    public void interstitialShowsAndReleases() {
        put("pos_interstitial");
        AdInfo session = session("interstitial");
        InterstitialAdManager agent = new InterstitialAdManager();
        agent.loadAd(session);
        idle(4);
        agent.showAd(session, manager.createContainer(session));
        assertNotNull(NativeAdJobTest.findAdView(content()));
        agent.releaseAd(session);
        assertNull(NativeAdJobTest.findAdView(content()));
        assertTrue(events.toString(), events.contains("interstitial closed"));
    }

    // Reward video: plays holding back, closes; with no ad the open fails.
    @Test
    public void rewardVideoHoldsBackWhilePlayingAndCloses() {
        put("pos_video");
        AdInfo session = session("video");
        RewardAdPresenter agent = new RewardAdPresenter();
        agent.loadVideo(session);
        idle(4);
        agent.openVideo(session, manager.createContainer(session));
        assertNotNull(NativeAdJobTest.findAdView(content()));
        // While the video plays, the back press is consumed. After the video is closed, it passes
        // through.
        assertTrue(agent.onBackPressed());
        agent.closeVideo(session);
        assertNull(NativeAdJobTest.findAdView(content()));
        assertFalse(agent.onBackPressed());
        assertTrue(events.toString(), events.contains("video closed"));
    }

    // Preload: message 0 makes a session for every position and comes back every 30 s.
    @Test
    public void preloadRunsOnItsTimer() {
        // Message 0 on the SDK handler starts the preload.
        GameSdkManager.getInstance().mHandler.sendEmptyMessage(0);
        ShadowLooper.idleMainLooper();
        for (String name : new String[]{"native_msg", "native_popup", "banner", "interstitial", "video", "icon"}) {
            assertNotNull(name, manager.getSession(name));
        }
        AdInfo popup = manager.getSession("native_popup");
        popup.markClosed();
        assertNull(manager.getSession("native_popup"));
        // 31 seconds covers one 30-second round, so the closed popup position gets a new session.
        idle(31);
        assertNotNull(manager.getSession("native_popup"));
        // The new session must be a different object from the closed one.
        assertNotSame(popup, manager.getSession("native_popup"));
    }
}
