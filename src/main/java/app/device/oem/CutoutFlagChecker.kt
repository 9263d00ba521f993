/*
 * Reports a cutout when either of two reflective calls to a static int-to-boolean method, with
 * arguments 32 and 8, returns true. A missing class or method counts as false, while access and
 * invocation errors reach the caller.
 */
package app.device.oem

import android.annotation.SuppressLint
import android.content.Context
import app.util.crypto.StringDecoder
import java.lang.reflect.InvocationTargetException

/**
 * Checks if a cutout exists by querying two flags through reflection.
 *
 * Both flags are always queried.
 */
class CutoutFlagChecker : CutoutProvider() {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun hasCutout(context: Context): Boolean {
        val firstResult = isFlagSet(32)
        val secondResult = isFlagSet(8)
        return firstResult or secondResult
    }

    @SuppressLint("PrivateApi")
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun isFlagSet(flag: Int): Boolean {
        try {
            val lookupClass = Class.forName(StringDecoder.decrypt(byteArrayOf(), 182))
            val lookupMethod =
                lookupClass.getMethod(StringDecoder.decrypt(byteArrayOf(), 247), Int::class.javaPrimitiveType)
            // A null result throws NullPointerException, which no catch below handles, so it
            // reaches the caller.
            val result = lookupMethod.invoke(lookupClass, flag)
                ?: throw NullPointerException(StringDecoder.decrypt(byteArrayOf(), 45))
            // A non-Boolean result fails this cast with ClassCastException, which also reaches the
            // caller.
            return result as Boolean
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        // Reached only after NoSuchMethodException, since every other path returns or throws.
        return false
    }
}
