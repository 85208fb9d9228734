package settings;

/**
 * A process-wide switch the Application turns off first thing at start-up.
 */
public final class Settings {

    /**
     * Volatile, so the start-up write is seen by every thread that reads it.
     */
    public static volatile boolean ENABLED = true;

    private Settings() {}
}
