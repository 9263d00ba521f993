package app.model;

// The order the game has delivered: its order id.
public class ProductInfo {
    private final String deviceName;

    /**
     * The order id is stored as given, including null.
     */
    public ProductInfo(String orderId) {
        deviceName = orderId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
