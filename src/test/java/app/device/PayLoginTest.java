/*
 * Robolectric tests that drive PayManager's login, share, pay, exit and signing calls against
 * VivoUnionSDK, whose account, pay answer and exit answer each test sets before acting. setUp
 * registers the test on the default EventBus so every posted event lands in events, builds
 * GameActivity so SdkBootstrap sees a create and a resume, and takes the PayManager singleton.
 * tearDown nulls the singletons and resets the SDK, the boot config and PrefsStore so no state
 * carries into the next test. Checks mostly read the newest event of a type through last and the
 * login answers as "ok msg" strings. Pay tests leave an order pending in pay.payChannel with
 * startOrder, then drive pauses, results and resumes through SdkBootstrap.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.assets.PrefsStore;
import app.bootstrap.AppSdkManager;
import app.bootstrap.SdkBootstrap;
import app.hook.ParamSigner;
import app.launch.GameSdkManager;
import app.links.xml.XmlConfig;
import app.sdk.pay.model.StatusEvent;
import app.sdk.pay.order.OrderManager;
import app.sdk.service.SdkResponse;
import app.ui.dialog.ExitConfirmDialog;
import app.vivo.VivoSdkManager;

import com.android.host.inapp.IInApp;
import com.sdk.social.agent.ShareAgent;
import com.torletor.manager.SocialManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PayLoginTest {

    // The host's game activity, joined to the SDK as ActivityLifecycleDelegate joins it.
    public static class GameActivity extends Activity implements IInApp {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            SdkBootstrap.onActivityCreated(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            SdkBootstrap.onActivityResumed(this);
        }
    }

    /**
     * Every object delivered by the default EventBus while the test is registered, oldest first;
     * last reads it from the end.
     */
    private final List<Object> events = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();
    /**
     * Records each answer as "<ok> <msg>", so a failed login with an empty message reads "false ",
     * as the cancelled-login test expects.
     */
    private final GameSdkManager.LoginCallback callback = (ok, msg) -> answers.add(ok + " " + msg);
    private Activity game;
    private PayManager pay;

    /**
     * The parameter type Object makes this subscriber match every posted event type, not one event
     * class.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        game = Robolectric.buildActivity(GameActivity.class).create().resume().get();
        pay = PayManager.getPayManager();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Nulling the singletons makes the next getPayManager and VivoSdkManager lookup build
        // fresh instances, so pending flags and orders from one test never reach another.
        PayManager.instance = null;
        VivoSdkManager.instance = null;
        VivoUnionSDK.reset();
        AppSdkManager.sharedInstance().setBootConfig(null);
        PrefsStore.clear();
    }

    /**
     * Walks backwards so the newest matching event wins; returns null when none was posted, which
     * the login-pending tests use to show that no PayResult was sent.
     */
    private <T> T last(Class<T> type) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        return null;
    }

    @Test
    public void loginReachesTheGameWithTheAccountAndRealName() {
        VivoUnionSDK.setAccount("open1", "player", "token1");
        VivoUnionSDK.setRealNameInfo(true, 20);
        // With account and real-name info set, the callback answers at once: one answer, starting
        // "true " and carrying the open id.
        pay.login(0, callback);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).startsWith("true ") && answers.get(0).contains("open1"));
        assertEquals(0, last(StatusEvent.class).recode);
        assertEquals(1, pay.authState());
        pay.getUserInfo(0, callback);
        // getUserInfo answers with the same string login gave for the same account.
        assertEquals(answers.get(0), answers.get(1));
    }

    @Test
    public void cancelledLoginShowsTheTipAndItsLoginButtonLogsInAgain() {
        VivoUnionSDK.setAccount("open0", "first", "token0");
        // A first successful login fills answers[0], so the cancelled login that follows is
        // answers[1].
        pay.login(0, callback);
        VivoUnionSDK.setAccount(null, null, null);
        // With no account held, the login fails: the callback gets "false " and the status event
        // carries recode 1.
        pay.login(0, callback);
        assertEquals("false ", answers.get(1));
        assertEquals(1, last(StatusEvent.class).recode);
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        VivoUnionSDK.setAccount("open1", "player", "token1");
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the login the tip's button posts to the main thread; without it the last status
        // event would still be the failure.
        ShadowLooper.idleMainLooper();
        assertEquals(0, last(StatusEvent.class).recode);
        // No real-name info was set in this test, and authState reads 0, against 1 in the test
        // that sets it.
        assertEquals(0, pay.authState());
        // getUserInfo answers the account vivo holds: the tip's sign-in, then a new sign-in after a logout.
        pay.getUserInfo(0, callback);
        assertTrue(answers.get(2).contains("open1"));
        VivoUnionSDK.logout(-1);
        VivoUnionSDK.setAccount("open2", "other", "token2");
        pay.getUserInfo(0, callback);
        assertTrue(answers.get(3).contains("open2"));
    }

    @Test
    public void shareReachesTheAgent() {
        // The agent config's name is an empty hidden string: the test names the agent instead.
        SocialManager.getAgents(SocialManager.getInstance()).add(new ShareAgent());
        assertTrue(pay.isSupportSocialAgent(ShareAgent.TYPE));
        HashMap<String, String> params = new HashMap<>();
        // Empty key carries the agent type as a string.
        params.put("", String.valueOf(ShareAgent.TYPE));
        params.put(Intent.EXTRA_TEXT, "come and play");
        pay.share(params);
        // The share result is posted to the main thread, so the looper must run before SdkResponse
        // can be read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, last(SdkResponse.class).getCode());
        // Type 1 has no registered agent, so it is reported unsupported.
        assertFalse(pay.isSupportSocialAgent(1));
    }

    @Test
    public void socialAgentsHearTheGamesResumeAsAResume() {
        List<String> heard = new ArrayList<>();
        ShareAgent probe = new ShareAgent() {
            @Override
            public void onCreate(Activity activity) {
                heard.add("create");
            }

            @Override
            public void onResume(Activity activity) {
                heard.add("resume");
            }
        };
        // The agent list belongs to the SocialManager singleton, so the probe is removed in
        // finally to keep it out of later tests.
        SocialManager.getAgents(SocialManager.getInstance()).add(probe);
        try {
            SdkBootstrap.onActivityResumed(game);
            // Only "resume" is heard: a resume of the game is passed to agents as onResume and
            // never as onCreate.
            assertEquals("[resume]", heard.toString());
        } finally {
            SocialManager.getAgents(SocialManager.getInstance()).remove(probe);
        }
    }

    @Test
    public void orderPayReachesThePayTaskWhichThrowsOnTheEmptyHiddenFormat() {
        try {
            // The call must end in the exception; reaching the next line means it did not.
            pay.orderPay(3);
            throw new AssertionError("no throw");
        } catch (StringIndexOutOfBoundsException e) {
            boolean atTradeNo = false;
            for (StackTraceElement el : e.getStackTrace()) {
                // The exception must pass through a method named tradeNo, which pins where the pay
                // stopped.
                atTradeNo |= el.getMethodName().equals("tradeNo");
            }
            assertTrue(atTradeNo);
        }
        // The order stays pending after the throw, with the pay type 107 set on the channel's
        // current order.
        assertTrue(pay.payChannel.payPending);
        assertEquals(107, pay.payChannel.currentOrder.getPayType());
    }

    // An order stops in PayTask at the empty hidden format (VivoPayChannel.java:278), still pending.
    private void startOrder() {
        try {
            // Swallowed so the caller continues with the order left pending in pay.payChannel.
            pay.orderPay(3);
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }

    // The game resumes; what the resume leaves for the main thread a second later runs.
    private void resumeAndWait() throws InterruptedException {
        SdkBootstrap.onActivityResumed(game);
        // Real time is slept, 1500 ms against the one-second wait, before idling so that the
        // scheduled work is due when the looper runs.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backingOutOfThePayPageEndsTheOrderAsFailedOnResume() throws Exception {
        startOrder();
        // A cancelled result for request code 10086 stands for leaving the pay page with no
        // answer; after the resume the order ends with result code -2.
        SdkBootstrap.handleActivityResult(game, 10086, Activity.RESULT_CANCELED, null);
        resumeAndWait();
        assertEquals(-2, last(PayResult.class).getResultCode());
    }

    @Test
    public void orderWaitingForLoginIsNotFailedWhenTheGameResumes() throws Exception {
        startOrder();
        // With loginPending set, the resume leaves the order open, so no PayResult is posted at
        // all.
        pay.payChannel.loginPending = true; // as PayTask.startPay sets it, past the throwing line, with no saved login
        resumeAndWait();
        assertEquals(null, last(PayResult.class));
    }

    @Test
    public void orderWaitingForLoginIsNotFailedWhenTheLoginAnswersBeforeTheResume() throws Exception {
        VivoUnionSDK.setAccount("open1", "player", "token1");
        startOrder();
        pay.payChannel.loginPending = true; // as PayTask.startPay sets it, past the throwing line, with no saved login
        // The pause followed by the login answer means the later resume comes after the login, not
        // after the pay page.
        SdkBootstrap.onActivityPaused(game); // vivo's login screen opens over the game
        try {
            pay.login(0, callback);
        } catch (StringIndexOutOfBoundsException again) {
            // the pay starts again and stops in PayTask at the same empty hidden format
        }
        resumeAndWait();
        assertEquals(null, last(PayResult.class));
        // The second pause and resume, with no pay answer between them, fail the order with -2 as
        // in the back-out test.
        SdkBootstrap.onActivityPaused(game); // then the pay page, left with no answer
        resumeAndWait();
        assertEquals(-2, last(PayResult.class).getResultCode());
    }

    @Test
    public void orderWaitingForLoginIsPaidOnTheFirstLoginOnly() {
        VivoUnionSDK.setAccount("open1", "player", "token1");
        startOrder();
        pay.payChannel.loginPending = true; // as PayTask.startPay sets it, past the throwing line, with no saved login
        try {
            // The first login after the pending order restarts the pay, which ends in the same
            // exception; no exception means the pay was not restarted.
            pay.login(0, callback);
            throw new AssertionError("the pay did not start again");
        } catch (StringIndexOutOfBoundsException again) {
            // the pay starts again and stops in PayTask at the same empty hidden format
        }
        // No catch here: a second restart would throw again and fail the test.
        pay.login(0, callback); // a later login or account switch starts no second pay
    }

    /**
     * Logs in, installs a PayResult whose pay URL is the order id as the channel's current order,
     * then calls payV2 with cp order "cp-" plus that id and amount "600"; the callback passed
     * decides whether the channel hears the answer.
     */
    private PayResult payThroughStandIn(String orderId, VivoPayCallback payCallback) {
        // The part of PayTask.startPay after the throwing line: vivo's pay with the channel's callback.
        pay.login(0, callback);
        PayResult order = new PayResult();
        order.setPayUrl(orderId);
        pay.payChannel.currentOrder = order;
        VivoPayInfo info = new VivoPayInfo.Builder().setCpOrderNo("cp-" + orderId).setOrderAmount("600").build();
        VivoUnionSDK.payV2(game, info, payCallback);
        return order;
    }

    @Test
    public void unpaidByDefault() {
        VivoUnionSDK.setAccount("open1", "player", "token1");
        PayResult order = payThroughStandIn("g1", pay.payChannel.payCallback);
        // With no pay answer set, the channel posts result code 2, lists no unshipped order, and
        // VivoUnionSDK holds no unfinished one.
        assertEquals(2, last(PayResult.class).getResultCode());
        assertEquals("[]", pay.getUnshippedOrderList());
        assertTrue(VivoUnionSDK.unfinishedOrders().isEmpty());
        assertFalse(order.getResultCode() == 0);
    }

    @Test
    public void paidOrderIsKeptUntilTheGameConfirmsIt() throws Exception {
        VivoUnionSDK.setAccount("open1", "player", "token1");
        VivoUnionSDK.setPayAnswer(0);
        payThroughStandIn("g1", pay.payChannel.payCallback);
        // Pay answer 0 gives result code 0 and leaves the order unfinished in VivoUnionSDK until
        // the game confirms it.
        assertEquals(0, last(PayResult.class).getResultCode());
        String transNo = VivoUnionSDK.unfinishedOrders().get(0).getTransNo();
        assertTrue(pay.getUnshippedOrderList().contains(transNo));
        assertEquals(1, new OrderManager().getSubscribers("").size());
        // "other" matches no order, so the one unfinished order stays; "g1", the pay URL given in
        // payThroughStandIn, finishes it and empties the list.
        pay.updateOrderState("other");
        assertEquals(1, VivoUnionSDK.unfinishedOrders().size());
        pay.updateOrderState("g1");
        assertTrue(VivoUnionSDK.unfinishedOrders().isEmpty());
        assertEquals("[]", pay.getUnshippedOrderList());
    }

    @Test
    public void missedOrderIsReplenishedOnTheFirstResume() {
        VivoUnionSDK.setAccount("open1", "player", "token1");
        VivoUnionSDK.setPayAnswer(0);
        // The empty callback keeps the channel from hearing the pay, so the order can only be
        // finished by the later check.
        payThroughStandIn("g2", (code, info) -> { });
        assertEquals(1, VivoUnionSDK.unfinishedOrders().size());
        // Five seconds of looper time run the delayed work setUp's resume left, which finishes the
        // missed order.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(VivoUnionSDK.unfinishedOrders().isEmpty());
    }

    @Test
    public void openExitGameShowsTheExitDialog() {
        XmlConfig config = new XmlConfig();
        // Value "0" under the empty key in the boot config is what makes isSupportExit true here.
        config.values.put("", "0");
        AppSdkManager.sharedInstance().setBootConfig(config);
        assertTrue(pay.isSupportExit());
        // A false exit answer shows no dialog and leaves the game running.
        VivoUnionSDK.setExitAnswer(false);
        pay.openExitGame();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(game.isFinishing());
        VivoUnionSDK.setExitAnswer(true);
        pay.openExitGame();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitConfirmDialog && dialog.isShowing());
        // Clicking this view in the exit dialog closes the dialog.
        dialog.findViewById(com.ex.app.vivo.R.id.jgh).performClick();
        assertFalse(dialog.isShowing());
    }

    // With no boot settings the feature flag reads as off: a player not logged in is asked, the process not ended.
    @Test
    public void exitWithNoSettingsAsksBeforeLeaving() {
        VivoUnionSDK.setExitAnswer(true);
        pay.openExitGame();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitConfirmDialog && dialog.isShowing());
    }

    @Test
    public void signatureFollowsTheKeyOrderSkipsEmptyValuesAndDependsOnTheKey() {
        HashMap<String, String> a = new HashMap<>();
        a.put("b", "2");
        a.put("a", "1");
        HashMap<String, String> b = new HashMap<>(a);
        b.put("c", "");
        // The signature is 32 characters; adding a key with an empty value leaves it unchanged,
        // while another key or another value changes it.
        String sign = ParamSigner.sign(a, "key");
        assertEquals(32, sign.length());
        assertEquals(sign, ParamSigner.sign(b, "key"));
        assertNotEquals(sign, ParamSigner.sign(a, "other"));
        a.put("a", "9");
        assertNotEquals(sign, ParamSigner.sign(a, "key"));
        assertNotNull(sign);
    }
}
