/*
 * Returns a fixed ROM name and reads the version from one property, falling back to a second
 * property when the first equals a fixed string.
 */
package app.device.info.rom;

import android.text.TextUtils;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import com.sztz.DeviceUtil;

public class SimpleRomInfo extends RomInfoProvider {
  @Override
  public String getRomName() {
    return StringDecrypt.decrypt(new byte[]{}, 82);
  }

  @Override
  public String getRomVersion() {
    String fallbackKey = StringDecoder.decode(new byte[]{}, 156);

    String version = DeviceUtil.getProperty(StringDecoder.decode(new byte[]{}, 171));
    if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 15), version)) {
      version = DeviceUtil.getProperty(fallbackKey);
    }
    // The fallback value is returned as read, with no further check.
    return version;
  }
}
