package flags

/**
 * With useLocalDefaults set, DataSourceManager answers every setting from the shipped defaults.
 */
object ConfigFlags {
    /**
     * Volatile, so a change from a test or another thread is seen at once.
     */
    @Volatile
    var useLocalDefaults = false
}
