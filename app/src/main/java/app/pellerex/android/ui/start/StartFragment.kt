/*
 * Shows the start screen and sends the user onward depending on whether a country is already
 * stored. The view model's selectedCountry is observed from onCreateView: with no country the logo
 * is shown, and with one the fragment navigates straight to home. The binding exists only between
 * onCreateView and onDestroyView, and the button opens the country picker.
 */
package app.pellerex.android.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.pellerex.android.R
import app.pellerex.android.databinding.FragmentStartBinding
import app.pellerex.android.repository.DataRepository
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class StartFragment : Fragment() {

    private var _binding: FragmentStartBinding? = null
    private val binding get() = _binding!!
    private val startViewModel: StartViewModel by viewModels {
        StartViewModel.StartViewModelFactory(DataRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Registering before inflation works because LiveData only delivers once the view
        // lifecycle reaches STARTED, after _binding is assigned.
        startViewModel.selectedCountry.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                try {
                    binding.logo.setImageResource(R.drawable.app_icon_start_screen)
                } catch (exception: Exception) {
                    // A failure while setting the logo is reported to Crashlytics instead of
                    // crashing the screen.
                    Firebase.crashlytics.recordException(exception)
                }
            } else {
                findNavController().navigate(R.id.action_start_to_home)
            }
        }

        _binding = FragmentStartBinding.inflate(inflater, container, false)

        binding.buttonPickCountry.setOnClickListener {
            findNavController().navigate(R.id.nav_country)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view, so binding throws if it
        // is used after this.
        _binding = null
    }
}
