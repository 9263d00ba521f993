/*
 * Process-wide entry point for key redemption. showDialog opens a CdkeyDialog and sends each
 * submitted key to redeem, which forwards it to the requester held in ServiceHolder.cdkeyService.
 * Results reach the caller through the single listener kept in ResponseDispatcher and set through
 * setCallback. getInstance creates the instance lazily, without locking.
 */
package app.launch;

import android.app.Activity;
import android.content.Context;

import app.assets.Logger;
import app.services.ServiceHolder;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import com.sdk.ads.internal.core.api.AdRequester;
import com.sdk.ads.internal.core.callback.ShowMarker;
import com.ex.zdbmtr.vivo.R;

public class CdkeyManager {

	public String cdkey;
	public int requestCode = 100;

	public CdkeyManager() {
		StringDecrypt.decode(new byte[]{}, 99);
		cdkey = null;
	}

	public static CdkeyManager instance = null;
	public static CdkeyManager getInstance() {
		if (instance == null) {
			instance = new CdkeyManager();
		}
		return instance;
	}

	// cdkey使用结果回调接口
	public interface CdkeyCallback extends ResponseDispatcher.ResponseListener {

	}

	public void setCallback(CdkeyCallback l){
		ResponseDispatcher.getInstance().setListener(l);
	}

	// The cdkey input dialog; a key entered there is redeemed.
	public void showDialog(final Activity activity) {
		CdkeyDialog dialog = new CdkeyDialog(activity, R.style.top);
		dialog.setListener(new CdkeyDialog.CdkeyListener() {
			@Override
			public void startUseCDKey(String cdkey) {
				redeem(activity, cdkey);
			}
		});
		dialog.show();
	}

	public String getCdkey() {
		return this.cdkey;
	}

	/**
	 * When no requester is registered, the key is only logged. Otherwise fetchInfo runs first, and
	 * then notifyEvent is sent with requestCode and an empty ShowMarker.
	 */
	public void redeem(Context context, String cdkey) {
		AdRequester manager = ServiceHolder.cdkeyService;
		if (manager != null) {
			manager.fetchInfo(context, cdkey);
			ServiceHolder.cdkeyService.notifyEvent(requestCode, new ShowMarker() {

			});
		} else {
			Logger.debug(StringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 48));
		}
	}

	/**
	 * Passes the outcome and the key to the requester. Nothing happens if none is registered.
	 */
	public void dispatchResult(boolean success, String cdkey) {
		AdRequester manager = ServiceHolder.cdkeyService;
		if (manager != null) {
			manager.setEnabled(success,cdkey);
		}
	}
}
