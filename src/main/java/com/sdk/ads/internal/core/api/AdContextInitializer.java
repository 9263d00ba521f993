/*
 * Has one callback, onAttach, which receives an Android Context.
 */
package com.sdk.ads.internal.core.api;

import android.content.Context;

public interface AdContextInitializer {

    void onAttach(Context context);
}
