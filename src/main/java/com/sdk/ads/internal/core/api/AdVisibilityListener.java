/*
 * Has pause and resume hooks plus a boolean mute setter.
 */
package com.sdk.ads.internal.core.api;

public interface AdVisibilityListener {

    void setMuted(boolean isMuted);

    void pause();

    void resume();
}
