/*
 * Base type for reading a ROM name and version. create() picks a subclass by comparing the
 * lower-cased Build.BRAND with fixed strings in order, and the first match wins.
 */
package app.device.info.rom;

import android.os.Build;
import android.text.TextUtils;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

/**
 * To obtain the firmware name and firmware version of Rom
 * */

public abstract class RomInfoProvider {

  public RomInfoProvider() {
    // The simple name is computed and discarded, so construction stores no state.
    getClass().getSimpleName();
  }

  /**
   * Picks the implementation matching the device brand
   */
  public static RomInfoProvider create () {
    // Because the brand is lower-cased first, only lower-case fixed strings can match.
    String brand = Build.BRAND.toLowerCase();
    if (TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 97))) {
      return new VersionRomInfo();
    }
    else if (TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 113)) || TextUtils.equals(brand, StringDecrypt.decrypt(new byte[]{}, 216))) {
      return new CompositeRomInfo();
    }
    else if (TextUtils.equals(brand, StringDecrypt.decrypt(new byte[]{}, 174)) || TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 221))) {
      return new SimpleRomInfo();
    }
    else if (TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 170)) || TextUtils.equals(brand, StringDecrypt.decrypt(new byte[]{}, 43)) || TextUtils.equals(brand, StringDecrypt.decrypt(new byte[]{}, 239))) {
      return new TrimmedRomInfo();
    }
    else if (TextUtils.equals(brand, StringDecrypt.decrypt(new byte[]{}, 108))) {
      return new AltRomInfo();
    }
    // A brand that matches none of the strings falls back to BrandRomInfo.
    return new BrandRomInfo();
  }


  /**
   * get RomName
   *
   * */
  public abstract String getRomName();

  /**
   * get RomVersion
   *
   * */
  public abstract String getRomVersion();

}
