package adloader

/**
 * The banner sizes an AdView can ask for; Custom carries its own width and height in dp.
 */
sealed class AdSizeType {
    object Banner : AdSizeType()
    object FullBanner : AdSizeType()
    object LargeBanner : AdSizeType()
    object Leaderboard : AdSizeType()
    object MediumRectangle : AdSizeType()
    object WideSkyscraper : AdSizeType()
    /**
     * Width and height are in dp, as AdSize takes them.
     */
    data class Custom(val width: Int, val height: Int) : AdSizeType()
    /**
     * createAdView gives this size a native template, not a banner.
     */
    object Fluid : AdSizeType()
    object Adaptive : AdSizeType()
}
