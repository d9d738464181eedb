/*
 * Holds the state the main screen shares (premium flag, connectivity, selected country, fetched
 * rates) and runs the in-app billing flow for a single premium product. querySkuDetails looks up
 * that product's price and keeps its details, while queryPurchases re-checks existing purchases
 * and passes each one to handlePurchase. handlePurchase records premium status, shows a toast and
 * acknowledges the purchase if needed. Billing calls run on the IO dispatcher inside
 * viewModelScope, so they stop when the view model is cleared. The nested factory supplies the
 * repository at construction.
 */
package app.pellerex.android

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.pellerex.android.model.CountryRates
import app.pellerex.android.repository.DataRepository
import app.pellerex.android.util.AppSettings
import app.pellerex.android.util.liveData.ConnectivityLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(
    application: Application,
    private val repository: DataRepository
) : AndroidViewModel(application) {

    val isPremium = repository.isPremium
    val connectivityLiveData = ConnectivityLiveData(application)
    /**
     * Stays null until querySkuDetails gets an OK result that contains the premium product ID.
     */
    var premiumSkuDetails: SkuDetails? = null

    val selectedCountry: LiveData<String?> = repository.selectedCountry
    /**
     * Called once when the view model is built, so every observer shares the same fetched source.
     */
    val fetchedData = repository.fetchData()

    /** Fetch the premium price from Play Store and store it in the repository. */
    fun querySkuDetails(billingClient: BillingClient) = viewModelScope.launch {

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(listOf(AppSettings.premiumProductId)).setType(BillingClient.SkuType.INAPP)
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }
        // Process the result.
        if (skuDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            skuDetailsResult.skuDetailsList != null
        ) {
            // Only the entry whose sku equals the premium ID is kept; if several match, the last
            // one overwrites premiumSkuDetails and the stored price.
            for (skuDetails in skuDetailsResult.skuDetailsList!!) {
                if (AppSettings.premiumProductId == skuDetails.sku) {
                    premiumSkuDetails = skuDetails
                    repository.setPremiumPrice(skuDetails.price)
                }
            }
        }
    }

    fun queryPurchases(billingClient: BillingClient) = viewModelScope.launch {

        val purchasesResult = withContext(Dispatchers.IO) {
            billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        }

        // Process the result.
        if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            purchasesResult.responseCode == BillingClient.BillingResponseCode.OK &&
            purchasesResult.purchasesList != null
        ) {
            // A null NavController means restored purchases never trigger navigation, but each
            // purchased one still shows the success toast.
            for (purchase in purchasesResult.purchasesList!!) {
                handlePurchase(purchase, billingClient, null)
            }
        }
    }

    fun handlePurchase(
        purchase: Purchase,
        billingClient: BillingClient,
        navController: NavController?
    ) = viewModelScope.launch {

        // PURCHASED grants premium, PENDING only informs the user, and any other state is reported
        // as unavailable.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            // Premium is stored before acknowledgement is attempted, so the flag is set even while
            // the acknowledge call is still running.
            repository.setPremium(true)
            Toast.makeText(
                getApplication(),
                R.string.successful_purchase,
                Toast.LENGTH_SHORT
            ).show()

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                // The coroutine suspends here until acknowledgement returns, so the navigation
                // below waits for it.
                withContext(Dispatchers.IO) {
                    billingClient
                        .acknowledgePurchase(acknowledgePurchaseParams.build())
                }
            }
            // Return to the Home Screen in case the user was on the premium fragment.
            navController?.navigate(R.id.premium_to_home)
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {

            Toast.makeText(
                getApplication(),
                R.string.pending_purchase,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            handlePurchaseUnavailability()
        }
    }

    fun handlePurchaseUnavailability() {
        Toast.makeText(
            getApplication(),
            R.string.purchase_unavailable,
            Toast.LENGTH_SHORT
        ).show()
    }

    fun handleUserCancelledPurchase() {
        Toast.makeText(
            getApplication(),
            R.string.cancelled_purchase,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Launched in viewModelScope, so the write is cancelled if the view model is cleared first.
     */
    fun insertCountryRates(countryRatesList: List<CountryRates>) = viewModelScope.launch {
        repository.setData(countryRatesList)
    }

    fun getSelectedTheme(): Int {
        return repository.selectedTheme
    }

    /** We get access to the repository via the factory and require the return type to be
     * [ViewModel]. Then we can do the casting back to MainViewModel inside. */
    class MainViewModelFactory(
        private val app: Application,
        private val repository: DataRepository
    ) : ViewModelProvider.Factory {

        /**
         * Ignores modelClass and builds a new MainViewModel from the stored app and repository on
         * each call.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return MainViewModel(app, repository) as T
        }
    }
}
