/*
 * Single-method contract for objects that free their held resources.
 */
package com.sdk.ads.internal.core.api;

public interface Cleanable {
    void release();
}
