/*
 * Lazily created singleton holding one ResponseListener. dispatchResponse passes a boolean result
 * to it, and each setListener call replaces the previous listener.
 */
package app.launch;

import app.util.crypto.StringDecrypt;

public class ResponseDispatcher {

	public ResponseListener listener;


	public ResponseDispatcher() {
		StringDecrypt.decode(new byte[]{}, 70);
		listener = null;
	}

	public static ResponseDispatcher instance = null;
	public static ResponseDispatcher getInstance() {
		if (instance == null) {
			instance = new ResponseDispatcher();
		}
		return instance;
	}

	/**
	 * 设置监听器
	 */
	public void setListener(ResponseListener l) {
		listener = l;
	}

	/**
	 * A listener has to be set first, because the field stays null until setListener runs.
	 */
	public void dispatchResponse(boolean dispatchResult) {
		listener.onResponse(dispatchResult);
	}


	public interface ResponseListener {

		void onResponse(boolean responseResult);
	}
}
