/*
 * Supplies cutout data from two sources whose names are decoded at runtime. A dimension resource
 * gives the cutout height used for safe insets, and a static string lookup reached by reflection
 * decides whether a cutout exists. getSafeInsets falls back to the parent's insets when the height
 * is missing or zero, and otherwise passes the height to rotationInsets.
 */
package app.device.oem

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import app.util.crypto.StringDecoder
import app.util.crypto.StringDecrypt

class CutoutSafeArea : CutoutProvider() {
    override fun getSafeInsets(context: Context): Rect {
        val resourceId: Int = context.resources.getIdentifier(
            StringDecoder.decrypt(byteArrayOf(), 166),
            StringDecrypt.decryptBase64(byteArrayOf(), 205),
            StringDecrypt.decryptBase64(byteArrayOf(), 207)
        )
        // getIdentifier returns 0 when no such resource exists, so the height stays 0 and no
        // resource lookup is attempted.
        val cutoutHeight = if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
        return if (cutoutHeight == 0) {
            super.getSafeInsets(context)
        } else rotationInsets(context, cutoutHeight)
    }

    override fun hasCutout(context: Context): Boolean {
        val value: String = readValue(
            StringDecrypt.decryptBase64(byteArrayOf(), 75),
            StringDecrypt.decryptBase64(byteArrayOf(), 1)
        )
        // The comparison is exact and case-sensitive, and a failed lookup compares the default
        // value instead.
        return value == StringDecoder.decrypt(byteArrayOf(), 243)
    }

    /** Calls a static (String, String) -> String method by reflection, falling back to [defaultString]. */
    @SuppressLint("PrivateApi")
    fun readValue(key: String, defaultString: String): String {
        return try {
            val lookupClass =
                Class.forName(reflectedClassName)
            val lookupMethod =
                lookupClass.getMethod(StringDecoder.decrypt(byteArrayOf(), 159), String::class.java, String::class.java)
            val result = lookupMethod.invoke(lookupClass, key, defaultString)
                ?: throw NullPointerException(StringDecrypt.decryptBase64(byteArrayOf(), 84))
            result as String
        } catch (e: Exception) {
            e.printStackTrace()
            defaultString
        } catch (throwable: Throwable) {
            return defaultString
        }
    }

    val reflectedClassName: String = StringDecrypt.decryptBase64(byteArrayOf(), 205)

}
