/*
 * Shows the calculation history in a list with a closing toolbar and, for non-premium users, a
 * banner ad. The premium flag from the view model picks which of two LiveData lists feeds the
 * screen: on each flag change the fragment drops observers on the other list and observes the
 * matching one. Every emitted list either rebuilds the adapter or shows the empty view. All view
 * access goes through a binding that exists only between onCreateView and onDestroyView.
 */
package app.pellerex.android.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.pellerex.android.R
import app.pellerex.android.databinding.FragmentHistoryBinding
import app.pellerex.android.model.Calculation
import app.pellerex.android.repository.DataRepository

import com.google.android.gms.ads.AdRequest

class HistoryFragment : Fragment() {

    private var _binding: FragmentHistoryBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * A factory is needed because the view model takes the repository as a constructor argument.
     */
    private val historyViewModel: HistoryViewModel by viewModels {
        HistoryViewModel.HistoryViewModelFactory(DataRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)

        val navController = findNavController()
        // Built from the navigation graph, with no drawer layout. When navigating up fails, the
        // fallback listener returns false, so the attempt is reported as not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        binding.toolbar.navigationIcon = AppCompatResources.getDrawable(
            binding.root.context,
            R.drawable.ic_nav_close
        )

        // A null flag falls to the else branch, so the screen acts as non-premium until the
        // repository reports true.
        historyViewModel.isPremium.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium == true) {
                historyViewModel.calculations.removeObservers(viewLifecycleOwner)
                historyViewModel.premiumCalculations.observe(viewLifecycleOwner) {
                    setupAdapter(it)
                }
            } else {
                val adRequest = AdRequest.Builder().build()
                binding.adView.loadAd(adRequest)

                // Clearing the premium list's observers leaves only one source driving the adapter
                // after the flag switches.
                historyViewModel.premiumCalculations.removeObservers(viewLifecycleOwner)
                historyViewModel.calculations.observe(viewLifecycleOwner) {
                    setupAdapter(it)
                }
            }
        }

        return binding.root
    }

    private fun setupAdapter(calculations: List<Calculation>?) {
        // A null list and an empty list both clear the adapter and show the empty placeholder.
        if (calculations.isNullOrEmpty()) {
            binding.history.adapter = null
            binding.empty.visibility = View.VISIBLE
        } else {
            // Each non-empty emission installs a fresh layout manager and a new adapter over the
            // whole list.
            binding.history.layoutManager = LinearLayoutManager(binding.history.context)
            binding.history.adapter = HistoryAdapter(calculations)
            binding.empty.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
