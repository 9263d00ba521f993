package com.android.host.base;

/** Marks the host's game activities, whose time on screen the own analytics measures as a page. */
public interface IBase {
}
