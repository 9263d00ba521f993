package app.device.info.rom;

import android.os.Build;

import app.util.crypto.StringDecrypt;

import com.sztz.DeviceUtil;

/**
 * Populate using brand attributes when none of the implementations focused below apply
 */

public class BrandRomInfo extends RomInfoProvider {
  /**
   * Get mobile phone brand
   * */
  @Override
  public String getRomName() {
    return Build.BRAND;
  }

  /**
   * get RomVersion
   * */
  @Override
  public String getRomVersion() {
    return DeviceUtil.getProperty(StringDecrypt.decrypt(new byte[]{}, 117));
  }
}
