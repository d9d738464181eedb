/*
 * Shows the country picker screen. It inflates the view binding, links the toolbar to navigation
 * with a close icon, and observes three LiveData values from CountriesViewModel. Each new rates
 * list replaces the adapter, an empty or null selected country raises noSelectedCountry, and a
 * user who is not premium gets a banner ad. Row taps come back through onCountryItemClick, which
 * uses that flag and the premium state to decide whether to store the choice and where to
 * navigate.
 */
package app.pellerex.android.ui.countries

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
import app.pellerex.android.databinding.FragmentCountriesBinding
import app.pellerex.android.repository.DataRepository
import com.google.android.gms.ads.AdRequest

class CountriesFragment : Fragment(), CountriesAdapter.CountryItemClickListener {

    private var _binding: FragmentCountriesBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * The ViewModel is scoped to this fragment and built by the factory around the shared
     * DataRepository object.
     */
    private val countriesViewModel: CountriesViewModel by viewModels {
        CountriesViewModel.CountriesViewModelFactory(DataRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        _binding = FragmentCountriesBinding.inflate(inflater, container, false)

        val navController = findNavController()

        // No drawer layout is used, and the fallback returns false, so a failed up navigation is
        // reported as not handled.
        val appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // This is set after setupWithNavController because that call sets its own navigation icon
        // for the current destination.
        binding.toolbar.navigationIcon =
            AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_nav_close)

        binding.countries.layoutManager = LinearLayoutManager(context)

        countriesViewModel.countryRatesList.observe(viewLifecycleOwner) { countryRatesList ->
            binding.countries.adapter = CountriesAdapter(countryRatesList, this)
        }

        countriesViewModel.selectedCountry.observe(viewLifecycleOwner) { country ->
            if (country.isNullOrEmpty()) {
                // Marks a first-time pick, so a later tap stores the choice and goes home without
                // a premium check.
                countriesViewModel.noSelectedCountry = true
            }
        }

        countriesViewModel.isPremium.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium != true) {
                val adRequest: AdRequest = AdRequest.Builder().build()
                binding.adView.loadAd(adRequest)
            }
        }

        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views once they are destroyed.
        _binding = null
    }

    override fun onCountryItemClick(country: String) {

        val navController = findNavController()

        // Trace of the three branches: with no prior country, the tap is saved and goes home. With
        // a prior country and isPremium null or false, the tap opens premium and nothing is saved.
        // Only a premium user replaces the country and returns to the previous screen.
        if (countriesViewModel.noSelectedCountry) {
            countriesViewModel.setSelectedCountry(country)
            navController.navigate(R.id.action_country_to_home)
        } else if (countriesViewModel.isPremium.value == null || countriesViewModel.isPremium.value == false) {
            navController.navigate(R.id.action_country_to_premium)
        } else {
            countriesViewModel.setSelectedCountry(country)
            navController.popBackStack()
        }

    }
}
