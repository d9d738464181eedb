/*
 * Exposes the repository's premium flag, selected country and rates list as LiveData, and writes a
 * chosen country back through selectedCountryName. It also holds the noSelectedCountry flag that
 * the fragment sets and reads.
 */
package app.pellerex.android.ui.countries

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pellerex.android.model.CountryRates
import app.pellerex.android.repository.DataRepository

class CountriesViewModel(val repository: DataRepository) : ViewModel() {

    val isPremium: LiveData<Boolean> = repository.isPremium
    val selectedCountry: LiveData<String?> = repository.selectedCountry
    val countryRatesList: LiveData<List<CountryRates>> = repository.countryRatesList
    var noSelectedCountry: Boolean = false

    fun setSelectedCountry(countryName: String) {
        repository.selectedCountryName = countryName
    }

    class CountriesViewModelFactory(private val repository: DataRepository) :
        ViewModelProvider.Factory {
        /**
         * The requested modelClass is ignored, so this factory only works when a
         * CountriesViewModel is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CountriesViewModel(repository) as T
        }
    }

}
