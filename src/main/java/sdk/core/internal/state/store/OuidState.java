package sdk.core.internal.state.store;

/** The OUID session's state: whether init ran and whether the device's ID provider answers. */
public class OuidState {
    /**
     * Both flags are false until OuidManager.init runs; they are static and shared process-wide.
     */
    public static boolean initialized;
    public static boolean supported;
}
