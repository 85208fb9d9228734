package adtypes;

/**
 * The ad providers the ad_provider setting may name, upper-cased.
 */
public enum AdProviderType {
    /**
     * This is the only provider listed, so no other value maps.
     */
    ADMOB
}
