/*
 * Returns a fixed ROM name and reads the version from one property, or from a fallback property if
 * the first equals a fixed string, then drops the first character.
 */
package app.device.info.rom;

import android.text.TextUtils;

import app.util.crypto.StringDecrypt;

import com.sztz.DeviceUtil;

/**
 * Returns the version property without its first character
 * */

public class TrimmedRomInfo extends RomInfoProvider {
  @Override
  public String getRomName() {
    return StringDecrypt.decrypt(new byte[]{}, 196);
  }

  @Override
  public String getRomVersion() {
    String fallbackKey = StringDecrypt.decrypt(new byte[]{}, 93);

    String version = DeviceUtil.getProperty(StringDecrypt.decrypt(new byte[]{}, 237));
    if (TextUtils.equals(StringDecrypt.decrypt(new byte[]{}, 82), version)) {
      version = DeviceUtil.getProperty(fallbackKey);
    }
    // For example "abc" becomes "bc"; an empty version makes substring(1) throw.
    version = version.substring(1);
    return version;
  }
}
