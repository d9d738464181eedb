/*
 * A VAT calculator screen. The fragment inflates its binding and wires toolbar and drawer
 * navigation, then reacts to HomeViewModel LiveData: premium state, selected country, rate lists,
 * custom rates and a calculation count. A country update rebuilds the rate chips. The add and
 * remove buttons read the typed amount and the checked chip, show the net, VAT and total, and
 * record the calculation through the view model. Users who are not premium get a banner and an
 * interstitial ad, shown once the count reaches a threshold and reset after it appears.
 */
package app.pellerex.android.ui.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.pellerex.android.R
import app.pellerex.android.databinding.FragmentHomeBinding
import app.pellerex.android.model.CountryRates
import app.pellerex.android.repository.DataRepository
import app.pellerex.android.util.AppSettings
import app.pellerex.android.ui.countries.CountriesAdapter
import app.pellerex.android.util.extensions.openKeyboard
import app.pellerex.android.util.extensions.roundOffDecimalCalculations
import app.pellerex.android.util.extensions.roundOffDecimalChips
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.chip.Chip

class HomeFragment : Fragment(), CountriesAdapter.CountryItemClickListener {

    /**
     * Nullable backing field so the view hierarchy can be released in onDestroyView while the
     * fragment instance lives on.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Scoped to this fragment and built by the factory from DataRepository, so it outlives view
     * recreation.
     */
    private val homeViewModel: HomeViewModel by viewModels {
        HomeViewModel.HomeViewModelFactory(DataRepository)
    }
    /**
     * Holds a loaded interstitial. It is null until a load succeeds, after a failed load, and
     * again once the ad has been shown.
     */
    private var mInterstitialAd: InterstitialAd? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentHomeBinding.inflate(inflater, container, false)

        // Navigation setup
        val navController = findNavController()
        // The drawer is set as the openable layout, so the navigation icon opens it on top-level
        // destinations. The fallback returning false leaves an unhandled navigate-up unprocessed.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(binding.drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        binding.toolbar.inflateMenu(R.menu.main)
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_settings -> {
                    navController.navigate(R.id.nav_settings)
                }
            }
            // Returning true consumes every item click, including items other than settings.
            true
        }

        // Set touch listener on the input container to open keyboard when the user touches anywhere in the container
        binding.inputContainer.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_DOWN && context != null) {
                binding.input.openKeyboard()
            }

            // Passes the event on to the container's own handling so normal touch behaviour is
            // kept. A null view counts the event as consumed.
            v?.onTouchEvent(event) ?: true
        }

        // Get premium state
        homeViewModel.isPremium.observe(viewLifecycleOwner) { premium ->

            if (premium != true) {
                // Init AdMob
                val adRequest = AdRequest.Builder().build()
                // Runs whenever premium is false or null. Each such emission loads the banner
                // again and starts a new interstitial load.
                binding.adView.loadAd(adRequest)
                loadInterstitialAd()
            }
        }

        // Init RecyclerView
        binding.countries.layoutManager = LinearLayoutManager(binding.countries.context)

        // Menu close button
        binding.closeButton.setOnClickListener { closeDrawer() }

        // Result container buttons
        binding.buttonAdd.setOnClickListener { addVat() }
        binding.buttonRemove.setOnClickListener { removeVat() }

        // Live data observers
        // Res update for country changed
        homeViewModel.selectedCountry.observe(viewLifecycleOwner) { country ->
            if(country.isNullOrEmpty()) {
                // With no country chosen yet, the user is sent to the start screen.
                findNavController().navigate(R.id.action_home_to_start)
            } else {
                // The vat_rates_label resource is used as a format string with the country name.
                binding.vatRatesLabel.text = String.format(getString(R.string.vat_rates_label), country)

                // These observers are registered inside the country observer so that the chips are
                // built for the country just received; those for an earlier country are removed.
                homeViewModel.countryRatesList.removeObservers(viewLifecycleOwner)
                homeViewModel.customCountryRates.removeObservers(viewLifecycleOwner)
                homeViewModel.countryRatesList.observe(viewLifecycleOwner) { countryRatesList ->
                    if(!countryRatesList.isNullOrEmpty()) {
                        // Menu - list of countries
                        binding.countries.adapter = CountriesAdapter(countryRatesList, this)

                        // The adapter is rebuilt on every emission. Only an entry whose
                        // country_name equals the selected country drives the chips; if none
                        // matches, the chips keep their previous state.
                        countryRatesList.forEach { countryRates ->
                            if (countryRates.country_name == country) {
                                setupChips(countryRates)
                            }
                        }
                    }
                }

                // Custom VAT rate
                homeViewModel.customCountryRates.observe(viewLifecycleOwner) { customRates ->
                    if (customRates != null) {
                        var hasCustomRate = false

                        // If several entries match the country, the chip ends up showing the last
                        // one's rate.
                        customRates.forEach { customCountryRate ->
                            if (customCountryRate.countryName == country) {
                                setupCustomChip(customCountryRate.rate)
                                hasCustomRate = true
                            }
                        }

                        // The custom chip is hidden when the list, empty or not, has no entry for
                        // this country.
                        if(!hasCustomRate) {
                            with(binding.chip0) {
                                isChecked = false
                                visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        // If no interstitial is loaded, showInterstitialAd shows nothing and the count is not
        // reset, so each later calculation tries again.
        homeViewModel.calculationsCount.observe(viewLifecycleOwner) { count ->
            // From the ninth calculation on, until an interstitial is shown and resets the count.
            if (count >= AppSettings.numberOfCalculationsBeforeShowingAd) {
                showInterstitialAd()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCountryItemClick(country: String) {
        // Users who are not premium cannot switch country and are sent to the premium screen
        // instead. The drawer closes in both cases.
        if (homeViewModel.isPremium.value == true) {
            homeViewModel.setSelectedCountry(country)
        } else {
            findNavController().navigate(R.id.nav_premium)
        }
        closeDrawer()
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.START, true)
    }

    private fun addVat() {
        try {
            val input = binding.input.text.toString().toDouble()

            // Get chip with VAT rate from chip group
            val vatPercent = binding.chipGroup.findViewById<Chip>(binding.chipGroup.checkedChipId)
                ?.text.toString().replace("%", "").toDouble()

            // The input is treated as a net amount. For example, 100 at 20% gives a total of 120
            // and VAT of 20.
            val total = input + vatPercent / 100 * input
            val vat = total - input

            with(binding) {
                netValue.text = input.roundOffDecimalCalculations()
                vatValue.text = vat.roundOffDecimalCalculations()
                totalValue.text = total.roundOffDecimalCalculations()
            }

            // Arguments are net, VAT, total and rate. The last flag is false here and true in
            // removeVat.
            homeViewModel.addCalculation(input, vat, total, vatPercent, false)
            // Incremented only after a successful calculation. The count observer may then show
            // the interstitial.
            homeViewModel.incrementCalculationsCount()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun removeVat() {
        try {
            val input = binding.input.text.toString().toDouble()

            // Get chip with VAT rate from chip group
            val vatPercent = binding.chipGroup.findViewById<Chip>(binding.chipGroup.checkedChipId)
                ?.text.toString().replace("%", "").toDouble()

            // The input is treated as a gross amount. For example, 120 at 20% gives a net of 100 =
            // 120 / 1.2, leaving VAT of 20.
            val net = input / (1 + vatPercent / 100)
            val vat = input - net

            with(binding) {
                netValue.text = net.roundOffDecimalCalculations()
                vatValue.text = vat.roundOffDecimalCalculations()
                totalValue.text = input.roundOffDecimalCalculations()
            }

            homeViewModel.addCalculation(net, vat, input, vatPercent, true)
            homeViewModel.incrementCalculationsCount()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun loadInterstitialAd() {
        // Skipped when the fragment is not attached to an activity.
        activity?.let {
            val adRequest = AdRequest.Builder().build()
            // The ad unit id comes from a string resource. The callback stores the ad on success
            // or clears the field on failure.
            InterstitialAd.load(it, getString(R.string.admob_prod_interstitial), adRequest, object: InterstitialAdLoadCallback(){
                override fun onAdFailedToLoad(error: LoadAdError) { mInterstitialAd = null }

                override fun onAdLoaded(ad: InterstitialAd) { mInterstitialAd = ad }
            })
        }
    }

    private fun showInterstitialAd() {
        activity?.let {
            // Both safe calls do nothing when no ad is loaded.
            mInterstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {}

                // The shown ad is dropped and a fresh one requested. Resetting the count restarts
                // the threshold for the next ad.
                override fun onAdShowedFullScreenContent() {
                    mInterstitialAd = null
                    loadInterstitialAd()
                    homeViewModel.resetCalculationsCount()
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {}
            }

            mInterstitialAd?.show(it)
        }
    }

    /**
     * The four fixed rate chips are hidden and unchecked first so rates from an earlier country do
     * not linger.
     */
    private fun setupChips(countryRates: CountryRates) {
        listOf(
            binding.chip1,
            binding.chip2,
            binding.chip3,
            binding.chip4
        ).forEach {
            with(it) {
                isChecked = false
                visibility = View.GONE
            }
        }

        // Rates fill chip1 to chip4 in list order, and only the first is checked, so a non-empty
        // rate list always leaves a default rate selected.
        countryRates.rates.forEachIndexed { index, rate ->
            listOf(
                binding.chip1,
                binding.chip2,
                binding.chip3,
                binding.chip4
            )[index].apply {
                // The doubled percent sign yields a literal %, which addVat and removeVat strip
                // before parsing the rate back.
                text = String.format("%s%%", rate.roundOffDecimalChips())
                visibility = View.VISIBLE
                isChecked = index == 0
            }
        }
    }

    private fun setupCustomChip(rate: Double) {
        // chip0 sits outside the reset in setupChips. It is made visible here but not checked, so
        // selecting the custom rate is left to the user.
        binding.chip0.apply {
            text = String.format("%s%%", rate.roundOffDecimalChips())
            visibility = View.VISIBLE
        }
    }
}
