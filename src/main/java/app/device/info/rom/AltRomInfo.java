/*
 * Reports the ROM name and version as two system properties read through DeviceUtil, each under
 * its own fixed key.
 */
package app.device.info.rom;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import com.sztz.DeviceUtil;

/**
 * Alternative method of getting RomName, RomVersion
 * */

public class AltRomInfo extends RomInfoProvider {
  @Override
  public String getRomName() {
    return DeviceUtil.getProperty(StringDecoder.decode(new byte[]{}, 178));
  }

  @Override
  public String getRomVersion() {
    return DeviceUtil.getProperty(StringDecrypt.decrypt(new byte[]{}, 98));
  }
}
