package app.pellerex.android

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.pellerex.android.db.VATCalculatorDatabase
import app.pellerex.android.repository.DataRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ratesserver.RatesServer

/**
 * Runs the app as MainActivity under Robolectric with the rates server stand-in, and gives the
 * tests its screens to tap and read.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected lateinit var server: RatesServer
    protected lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun startServer() {
        forgetDatabase()
        server = RatesServer()
        System.setProperty("ratesUrl", server.url)
    }

    @After
    fun stopServer() {
        server.stop()
        forgetDatabase()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** Each test has its own files; the database kept open by the last one is dropped. */
    private fun forgetDatabase() {
        val instance = VATCalculatorDatabase::class.java.getDeclaredField("INSTANCE")
        instance.isAccessible = true
        (instance.get(null) as VATCalculatorDatabase?)?.close()
        instance.set(null, null)
    }

    protected fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        settle()
        return activity
    }

    /** Recreates the activity from its saved state, as a rotation does. */
    protected fun recreate() {
        activity = controller.recreate().get()
        settle()
    }

    /** Starts the app for the first time and picks [country] on the country list. */
    protected fun launchHome(country: String = "France") {
        launch()
        click(R.id.button_pick_country)
        clickCountry(R.id.countries, country)
        until { screen() == R.id.nav_home && text(R.id.vat_rates_label).endsWith(country) }
    }

    /** Runs the main looper, pausing for the database's and the download's threads. */
    protected fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    protected fun until(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("the app did not get there")
    }

    protected fun screen() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    protected fun <T : View> view(id: Int): T = activity.findViewById(id)

    protected fun text(id: Int) = view<TextView>(id).text.toString()

    protected fun click(id: Int) {
        view<View>(id).performClick()
        settle()
    }

    /** Taps the row of [name] in the country list [listId], once the list has it. */
    protected fun clickCountry(listId: Int, name: String) {
        val list = view<RecyclerView>(listId)
        var index = -1
        until {
            val countries = (0 until (list.adapter?.itemCount ?: 0)).map { rowText(list, it, R.id.country_name) }
            index = countries.indexOf(name)
            index >= 0
        }
        row(list, index).performClick()
        settle()
    }

    /** The row at [position] of [list], as its adapter makes it. */
    protected fun row(list: RecyclerView, position: Int): View {
        val holder = list.adapter!!.createViewHolder(list, 0)
        list.adapter!!.bindViewHolder(holder, position)
        return holder.itemView
    }

    protected fun rowText(list: RecyclerView, position: Int, id: Int) =
        row(list, position).findViewById<TextView>(id).text.toString()

    protected fun openSettings() {
        view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings, 0)
        settle()
        assertScreen(R.id.nav_settings)
    }

    /** Hands the app a purchase as the store would: state 0 is purchased, 4 pending. */
    protected fun storeReports(state: Int) {
        val purchase = Purchase("""{"purchaseState":$state,"purchaseToken":"token","acknowledged":true}""", "")
        val billingClient = BillingClient.newBuilder(activity).setListener { _, _ -> }.enablePendingPurchases().build()
        ViewModelProvider(activity).get(MainViewModel::class.java).handlePurchase(purchase, billingClient, null)
        settle()
    }

    protected fun premium(): Boolean? {
        var premium: Boolean? = null
        val isPremium = DataRepository.isPremium
        isPremium.observeForever { premium = it }
        settle()
        return premium
    }

    protected fun assertScreen(id: Int) = assertEquals(id, screen())
}
