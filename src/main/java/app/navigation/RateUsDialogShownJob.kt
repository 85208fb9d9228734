/*
 * Records in the repository that the rate-us dialog was shown.
 */
package app.navigation

internal suspend fun Router.rateUsDialogShownJob() {
    repository.markRateUsDialogShown()
}
