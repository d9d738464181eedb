/*
 * Exposes the repository's selected country as LiveData for the start screen, plus a factory that
 * builds the view model around a given repository.
 */
package app.pellerex.android.ui.start

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pellerex.android.repository.DataRepository

class StartViewModel(val repository: DataRepository) : ViewModel() {

    val selectedCountry: LiveData<String?> = repository.selectedCountry

    class StartViewModelFactory(private val repository: DataRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return StartViewModel(repository) as T
        }
    }
}
