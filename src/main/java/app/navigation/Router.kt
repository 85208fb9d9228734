/*
 * Central navigation and prompt logic, shared process-wide through one lazily created instance. It
 * decides whether to show an interstitial, the offer page, the one-time offer page or a rate-us
 * dialog, and it starts the home activity. shouldShowOfferPage and shouldShowOfferOneTimePage both
 * test and consume show slots, since they write counters and timestamps through the repository.
 * handleOffer and closeOfferPage are the entry points after a launch or an offer page, and they
 * hand the actual navigation to StartHomeCoroutine or CloseOfferPageCoroutine, run in the
 * activity's lifecycleScope. Rate-us prompts arrive through a delayed main-thread check or through
 * RouterActivityContinuation.
 */
package app.navigation

import app.analytics.events.AnalyticsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendavia.jedy_core_sdk.data.models.InterstitialOfferMode
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.google.android.gms.ads.AdActivity
import com.google.android.play.core.review.ReviewManagerFactory
import com.zendavia.jedy_core_sdk.data.models.RatingDialogType
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import com.zendavia.jedy_core_sdk.ui.ExitDialogFragment
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import app.data.DataSource
import app.data.DataSourceManager
import tracking.ScreenRefs

class Router(context: Context, repository: DataSourceManager) {

    /**
     * Typed as the DataSource interface, so the coroutine helpers reach storage through
     * router.repository.
     */
    val repository: DataSource = repository
    /**
     * Intent extra key under which StartHomeCoroutine passes the interstitial-on-start flag.
     */
    val interstitialArgKey = "ARG_LAUNCH_INTERSTITIAL_SHOW"
    var pendingJob: Job? = null
    /**
     * Kept by closeOfferPage, so that a second close request is dropped while the previous one is
     * still active.
     */
    var closeJob: Job? = null
    /**
     * One-shot: when set, the next isInterstitialAllowed call returns false and clears it.
     */
    var skipInterstitial = false
    /**
     * One-shot flag: the next resume route is skipped and clears it.
     */
    var showOnResume = false
    @JvmField
    var happyMomentJob: Job? = null

    companion object {
        @Volatile
        private var instance: Router? = null
        fun getInstance(context: Context): Router {
            // Returns an existing instance without locking; otherwise it builds one from the
            // application context, so no activity is held, and stores it.
            return instance ?: synchronized(this) {
                Router(
                    context.applicationContext,
                    DataSourceManager.INSTANCE
                ).also { instance = it }
            }
        }

        /**
         * Purchased users see no ads.
         */
        fun isAdFree(context: Context): Boolean {
            val purchaseStatus = InAppPurchaseManager.skuInfoFlow.value
            // Only a successful status equal to PURCHASED counts; any other state, Loading
            // included, reports not ad free.
            return purchaseStatus is Resource.Success && purchaseStatus.data == PurchaseStatus.PURCHASED
        }
    }

    init {
        // Registered on the process-wide lifecycle, so the observer is tied to the app process
        // rather than to any one activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(RouterLifecycleObserver(this, context))
    }

    /**
     * Runs on the main thread after the delay. It reads the activity in front at that moment, not
     * the one that scheduled it, and shows no dialog over offer, ad or rate/exit dialog screens.
     */
    private val onDelayedCheck = Runnable {
        val currentActivity = ScreenRefs.activityRef?.get()
        if (currentActivity is AppCompatActivity && !isOfferOrAdShowing(currentActivity)) {
            showRateDialog(currentActivity)
        }
    }

    fun scheduleDelayedCheck() {
        // Each call creates a new main-looper Handler and posts a separate check. The 500 ms delay
        // lets the check see the screen reached by navigation started just before.
        Handler(Looper.getMainLooper()).postDelayed(onDelayedCheck, 500)
    }

    suspend fun isInterstitialAllowed(checkTiming: Boolean): Boolean {
        // The skip flag overrides every other rule and is cleared on the way out.
        if (skipInterstitial) {
            skipInterstitial = false
            return false
        }
        val purchaseStatus = InAppPurchaseManager.skuInfoFlow.value
        if (purchaseStatus is Resource.Success && purchaseStatus.data == PurchaseStatus.PURCHASED) {
            return false
        }
        // -1 disables interstitials, 0 allows them without a pause
        val intervalMinutes = repository.getInterstitialIntervalMinutes()
        if (intervalMinutes == -1) {
            return false
        }
        if (intervalMinutes == 0) {
            return true
        }
        val lastShownTime = repository.getInterstitialLastTimeShown()
        // The elapsed-time test applies only when checkTiming is false and a last show time
        // exists; e.g. interval 5 with the last show 3 minutes ago gives 3 >= 5, false. With
        // checkTiming true or no recorded show the result is true.
        return if (!checkTiming && lastShownTime != null) {
            lastShownTime.until(LocalDateTime.now(), ChronoUnit.MINUTES) >= intervalMinutes
        } else {
            true
        }
    }

    /**
     * The resume route: a user who has not purchased gets the offer page when its rule allows,
     * otherwise a closing activity moves on to the home activity.
     */
    suspend fun applyPurchaseStatus(activity: AppCompatActivity, isPurchased: Boolean, closeActivity: Boolean) {
        // shouldShowOfferPage is evaluated only for users who have not purchased, so purchased
        // users never consume an offer show slot.
        if (!isPurchased && shouldShowOfferPage(activity)) {
            startOfferPage(activity, closeActivity)
        } else if (closeActivity) {
            startHomeActivity(activity, false)
        }
    }

    suspend fun startOfferPage(activity: AppCompatActivity, closeActivity: Boolean) {
        val isFirstOfferLaunched = repository.isFirstOfferLaunched()
        val intent = Intent(activity, OfferPageActivity::class.java).apply {
            putExtra(OfferPageActivity.ARG_FIRST_LAUNCH, isFirstOfferLaunched)
            // closeActivity doubles as the from-splash flag, so a closing caller marks the offer
            // page as opened from the splash screen.
            putExtra(OfferPageActivity.ARG_FROM_SPLASH_SCREEN, closeActivity)
            putExtra(OfferPageActivity.ARG_MANUAL_START, false)
        }
        activity.startActivity(intent)
        repository.clearDisplayData()
        if (closeActivity) {
            // Finishing after the start removes the caller from the back stack, so back from the
            // offer page does not return to it.
            activity.finish()
        }
    }

    fun startOfferOneTimePage(activity: AppCompatActivity, closeActivity: Boolean) {
        val intent = Intent(activity, OfferOneTimePageActivity::class.java).apply {
            putExtra(OfferOneTimePageActivity.ARG_FROM_SPLASH_SCREEN, closeActivity)
        }
        activity.startActivity(intent)
        if (closeActivity) {
            activity.finish()
        }
    }

    fun isOfferOrAdShowing(activity: AppCompatActivity): Boolean {
        // Matching is by exact class name, so subclasses of these activities are not recognised.
        val activityName = activity::class.java.name

        val isOffer = activityName == OfferPageActivity::class.java.name || activityName == OfferOneTimePageActivity::class.java.name
        val isAd = activityName == AdActivity::class.java.name

        if (isOffer || isAd) {
            return true
        } else {
            // A missing or cleared fragment reference gives null, which matches none of the dialog
            // names.
            val fragmentName = ScreenRefs.fragmentRef?.get()?.javaClass?.name
            return fragmentName == RateUsDialogFragment::class.java.name ||
                    fragmentName == RateUsBottomSheetDialogFragment::class.java.name ||
                    fragmentName == ExitDialogFragment::class.java.name
        }
    }

    private fun resetRateUsCounter(activity: AppCompatActivity) {
        // Fire-and-forget in the activity's scope; the reset is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            repository.setDisplayRateUsSessionCounter(0)
        }
    }

    suspend fun shouldShowOfferPage(activity: AppCompatActivity): Boolean {
        // While either purchase flow is still loading, no offer is shown and no counters change.
        if (InAppPurchaseManager.skuInfoFlow.value is Resource.Loading ||
            InAppPurchaseManager.subsStatusFlow.value is Resource.Loading) {
            return false
        }
        if (repository.isOfferForNewInstallsOnly()) {
            val isFirstInstall = try {
                // Equal first-install and last-update times mean the app has not been updated
                // since install; if the package lookup fails, the user is treated as a new
                // install.
                activity.packageManager.getPackageInfo(activity.packageName, 0).firstInstallTime ==
                        activity.packageManager.getPackageInfo(activity.packageName, 0).lastUpdateTime
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                true
            }
            if (!isFirstInstall) {
                return false
            }
        }
        if (repository.getOfferProductId().isEmpty()) {
            return false
        }
        var firstLaunchTime = repository.getFirstLaunchTime()
        // The first call stores now as the first launch time, which places the user on day 0.
        if (firstLaunchTime == null) {
            firstLaunchTime = LocalDateTime.now()
            repository.setFirstLaunchTime(firstLaunchTime)
        }
        val currentLaunchTime = LocalDateTime.now()
        // Show limits depend on the number of days since the first launch
        val allowed = when (firstLaunchTime.until(currentLaunchTime, ChronoUnit.DAYS)) {
            0L -> {
                val showCount = repository.getFirstDayShowCount()
                // Day 0 allows shows while the count is below the limit; e.g. limit 2 allows
                // counts 0 and 1, and the third call sees 2 and returns false.
                if (showCount >= 0 && showCount < repository.getFirstDayShowLimit()) {
                    repository.setFirstDayShowCount(showCount + 1)
                    true
                } else {
                    false
                }
            }
            1L -> {
                val showCount = repository.getSecondDayShowCount()
                // Day 1 allows two shows (counts 0 and 1); day 2 allows one.
                if (showCount in 0..1) {
                    repository.setSecondDayShowCount(showCount + 1)
                    true
                } else {
                    false
                }
            }
            2L -> {
                val showCount = repository.getThirdDayShowCount()
                if (showCount == 0) {
                    repository.setThirdDayShowCount(showCount + 1)
                    true
                } else {
                    false
                }
            }
            else -> (repository.getLastOfferShowTime() ?: firstLaunchTime).until(currentLaunchTime, ChronoUnit.DAYS) >= 3L
        }
        // From day 3 on, a show is allowed once at least 3 whole days have passed since the last
        // show, or since first launch if none is recorded. Every allowed result stores now as the
        // last show time, which restarts that 3-day wait.
        if (allowed) {
            repository.setLastOfferShowTime(currentLaunchTime)
        }
        return allowed
    }

    suspend fun shouldShowOfferOneTimePage(): Boolean {
        if (InAppPurchaseManager.skuInfoFlow.value is Resource.Loading ||
            InAppPurchaseManager.inAppStatusFlow.value is Resource.Loading) {
            return false
        }
        val sessionCounter = repository.getOfferOneTimeSessionCounter()
        // The one-time offer waits until enough sessions are counted; countOfferOneTimeSession
        // raises the counter.
        if (sessionCounter < repository.getOfferOneTimeSessionStart()) {
            return false
        }
        if (repository.getOfferOneTimeProductId().isEmpty()) {
            return false
        }
        val offerEndTime = repository.getOfferOneTimeEndTime()
        // With no end time stored, the window check is skipped; the window begins when this method
        // first allows a show.
        if (offerEndTime != null) {
            // The offer stays available only while 1 to 24 hours are left
            val hoursLeft = Duration.between(LocalDateTime.now(), repository.getOfferOneTimeEndTime()).toHours()
            if (hoursLeft !in 1L..24L) {
                return false
            }
        }
        var firstLaunchTime = repository.getFirstLaunchTime()
        if (firstLaunchTime == null) {
            firstLaunchTime = LocalDateTime.now()
            repository.setFirstLaunchTime(firstLaunchTime)
        }
        val currentLaunchTime = LocalDateTime.now()
        // This shares the day-0 and day-1 counters with shouldShowOfferPage, so shows of either
        // page draw on the same daily slots; from day 2 on it never allows a show.
        val allowed = when (firstLaunchTime.until(currentLaunchTime, ChronoUnit.DAYS)) {
            0L -> {
                val showCount = repository.getFirstDayShowCount()
                if (showCount >= 0 && showCount < repository.getFirstDayShowLimit()) {
                    repository.setFirstDayShowCount(showCount + 1)
                    true
                } else {
                    false
                }
            }
            1L -> {
                val showCount = repository.getSecondDayShowCount()
                if (showCount in 0..1) {
                    repository.setSecondDayShowCount(showCount + 1)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
        if (!allowed) {
            return false
        }
        // Writes the same last-offer time that drives the regular offer page's 3-day rule.
        repository.setLastOfferShowTime(currentLaunchTime)
        // The 24-hour deadline is set only on the first allowed show, so later calls measure
        // against that fixed end time.
        if (offerEndTime == null) {
            val now = LocalDateTime.now()
            repository.setOfferOneTimeEndTime(now.plusHours(24))
        }
        return true
    }

    suspend fun handleOffer(activity: AppCompatActivity, checkTiming: Boolean, closeActivity: Boolean) {
        // Both session counters advance on every call, before any routing.
        countOfferOneTimeSession()
        countRateUsSession()
        if (!checkTiming) {
            // Route modes in declaration order
            when (repository.getAppLaunchRouteMode()) {
                InterstitialOfferMode.NONE -> {
                    // Here home starts even when closeActivity is false, and the rate dialog check
                    // follows half a second later.
                    if (shouldShowRateUs()) {
                        startHomeActivity(activity, false)
                        scheduleDelayedCheck()
                    } else {
                        if (closeActivity) {
                            startHomeActivity(activity, false)
                        }
                    }
                }

                InterstitialOfferMode.INTERSTITIAL_ONLY -> {
                    if (shouldShowRateUs()) {
                        if (closeActivity) {
                            startHomeActivity(activity, false)
                        }
                        scheduleDelayedCheck()
                    } else {
                        if (closeActivity) {
                            // An interstitial on start is requested only when the rate prompt is
                            // not due.
                            startHomeActivity(activity, true)
                        } else {
                            // Without a close, the rate dialog is queued on the activity now in
                            // front for when it resumes; that path resets the session counter
                            // first.
                            showRateUsLaterOnHomeActivity()
                        }
                    }
                }
                InterstitialOfferMode.OFFER_INTERSTITIAL -> {
                    val openHome: suspend () -> Unit = {
                        if (closeActivity) {
                            startHomeActivity(activity, false)
                        }
                    }
                    // Home starts only once the activity is resumed; this mode runs no rate-us
                    // check.
                    activity.lifecycleScope.launchWhenResumed {
                        openHome()
                    }
                }
            }
        }else{
            // With checkTiming true the route mode is ignored: home opens only for a closing
            // caller, and the rate check is scheduled if due.
            if (shouldShowRateUs()) {
                if (closeActivity) {
                    startHomeActivity(activity, false)
                }
                scheduleDelayedCheck()
            }else{
                if (closeActivity) {
                    startHomeActivity(activity, false)
                }
            }
        }
    }

    suspend fun countOfferOneTimeSession() {
        if (repository.getOfferOneTimeProductId().isNotEmpty()) {
            repository.setOfferOneTimeSessionCounter(repository.getOfferOneTimeSessionCounter() + 1)
        }
    }

    suspend fun countRateUsSession() {
        repository.setDisplayRateUsSessionCounter(repository.getDisplayRateUsSessionCounter() + 1)
    }

    fun startHomeActivity(activity: AppCompatActivity, isShowInterstitialOnStart: Boolean) {
        // The class name is resolved at once, while the start itself waits until the activity is
        // at least started.
        val className = getHomeActivityClassName(activity)
        activity.lifecycleScope.launchWhenStarted {
            StartHomeCoroutine(activity, className, this@Router, isShowInterstitialOnStart).run()
        }
    }

    fun getHomeActivityClassName(context: Context): String {
        val shortHomeActivityName = repository.getHomeActivityClassName()

        val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        // Picks the manifest activity ending with the stored short name, preferring one that
        // contains the package name. Because endsWith has no dot check, a short name HomeActivity
        // also matches MyHomeActivity. If nothing matches, first throws NoSuchElementException.
        val fqnHome = packageInfo.activities!!
            .map { it.name }
            .firstOrNull {
                it.contains(context.packageName) && it.endsWith(shortHomeActivityName)
            } ?: packageInfo.activities!!
            .map { it.name }
            .first {
                it.endsWith(shortHomeActivityName)
            }

        return fqnHome
    }

    fun closeOfferPage(activity: AppCompatActivity, closeActivity: Boolean, onlyGoBack: Boolean) {
        // onlyGoBack bypasses both the route logic and the duplicate-close guard.
        if (onlyGoBack) {
            activity.onBackPressed()
            return
        }
        // A close still waiting for resume or running drops later requests.
        if (closeJob?.isActive == true) {
            return
        }
        // The job is stored so the guard above can see it until it completes.
        closeJob = activity.lifecycleScope.launchWhenResumed {
            CloseOfferPageCoroutine(activity, this@Router, closeActivity).run()
        }
    }

    suspend fun shouldShowRateUs(): Boolean {
        // A negative rating disables the prompt. Otherwise the prompt is due once the counter
        // reaches the start threshold; e.g. start 3 is due at counter 3 but not at 2.
        return if (repository.getUserRating() == Sentiment.NEGATIVE) {
            false
        } else {
            val sessionCounter = repository.getDisplayRateUsSessionCounter()
            val sessionStart = repository.getDisplayRateUsSessionStart()
            sessionCounter >= sessionStart
        }
    }

    fun showRateUsLaterOnHomeActivity() {
        val currentActivity = ScreenRefs.activityRef?.get()
        // Targets the activity in front now and waits for it to resume; a missing or non-AppCompat
        // activity drops the request.
        if (currentActivity != null && currentActivity is AppCompatActivity) {
            currentActivity.lifecycleScope.launchWhenResumed {
                RouterActivityContinuation(this@Router, currentActivity).run()
            }
        }
    }

    fun showRateDialog(activity: AppCompatActivity, ratingDialogType: RatingDialogType? = null, callback: (() -> Unit)? = null){
        activity.lifecycleScope.launchWhenStarted {
            // User ratings in declaration order
            val finalRatingType: RatingDialogType = when (repository.getUserRating()) {
                // A negative rating shows nothing and only runs the callback. A positive one forces
                // in-app review regardless of the argument.
                Sentiment.NEGATIVE -> {
                    callback?.invoke()
                    return@launchWhenStarted
                }
                Sentiment.POSITIVE -> RatingDialogType.IN_APP_REVIEW
                else -> ratingDialogType ?: repository.getRatingDialogType()
            }

            // Logged before the dialog is attempted; a negative rating has already returned.
            AnalyticsManager.logEvent("rateus_show_dialog", "mode", finalRatingType.name)

            // Dialog types in declaration order
            when (finalRatingType) {
                RatingDialogType.IN_APP_REVIEW -> {
                    val manager = ReviewManagerFactory.create(activity)
                    val request = manager.requestReviewFlow()
                    // The callback runs both when the review request fails and when the launched
                    // flow completes.
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            manager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                                callback?.invoke()
                            }
                        } else {
                            callback?.invoke()
                        }
                    }
                }
                RatingDialogType.RATE_US_FILTER -> {
                    val fragmentManager = activity.supportFragmentManager
                    val tag = RateUsDialogFragment.TAG
                    // Reuses a dialog already attached under the tag, so a repeat call only swaps
                    // its callback instead of stacking a second dialog.
                    val dialog = fragmentManager.findFragmentByTag(tag) as? RateUsDialogFragment
                        ?: RateUsDialogFragment()
                    dialog.onDismissCallback = callback
                    if (!dialog.isAdded) {
                        dialog.show(fragmentManager, tag)
                    }
                    // The session counter is reset for the filter and bottom-sheet dialogs, but
                    // not for in-app review.
                    resetRateUsCounter(activity)
                }
                RatingDialogType.CUSTOM_RATING_DIALOG -> {
                    val fragmentManager = activity.supportFragmentManager
                    val tag = RateUsBottomSheetDialogFragment.TAG
                    val bottomSheet = fragmentManager.findFragmentByTag(tag) as? RateUsBottomSheetDialogFragment
                        ?: RateUsBottomSheetDialogFragment()
                    bottomSheet.onDismissCallback = callback
                    if (!bottomSheet.isAdded) {
                        bottomSheet.show(fragmentManager, tag)
                    }
                    resetRateUsCounter(activity)
                }
            }
        }
    }
}
