/*
 * Hands the home screen the repository's live values and forwards the user's actions back to it.
 * Five LiveData fields are the repository's own objects, so observers see repository updates
 * directly. The setters write repository properties straight away, while saving a calculation runs
 * as a coroutine. HomeViewModelFactory builds the instance so the repository can be passed in.
 */
package app.pellerex.android.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.pellerex.android.model.Calculation
import app.pellerex.android.model.CountryRates
import app.pellerex.android.model.CustomCountryRate
import app.pellerex.android.repository.DataRepository
import kotlinx.coroutines.launch

class HomeViewModel(val repository: DataRepository) : ViewModel() {

    class HomeViewModelFactory(private val repository: DataRepository) : ViewModelProvider.Factory {
        /**
         * Returns a HomeViewModel for any requested class; the cast is unchecked, so it only works
         * when HomeViewModel is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) : T {
            return HomeViewModel(repository) as T
        }
    }

    val selectedCountry: LiveData<String?> = repository.selectedCountry
    val countryRatesList: LiveData<List<CountryRates>> = repository.countryRatesList
    val customCountryRates: LiveData<List<CustomCountryRate>> = repository.customCountryRates
    val isPremium: LiveData<Boolean> = repository.isPremium
    val calculationsCount: LiveData<Int> = repository.calculationsCount

    fun setSelectedCountry(countryName: String) {
        repository.selectedCountryName = countryName
    }

    fun incrementCalculationsCount() {
        // Read-then-write on the repository value, so a count of 4 becomes 5.
        repository.calculationsCountValue = repository.calculationsCountValue + 1
    }

    fun resetCalculationsCount() {
        repository.calculationsCountValue = 0
    }

    /**
     * Returns the launched Job; the insert is cancelled if the ViewModel is cleared before it
     * finishes.
     */
    fun addCalculation(net: Double, vat: Double, total: Double,
                       rate: Double, isRemove: Boolean) = viewModelScope.launch {
        repository.insertCalculation(Calculation(net, vat, total, rate, isRemove))
    }

}
