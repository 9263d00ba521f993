/*
 * Measures the screen cutout in a way that depends on the API level. On API 28 and above it reads
 * the DisplayCutout from the decor view's root window insets. On API 26–27 it asks a
 * CutoutProvider chosen by the upper-cased Build.BRAND. Below that it reports no cutout.
 * getSafeInsets shrinks the window's visible display frame by those insets, and on API 28+ null
 * root window insets give no cutout and zero insets.
 */
package app.device.oem

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.DisplayCutout
import androidx.annotation.RequiresApi
import app.util.crypto.StringDecrypt
import java.util.Locale

object DisplayCutoutHelper {

    /**
     * 判斷當前裝置是否有使用螢幕切角
     */
    @JvmStatic
    fun hasCutout(activity: Activity): Boolean {
        // On API 28+ a null cutout falls through to return false; the brand provider is not
        // consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getDisplayCutout(activity) != null) {
                return true
            }
        } else if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) { // at least API 26
            // The getter builds a new provider instance on every access.
            val provider = cutoutProvider
            return provider.hasCutout(activity)
        }
        return false
    }

    /**
     * 取得扣除螢幕切角後的安全區域
     */
    @JvmStatic
    fun getSafeInsets(activity: Activity): Rect {
        val windowInsets = getVisibleFrame(activity)
        // 利用系統分析取得的安全空間
        val safeInsets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getCutoutSafeInsets(activity)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSafeInsetsFromProvider(activity)
        } else {
            Rect()
        }
        // Each edge moves inward: left and top grow, right and bottom shrink. E.g. frame (0, 0,
        // 1080, 2340) with a top inset of 80 becomes (0, 80, 1080, 2340).
        windowInsets.left += safeInsets.left
        windowInsets.top += safeInsets.top
        windowInsets.right -= safeInsets.right
        windowInsets.bottom -= safeInsets.bottom
        return windowInsets
    }


    /**
     * 取得瀏海螢幕的安全範圍
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    fun getCutoutSafeInsets(activity: Activity): Rect {
        // A missing cutout yields an empty Rect, so callers never receive null.
        val displayCutout = getDisplayCutout(activity) ?: return Rect()
        return Rect(displayCutout.safeInsetLeft, displayCutout.safeInsetTop,
            displayCutout.safeInsetRight, displayCutout.safeInsetBottom)
    }

    /**
     * 取得系統辨識當下可安全使用的邊界
     */
    fun getVisibleFrame(activity: Activity): Rect {
        val windowRect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(windowRect)
        return windowRect
    }

    /**
     * 由對應裝置的實作取得切角的安全範圍
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun getSafeInsetsFromProvider(activity: Activity): Rect {
        val provider = cutoutProvider
        // A provider that reports no cutout adds zero insets and skips its resource or reflection
        // lookup.
        return if (provider.hasCutout(activity)) {
            provider.getSafeInsets(activity)
        } else Rect()
    }

    /**
     * 取得目前視窗的 DisplayCutout，需要 API 28 以上
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    fun getDisplayCutout(activity: Activity): DisplayCutout? {
        val decorView = activity.window.decorView
        val rootWindowInsets = decorView.rootWindowInsets ?: return null
        return rootWindowInsets.displayCutout
    }

    /**
     * 取得符合裝置使用的切角
     */
    @get:RequiresApi(api = Build.VERSION_CODES.O)
    val cutoutProvider: CutoutProvider
        get() {
            // Locale.ROOT keeps upper-casing independent of the user's locale, so matching against
            // the fixed brand strings does not vary. Unmatched brands get the base CutoutProvider,
            // which always reports no cutout.
            val brand = getBrand().uppercase(Locale.ROOT)
            return when (brand) {
                StringDecrypt.decrypt2(byteArrayOf(), 59) -> CutoutFeatureChecker()
                StringDecrypt.decrypt2(byteArrayOf(), 155) -> ReflectiveCutoutProvider()
                StringDecrypt.decrypt2(byteArrayOf(), 227) -> CutoutFlagChecker()
                StringDecrypt.decrypt2(byteArrayOf(), 43) -> CutoutSafeArea()
                else -> CutoutProvider()
            }
        }

    /**
     * 取得裝置品牌
     */
    fun getBrand(): String {
        return Build.BRAND
    }



}
