/*
 * Suspending accessors for the remote settings and stored counters that pace interstitials, offer
 * pages and the rate-us dialog. Stored values come as getter and setter pairs, so a caller reads a
 * counter, changes it and writes it back. getHomeActivityClassName is the only member that does
 * not suspend, so it can be read outside a coroutine.
 */
package app.data

import com.zendavia.jedy_core_sdk.data.models.BannerMode
import com.zendavia.jedy_core_sdk.data.models.InterstitialOfferMode
import com.zendavia.jedy_core_sdk.data.models.RateUsPlacement
import com.zendavia.jedy_core_sdk.data.models.RatingDialogType
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import org.threeten.bp.LocalDateTime

/**
 * The settings and stored preferences that routing reads and writes.
 */
interface DataSource {
    suspend fun getInterstitialIntervalMinutes(): Int
    /**
     * Nullable, so callers need a case for when no time is stored.
     */
    suspend fun getInterstitialLastTimeShown(): LocalDateTime?
    suspend fun isLaunchInterstitialEnabled(): Boolean
    suspend fun isProgressBarDisabled(): Boolean
    suspend fun isShowOnResume(): Boolean

    suspend fun isFirstOfferLaunched(): Boolean
    suspend fun clearDisplayData()
    suspend fun isOfferForNewInstallsOnly(): Boolean
    suspend fun getOfferProductId(): String
    /**
     * Nullable and paired with a setter, so a caller can record the time when it reads null.
     */
    suspend fun getFirstLaunchTime(): LocalDateTime?
    suspend fun setFirstLaunchTime(time: LocalDateTime)
    /**
     * The first-day limit has no setter, while each of the three day counters can be written back.
     */
    suspend fun getFirstDayShowLimit(): Int
    suspend fun getFirstDayShowCount(): Int
    suspend fun setFirstDayShowCount(counter: Int)
    suspend fun getSecondDayShowCount(): Int
    suspend fun setSecondDayShowCount(counter: Int)
    suspend fun getThirdDayShowCount(): Int
    suspend fun setThirdDayShowCount(counter: Int)
    suspend fun getLastOfferShowTime(): LocalDateTime?
    suspend fun setLastOfferShowTime(time: LocalDateTime)

    /**
     * The session start has no setter here; only the counter beside it changes.
     */
    suspend fun getOfferOneTimeSessionStart(): Int
    suspend fun getOfferOneTimeSessionCounter(): Int
    suspend fun setOfferOneTimeSessionCounter(counter: Int)
    suspend fun getOfferOneTimeProductId(): String
    suspend fun getOfferOneTimeEndTime(): LocalDateTime?
    suspend fun setOfferOneTimeEndTime(time: LocalDateTime)

    /**
     * The launch route mode is a suspending read, unlike the home activity's class name.
     */
    suspend fun getAppLaunchRouteMode(): InterstitialOfferMode
    fun getHomeActivityClassName(): String
    suspend fun isHomeActivityLaunched(): Boolean
    suspend fun markHomeActivityLaunched()

    suspend fun getUserRating(): Sentiment
    suspend fun getRatingDialogType(): RatingDialogType
    suspend fun getDisplayRateUsSessionStart(): Int
    suspend fun getDisplayRateUsSessionCounter(): Int
    suspend fun setDisplayRateUsSessionCounter(counter: Int)
    suspend fun markRateUsDialogShown()

    /**
     * The happy-moment limit is read-only here, and its count can be written back.
     */
    suspend fun getHappyMomentLimit(): Int
    suspend fun getHappyMomentCount(): Int
    suspend fun setHappyMomentCount(counter: Int)
    suspend fun getDefaultPlacement(): RateUsPlacement
    suspend fun getBackPressMode(): BannerMode
}
