package app.pellerex.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import app.pellerex.android.model.CountryRates
import app.pellerex.android.repository.DataRepository
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ratesserver.RatesServer

/**
 * The start command (README): starts the app as MainActivity under Robolectric, its host here,
 * with the rates server stand-in, and prints the screen showing, its texts and the stored rates.
 * Not a test: `mvn test` leaves it out, `-Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = RatesServer()
        System.setProperty("ratesUrl", server.url)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var rates: List<CountryRates>? = null
        DataRepository.countryRatesList.observeForever { rates = it }
        for (i in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!rates.isNullOrEmpty()) break
            Thread.sleep(100)
        }
        val screen = activity.findNavController(R.id.nav_host_fragment).currentDestination
        println("Screen: ${screen?.label}")
        println("Texts: ${texts(activity.window.decorView).joinToString(" | ")}")
        println("Rates in the database: ${rates.orEmpty().joinToString { "${it.country_name} ${it.rates}" }}")
        server.stop()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
