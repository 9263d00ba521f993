/*
 * Holds a native ad's display fields for a platform subclass to fill, and the getters that ad
 * views read. It also keeps the listener slots for media, download and view registration.
 * registerView with a binder forwards to the one registered RegisterViewListener, onViewClick
 * reports link taps through the AdInfo, and destroy drops the listeners and the big bitmap.
 */
package ads.nativead.builder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.ad.manager.AdInfo;

/** A loaded native ad: its texts, images, media view and platform data, and how its views are registered. */
public abstract class AdAction {

    /**
     * registerView with a binder forwards its three arguments to this listener unchanged.
     */
    public interface RegisterViewListener {
        void registerAd(NativeAdBinder binder, List<View> clickViews, FrameLayout.LayoutParams lp);
    }

    public interface RegisterListener {
    }

    public interface AdMediaListener {
        void onVideoError(int code, String msg);

        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdComplete();
    }

    public interface DownloadListener {
        void downloadActive(int progress);

        void downloadFailed(int errorCode, String message);

        void downloadFinished();

        void appInstalled();
    }

    public interface AdActionType {
        enum Target { PRIVACY, PERMISSION, INTRODUCE }
    }

    protected final Context context;
    /**
     * Holds a single listener, so each addRegisterViewListener call replaces the previous one.
     */
    protected RegisterViewListener mRegisterViewListener;
    protected RegisterListener mRegisterListener;
    protected View mediaView;
    protected String mTitle;
    protected String mDesc;
    /**
     * Starts as an empty list, so getImageList never returns null unless a subclass sets the field
     * to null.
     */
    protected List<String> mImageList = new ArrayList<>();
    protected Object data;
    protected AdMediaListener mMediaListener;
    protected String mButtonText;
    protected AdInfo mAdInfo;
    protected String mIconUrl;
    protected String renderType;
    protected Bitmap mLogoBitmap;
    protected Bitmap mBigBitmap;
    protected DownloadListener mDownloadListener;

    public AdAction(Context context, AdInfo adInfo) {
        this.context = context;
        this.mAdInfo = adInfo;
    }

    public String getTitle() { return mTitle; }

    public String getDesc() { return mDesc; }

    public String getButtonText() { return mButtonText; }

    public View getMediaView() { return mediaView; }

    public AdInfo getAdInfo() { return mAdInfo; }

    public String getIconUrl() { return mIconUrl; }

    public List<String> getImageList() { return mImageList; }

    public String getRenderType() { return renderType; }

    public Bitmap getAdLogo() { return mLogoBitmap; }

    /**
     * Returns an empty string when there is no AdInfo; otherwise returns the channel param, which
     * AdInfo also reads as "" when it is missing.
     */
    public String getAdSource() { return mAdInfo == null ? "" : mAdInfo.getChannel(); }

    public String getAdName() { return mTitle; }

    public String getAdCompany() { return ""; }

    public String getAdVersion() { return ""; }

    public Bitmap getBigBitmap() { return mBigBitmap; }

    public void setBigBitmap(Bitmap bitmap) { mBigBitmap = bitmap; }

    public void setDownloadListener(DownloadListener listener) { mDownloadListener = listener; }

    public void setMediaListener(AdMediaListener listener) { mMediaListener = listener; }

    public void addRegisterViewListener(RegisterViewListener listener) { mRegisterViewListener = listener; }

    // The app's privacy, permission and introduction links of a download ad.
    public void onViewClick(AdActionType.Target target, View view) {
        // Nothing is reported without an AdInfo. Otherwise the target's enum name is the event and
        // the title is the value, so a tap on PRIVACY is reported as event "PRIVACY" with the ad's
        // title.
        if (mAdInfo != null) {
            mAdInfo.logEvent(target.name(), getAdName());
        }
    }

    public void registerView(NativeAdBinder binder, List<View> clickViews, FrameLayout.LayoutParams lp) {
        // Does nothing until addRegisterViewListener has set a listener.
        if (mRegisterViewListener != null) {
            mRegisterViewListener.registerAd(binder, clickViews, lp);
        }
    }

    // For platforms registering through a RegisterListener; the vivo one registers through the binder.
    public void registerView(ViewGroup root, List<View> clickViews, ViewGroup.LayoutParams lp) {
    }

    public void destroy() {
        // Texts, image URLs, media view, data and the AdInfo are kept, so the getters still answer
        // after destroy; only the callbacks and the large bitmap are released.
        mRegisterViewListener = null;
        mMediaListener = null;
        mDownloadListener = null;
        mBigBitmap = null;
    }
}
