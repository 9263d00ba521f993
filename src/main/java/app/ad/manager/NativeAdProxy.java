/*
 * Wraps one NativeAdManager and forwards ad data, event, close, open and dispatch calls to it,
 * catching whatever they throw. getInstance lazily builds one shared proxy. Its constructor tries
 * to create the manager; if that fails, service stays null and each method skips the call and
 * returns false, null or nothing.
 */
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
	
	/**
	 * Only Exception is caught here, unlike the Throwable catches in the forwarding methods.
	 */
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
	
	public void removeNativeData(int id) {
		Logger.debugTraced(TAG, StringDecrypt.decrypt2(new byte[]{},35));
		if(service != null)
			try {
				service.removeNativeData(id);
			} catch (Throwable e) {
			}
	}
	
	public void sendEvent(int id) {
		if(service != null)
			try {
				// The id is the only value that varies; the second and third arguments are always
				// 1 and null.
				service.eventCallBack(id, 1, null);
			} catch (Throwable e) {
			}
	}
	
	public void putNativeData(int id, Object data) {
		if(service != null)
			try {
				service.putNativeData(id, data);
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

	public void closeNativeAdById(int id) {
		if(service != null)
			try {
				service.closeNativeAdById(id);
			} catch (Throwable e) {
				e.printStackTrace();
			}
	}

	public boolean closeEmbeddedAd(AdInfo adInfo){
		boolean result = false;
		if(service != null)
			try {
				result = service.closeEmbeddedAd(adInfo);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		return result;
	}

	/**
	 * Returns false both when service is null and when the manager throws, so callers cannot tell
	 * a failure from a refusal.
	 */
	public boolean openEmbeddedAd(AdAction action, AdContainer container){
		if(service != null)
			try {
				return service.openEmbeddedAd(action,container);
			} catch (Throwable e) {
				return false;
			}
			
		return false;
	}
	
	/**
	 * Yields null on a missing manager or an exception.
	 */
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
	
	/**
	 * A throw is logged with its message and stack trace before falling through to false.
	 */
	public boolean dispatchNativeAd(AdInfo adInfo,AdContainer container) {
		if(service != null)
			try {
				return service.dispatchNativeAd(adInfo,container);
			} catch (Throwable e) {
				Logger.debugTraced(TAG, StringDecrypt.decrypt2(new byte[]{},160)+e.getMessage());
				e.printStackTrace();
			}
			
		return false;
	}

}
