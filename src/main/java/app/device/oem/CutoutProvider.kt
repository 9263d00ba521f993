/*
 * Turns a cutout height into a Rect inset placed on the edge that the current display rotation
 * implies. getSafeInsets looks up a system dimension resource by name and passes its pixel height
 * to rotationInsets, which asks the WindowManager for the rotation. hasCutout returns false here;
 * subclasses override both open methods for specific devices.
 */
package app.device.oem

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import android.view.WindowManager
import app.util.crypto.StringDecoder
import app.util.crypto.StringDecrypt

/**
 * 主要使用在操作 Notch 瀏海，主要是把系統分析到的邊界說明去做推測
 */
 open class CutoutProvider {

    /**
     * 依螢幕旋轉方向，把瀏海的高度放到對應的邊
     * @param context 用來取得視窗服務
     * @param offset 瀏海的高度（像素）
     */
    fun rotationInsets(context: Context, offset: Int): Rect {
        var rect = Rect(0, 0, 0, 0)
        // A null service lookup throws NullPointerException instead of returning a result.
        val windowManager: WindowManager =
            context.getSystemService(StringDecrypt.decrypt2(byteArrayOf(), 170)) as WindowManager?
                ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 73))
        // Rotation 0 puts the height on top, 90 on the left and 270 on the right; 180 or any other
        // value leaves every side zero. E.g. offset 80 at rotation 90 gives Rect(80, 0, 0, 0).
        when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> rect = Rect(0, offset, 0, 0)
            Surface.ROTATION_90 -> rect = Rect(offset, 0, 0, 0)
            Surface.ROTATION_180 -> rect = Rect(0, 0, 0, 0)
            Surface.ROTATION_270 -> rect = Rect(0, 0, offset, 0)
        }
        return rect
    }

    /**
     * 取得瀏海區塊類似 Top,Left,Right 裝飾內縮
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    open fun getSafeInsets(context: Context): Rect {
        val resId: Int = context.getResources()
            .getIdentifier(
                StringDecoder.decode(byteArrayOf(), 76),
                StringDecoder.decode(byteArrayOf(), 203),
                StringDecrypt.decrypt2(byteArrayOf(), 141)
            )
        // resId 0 means no such resource, so the height falls back to 0 and every side of the
        // result is zero.
        val height: Int = if (resId > 0) {
            context.getResources().getDimensionPixelOffset(resId)
        } else {
            0
        }
        return rotationInsets(context, height)
    }

    /**
     * 判斷瀏海螢幕是否有使用
     */
    open fun hasCutout(context: Context): Boolean {
        return false
    }
}
