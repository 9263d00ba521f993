/* Stand-in for the host app's marker interface: implemented by the host's game activity. */
package com.android.host.inapp;

public interface IInApp {
}
