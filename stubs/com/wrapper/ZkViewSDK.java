/*
 * Stand-in for com.wrapper.ZkViewSDK, the wrapper SDK that hosts the scene views (not part of this
 * code). Only the nested types that app.overlay.ViewManager and OverlaySceneView name: the key
 * type of a view's parameter map and the callback handed to a view.
 */
package com.wrapper;

public class ZkViewSDK {

    public enum KEY {
    }

    public interface ActionCallBack {
    }
}
