/*
 * Finds a spot in the current activity's view tree for a bottom banner, gives that spot a bottom
 * margin, and adds a solid-colour TextView under it. initWithOffset or start records the banner
 * height and probes three classes by name, then posts to the main thread. There checkAdPlacement
 * waits for a later turn of the content view's queue and walks the tree depth first. The walk
 * stops at the first view whose class name matches a probed class and hands its group, or a leaf's
 * parent, to the visitor. The visitor attaches the banner and, on success, asks GameSdkManager to
 * open an ad; the static flags hold this state for the whole process.
 */
package app.ads.banner;

import app.assets.Logger;
import app.bootstrap.AppSdkManager;
import app.launch.GameSdkManager;
import app.links.xml.SplashConfig;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 广告横幅助手类
 */
public class AdBannerHelper {

    /**
     * Main-looper handler, so start can be called from any thread while the view work still runs
     * on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by start from classExists. sdkAvailable gates the group-name match in walkViewTree and
     * the other two gate the leaf-name matches, so a class absent at run time never matches.
     */
    public static boolean sdkAvailable = false;
    public static boolean listViewAvailable = false;
    public static boolean containerAvailable = false;

    /**
     * Set true just before the visitor is called and checked at the top of every walkViewTree
     * call. Nothing in this class resets it, so the visitor is handed at most one match per
     * process even when the tree holds several.
     */
    public static boolean adInserted = false;
    /**
     * Set only by start after the activity check passes; initWithOffset returns early once it is
     * true, but start itself does not read it.
     */
    public static boolean initialized = false;

    // ============ 配置 ============
    public static int bottomOffset = 0;

    static {
        StringDecoder.decode(new byte[]{}, 203);
        StringDecoder.decode(new byte[]{}, 56);
        StringDecoder.decode(new byte[]{}, 26);
        StringDecrypt.decrypt2(new byte[]{}, 132);
        StringDecoder.decode(new byte[]{}, 215);
    }

    // ============ 初始化 ============

    public static void initWithOffset(int pixels) {
        if (initialized) {
            return;
        }
        // The current activity may be null; start handles that case by logging and returning.
        Activity current = AppSdkManager.sharedInstance().getCurrentActivity();
        start(current, pixels);
    }

    public static void start(Activity activity, int pixels) {
        // On this early return no flag is set, so a later initWithOffset call can try again with
        // another activity.
        if (activity == null || activity.getResources() == null) {
            Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 135));
            return;
        }

        initialized = true;
        bottomOffset = pixels;

        // Probed once per start call; the results decide which of the name tests in walkViewTree
        // can match.
        sdkAvailable = classExists(StringDecoder.decode(new byte[]{}, 36));
        listViewAvailable = classExists(StringDecoder.decode(new byte[]{}, 82));
        containerAvailable = classExists(StringDecoder.decode(new byte[]{}, 246));

        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 217),
                StringDecrypt.decrypt2(new byte[]{}, 90) + sdkAvailable +
                        StringDecoder.decode(new byte[]{}, 82) + listViewAvailable +
                        StringDecoder.decode(new byte[]{}, 199) + containerAvailable);

        // 切到主线程继续执行
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onActivityReady(activity);
            }
        });
    }

    public static void onActivityReady(Activity activity) {
        checkAdPlacement(activity);
    }

    public static void checkAdPlacement(Activity activity) {
        final View contentView = activity.findViewById(android.R.id.content);
        // Without a content frame nothing is visited and adInserted stays false, so a later
        // attempt can still place the banner.
        if (contentView == null) {
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 214), StringDecrypt.decrypt2(new byte[]{}, 39));
            return;
        }

        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 97),
                StringDecoder.decode(new byte[]{}, 237) + contentView.getClass());

        // Queued on the content view rather than run at once. The walk therefore happens on a
        // later main-thread turn, and the container width read later depends on layout having run
        // by then.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                traverseViews(contentView, new ViewGroupVisitor() {
                    @Override
                    public void visit(ViewGroup parent, boolean isSafeMode) {
                        if (parent == null) {
                            return;
                        }
                        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 176),
                                StringDecoder.decode(new byte[]{}, 241) + parent.getClass());

                        // The visitor ignores its boolean, so group and leaf matches are handled
                        // the same way here.
                        boolean inserted = attachBottomBanner(parent, activity);
                        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 212) + inserted);

                        if (inserted) {
                            // An ad is opened only when addToParent reported that the banner was
                            // actually added.
                            GameSdkManager.getInstance().openAd(StringDecoder.decode(new byte[]{}, 12));
                        }
                    }
                });
            }
        });
    }

    // ============ 树遍历 ============

    public static void traverseViews(View view, ViewGroupVisitor visitor) {
        walkViewTree(view, visitor);
    }

    /**
     * Depth-first, pre-order walk. A group match stops descent into that group, and once
     * adInserted is set each sibling call still pending returns at its first check.
     */
    public static void walkViewTree(View view, ViewGroupVisitor visitor) {
        if (view == null) {
            Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 199));
            return;
        }
        if (adInserted) return;

        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 140), StringDecrypt.decrypt2(new byte[]{}, 157) + adInserted);

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            String name = group.getClass().getName();
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 136),
                    StringDecrypt.decrypt2(new byte[]{}, 253) + name + StringDecrypt.decrypt2(new byte[]{}, 60) + childCount);

            // Compares the exact runtime class name, so subclasses of the probed class do not
            // match; the group itself is passed with true.
            if (sdkAvailable && StringDecrypt.decrypt2(new byte[]{}, 32).equals(name)) {
                Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 81));
                adInserted = true;
                visitor.visit(group, true);
                return;
            }

            for (int i = 0; i < childCount; i++) {
                walkViewTree(group.getChildAt(i), visitor);
            }
        } else {
            String leaf = view.getClass().getName();
            Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 252), StringDecrypt.decrypt2(new byte[]{}, 118) + leaf);

            // Leaf matches pass the leaf's parent instead of the leaf, with false, so the banner
            // logic always works on a container.
            if (listViewAvailable && StringDecrypt.decrypt2(new byte[]{}, 152).equals(leaf)) {
                Logger.debugTraced(StringDecoder.decode(new byte[]{}, 13), StringDecrypt.decrypt2(new byte[]{}, 228));
                adInserted = true;
                visitor.visit((ViewGroup) view.getParent(), false);
            } else if (containerAvailable && StringDecoder.decode(new byte[]{}, 165).equals(leaf)) {
                Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 215));
                adInserted = true;
                visitor.visit((ViewGroup) view.getParent(), false);
            }
        }
    }

    // ============ 广告附加 ============

    public static boolean attachBottomBanner(View parent, Activity activity) {
        return placeBottomBanner(parent, activity);
    }

    public static boolean placeBottomBanner(View container, Activity activity) {
        if (container == null) {
            Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 54), StringDecrypt.decrypt2(new byte[]{}, 210));
            return false;
        }

        int offset = bottomOffset;
        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 83), StringDecrypt.decrypt2(new byte[]{}, 13) + offset);

        // The margin goes on the container, while addToParent puts the banner into the container's
        // parent with bottom placement. The banner is sized by the same offset, so it fills the
        // strip the margin frees.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        lp.bottomMargin = offset;
        container.setLayoutParams(lp);
        container.invalidate();

        // Uses the container's current width in pixels, which is 0 if it has not been laid out
        // yet.
        TextView banner = createBannerView(activity, container.getWidth(), offset);
        ViewParent parent = container.getParent();
        return addToParent(parent, banner);
    }

    public static int dpToPx(Context ctx, float dp) {
        // Adds 0.5 before truncating, so positive values round half up; 7 dp at density 1.5 gives
        // 10.5 + 0.5 = 11.
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5F);
    }

    @NonNull
    public static TextView createBannerView(Activity activity, int width, int height) {
        // The colour comes from SplashConfig. A null or empty entry keeps the default, and a value
        // that Color.parseColor rejects is logged and also keeps the default.
        String colorStr = SplashConfig.getInstance().getConfigEntry(StringDecoder.decode(new byte[]{},15));
        int color = -1645340;
        if (!TextUtils.isEmpty(colorStr)) {
            // A fixed prefix is added when the configured value lacks it, before the value is
            // parsed.
            if (!colorStr.startsWith(StringDecoder.decode(new byte[]{}, 171))) {
                colorStr = StringDecoder.decode(new byte[]{}, 186) + colorStr;
            }
            try {
                color = Color.parseColor(colorStr);
            } catch (Exception e) {
                Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 209), StringDecrypt.decrypt2(new byte[]{}, 185) + e);
            }
        }
        TextView tv = new TextView(activity);
        tv.setBackgroundColor(color);
        // setWidth and setHeight fix the TextView to exact pixel sizes, overriding the
        // WRAP_CONTENT params that addToParent gives it.
        tv.setWidth(width);
        tv.setHeight(height);
        return tv;
    }

    public static boolean classExists(String name) {
        try {
            // Class.forName also initialises the class when it is found. Only
            // ClassNotFoundException is caught, so other loading errors reach the caller, start.
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 113) + e);
            return false;
        }
    }

    public static boolean addToParent(ViewParent parent, TextView banner) {
        if (parent == null) {
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 212), StringDecrypt.decrypt2(new byte[]{}, 191));
            return false;
        }

        StringDecoder.decode(new byte[]{}, 151);
        // The first test matches an exact class name; the instanceof tests after it also accept
        // subclasses, so their order decides which params a class fitting several gets.
        String name = parent.getClass().getName();

        ViewGroup.MarginLayoutParams lp = null;

        if (StringDecoder.decode(new byte[]{}, 70).equals(name)) {
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 164));
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (parent instanceof FrameLayout) {
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 9));
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (parent instanceof ConstraintLayout) {
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 12), StringDecrypt.decrypt2(new byte[]{}, 228));
            lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ConstraintLayout.LayoutParams) lp).bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        } else if (parent instanceof LinearLayout) {
            Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 96), StringDecrypt.decrypt2(new byte[]{}, 235));
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) lp).gravity = Gravity.BOTTOM;
        } else {
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 225), StringDecrypt.decrypt2(new byte[]{}, 159));
        }

        // Any other parent type gets no params, so the banner is not added, the caller sees false
        // and no ad is opened.
        if (lp == null) {
            Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 67));
            return false;
        }

        // A ViewParent need not be a ViewGroup; the parent of a window's root view is not one,
        // which is why this check is kept.
        if (parent instanceof ViewGroup) {
            Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 75));
            ((ViewGroup) parent).addView(banner, lp);
            return true;
        }

        Logger.debugTraced(StringDecrypt.decrypt2(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 97));
        return false;
    }

    /**
     * Callback for the single match of a walk; the boolean is true for a group match and false
     * when a leaf's parent is passed.
     */
    public interface ViewGroupVisitor {
        void visit(ViewGroup group, boolean isReactNativeStyle);
    }
}
