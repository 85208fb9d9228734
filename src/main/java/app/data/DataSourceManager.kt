/*
 * Resolves app configuration values and stores per-user display state behind the DataSource
 * contract. Each config getter first asks readStored for a remotely fetched value. When that
 * yields null, it falls back to the CacheStore entry for the same ConfigKey and converts it to
 * Int, Boolean or an enum as needed. User state lives in the application's DataStore of
 * Preferences: getters read one snapshot through getPreferences, and setters replace it through
 * updateData by applying one update object to the current value. Several counter setters first
 * check isHomeActivityLaunched, so they take effect only after markHomeActivityLaunched has run.
 */
package app.data

import android.app.Application
import app.analytics.events.AnalyticsProvider
import cache.CacheStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zendavia.jedy_core_sdk.data.models.BannerMode
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.models.ConfigKey.*
import com.zendavia.jedy_core_sdk.data.models.InterstitialOfferMode
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.RateUsPlacement
import com.zendavia.jedy_core_sdk.data.models.RatingDialogType
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import com.zendavia.jedy_core_sdk.data.models.UserTier
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.dataStore
import config.PreferenceStore
import flags.ConfigFlags
import java.util.Locale
import kotlinx.coroutines.flow.first
import org.threeten.bp.LocalDateTime

class DataSourceManager(val application: Application): DataSource {

    /**
     * Holds a string default for each ConfigKey, used whenever readStored returns null; it is
     * public, unlike preferenceStore.
     */
    val cacheStore = CacheStore.getInstance(application)
    /**
     * Read only inside readStored; the getters never touch it directly.
     */
    private val preferenceStore = PreferenceStore.getInstance(application)

    // Returns the stored value only when it comes from the remote source (2); otherwise null,
    // so callers fall back to the cached default.
    private suspend inline fun <reified T> readStored(key: ConfigKey): T? {
        // While this flag is set, every getter uses cache values, even if remote values have been
        // fetched.
        if (ConfigFlags.useLocalDefaults) return null
        // ready() is checked first, so getValue is only reached on a ready store; a value from any
        // other source also yields null.
        if (!preferenceStore.ready() || preferenceStore.store.getValue(key.key).source != FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) return null

        return try {
            // T picks the read: Boolean and Int use typed getters, and every other type goes
            // through getString, where an empty string becomes null and so falls back to the
            // cache.
            val stored: Any? = when (T::class) {
                Boolean::class -> preferenceStore.store.getBoolean(key.key)
                // The remote value is read as a Long and narrowed with toInt, which keeps only the
                // low 32 bits, so a remote 4294967297 becomes 1.
                Int::class -> preferenceStore.store.getLong(key.key).toInt()
                else -> preferenceStore.store.getString(key.key).takeIf { it.isNotEmpty() }
            }
            // With a reified T this cast is checked at runtime; a mismatch throws
            // ClassCastException, which the catch below absorbs.
            stored as T
        } catch (e: Exception) {
            // Any read or cast failure counts as missing, so the caller uses the cache value
            // instead.
            null
        }
    }

    /**
     * In this and every other Int getter, the cache fallback calls toInt, which throws
     * NumberFormatException if the cached string is not a number.
     */
    override suspend fun getOfferOneTimeSessionStart() =
        readStored<Int>(ONETIME_START_SESSION) ?: cacheStore.get(ONETIME_START_SESSION).toInt()

    override suspend fun markHomeActivityLaunched() {
        // updateData hands the current Preferences to the update object and atomically stores
        // whatever it returns.
        application.dataStore.updateData { HomeActivityLaunchedUpdate()(it) }
    }

    override suspend fun setOfferOneTimeEndTime(time: LocalDateTime) {
        application.dataStore.updateData { OfferOneTimeEndTimeUpdate(time)(it) }
    }

    override suspend fun getOfferOneTimeProductId(): String =
        readStored<String>(ONETIME_DEFAULT_SKU) ?: cacheStore.get(ONETIME_DEFAULT_SKU)

    override suspend fun getRatingDialogType(): RatingDialogType {
        // A mode that matches no RatingDialogType value, for example an unknown remote number,
        // yields IN_APP_REVIEW instead of failing.
        val mode = readStored<Int>(DISPLAY_RATEUS_MODE) ?: cacheStore.get(DISPLAY_RATEUS_MODE).toInt()
        return RatingDialogType.values().find { it.value == mode } ?: RatingDialogType.IN_APP_REVIEW
    }
    override suspend fun getOfferProductId(): String =
        readStored<String>(DEFAULT_SKU) ?: cacheStore.get(DEFAULT_SKU)

    override suspend fun getInterstitialIntervalMinutes() =
        readStored<Int>(INTERSTITIAL_CAPPING) ?: cacheStore.get(INTERSTITIAL_CAPPING).toInt()

    override suspend fun setFirstLaunchTime(time: LocalDateTime) {
        application.dataStore.updateData { AppFirstLaunchTimeUpdate(time)(it) }
    }

    override suspend fun clearDisplayData() {
        application.dataStore.updateData { FirstOfferLaunchedUpdate()(it) }
    }

    override suspend fun setDisplayRateUsSessionCounter(counter: Int) {
        // Calls made before markHomeActivityLaunched are dropped without error; the check and the
        // write are separate DataStore operations.
        if (!isHomeActivityLaunched()) {
            return
        }

        application.dataStore.updateData { RateUsSessionCounterUpdate(counter)(it) }
    }

    override suspend fun getBackPressMode(): BannerMode {
        val exitDialogMode = readStored<Int>(EXIT_DIALOG_MODE) ?: cacheStore.get(EXIT_DIALOG_MODE).toInt()
        // An unmatched value falls back to BANNER.
        return BannerMode.values().find { it.value == exitDialogMode } ?: BannerMode.BANNER
    }

    override suspend fun getOfferOneTimeEndTime(): LocalDateTime? {
        // Passes the nullable snapshot field through, so null means no end time has been stored.
        return getPreferences().offerOneTimeEndTime
    }

    override suspend fun getLastOfferShowTime(): LocalDateTime? {
        return getPreferences().offerPageLastLaunchTime
    }

    /**
     * The cache fallback compares exactly with "true", so a cached "TRUE" or "1" reads as false.
     */
    override suspend fun isOfferForNewInstallsOnly(): Boolean =
        readStored<Boolean>(OFFER_PAGE_NEW_INSTALLERS_ONLY)
            ?: (cacheStore.get(OFFER_PAGE_NEW_INSTALLERS_ONLY) == "true")

    override suspend fun setOfferOneTimeSessionCounter(counter: Int) {
        // Same gate as setDisplayRateUsSessionCounter: the write is skipped until the home
        // activity is marked launched.
        if (!isHomeActivityLaunched()) return
        application.dataStore.updateData { OfferOneTimeStartSessionCounterUpdate(counter)(it) }
    }

    suspend fun getAdUnitBanner() =
        readStored<String>(AD_UNIT_BANNER) ?: cacheStore.get(AD_UNIT_BANNER)

    suspend fun getAdUnitInterstitial() =
        readStored<String>(AD_UNIT_INTERSTITIAL) ?: cacheStore.get(AD_UNIT_INTERSTITIAL)

    fun getAnalyticsProviders(): ArrayList<AnalyticsProvider> {
        val list = ArrayList<AnalyticsProvider>()
        // Reads the cache only; no remote value is consulted for this key.
        val providersString = cacheStore.get(ANALYTICS_PROVIDERS)
        // Each comma piece is uppercased with Locale.ROOT and matched by valueOf. Pieces with
        // spaces, unknown names or nothing in them are skipped, so an empty cache value gives an
        // empty list. A repeated name is added twice.
        providersString.split(",").forEach { item ->
            val provider = try {
                AnalyticsProvider.valueOf(item.uppercase(Locale.ROOT))
            } catch (e: IllegalArgumentException) {
                null
            }
            if (provider != null) {
                list.add(provider)
            }
        }
        return list
    }

    suspend fun getExitDialogAdUnit() =
        readStored<String>(EXIT_DIALOG_AD_UNIT) ?: cacheStore.get(EXIT_DIALOG_AD_UNIT)

    suspend fun getFullPriceSku() =
        readStored<String>(FULL_PRICE_SKU) ?: cacheStore.get(FULL_PRICE_SKU)

    /**
     * first() takes the current snapshot; each getter reads on its own, so two getters called in a
     * row can see different states if a write lands between them.
     */
    suspend fun getPreferences(): Preferences = application.dataStore.data.first()

    suspend fun getOfferPageLayoutId() =
        readStored<String>(OFFER_PAGE_LAYOUT_ID) ?: cacheStore.get(OFFER_PAGE_LAYOUT_ID)

    suspend fun getOneTimeLayoutId() =
        readStored<String>(ONE_TIME_LAYOUT_ID) ?: cacheStore.get(ONE_TIME_LAYOUT_ID)

    suspend fun getSupportEmail() =
        readStored<String>(SUPPORT_EMAIL) ?: cacheStore.get(SUPPORT_EMAIL)

    suspend fun getPrivacyPolicyUrl() =
        readStored<String>(PRIVACY_POLICY_URL) ?: cacheStore.get(PRIVACY_POLICY_URL)

    /**
     * Non-suspending and cache-only, so it never reflects a remote value.
     */
    override fun getHomeActivityClassName() = cacheStore.get(HOME_ACTIVITY_CLASS_NAME)

    suspend fun setUserRating(userRating: Sentiment) {
        application.dataStore.updateData { UserRatingUpdate(userRating)(it) }
    }

    suspend fun setUserStatus(userStatus: UserTier) {
        application.dataStore.updateData { UserStatusUpdate(userStatus)(it) }
    }

    override suspend fun getDisplayRateUsSessionCounter() =
        getPreferences().rateUsSessionCounter

    override suspend fun getOfferOneTimeSessionCounter() =
        getPreferences().offerOneTimeStartSessionCounter

    override suspend fun getFirstDayShowCount() =
        getPreferences().offerPageLaunchCountDayOne

    override suspend fun getAppLaunchRouteMode(): InterstitialOfferMode {
        val mode = readStored<Int>(APP_LAUNCH_ROUT_MODE) ?: cacheStore.get(APP_LAUNCH_ROUT_MODE).toInt()
        // An unmatched value falls back to NONE.
        return InterstitialOfferMode.values().find { it.value == mode } ?: InterstitialOfferMode.NONE
    }

    override suspend fun isProgressBarDisabled(): Boolean {
        // A remote value, true or false, returns at once without reading the cache.
        readStored<Boolean>(SPLASH_PROGRESS_BAR_DISABLED)?.let { return it }
        // Unlike the other Boolean getters, a failing cache read here yields false instead of
        // propagating.
        return runCatching { cacheStore.get(SPLASH_PROGRESS_BAR_DISABLED) == "true" }.getOrDefault(false)
    }

    override suspend fun getHappyMomentCount() =
        getPreferences().happyMomentSessionCounter

    override suspend fun getSecondDayShowCount() =
        getPreferences().offerPageLaunchCountDayTwo

    override suspend fun getThirdDayShowCount() =
        getPreferences().offerPageLaunchCountDayThree

    override suspend fun getDefaultPlacement(): RateUsPlacement {
        val mode = readStored<Int>(HAPPY_MOMENT_MODE) ?: cacheStore.get(HAPPY_MOMENT_MODE).toInt()
        // An unmatched value falls back to RATE_US_INTERSTITIAL.
        return RateUsPlacement.values().find { it.value == mode } ?: RateUsPlacement.RATE_US_INTERSTITIAL
    }

    override suspend fun setSecondDayShowCount(counter: Int) {
        // Gated on the launch flag like the other day counters.
        if (!isHomeActivityLaunched()) return
        application.dataStore.updateData { OfferPageLaunchCountDayTwoUpdate(counter)(it) }
    }

    override suspend fun isLaunchInterstitialEnabled(): Boolean =
        readStored<Boolean>(INTERSTITIAL_LAUNCH_READY_ONLY)
            ?: (cacheStore.get(INTERSTITIAL_LAUNCH_READY_ONLY) == "true")

    override suspend fun getUserRating() =
        getPreferences().userRating

    override suspend fun getHappyMomentLimit() =
        readStored<Int>(HAPPY_MOMENT_CAPPING) ?: cacheStore.get(HAPPY_MOMENT_CAPPING).toInt()

    override suspend fun setFirstDayShowCount(counter: Int) {
        // Gated on the launch flag; earlier calls leave the day-one count unchanged.
        if (!isHomeActivityLaunched()) return
        application.dataStore.updateData { OfferPageLaunchCountDayOneUpdate(counter)(it) }
    }

    override suspend fun getFirstLaunchTime() =
        getPreferences().firstLaunchTime

    override suspend fun getFirstDayShowLimit() =
        readStored<Int>(DISPLAY_OFFER_ON_RESUME) ?: cacheStore.get(DISPLAY_OFFER_ON_RESUME).toInt()

    /**
     * This flag is the gate read by the guarded counter setters.
     */
    override suspend fun isHomeActivityLaunched() =
        getPreferences().isHomeActivityLaunched

    override suspend fun setLastOfferShowTime(time: LocalDateTime) {
        application.dataStore.updateData { OfferPageLastLaunchTimeUpdate(time)(it) }
    }

    override suspend fun markRateUsDialogShown() {
        application.dataStore.updateData { RateUsDialogShownUpdate()(it) }
    }

    override suspend fun isFirstOfferLaunched() =
        getPreferences().isFirstOfferLaunched

    override suspend fun getDisplayRateUsSessionStart() =
        readStored<Int>(DISPLAY_RATEUS_SESSION_START)
            ?: cacheStore.get(DISPLAY_RATEUS_SESSION_START).toInt()

    override suspend fun getInterstitialLastTimeShown() =
        getPreferences().interstitialLastTimeShown

    override suspend fun isShowOnResume(): Boolean =
        readStored<Boolean>(SHOW_ON_RESUME)
            ?: (cacheStore.get(SHOW_ON_RESUME) == "true")

    override suspend fun setHappyMomentCount(counter: Int) {
        // Unlike the guarded counter setters, this writes whether or not the home activity has
        // been marked launched.
        application.dataStore.updateData { HappyMomentSessionCounterUpdate(counter)(it) }
    }

    override suspend fun setThirdDayShowCount(counter: Int) {
        // Gated on the launch flag like the other day counters.
        if (!isHomeActivityLaunched()) return
        application.dataStore.updateData { OfferPageLaunchCountDayThreeUpdate(counter)(it) }
    }

    suspend fun setInterstitialLastTimeShown(time: LocalDateTime) {
        application.dataStore.updateData { InterstitialLastTimeShownUpdate(time)(it) }
    }

    companion object {
        @Volatile
        lateinit var INSTANCE: DataSourceManager
    }
}
