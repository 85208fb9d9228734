package exceptions;

import platform.PlatformSupport;

/**
 * Holds the shared {@link PlatformSupport} instance.
 */
public final class SharedInstanceHolder {

    public static final PlatformSupport instance;

    static {
        // Created once when the class is initialized.
        instance = new PlatformSupport();
    }
}
