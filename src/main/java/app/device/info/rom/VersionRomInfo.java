/*
 * Reads a version property and removes from it a prefix property plus a fixed suffix. It then
 * picks one of two fixed names by the version's leading numeric field.
 */
package app.device.info.rom;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import com.sztz.DeviceUtil;

/**
 * Picks the ROM name by the major version number
 * */

public class VersionRomInfo extends RomInfoProvider {
  @Override
  public String getRomName() {
    int version = 0;
    try {
      // If the first split field does not parse as an int, the catch returns a third fixed name.
      version = Integer.parseInt(getRomVersion().split(StringDecoder.decode(new byte[]{}, 75))[0]);
    }
    catch (Exception e) {
      e.printStackTrace();
      return StringDecoder.decode(new byte[]{}, 217);
    }
    String legacyName = StringDecoder.decode(new byte[]{}, 30);
    String modernName = StringDecrypt.decrypt(new byte[]{}, 162);

    // A major of 6 or more picks modernName; 5 or less picks legacyName.
    return (version > 5) ? modernName : legacyName;
  }

  @Override
  public String getRomVersion() {
    String prefix = DeviceUtil.getProperty(StringDecoder.decode(new byte[]{}, 233));

    String version = DeviceUtil.getProperty(StringDecoder.decode(new byte[]{}, 45));
    version = version.replace(prefix + StringDecoder.decode(new byte[]{}, 105), "");
    return version;
  }
}
