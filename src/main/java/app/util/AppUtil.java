/*
 * Static helpers for config flags, network state and shutting the app down. Each
 * isFeature...Enabled method passes a key to isConfigTrue, which calls getConfigInt. That method
 * uses the boot XmlConfig held by AppSdkManager, or, when it is null, builds one from a value that
 * readConfigValue reads out of an XML file in the app's files directory. exitApp runs an optional
 * task and then calls killAllProcesses, which finishes the app's tasks, kills its other processes
 * and exits.
 */
package app.util;

import app.bootstrap.AppSdkManager;
import app.links.xml.XmlConfig;
import app.assets.Logger;
import app.task.Task;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.app.Activity;
import android.app.ActivityManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AppUtil {

    /**
     * Sleeps the current thread for time milliseconds. An interrupt is printed and swallowed, so
     * the interrupted status is not restored and the caller returns early without being told.
     */
    public static void sleepQuietly(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is on only when getConfigInt returns a value above zero for its key. The result is
     * logged before it is returned, as in the other feature checks.
     */
    public static boolean isFeatureOneEnabled() {
        boolean enabled = isConfigTrue(StringDecoder.decode(new byte[]{}, 177));
        Logger.d(StringDecoder.decode(new byte[]{}, 203), StringDecrypt.decrypt2(new byte[]{}, 19) + enabled);
        return enabled;
    }

    public static boolean isFeatureTwoEnabled() {
        boolean enabled = isConfigTrue(StringDecoder.decode(new byte[]{}, 53));
        Logger.d(StringDecrypt.decrypt2(new byte[]{}, 170), StringDecrypt.decrypt2(new byte[]{}, 192) + enabled);
        return enabled;
    }

    public static boolean isFeatureThreeEnabled() {
        boolean enabled = isConfigTrue(StringDecoder.decode(new byte[]{}, 224));
        Logger.d(StringDecrypt.decrypt2(new byte[]{}, 181), StringDecrypt.decrypt2(new byte[]{}, 55) + enabled);
        return enabled;
    }

    /**
     * This method does not return normally. On Lollipop and newer, each app task is finished and
     * removed first. Then each listed running process other than this one is killed, the activity
     * is finished if it is still running, and finally this process is killed and System.exit is
     * called.
     */
    public static void killAllProcesses(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 105));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            if (appTasks != null) {
                for (ActivityManager.AppTask appTask : appTasks) {
                    Logger.i(StringDecrypt.decrypt2(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 208) + appTask.getTaskInfo());
                    appTask.finishAndRemoveTask();
                }
            }
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
            Logger.d(StringDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 85) + runningAppProcess.processName);
            // The own pid is skipped so the loop can finish. This process is killed last, after
            // the activity has been asked to finish.
            if (runningAppProcess.pid != Process.myPid()) {
                Logger.d(StringDecoder.decode(new byte[]{}, 80), StringDecrypt.decrypt2(new byte[]{}, 26) + runningAppProcess.processName);
                Process.killProcess(runningAppProcess.pid);
            }
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * task.execute is called before shutdown begins. A null task skips straight to
     * killAllProcesses.
     */
    public static void exitApp(Activity activity, Task task) {
        if (task != null) {
            task.execute();
        }
        killAllProcesses(activity);
    }

    public static boolean isFeatureZeroEnabled() {
        boolean enabled = isConfigTrue(StringDecoder.decode(new byte[]{}, 0));
        Logger.d(StringDecrypt.decrypt2(new byte[]{}, 32), StringDecrypt.decrypt2(new byte[]{}, 131) + enabled);
        return enabled;
    }

    /**
     * Returns false for a null activity or when there is no active network. Otherwise it reports
     * NetworkInfo.isAvailable for the active network.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        if (activity == null)
            return false;

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 91));
        NetworkInfo currentNetworkInfo = cm.getActiveNetworkInfo();
        if (currentNetworkInfo != null)
            return currentNetworkInfo.isAvailable();
        return false;
    }

    private static final String PLACEHOLDER_KEY = null;


    /**
     * Parses the XML file in the app's files directory and returns the text of the first element
     * named key anywhere below the root. It returns null if the file is missing, cannot be parsed
     * or has no such element, because every exception is swallowed. AppSdkManager's context must
     * already be set.
     */
    private static String readConfigValue(String key) {

        String configXmlPath = AppSdkManager.sharedInstance().getContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, 95);
        File configFile = new File(configXmlPath);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        InputStream inputStream;
        String result = null;
        try {
            inputStream = new FileInputStream(configFile);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(inputStream);
            Element documentElement = document.getDocumentElement();
            NodeList nodeList = documentElement.getElementsByTagName(key);
            Element item = (Element) nodeList.item(0);
            if (item != null) {
                result = item.getTextContent();
            }
        } catch (Exception e) {
        }
        return result;
    }

    private static boolean isConfigTrue(String key) {
        return getConfigInt(key) > 0;
    }

    /**
     * Returns the config value for key as an int, or -1 when no config is available, the value is
     * empty or it does not parse. For example, "3" gives 3, so isConfigTrue is true; "0" gives 0
     * and "abc" gives -1, and both are false.
     */
    public static int getConfigInt(String key) {

        // The boot config is preferred and the file is only a fallback. The XmlConfig built from
        // the file is not stored, so each call made while the boot config is null reads and parses
        // the file again.
        XmlConfig configXml = AppSdkManager.sharedInstance().getBootConfig();
        if (configXml == null) {
            String configValue = readConfigValue(StringDecrypt.decrypt2(new byte[]{}, 98));
            if (configValue != null && configValue.length() > 0) {
                configXml = XmlConfig.create(configValue);
            }
        }
        if (configXml != null) {
            // A missing key yields the empty default, which the check below turns into -1.
            String value = configXml.get(key, "");
            Logger.d(StringDecoder.decode(new byte[]{}, 170),
                    StringDecrypt.decrypt2(new byte[]{}, 181) + key + StringDecrypt.decrypt2(new byte[]{}, 77) + value);

            if (TextUtils.isEmpty(value))
                return -1;

            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

}
