/* Stand-in for the Reyun SolarEngine SDK's initialisation callback (com.reyun.solar.engine.OnInitializationCallback). */
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    void onInitializationCompleted(int errorCode);
}
