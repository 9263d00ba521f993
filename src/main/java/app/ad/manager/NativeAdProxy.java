package app.ad.manager;

import ads.nativead.builder.AdAction;
import ads.nativead.manager.NativeAdManager;
import app.assets.Logger;
import app.util.crypto.StringDecrypt;

/**
 * Forwards calls to the native ad manager; failures are swallowed.
 */
public class NativeAdProxy{
	public static String TAG = "NativeDispachProxy";
	public static NativeAdProxy instance;
	public NativeAdManager service = null;
	
	public NativeAdProxy() {
		try {
			service = new NativeAdManager();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static NativeAdProxy getInstance() {
		if(instance == null) 
			instance = new NativeAdProxy();
		return instance;
	}
	
	public void removeNativeData(int adType) {
		Logger.debugTraced(TAG, StringDecrypt.decrypt2(new byte[]{},35));
		if(service != null)
			try {
				service.removeNativeData(adType);
			} catch (Throwable e) {
			}
	}
	
	public void sendEvent(int adType) {
		if(service != null)
			try {
				service.eventCallBack(adType, 1, null);
			} catch (Throwable e) {
			}
	}
	
	public void putNativeData(int adType, Object data) {
		if(service != null)
			try {
				service.putNativeData(adType, data);
			} catch (Throwable e) {
			}
	}
	
	public void closeNativeAdByName(String adName){
		if(service != null)
			try {
				service.closeNativeAD(adName);
			} catch (Throwable e) {
			}
	}

	public void closeNativeAdById(int adType) {
		if(service != null)
			try {
				service.closeNativeAdById(adType);
			} catch (Throwable e) {
				e.printStackTrace();
			}
	}

	public boolean closeEmbeddedAd(AdInfo request){
		boolean result = false;
		if(service != null)
			try {
				result = service.closeEmbeddedAd(request);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		return result;
	}

	public boolean openEmbeddedAd(AdAction adParam, AdContainer api){
		if(service != null)
			try {
				return service.openEmbeddedAd(adParam,api);
			} catch (Throwable e) {
				return false;
			}
			
		return false;
	}
	
	public Object getNativeDataById(int id) {
		Object result = null;
		if(service != null)
			try {
				result = service.getNativeDataById(id);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		return result; 
	}
	
	public boolean dispatchNativeAd(AdInfo request,AdContainer api) {
		if(service != null)
			try {
				return service.dispatchNativeAd(request,api);
			} catch (Throwable e) {
				Logger.debugTraced(TAG, StringDecrypt.decrypt2(new byte[]{},160)+e.getMessage());
				e.printStackTrace();
			}
			
		return false;
	}

}
