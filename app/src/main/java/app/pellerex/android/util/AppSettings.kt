/*
 * Holds app-wide constants: the rate data source, database and shared-preference names and keys,
 * ad and history limits, the premium product id and outbound links.
 */
package app.pellerex.android.util

object AppSettings {
    const val apiUrl = "https://rates-db.example/rates.json"
    const val databaseName = "pellerex_database"
    const val preferenceName = "PELLEREX"
    const val preferenceLastTimeLoadedDataKey = "lastTimeDownloadedData"
    const val preferenceSelectedThemeKey = "selectedTheme"
    const val preferenceSelectedCountryKey = "selectedCountry"
    const val preferenceCalculationsCountKey = "calculationsCount"
    /**
     * One week in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000, small enough for an Int.
     */
    const val MILLISECONDS_PER_WEEK = 604_800_000
    const val numberOfCalculationsBeforeShowingAd = 9
    const val numberOfHistoryItems = 5
    /**
     * Premium users keep 25 history items instead of the regular 5.
     */
    const val numberOfPremiumHistoryItems = 25
    const val premiumProductId = "premium.app.pellerex.android"
    const val privacyPolicyUrl = "https://app-site.example/privacy-policy"
    const val privacyPolicyBGUrl = "https://app-site.example/bg/privacy-policy"
    const val privacyPolicyROUrl = "https://app-site.example/ro/privacy-policy"
    const val privacyPolicyFRUrl = "https://app-site.example/fr/privacy-policy"
    const val facebookUrl = "https://www.facebook.com/examplepage"
    /**
     * Points to a bundled asset through the android_asset file scheme rather than the network.
     */
    const val openSourceLibrariesUrl = "file:///android_asset/OpenSourceLibraries.html"
    const val email = "contact@app-site.example"
}
