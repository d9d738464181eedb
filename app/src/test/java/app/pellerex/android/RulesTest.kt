/*
 * Checks the app's small rules one by one under Robolectric: number formatting, the country flag,
 * the decimal input filter, the JSON converter for stored rates and the connectivity LiveData.
 * Each test builds the object it checks directly, with no activity or server. Tests that change
 * the default locale or a lifecycle put their state back or own it, so the tests can run in any
 * order.
 */
package app.pellerex.android

import android.net.ConnectivityManager
import android.os.Looper
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.pellerex.android.db.Converters
import app.pellerex.android.util.extensions.countryCodeToUnicodeFlag
import app.pellerex.android.util.extensions.inputFilterDecimal
import app.pellerex.android.util.extensions.roundOffDecimal
import app.pellerex.android.util.extensions.roundOffDecimalCalculations
import app.pellerex.android.util.extensions.roundOffDecimalChips
import app.pellerex.android.util.liveData.ConnectivityLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun numbersAreFormattedWithPointWhateverTheLocale() {
        // The default locale is saved here and restored in the finally block, so the German locale
        // cannot leak into other tests in the same JVM.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            // Under the German locale each result must still use a point: 5.0 loses its zero to
            // "5", and 5.5 stays "5.5".
            assertEquals(listOf("5", "5.5", "7.2"), listOf(5.0, 5.5, 7.25).map { it.roundOffDecimalChips() })
            assertEquals(listOf("120.00", "0.12"), listOf(120.0, 0.125).map { it.roundOffDecimalCalculations() })
            // As expected here, 0.5 comes out as ".50", with two decimals and no leading zero.
            assertEquals(listOf("1.24", ".50"), listOf(1.231, 0.5).map { it.roundOffDecimal() })
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun countryCodeBecomesItsFlag() {
        assertEquals("\uD83C\uDDEB\uD83C\uDDF7", "FR".countryCodeToUnicodeFlag())
    }

    @Test
    fun decimalInputKeepsFiveDigitsWithTwoDecimals() {
        val input = EditText(RuntimeEnvironment.getApplication())
        input.inputFilterDecimal(5, 2)
        // With 5 digits and 2 decimals, "1000" is refused, which the expected list shows as an
        // empty field, and so is "1.234" with three decimals.
        val kept = listOf("100.00", "1000", "1.234", "12.5").map { input.setText(it); input.text.toString() }
        assertEquals(listOf("100.00", "", "", "12.5"), kept)
        input.setText("100.00")
        // Appending to "100.00" would give a third decimal, so the text must stay unchanged.
        input.text.append("1")
        assertEquals("100.00", input.text.toString())

        input.inputFilterDecimal(1, 2)
        // The expected result is a disabled field when 1 digit is asked for with 2 decimals.
        assertFalse(input.isEnabled)
    }

    @Test
    fun ratesListIsStoredAsJson() {
        val converters = Converters()
        assertEquals("[20.0,5.5]", converters.listOfDoubleToString(listOf(20.0, 5.5)))
        assertEquals(listOf(20.0, 5.5), converters.stringToListOfDouble("[20.0,5.5]"))
    }

    @Test
    fun connectivityIsHandedOnOnlyWhenItChanges() {
        val connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val connectivity = ConnectivityLiveData(connectivityManager)
        // A bare LifecycleOwner lets the test set the lifecycle state by hand instead of running
        // an activity.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val received = mutableListOf<Boolean?>()
        connectivity.observe(owner) { received.add(it) }
        val network = ShadowNetwork.newInstance(1)
        // The callbacks are read through a lambda, so each step sees the callbacks registered with
        // the shadow manager at that moment.
        val callbacks = { shadowOf(connectivityManager).networkCallbacks.toList() }
        shadowOf(Looper.getMainLooper()).idle()
        callbacks().forEach { it.onAvailable(network) }
        shadowOf(Looper.getMainLooper()).idle()
        callbacks().forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
        callbacks().forEach { it.onAvailable(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Boolean?>(true, false, true), received)

        // Going inactive and active again must not add a fourth entry, since the observer already
        // holds the latest value.
        owner.registry.currentState = Lifecycle.State.CREATED
        owner.registry.currentState = Lifecycle.State.RESUMED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Boolean?>(true, false, true), received)
    }
}
