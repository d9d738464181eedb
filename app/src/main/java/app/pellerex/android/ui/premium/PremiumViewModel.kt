package app.pellerex.android.ui.premium

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pellerex.android.repository.DataRepository

/**
 * Exposes the price of the premium feature to the user interface. This viewmodel uses
 * [DataRepository] to obtain it from other layers of the app.
 */
class PremiumViewModel(val repository: DataRepository) : ViewModel() {
    /**
     * Same LiveData object as the repository's, so its price updates reach observers directly.
     */
    val premiumPrice: LiveData<String> = repository.premiumPrice

    class PremiumViewModelFactory(
            private val repository: DataRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds a PremiumViewModel whatever modelClass asks for, so use this factory only for
            // that type.
            return PremiumViewModel(repository) as T
        }
    }
}
