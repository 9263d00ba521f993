/* Stand-in for the UC crash SDK's client callback type (com.uc.crashsdk.export.ICrashClient); the project only hands an instance of it over. */
package com.uc.crashsdk.export;

public interface ICrashClient {
}
