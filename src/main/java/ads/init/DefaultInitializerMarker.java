/*
 * Empty implementation of AdInitializer.InitializerMarker with no behaviour of its own.
 */
package ads.init;

public class DefaultInitializerMarker implements AdInitializer.InitializerMarker {
}
