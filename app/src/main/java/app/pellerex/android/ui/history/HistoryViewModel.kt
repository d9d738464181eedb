/*
 * Exposes the repository's standard and premium calculation lists and its premium flag to the
 * history screen as LiveData. The references are read once, when the view model is constructed.
 */
package app.pellerex.android.ui.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.pellerex.android.model.Calculation
import app.pellerex.android.repository.DataRepository

class HistoryViewModel(val repository: DataRepository) : ViewModel() {

    val calculations: LiveData<List<Calculation>> = repository.calculations
    val premiumCalculations: LiveData<List<Calculation>> = repository.premiumCalculations
    val isPremium: LiveData<Boolean> = repository.isPremium

    class HistoryViewModelFactory(private val repository: DataRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // modelClass is never checked, so this factory only suits requests for
            // HistoryViewModel.
            return HistoryViewModel(repository) as T
        }
    }
}
