/*
 * Shows a queue of notice dialogs built from one JSON config, highest priority first. parseConfig
 * reads the config into NoticeItem objects and a descending priority array once per process;
 * showNotice then takes the top priority, finds its item, and applies that item's show rule
 * (stored flag, day of year or show count) through PrefsStore. When the rule blocks the item,
 * showNotice calls itself for the next one; otherwise showDialog opens a non-cancelable dialog
 * after a one-second delay. The dialog's button either shuts the app down through exitApp or moves
 * on to the next notice.
 */
package app.ads.config;

import app.bootstrap.AppSdkManager;
import app.assets.ThreadUtils;
import app.assets.Logger;
import app.assets.PrefsStore;
import app.links.xml.SplashConfig;
import app.services.ServiceHolder;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import com.sdk.ads.internal.core.api.AdEventReporter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ex.zdbmtr.vivo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优先级最高的公告弹窗管理类
 */
public class NoticeDialogManager {

    public static String TAG = StringDecoder.decode(new byte[]{}, 191);
    /**
     * Lazily created singleton; getInstance has no synchronization, so it relies on being called
     * from one thread.
     */
    public static NoticeDialogManager instance;

    /**
     * Parsed items keyed by the string read from each JSON entry; showNotice removes each item as
     * it is taken, so the map shrinks toward empty and isConfigValid then stops the chain.
     */
    public HashMap<String, NoticeItem> items = new HashMap<>();
    /**
     * Remaining priorities, sorted descending by parseConfig; showNotice drops the first element
     * on each call, so index 0 is always the next one to show.
     */
    public Integer[] priorities;
    public boolean configParsed;
    public Object[] rawPriorities;
    /**
     * Used twice: parseConfig appends each entry's priority here, then showNotice rebuilds it from
     * priorities as a working copy.
     */
    public List<Integer> pendingPriorities = new ArrayList();
    /**
     * Item being shown; the delayed runnables read this field when they run, not a value captured
     * at scheduling time.
     */
    public NoticeItem currentItem;
    public Dialog dialog;

    public TextView titleView;
    public TextView tipView;
    public Button confirmButton;


    /**
     * Not thread-safe: two threads seeing null at once would each create an instance.
     */
    public static NoticeDialogManager getInstance() {
        if (instance == null) {
            instance = new NoticeDialogManager();
        }
        return instance;
    }

    /**
     * Because parseConfig runs only once, later calls (including the recursive ones below) ignore
     * a new config argument and keep consuming the state built from the first one.
     */
    public void showNotice(final String config) {
        if (dialog != null) {
            dialog.dismiss();
        }

        parseConfig(config);

        // Stops when nothing was parsed or every item has already been taken.
        if (!isConfigValid(config)) return;

        if (priorities.length > 0) {
            // Example: priorities [3, 2, 1] gives a working list whose head 3 is matched below;
            // after removal priorities becomes [2, 1] for the next call.
            pendingPriorities = new ArrayList(Arrays.asList(priorities));
            currentItem = null;
            // If several items share this priority, the one met last in HashMap iteration order
            // wins, and the others remain in items with no priority left to select them.
            for (Map.Entry<String, NoticeItem> entry : items.entrySet()) {
                if (entry.getValue().getPriority() == pendingPriorities.get(0)) {
                    currentItem = entry.getValue();
                }
            }
            Logger.info(TAG, StringDecrypt.decrypt(new byte[]{}, 20) + pendingPriorities);
            pendingPriorities.remove(0);
            // The priority is consumed even if no item matched, so an unmatched priority is
            // skipped, not retried.
            priorities = toIntegerArray(pendingPriorities.toArray());
            Logger.info(TAG, StringDecrypt.decrypt(new byte[]{}, 251) + priorities);

            if (currentItem == null) return;
            // Removing the item keeps it from being shown twice within this process, whatever its
            // show rule says.
            items.remove(currentItem.getId());
            Logger.info(TAG, StringDecrypt.decrypt(new byte[]{}, 11) + currentItem.getId()
                    + StringDecoder.decode(new byte[]{}, 92) + currentItem.getShowType());
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each branch either schedules the dialog or recurses into showNotice to try
                    // the next priority; other show types do neither, which ends the chain.
                    switch (currentItem.getShowType()) {
                        case 1001:
                            // Reads a stored boolean keyed by item id; when unset, a flag is
                            // written and the dialog is shown, otherwise the next notice is tried.
                            if (!PrefsStore.getScopedBoolean(TAG,
                                    StringDecoder.decode(new byte[]{}, 169) + currentItem.getId(), false)) {
                                PrefsStore.putScopedBoolean(TAG,
                                        StringDecoder.decode(new byte[]{}, 74) + currentItem.getId(), true);
                                ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialog(currentItem, config);
                                    }
                                }, 1000);
                            } else {
                                showNotice(config);
                            }
                            break;

                        case 1002:
                            // Stored value is the last day of year the item was shown; -1 means
                            // never.
                            int localDayOfYear = PrefsStore.getScopedInt(TAG,
                                    StringDecrypt.decrypt(new byte[]{}, 65) + currentItem.getId(), -1);
                            int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

                            // Same day of year means already shown today, so the next notice is
                            // tried. Only the day of year is compared, so the same date a year
                            // later also matches.
                            if (localDayOfYear != -1 && localDayOfYear == day) {
                                showNotice(config);
                            } else {
                                PrefsStore.putScopedInt(TAG,
                                        StringDecoder.decode(new byte[]{}, 194) + currentItem.getId(), day);
                                Logger.info(TAG, StringDecoder.decode(new byte[]{}, 18)
                                        + PrefsStore.getScopedInt(TAG, StringDecrypt.decrypt(new byte[]{}, 65), 0));
                                ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialog(currentItem, config);
                                    }
                                }, 1000);
                            }
                            break;

                        case 1003:
                            // Stored show count for this item, starting at 0.
                            int count = PrefsStore.getScopedInt(TAG,
                                    StringDecrypt.decrypt(new byte[]{}, 144) + currentItem.getId(), 0);

                            // Example: max count 3 with stored count 3 skips the item; stored
                            // count 2 is incremented to 3 and the dialog is shown.
                            if (count >= currentItem.getMaxShowCount()) {
                                showNotice(config);
                            } else {
                                PrefsStore.putScopedInt(TAG,
                                        StringDecoder.decode(new byte[]{}, 55) + currentItem.getId(), count + 1);
                                Logger.info(TAG, StringDecoder.decode(new byte[]{}, 224)
                                        + PrefsStore.getScopedInt(TAG,
                                        StringDecrypt.decrypt(new byte[]{}, 204) + currentItem.getId(), 0));
                                ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialog(currentItem, config);
                                    }
                                }, 1000);
                            }
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Does nothing when no reporter has been registered in ServiceHolder.
     */
    public static void reportEvent(Context ctx, HashMap<String, String> attrs) {
        AdEventReporter adEventReporter = ServiceHolder.adEventReporter;
        if (adEventReporter != null) {
            adEventReporter.reportEvent(ctx, StringDecrypt.decrypt(new byte[]{}, 55), attrs);
        }
    }

    /**
     * Ends every task of this app, finishes the last tracked activity, then kills the process with
     * System.exit(0).
     */
    public final void exitApp() {
        // The activity is dereferenced for getSystemService before the null check further down, so
        // this assumes an activity has been tracked.
        Activity activity = AppSdkManager.sharedInstance().getLastActivity();

        ActivityManager manager = (ActivityManager) activity.getSystemService(
                StringDecrypt.decrypt(new byte[]{}, 148));
        // getAppTasks and finishAndRemoveTask need API 21; on older devices only the activity
        // finish and System.exit below run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> appTasks = manager.getAppTasks();
            if (appTasks != null) {
                for (ActivityManager.AppTask appTask : appTasks) {
                    Logger.info(TAG, StringDecrypt.decrypt(new byte[]{}, 201) + appTask.getTaskInfo());
                    appTask.finishAndRemoveTask();
                }
            }
        }

        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        System.exit(0);
    }

    /**
     * Builds and shows the notice on the last tracked activity and reports a display event with
     * the item id first; it returns silently when that activity is missing, finishing or
     * destroyed.
     */
    public void showDialog(final NoticeItem item, final String config) {
        Activity activity = AppSdkManager.sharedInstance().getLastActivity();

        if (activity == null) return;

        // isDestroyed needs API 17, so below that the dialog is never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

                // 上报事件
                HashMap<String, String> map = new HashMap<>();
                map.put(StringDecrypt.decrypt(new byte[]{}, 45), item.getId());
                map.put(StringDecoder.decode(new byte[]{}, 188), StringDecrypt.decrypt(new byte[]{}, 226));
                reportEvent(activity, map);

                SplashConfig.getInstance().attachActivity(activity);
                dialog = new Dialog(activity, R.style.top);
                // Back and outside touches cannot close the dialog; the confirm button is the only
                // way out.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                RelativeLayout noticeView;
                // SplashConfig's mode picks between two layouts; both must provide the tip, title,
                // confirm and ll_container ids used below.
                if (SplashConfig.getInstance().getMode() == 0) {
                    noticeView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.xfq, null);
                } else {
                    noticeView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.yzh, null);
                }
                tipView = noticeView.findViewById(R.id.login_notice_tip);
                titleView = noticeView.findViewById(R.id.login_notice_title);
                confirmButton = noticeView.findViewById(R.id.login_notice_confirm);
                tipView.setText(item.getContent());
                titleView.setText(item.getTitle());
                // Lets long content scroll inside the tip view.
                tipView.setMovementMethod(ScrollingMovementMethod.getInstance());

                // Button types other than 1 and 2 keep the layout's default text, and their click
                // only closes the dialog.
                if (item.getButtonType() == 1) {
                    confirmButton.setText(R.string.a63);
                } else if (item.getButtonType() == 2) {
                    confirmButton.setText(R.string.t_9);
                }

                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getButtonType() == 1) {
                            exitApp();
                        } else if (item.getButtonType() == 2) {
                            // showNotice dismisses the field dialog, which is still this one
                            // because the next dialog is only created after a one-second delay;
                            // the cancel below then acts on this same dialog.
                            showNotice(config);
                        }
                        dialog.cancel();
                    }
                });
                dialog.setContentView(noticeView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Centers the content container, sized to its content, inside the full-screen
                // dialog.
                LinearLayout llContainer = noticeView.findViewById(R.id.ll_container);
                RelativeLayout.LayoutParams containerParams =
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                containerParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                llContainer.setLayoutParams(containerParams);
                dialog.show();
            }
        }
    }

    /**
     * Runs only once: configParsed is set at the end even for an empty config, a missing marker or
     * a JSON error, so a failed first parse is never retried.
     */
    public final void parseConfig(String config) {
        if (configParsed) return;

        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                String jsonStr = jsonObject.toString();
                byte[] markerBytes = new byte[]{76, 48, 65, 110, 84, 105, 66, 117, 65, 88, 85, 99, 102, 120, 111, 61, 10};

                // Entries are read only when the serialized config contains the decoded marker;
                // otherwise items stays empty.
                if (jsonStr.contains(StringDecoder.decode(markerBytes, 67))) {
                    JSONArray infos = jsonObject.optJSONObject(StringDecrypt.decrypt(new byte[]{}, 39))
                            .optJSONArray(StringDecrypt.decrypt(new byte[]{}, 129));
                    Logger.info(TAG, StringDecrypt.decrypt(new byte[]{}, 243) + infos.length());
                    for (int i = 0; i < infos.length(); i++) {
                        NoticeItem item = new NoticeItem();
                        JSONObject infoItem = infos.optJSONObject(i);
                        item.setTitle(infoItem.optString(StringDecoder.decode(new byte[]{}, 229),
                                StringDecrypt.decrypt(new byte[]{}, 195)));
                        item.setContent(infoItem.optString(StringDecoder.decode(new byte[]{}, 240), ""));
                        item.setId(infoItem.optString(StringDecoder.decode(new byte[]{}, 204),
                                StringDecoder.decode(new byte[]{}, 166)));
                        // Integer.parseInt throws NumberFormatException on a non-numeric value;
                        // only JSONException is caught here, so that exception leaves the method
                        // before configParsed is set.
                        item.setButtonType(Integer.parseInt(infoItem.optString(StringDecoder.decode(new byte[]{}, 41),
                                StringDecrypt.decrypt(new byte[]{}, 212))));
                        int type = Integer.parseInt(infoItem.optString(StringDecrypt.decrypt(new byte[]{}, 244),
                                StringDecrypt.decrypt(new byte[]{}, 43)));
                        item.setShowType(type);
                        // Only show type 1003 reads a maximum show count; other items keep
                        // NoticeItem's default.
                        if (type == 1003) {
                            int count = Integer.parseInt(infoItem.optString(StringDecrypt.decrypt(new byte[]{}, 42),
                                    StringDecrypt.decrypt(new byte[]{}, 169)));
                            item.setMaxShowCount(count);
                        }
                        item.setPriority(Integer.parseInt(infoItem.optString(StringDecrypt.decrypt(new byte[]{}, 129),
                                StringDecrypt.decrypt(new byte[]{}, 0))));
                        items.put(infoItem.optString(StringDecrypt.decrypt(new byte[]{}, 19),
                                StringDecrypt.decrypt(new byte[]{}, 190)), item);
                        pendingPriorities.add(Integer.parseInt(infoItem.optString(StringDecrypt.decrypt(new byte[]{}, 21),
                                StringDecrypt.decrypt(new byte[]{}, 186))));
                    }

                    rawPriorities = pendingPriorities.toArray();
                    // priorities is built from the list gathered in the loop and is sorted next;
                    // rawPriorities keeps the unsorted order.
                    priorities = toIntegerArray(rawPriorities);
                    Logger.info(TAG, StringDecrypt.decrypt(new byte[]{}, 78) + rawPriorities.length
                            + StringDecrypt.decrypt(new byte[]{}, 210) + priorities.length);
                    // 降序排列
                    for (int i = 0; i < priorities.length; i++) {
                        // Swaps whenever a later element is larger, leaving the largest remaining
                        // value at position i. Example: [1, 3, 2] becomes [3, 1, 2], then [3, 2,
                        // 1].
                        for (int j = i + 1; j < priorities.length; j++) {
                            if (priorities[i].intValue() < priorities[j].intValue()) {
                                int temp = priorities[i];
                                priorities[i] = priorities[j];
                                priorities[j] = temp;
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        configParsed = true;
    }

    /**
     * Re-parses the config and, if it contains the decoded marker, reports whether any items
     * remain. An empty config is logged and gives false, as do a JSON error and a config without
     * the marker.
     */
    public boolean isConfigValid(String config) {
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                String jsonStr = jsonObject.toString();
                if (jsonStr.contains(StringDecoder.decode(new byte[]{}, 84))) {
                    return !items.isEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.debugTraced(TAG, StringDecoder.decode(new byte[]{}, 238));
            return false;
        }
        return false;
    }

    /**
     * Casts each element to Integer; any other element type throws ClassCastException. An empty
     * array gives an empty result.
     */
    public Integer[] toIntegerArray(Object[] obj) {
        Integer[] integers = new Integer[obj.length];
        for (int i = 0; i < obj.length; i++) {
            integers[i] = (Integer) obj[i];
        }
        return integers;
    }

    public static String getTag() {
        return TAG;
    }

}
