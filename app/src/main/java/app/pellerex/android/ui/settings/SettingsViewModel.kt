/*
 * Backs the settings screen by exposing repository state (selected country, custom rates, premium
 * flag) and acting as the listener for the add-rate and theme bottom sheets. Added rates are
 * written through the repository inside viewModelScope, paired with the current country, while
 * theme choices go straight to repository.selectedTheme.
 */
package app.pellerex.android.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.pellerex.android.model.CustomCountryRate
import app.pellerex.android.repository.DataRepository
import kotlinx.coroutines.launch

class SettingsViewModel(val repository: DataRepository) :
    ViewModel(), SettingsFragment.AddRateBottomSheet.OnAddRateClickListener,
    SettingsFragment.ChangeThemeBottomSheet.OnThemeSelectedListener {

    val selectedCountry: LiveData<String?> = repository.selectedCountry
    val customCountryRates = repository.customCountryRates
    var customCountryRate = 0.0
    val isPremium = repository.isPremium

    // OnAddRateClickListener
    override fun onAddRateClicked(rate: Double) {
        // Does nothing when no country is selected, because each custom rate is stored with a
        // country.
        selectedCountry.value?.let { selectedCountry ->
            viewModelScope.launch { repository.insertCustomCountryRate(CustomCountryRate(selectedCountry, rate)) }
        }
    }

    /**
     * Returns the last value assigned to customCountryRate, which is 0.0 until something sets it.
     */
    override fun getSavedCustomRate() = customCountryRate

    // OnThemeSelectedListener
    override fun onThemeSelected(theme: Int) {
        repository.selectedTheme = theme
    }

    override fun getSelectedTheme() = repository.selectedTheme

    class SettingsViewModelFactory(private val repository: DataRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a SettingsViewModel, cast unchecked to T.
            return SettingsViewModel(repository) as T
        }
    }
}
