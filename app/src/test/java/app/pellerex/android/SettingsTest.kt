/*
 * Drives the settings screen end to end on top of AppTest: each test picks a country, opens
 * settings and taps through theme, custom rate, purchase, country change and the policy and
 * library pages. Features behind premium first send the user to the premium screen;
 * storeReports(0) hands over a purchase, after which the same tap goes through. Results are read
 * back from DataRepository, the latest toast, the WebView's last URL and the next started
 * activity.
 */
package app.pellerex.android

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import app.pellerex.android.repository.DataRepository
import app.pellerex.android.ui.settings.SettingsFragment
import app.pellerex.android.util.AppSettings
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

class SettingsTest : AppTest() {

    /** The sheet [tag] that the settings screen shows. */
    private fun sheet(tag: String): View {
        // The settings fragment is the primary navigation fragment of the nav host's child
        // manager, and its own child manager holds the sheets by tag.
        val settings = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        return (settings.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    @Test
    fun storedThemeIsAppliedAtStartAndThemeSheetSavesAndAppliesChoice() {
        // The theme is stored before launch, so the assertion below shows that launching applies
        // it.
        DataRepository.selectedTheme = AppCompatDelegate.MODE_NIGHT_NO
        launchHome()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        openSettings()
        click(R.id.container_theme)
        // The activity is recreated while the sheet is open, so the tap below works only if the
        // sheet comes back from saved state.
        recreate()
        sheet(SettingsFragment.ChangeThemeBottomSheet.TAG).findViewById<View>(R.id.button_dark_theme).performClick()
        settle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, DataRepository.selectedTheme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun customRateNeedsPremiumThenShowsAsChipAndOver100IsRefused() {
        launchHome()
        openSettings()
        click(R.id.add_custom_rate)
        assertScreen(R.id.nav_premium)
        // Back from the premium screen returns to settings, where the purchase is then made.
        activity.onBackPressed()
        settle()

        storeReports(state = 0)
        assertEquals(true, premium())
        click(R.id.add_custom_rate)
        recreate()
        val sheet = sheet(SettingsFragment.AddRateBottomSheet.TAG)
        val input = sheet.findViewById<EditText>(R.id.input)
        // A rate of 150 is over 100, so saving gives the toast and nothing is stored.
        input.setText("150")
        sheet.findViewById<View>(R.id.button_save).performClick()
        settle()
        assertEquals("Enter a rate from 0 to 100", ShadowToast.getTextOfLatestToast())
        input.setText("7.5")
        sheet.findViewById<View>(R.id.button_save).performClick()
        settle()

        activity.onBackPressed()
        // The home screen shows its chips only after the stored rates load, so the test waits for
        // chip0 to be visible.
        until { screen() == R.id.nav_home && view<Chip>(R.id.chip0).visibility == View.VISIBLE }
        assertEquals("7.5%", view<Chip>(R.id.chip0).text.toString())
    }

    @Test
    fun payingWithoutStoreIsUnavailableAndPendingPurchaseLeavesPremiumOff() {
        launchHome()
        openSettings()
        click(R.id.button_upgrade_to_premium)
        assertScreen(R.id.nav_premium)
        // With no store answering the billing client, paying ends in the unavailable toast.
        click(R.id.button_pay)
        assertEquals("Purchase unavailable", ShadowToast.getTextOfLatestToast())
        // assertNotEquals accepts both false and null, since premium() returns null when no value
        // has been posted.
        assertNotEquals(true, premium())

        // State 4 is a pending purchase: the app reports it and premium stays off.
        storeReports(state = 4)
        assertEquals("Your purchase is pending.", ShadowToast.getTextOfLatestToast())
        assertNotEquals(true, premium())
    }

    @Test
    fun changingCountryNeedsPremiumThenTheDrawersCountryIsSelected() {
        launchHome("France")
        clickCountry(R.id.countries, "Germany")
        assertScreen(R.id.nav_premium)
        // Without premium, tapping another country leaves the stored country unchanged.
        assertEquals("France", DataRepository.selectedCountryName)
        activity.onBackPressed()
        settle()

        storeReports(state = 0)
        clickCountry(R.id.countries, "Germany")
        until { text(R.id.vat_rates_label) == "VAT rates: Germany" }
        assertEquals("Germany", DataRepository.selectedCountryName)
        // Germany's rates load into the chips, with 19% on the second one.
        assertEquals("19%", view<Chip>(R.id.chip1).text.toString())
    }

    @Test
    fun policyFollowsDeviceLanguageAndLibrariesShowTheBundledPage() {
        val locale = Locale.getDefault()
        try {
            launchHome()
            openSettings()
            // The locale is changed after launch, so only the policy page's choice of URL sees it:
            // French adds a language path, English has none.
            Locale.setDefault(Locale.FRENCH)
            click(R.id.privacy_policy)
            assertEquals("https://policy-host.example/fr/privacy-policy", shadowOf(view<WebView>(R.id.webview)).lastLoadedUrl)
            activity.onBackPressed()
            settle()
            Locale.setDefault(Locale.ENGLISH)
            click(R.id.privacy_policy)
            assertEquals("https://policy-host.example/privacy-policy", shadowOf(view<WebView>(R.id.webview)).lastLoadedUrl)
            activity.onBackPressed()
            settle()

            click(R.id.open_source_libraries)
            assertEquals(AppSettings.openSourceLibrariesUrl, shadowOf(view<WebView>(R.id.webview)).lastLoadedUrl)
            // The libraries page is the bundled HTML asset, which must name Room.
            assertTrue(activity.assets.open("OpenSourceLibraries.html").reader().readText().contains("Room"))
            activity.onBackPressed()
            settle()

            click(R.id.like_us_on_facebook)
            // The Facebook entry starts no screen of its own but sends a view intent with the
            // configured URL, read from the shadow activity.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(AppSettings.facebookUrl), intent.data)
        } finally {
            Locale.setDefault(locale)
        }
    }
}
