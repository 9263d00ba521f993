package app.device.oem

import android.content.Context
import app.util.crypto.StringDecoder

/** [CutoutProvider] that reports a cutout when the device declares a system feature. */
class CutoutFeatureChecker : CutoutProvider() {
    override fun hasCutout(context: Context): Boolean {
        return context.packageManager
            .hasSystemFeature(StringDecoder.decrypt(byteArrayOf(), 180))
    }
}
