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
    String romName = DeviceUtil.getProperty(StringDecoder.decode(new byte[]{}, 178));
    return romName;
  }

  @Override
  public String getRomVersion() {
    String romVersion = DeviceUtil.getProperty(StringDecrypt.decrypt(new byte[]{}, 98));
    return romVersion;
  }
}
