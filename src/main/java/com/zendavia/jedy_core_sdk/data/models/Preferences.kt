package com.zendavia.jedy_core_sdk.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDateTime

/**
 * The snapshot kept in the preferences DataStore; every field has a default, so a new install
 * starts from Preferences().
 */
@Serializable
data class Preferences @JvmOverloads constructor(
    @Serializable(with = TimeSerializer::class) val firstLaunchTime: LocalDateTime? = null,
    @Serializable(with = TimeSerializer::class) val offerPageLastLaunchTime: LocalDateTime? = null,
    @Serializable(with = TimeSerializer::class) val interstitialLastTimeShown: LocalDateTime? = null,
    @Serializable(with = TimeSerializer::class) val offerOneTimeEndTime: LocalDateTime? = null,
    val isFirstOfferLaunched: Boolean = true,
    val isHomeActivityLaunched: Boolean = false,
    val isRateUsDialogShown: Boolean = false,
    val happyMomentSessionCounter: Int = 0,
    val offerOneTimeStartSessionCounter: Int = 0,
    val offerPageLaunchCountDayOne: Int = 0,
    val offerPageLaunchCountDayTwo: Int = 0,
    val offerPageLaunchCountDayThree: Int = 0,
    val rateUsSessionCounter: Int = 0,
    val userRating: Sentiment = Sentiment.UNKNOWN,
    val userStatus: UserTier = UserTier.FREE,
)

// The serialization plugin takes only Kotlin objects and classes as serializers.
internal object TimeSerializer : KSerializer<LocalDateTime> by LocalDateTimeSerializer.INSTANCE
