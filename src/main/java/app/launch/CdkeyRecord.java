/*
 * Holds one key together with a long timestamp, through plain getters and setters.
 */
package app.launch;

public class CdkeyRecord {

	public String cdkey;
	public long timestamp;

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public String getCdkey() {
		return this.cdkey;
	}

	public void setCdkey(String cdkey) {
		this.cdkey = cdkey;
	}
}
