/*
 * Builds the ROM name by joining a prefix, a separator and a version property, and switches to
 * another prefix and property when the version equals a fixed value. The version getter reads a
 * fallback property the same way, then strips a fixed substring.
 */
package app.device.info.rom;

import android.text.TextUtils;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import com.sztz.DeviceUtil;

/**
 * Builds the ROM name from a prefix and a version property
 * */

public class CompositeRomInfo extends RomInfoProvider {
  @Override
  public String getRomName() {

    String prefix = StringDecoder.decode(new byte[]{}, 67);

    String altKey = StringDecoder.decode(new byte[]{}, 111);

    String altPrefix = StringDecoder.decode(new byte[]{}, 163);

    String version = DeviceUtil.getProperty(StringDecrypt.decrypt(new byte[]{}, 144));

    if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 207), version)) {
      return altPrefix + StringDecrypt.decrypt(new byte[]{}, 92) + DeviceUtil.getProperty(altKey);
    }
    return prefix + StringDecoder.decode(new byte[]{}, 9) + version;

  }

  @Override
  public String getRomVersion() {
    String fallbackKey = StringDecrypt.decrypt(new byte[]{}, 166);

    String version = DeviceUtil.getProperty(StringDecrypt.decrypt(new byte[]{}, 43));
    if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 8), version)) {
      version = DeviceUtil.getProperty(fallbackKey);
    }

    // Every occurrence of the substring is removed, not only a leading one.
    version = version.replace(StringDecoder.decode(new byte[]{}, 212), "");
    return version;
  }
}
