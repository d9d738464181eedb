/*
 * Runs the app's one activity: it applies the stored theme, keeps the NavController, hands
 * downloaded rates back to MainViewModel for storing, and owns the BillingClient. Purchase results
 * from the store go through the client's listener into the view model's handlers. The connection
 * is opened from the connectivity observer, only on true while the client is not ready. A good
 * setup makes the view model query the product details and past purchases that startPurchaseFlow
 * depends on.
 */
package app.pellerex.android

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.pellerex.android.repository.DataRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult

/**
 * Hosts the navigation graph and joins [MainViewModel] to billing: the store's answers go to the
 * view model, and [startPurchaseFlow] is what the premium screen calls.
 */
class MainActivity : AppCompatActivity() {

    private val mainViewModel: MainViewModel by viewModels {
        MainViewModel.MainViewModelFactory(application, DataRepository)
    }
    private lateinit var billingClient: BillingClient
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the activity is created, so that it is not created twice.
        AppCompatDelegate.setDefaultNightMode(mainViewModel.getSelectedTheme())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Kept in a field because the purchase listener passes it to handlePurchase, which runs
        // after onCreate has returned.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        mainViewModel.fetchedData.observe(this) { countryRatesList ->
            mainViewModel.insertCountryRates(countryRatesList)
        }

        billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult, purchases ->
                when {
                    // An OK result whose purchase list is null falls through to the else branch
                    // and is treated like any error code, as unavailable.
                    billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null ->
                        purchases.forEach { mainViewModel.handlePurchase(it, billingClient, navController) }
                    billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED ->
                        mainViewModel.handleUserCancelledPurchase()
                    else -> mainViewModel.handlePurchaseUnavailability()
                }
            }
            .enablePendingPurchases()
            .build()

        // Runs on every connectivity change; false or null does nothing, and a client that is
        // already ready is not connected again.
        mainViewModel.connectivityLiveData.observe(this) { connected ->
            if (connected == true && !billingClient.isReady) {
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            mainViewModel.querySkuDetails(billingClient)
                            mainViewModel.queryPurchases(billingClient)
                        }
                    }

                    // Nothing reconnects here; a later true from connectivity, with the client no
                    // longer ready, starts a fresh connection.
                    override fun onBillingServiceDisconnected() {}
                })
            }
        }
    }

    /** Opens the store's purchase of premium, once the store has told its details. */
    fun startPurchaseFlow() {
        val skuDetails = mainViewModel.premiumSkuDetails
        // With no details yet, for instance before billing setup has succeeded, the view model
        // reports the purchase unavailable instead of a flow opening.
        if (skuDetails == null) {
            mainViewModel.handlePurchaseUnavailability()
        } else {
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
        }
    }
}
