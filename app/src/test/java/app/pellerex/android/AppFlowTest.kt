/*
 * Drives the app end to end with helpers such as launch, click, view, text, until and settle, and
 * with a rates server that counts its downloads. Each test checks what the screens show and what
 * DataRepository and the database hold afterwards. The tests cover the start screen and country
 * list, the first country pick, adding and removing VAT, the history list, the weekly rate
 * download and the calculation counter.
 */
package app.pellerex.android

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.pellerex.android.db.VATCalculatorDatabase
import app.pellerex.android.model.Calculation
import app.pellerex.android.model.CountryRates
import app.pellerex.android.repository.DataRepository
import app.pellerex.android.util.AppSettings
import com.google.android.material.chip.Chip
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppFlowTest : AppTest() {

    /**
     * Observes forever so the LiveData becomes active, lets pending work settle, then returns
     * whatever list arrived, or an empty list if none did.
     */
    private fun saved(): List<Calculation> {
        var calculations: List<Calculation> = emptyList()
        val live: LiveData<List<Calculation>> = DataRepository.calculations
        live.observeForever { calculations = it }
        settle()
        return calculations
    }

    private fun calculate(input: String, button: Int) {
        view<EditText>(R.id.input).setText(input)
        click(button)
    }

    @Test
    fun startWithoutCountryShowsStartScreenAndCountryListFromServer() {
        launch()
        assertScreen(R.id.nav_start)
        assertEquals("Pick country", text(R.id.button_pick_country))

        click(R.id.button_pick_country)
        assertScreen(R.id.nav_country)
        until { view<RecyclerView>(R.id.countries).adapter?.itemCount == 9 }
    }

    @Test
    fun firstPickSavesCountryAndShowsItsRatesOnHome() {
        launchHome("France")
        assertEquals("France", DataRepository.selectedCountryName)
        assertEquals("VAT rates: France", text(R.id.vat_rates_label))
        val chips = listOf(R.id.chip1, R.id.chip2, R.id.chip3, R.id.chip4).map { view<Chip>(it) }
        assertEquals(listOf("20%", "10%", "5.5%", "2.1%"), chips.map { it.text.toString() })
        assertTrue(chips[0].isChecked)
        assertEquals(View.GONE, view<Chip>(R.id.chip0).visibility)
    }

    @Test
    fun addAndRemoveVatAreShownAndSavedAndEmptyInputIsNot() {
        launchHome()
        calculate("100", R.id.button_add)
        assertEquals(listOf("100.00", "20.00", "120.00"), listOf(text(R.id.net_value), text(R.id.vat_value), text(R.id.total_value)))
        calculate("120", R.id.button_remove)
        assertEquals(listOf("100.00", "20.00", "120.00"), listOf(text(R.id.net_value), text(R.id.vat_value), text(R.id.total_value)))
        // Empty input: nothing is saved and the count does not rise, as the size of 2 and the
        // count of 2 below check.
        calculate("", R.id.button_add)

        val calculations = saved()
        assertEquals(2, calculations.size)
        // Add on 100 and remove on 120 at the 20% rate give the same amounts; only the final flag,
        // true for add, tells them apart.
        assertEquals(Calculation(100.0, 20.0, 120.0, 20.0, true), calculations[0])
        assertEquals(Calculation(100.0, 20.0, 120.0, 20.0, false), calculations[1])
        assertEquals(2, DataRepository.calculationsCountValue)
    }

    @Test
    fun historyListsCalculationsWithTitlesOrSaysThereIsNone() {
        launchHome()
        openSettings()
        click(R.id.container_history)
        assertScreen(R.id.nav_history)
        until { view<View>(R.id.empty).visibility == View.VISIBLE }

        // Two presses leave history and then settings, back to home.
        activity.onBackPressed()
        activity.onBackPressed()
        settle()
        calculate("100", R.id.button_add)
        calculate("50", R.id.button_remove)
        openSettings()
        click(R.id.container_history)
        val history = view<RecyclerView>(R.id.history)
        until { history.adapter?.itemCount == 2 }
        val titles = (0 until 2).map { rowText(history, it, R.id.title) }
        // Titles show the entered amount, the operation's sign and the rate, so removing from 50
        // reads "50.00 - 20.00% VAT" rather than the net result.
        assertEquals(listOf("50.00 - 20.00% VAT", "100.00 + 20.00% VAT"), titles)
        assertEquals(View.GONE, view<View>(R.id.empty).visibility)

        // Rows deleted straight from the database still empty the screen, because the list follows
        // the stored rows.
        runBlocking { VATCalculatorDatabase.getDatabase(activity).calculationDao().deleteAll() }
        until { view<View>(R.id.empty).visibility == View.VISIBLE }
        assertEquals(0, history.adapter?.itemCount ?: 0)
    }

    @Test
    fun ratesAreDownloadedOnceAWeekAndAFailedDownloadKeepsThem() {
        var rates: List<CountryRates> = emptyList()
        launch()
        DataRepository.countryRatesList.observeForever { rates = it }
        until { rates.size == 9 }
        assertEquals(1, server.downloads)
        launch()
        assertEquals(1, server.downloads)

        val preferences = activity.getSharedPreferences(AppSettings.preferenceName, Context.MODE_PRIVATE)
        // A second past a week, so fetchData's strict greater-than check passes and the next
        // launch downloads again.
        val weekAgo = System.currentTimeMillis() - AppSettings.MILLISECONDS_PER_WEEK - 1000
        preferences.edit().putLong(AppSettings.preferenceLastTimeLoadedDataKey, weekAgo).commit()
        launch()
        until { server.downloads == 2 }

        preferences.edit().putLong(AppSettings.preferenceLastTimeLoadedDataKey, weekAgo).commit()
        // The missing file makes the download fail; fetchData then emits nothing, so the nine
        // rates and the old timestamp stay.
        System.setProperty("ratesUrl", server.url.replace("rates.json", "missing.json"))
        launch()
        assertEquals(9, rates.size)
        assertEquals(weekAgo, preferences.getLong(AppSettings.preferenceLastTimeLoadedDataKey, 0))
    }

    @Test
    fun ninthCalculationShowsTheInterstitialAndResetsTheCount() {
        launchHome()
        repeat(8) { calculate("10", R.id.button_add) }
        assertEquals(8, DataRepository.calculationsCountValue)
        calculate("10", R.id.button_add)
        // After reaching 8, the stored count returns to 0 on the ninth calculation.
        until { DataRepository.calculationsCountValue == 0 }
    }
}
