/*
 * Asks a class loaded by name through the context's class loader whether the screen has a notch
 * and how large it is, calling its no-argument methods by reflection. getSafeInsets takes the
 * second element of the returned size array as the height and hands it to the inherited
 * rotationInsets. hasCutout delegates to hasCutoutByReflection. In getSafeInsets any exception
 * leaves the height at 0. In hasCutoutByReflection only class or method lookup failures turn into
 * false.
 */
package app.device.oem

import android.content.Context
import android.graphics.Rect
import app.util.crypto.StringDecoder
import app.util.crypto.StringDecrypt

/**
 * 透過反射呼叫廠商提供的 API 取得瀏海資訊
 */
class ReflectiveCutoutProvider : CutoutProvider() {

    /**
     * 取得瀏海區塊類似 Top,Left,Right 裝飾內縮
     */
    override fun getSafeInsets(context: Context): Rect {
        var notchHeight = 0
        try {
            val featureClass: Class<*> =
                context.classLoader.loadClass(StringDecoder.decode(byteArrayOf(), 193))
            // The Class object is passed as the receiver, which reflection ignores when the method
            // is static. A null result becomes a NullPointerException, and the catch below turns
            // it into height 0.
            val hasNotch = featureClass.getMethod(StringDecoder.decode(byteArrayOf(), 54))
                .invoke(featureClass) as Boolean?
                ?: throw NullPointerException(StringDecrypt.decrypt2(byteArrayOf(), 229))
            val notchSize =
                featureClass.getMethod(StringDecoder.decode(byteArrayOf(), 131)).invoke(featureClass) as IntArray?
                ?: throw NullPointerException(StringDecrypt.decrypt2(byteArrayOf(), 31))
            if (hasNotch) {
                // Index 1 is used as the height. An array shorter than two elements throws, and
                // the catch leaves notchHeight at 0.
                notchHeight = notchSize[1]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rotationInsets(context, notchHeight)
    }

    /**
     * 判斷瀏海螢幕是否有使用
     */
    override fun hasCutout(context: Context): Boolean {
        return hasCutoutByReflection(context)
    }



    /**
     * Only ClassNotFoundException and NoSuchMethodException are caught. The NullPointerException
     * for a null result, or any failure raised by invoke, propagates to the caller.
     */
    fun hasCutoutByReflection(context: Context): Boolean {
        try {
            val featureClass: Class<*> =
                context.classLoader
                    .loadClass(StringDecrypt.decrypt2(byteArrayOf(), 83))
            return try {
                val hasNotch = featureClass.getMethod(StringDecrypt.decrypt2(byteArrayOf(), 116))
                    .invoke(featureClass) as Boolean? ?: throw NullPointerException(StringDecrypt.decrypt2(byteArrayOf(), 140))
                hasNotch
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
                false
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                false
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        // Reached only after the outer catch has handled a failure to load the class or find the
        // method.
        return false
    }

}
