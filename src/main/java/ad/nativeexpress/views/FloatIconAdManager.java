/*
 * Manages floating icon ads from the vivo SDK, keeping one SDK ad object per ad id in a
 * SparseArray from load until close, failure, timeout or destroy. Loading, showing and closing
 * happen in that order: loadIconAD creates and loads the ad, openIconAd shows it in the
 * container's activity, and closeIconAd destroys it. Once an icon has loaded, the canLoadIconAD
 * flag blocks further loads, and a new request waits in a single pending slot until the current
 * icon is closed. SDK callbacks report each state change back to the AdInfo that requested the ad.
 */
package ad.nativeexpress.views;

import app.assets.Logger;

import android.util.SparseArray;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import app.ad.manager.AdContainer;
import app.ad.manager.AdInfo;
import app.bootstrap.AppSdkManager;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public class FloatIconAdManager
{
    private static final String TAG = null;

    /**
     * Ad id to SDK instance; put before loadAd, removed on close, timeout, load or show failure,
     * and cleared by onDestroy.
     */
    private SparseArray<UnifiedVivoFloatIconAd>    iconAdArray       = new SparseArray<>();
    /**
     * Turned false only in onAdReady and back to true on close or on a failure while showing, so a
     * second load issued before the first one is ready still goes ahead.
     */
    private boolean                                canLoadIconAD     = true;
    /**
     * Set just before showAd so that onAdFailed can tell a failure during display from a load
     * failure.
     */
    private boolean                                iconShowing;
    /**
     * Holds one request only: a second blocked load overwrites the first, so only the latest one
     * runs after close.
     */
    private AdInfo                                 pendingAdInfo;
    private UnifiedVivoFloatIconAd                 unifiedVivoFloatIconAd;

    /*******************************************************************************************
     *****清除超时的悬浮icon广告
     *******************************************************************************************/
    public void clearTimeOutAd(AdInfo adInfo)
    {
        // Unlike closeIconAd, this does not mark the ad closed, reset canLoadIconAD or start the
        // pending load.
        UnifiedVivoFloatIconAd unifiedVivoFloatIconAd = iconAdArray.get(adInfo.getAdId());
        if (unifiedVivoFloatIconAd != null)
        {
            unifiedVivoFloatIconAd.destroy();
            iconAdArray.remove(adInfo.getAdId());
        }
    }

    /*******************************************************************************************
     *****2.对悬浮的关闭广告按钮
     *******************************************************************************************/
    public void closeIconAd(AdInfo adInfo)
    {
        UnifiedVivoFloatIconAd unifiedVivoFloatIconAd = iconAdArray.get(adInfo.getAdId());
        if (unifiedVivoFloatIconAd == null)
        {
            // With no entry, the flags and pending request are left untouched, so nothing new
            // loads.
            adInfo.reportError(StringDecoder.decode(new byte[] {}, 68), StringDecoder.decode(new byte[] {}, 196), "", "");
            return;
        }
        adInfo.markClosed();
        unifiedVivoFloatIconAd.destroy();
        iconAdArray.remove(adInfo.getAdId());
        // Reset before the pending load so that loadIconAD does not queue it again.
        canLoadIconAD = true;
        //再加载下一个悬浮icon广告
        if(pendingAdInfo!=null)
        {
            AdInfo pending = pendingAdInfo;
            // Cleared before the call because loadIconAD may store a request in pendingAdInfo
            // again.
            pendingAdInfo = null;
            loadIconAD(pending);
        }
    }

    /*******************************************************************************************
     *****1.悬浮icon的预加载
     *******************************************************************************************/
    public void loadIconAD(AdInfo adInfo)
    {
        if (!canLoadIconAD) {
            pendingAdInfo = adInfo;
            return;
        }
        AdParams adParams = new AdParams.Builder(adInfo.getPositionId()).build();
        // Built with the activity current at load time; display later uses the container's
        // activity instead.
        UnifiedVivoFloatIconAd unifiedVivoFloatIconAd = new UnifiedVivoFloatIconAd(AppSdkManager.sharedInstance().getCurrentActivity(), adParams, new UnifiedVivoFloatIconAdListener()
        {

            /**
             * 广告加载成功
             */
            @Override
            public void onAdReady()
            {
                Logger.info(StringDecoder.decode(new byte[] {}, 129), StringDecrypt.decrypt2(new byte[] {}, 123) + adInfo.getAdId());
                canLoadIconAD = false;
                adInfo.markLoaded();
                adInfo.notifyLoaded();
            }

            /**
             * 广告加载失败
             *
             */
            @Override
            public void onAdFailed(VivoAdError vivoAdError)
            {
                Logger.info(StringDecrypt.decrypt2(new byte[] {}, 36), StringDecrypt.decrypt2(new byte[] {}, 234) + vivoAdError.getCode() + StringDecrypt.decrypt2(new byte[] {}, 129) + vivoAdError.getMsg());
                // Removing the entry makes later openIconAd or closeIconAd calls for this id
                // report an error instead of acting.
                iconAdArray.remove(adInfo.getAdId());
                //展示中失败,按关闭处理
                if (iconShowing)
                {
                    // A failure during display is handled as a close: it frees the load slot and
                    // reports a show failure, not a load failure.
                    iconShowing = false;
                    canLoadIconAD = true;
                    adInfo.notifyShowFailed(vivoAdError.getCode() + "", vivoAdError.getMsg());
                    adInfo.markClosed();
                }
                else
                {
                    adInfo.fail(vivoAdError.getCode() + "", vivoAdError.getMsg());
                }
            }

            /**
             * 广告显示
             */
            @Override
            public void onAdShow()
            {
                Logger.info(StringDecrypt.decrypt2(new byte[] {}, 1), StringDecrypt.decrypt2(new byte[] {}, 126));

                adInfo.markShown();
            }

            /**
             * 广告关闭
             * <p>在用户关闭广告后触发</p>
             * */
            @Override
            public void onAdClose()
            {
                Logger.info(StringDecrypt.decrypt2(new byte[] {}, 56), StringDecrypt.decrypt2(new byte[] {}, 119));
                iconShowing = false;
                // Goes through closeIconAd so the SDK object is destroyed and any queued request
                // is loaded.
                closeIconAd(adInfo);
            }

            /**
             * 广告被点击
             */
            @Override
            public void onAdClick()
            {
                Logger.info(StringDecrypt.decrypt2(new byte[] {}, 45), StringDecoder.decode(new byte[] {}, 8));
                adInfo.notifyClick();
            }
        });
        iconAdArray.put(adInfo.getAdId(), unifiedVivoFloatIconAd);
        unifiedVivoFloatIconAd.loadAd();
    }

    /*******************************************************************************************
     * 5.onDestroy:退出时销毁全部悬浮icon广告
     ******************************************************************************************/
    public void onDestroy()
    {
        // Nothing is removed inside the loop, so index-based valueAt stays valid; the array is
        // emptied afterwards.
        for (int i = 0; i < iconAdArray.size(); i++)
        {
            UnifiedVivoFloatIconAd iconAd = iconAdArray.valueAt(i);
            if (iconAd != null)
            {
                iconAd.destroy();
            }
        }
        iconAdArray.clear();
    }

    /**************************************************************************************************************
     ***3.悬浮窗体广告的弹出
     **************************************************************************************************************/
    public void openIconAd(AdInfo adInfo, AdContainer adContainer)
    {
        // Each of the three checks below reports its own error and returns before anything is
        // shown.
        UnifiedVivoFloatIconAd unifiedVivoFloatIconAd = iconAdArray.get(adInfo.getAdId());
        if (adContainer == null)
        {
            adInfo.reportError(StringDecrypt.decrypt2(new byte[] {}, 46), StringDecrypt.decrypt2(new byte[] {}, 100), "", "");
            return;
        }
        if (adContainer.getActivity() == null)
        {
            adInfo.reportError(StringDecoder.decode(new byte[] {}, 235), StringDecrypt.decrypt2(new byte[] {}, 175), "", "");
            return;
        }
        if (unifiedVivoFloatIconAd == null)
        {
            adInfo.reportError(StringDecoder.decode(new byte[] {}, 103), StringDecrypt.decrypt2(new byte[] {}, 114), "", "");
            return;
        }

        //未配置时取 -2 (WRAP_CONTENT)
        String iconWidthValue = adInfo.getParam(StringDecrypt.decrypt2(new byte[] {}, 179));
        // An empty value gives WRAP_CONTENT (-2); "120" gives 120. Text that is not a number makes
        // parseInt throw NumberFormatException.
        int iconWidth = iconWidthValue.length()>0? Integer.parseInt(iconWidthValue): FrameLayout.LayoutParams.WRAP_CONTENT;
        String iconHeightValue = adInfo.getParam(StringDecoder.decode(new byte[] {}, 51));
        int iconHeight = iconHeightValue.length()>0? Integer.parseInt(iconHeightValue): FrameLayout.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
        String marginLeft = adInfo.getParam(StringDecrypt.decrypt2(new byte[] {}, 78));
        // Missing margins also default to -2, and that value goes to showAd as the position.
        int leftPx = marginLeft.length()>0? Integer.parseInt(marginLeft): -2;
        String marginTop = adInfo.getParam(StringDecrypt.decrypt2(new byte[] {}, 30));
        int topPx = marginTop.length()>0? Integer.parseInt(marginTop): -2;
        // The -1 right and bottom margins are fixed; only left and top come from the ad's
        // parameters.
        iconParams.setMargins(leftPx, topPx, -1, -1);
        Logger.info(StringDecrypt.decrypt2(new byte[] {}, 85), StringDecoder.decode(new byte[] {}, 6) + adInfo.getAdName() + StringDecoder.decode(new byte[] {}, 123) + leftPx + StringDecrypt.decrypt2(new byte[] {}, 104) + topPx + StringDecoder.decode(new byte[] {}, 198) + iconWidth + StringDecrypt.decrypt2(new byte[] {}, 200) + iconHeight);
        // Set before showAd so that a failure raised during the call follows the showing path in
        // onAdFailed.
        iconShowing = true;
        //显示广告
        unifiedVivoFloatIconAd.showAd(adContainer.getActivity(), leftPx, topPx);
    }//End:openIconAd()
}
