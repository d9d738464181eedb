/*
 * Builds the settings screen and connects its rows to navigation destinations, bottom sheets or an
 * email chooser. A close icon replaces the toolbar's up arrow. The screen observes the view
 * model's selected country, custom rates and premium flag, and updates labels, the premium button,
 * the add-rate click and ads from them. Two nested bottom sheets read and write the same view
 * model by casting their parent fragment, so they work only when shown through this fragment's
 * childFragmentManager. The binding exists only from onCreateView until onDestroyView.
 */
package app.pellerex.android.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import app.pellerex.android.R
import app.pellerex.android.databinding.FragmentSettingsBinding
import app.pellerex.android.repository.DataRepository
import app.pellerex.android.util.AppSettings
import app.pellerex.android.util.extensions.roundOffDecimalChips
import app.pellerex.android.util.extensions.inputFilterDecimal
import app.pellerex.android.util.extensions.openKeyboard

import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SettingsFragment : Fragment() {

    /**
     * Non-null only between inflation in onCreateView and onDestroyView; reading binding outside
     * that window throws a NullPointerException.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment and built by a factory over DataRepository; the nested sheets reach
     * this same instance rather than making their own.
     */
    private val settingsViewModel: SettingsViewModel by viewModels {
        SettingsViewModel.SettingsViewModelFactory(DataRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)

        val navController = findNavController()
        // Built from the whole navigation graph, with no drawer; the fallback listener returns
        // false, so a failed navigate-up is reported as not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // Set after setupWithNavController so that it replaces the navigation icon that the setup
        // call installs.
        binding.toolbar.navigationIcon =
            AppCompatResources.getDrawable(binding.root.context, R.drawable.ic_nav_close)

        binding.buttonUpgradeToPremium.setOnClickListener {
            navController.navigate(R.id.nav_premium)
        }

        binding.containerHistory.setOnClickListener {
            navController.navigate(R.id.nav_history)
        }

        binding.containerTheme.setOnClickListener {
            setTheme()
        }

        binding.containerCountry.setOnClickListener {
            navController.navigate(R.id.nav_country)
        }

        binding.containerFeedback.setOnClickListener {
            submitFeedback()
        }

        binding.likeUsOnFacebook.setOnClickListener {
            navController.navigate(R.id.nav_facebook)
        }

        binding.privacyPolicy.setOnClickListener {
            navController.navigate(R.id.nav_policy)
        }

        binding.openSourceLibraries.setOnClickListener {
            navController.navigate(R.id.nav_libraries)
        }

        // Each new country removes the previous rate observer and registers a fresh one whose
        // closure holds this country, so at most one rate observer runs. LiveData delivers the
        // current rate list to the new observer at once, so the rate is matched again right away.
        settingsViewModel.selectedCountry.observe(viewLifecycleOwner) { country->
            binding.countryDescription.text = country
            settingsViewModel.customCountryRates.removeObservers(viewLifecycleOwner)
            // The rate is matched against the country from the latest emission. A null or empty
            // list, or no matching countryName, leaves the custom rate unset. With several
            // matches, the last one in the list wins.
            settingsViewModel.customCountryRates.observe(viewLifecycleOwner) { rateList ->
                if(!rateList.isNullOrEmpty()) {
                    // Example: list [(A, 5.0), (B, 7.5)] with country B sets customCountryRate to
                    // 7.5; with country C no assignment happens at all.
                    for(rate in rateList) {
                        if(rate.countryName == country) {
                            settingsViewModel.customCountryRate = rate.rate
                        }
                    }
                }
            }
        }

        // The add-rate click listener is replaced on every emission, so a click uses the latest
        // isPremium value; a null value counts as not premium in every check below.
        settingsViewModel.isPremium.observe(viewLifecycleOwner) { isPremium ->
            binding.addCustomRate.setOnClickListener {
                if(isPremium == true) {
                    addCustomRate()
                } else {
                    navController.navigate(R.id.nav_premium)
                }
            }

            if(isPremium == true) {
                binding.buttonUpgradeToPremium.visibility = View.GONE
            } else {
                binding.buttonUpgradeToPremium.visibility = View.VISIBLE
            }

            // History size shown to the user: 25 entries for premium, 5 otherwise
            if(isPremium == true) {
                binding.historyDescription.text = this.getString(R.string.label_history_description).format(AppSettings.numberOfPremiumHistoryItems)
            } else {
                binding.historyDescription.text = this.getString(R.string.label_history_description).format(AppSettings.numberOfHistoryItems)
            }

            // A new ad request is built and loaded on each emission that is false or null.
            if(isPremium != true) {
                val adRequest = AdRequest.Builder().build()
                binding.adView.loadAd(adRequest)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept while the fragment itself
        // lives on, for example in the back stack.
        _binding = null
    }

    // The sheets are shown as this fragment's children, so that a recreated sheet finds its
    // listener, this fragment's view model, again.
    private fun addCustomRate() {
        AddRateBottomSheet().show(childFragmentManager, AddRateBottomSheet.TAG)
    }

    private fun setTheme() {
        ChangeThemeBottomSheet().show(childFragmentManager, ChangeThemeBottomSheet.TAG)
    }

    private fun submitFeedback() {
        Intent(Intent.ACTION_VIEW).apply {
            // The subject and body come from string resources and are joined into the mailto query
            // as they are. If the fragment has no context, no chooser is started.
            data = Uri.parse("mailto:contact@mail.example?subject=" + getString(R.string.email_subject) + "&body=" + getString(R.string.email_body))
            val title = getContext()?.resources?.getString(R.string.choose_email_client)
            getContext()?.startActivity(Intent.createChooser(this, title))
        }
    }

    /**
     * The listener is the parent SettingsFragment's view model, looked up rather than passed in,
     * since the fragment manager recreates the sheet with no arguments.
     */
    class AddRateBottomSheet : BottomSheetDialogFragment() {

        /**
         * Lazy, so the lookup happens on first use, after the sheet is attached.
         * requireParentFragment throws if the sheet has no parent fragment, and the cast throws if
         * that parent is not a SettingsFragment.
         */
        private val listener: OnAddRateClickListener by lazy {
            (requireParentFragment() as SettingsFragment).settingsViewModel
        }

        /**
         * SettingsViewModel implements this interface, since the listener property above is
         * assigned from it.
         */
        interface OnAddRateClickListener {
            fun onAddRateClicked(rate: Double)
            fun getSavedCustomRate(): Double
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val view = inflater.inflate(R.layout.dialog_add_rate, container, false)
            val cancelButton = view.findViewById<ImageView>(R.id.close_button)
            cancelButton.setOnClickListener {
                dismiss()
            }
            val saveButton = view.findViewById<Button>(R.id.button_save)
            saveButton.setOnClickListener {
                val input = view.findViewById<EditText>(R.id.input)
                // Examples: "12.5" gives 12.5 and is saved; "100" is saved because the limit is
                // inclusive; "150" and an empty field (null) show the toast and keep the sheet
                // open.
                val inputRate = input.text.toString().toDoubleOrNull()

                if (inputRate != null && inputRate <= 100.00) {
                    // The rate is passed on before dismiss, and the sheet closes only after a
                    // valid save.
                    listener.onAddRateClicked(inputRate)
                    dismiss()
                } else {
                    Toast.makeText(requireContext(), getString(R.string.dialog_incorrect_rate), Toast.LENGTH_SHORT).show()
                }
            }
            // Touching anywhere in the input container opens the keyboard for the input field
            view.findViewById<RelativeLayout>(R.id.input_container).setOnTouchListener {
                    v: View?, event: MotionEvent? ->
                if (event?.action == MotionEvent.ACTION_DOWN && getContext() != null) {
                    val inputField = view.findViewById<EditText>(R.id.input)
                    inputField.openKeyboard()
                }
                // Hands the event on to the container's own touch handling and returns its result;
                // if the view is null, the event is consumed.
                v?.onTouchEvent(event) ?: true
            }

            val input = view.findViewById<EditText>(R.id.input)
            input.inputFilterDecimal(5, 2)

            // The field is prefilled only for a positive saved rate; zero or a negative value
            // leaves it empty.
            val savedCustomRate = listener.getSavedCustomRate()
            if(savedCustomRate > 0.00) {
                input.setText(savedCustomRate.roundOffDecimalChips())
            }

            return view
        }

        companion object {
            /**
             * The fragment-manager tag passed to show in addCustomRate.
             */
            const val TAG = "AddRateBottomSheet"
        }
    }

    class ChangeThemeBottomSheet : BottomSheetDialogFragment() {

        private val listener: OnThemeSelectedListener by lazy {
            (requireParentFragment() as SettingsFragment).settingsViewModel
        }

        interface OnThemeSelectedListener {
            fun onThemeSelected(theme: Int)
            fun getSelectedTheme(): Int
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val view = inflater.inflate(R.layout.dialog_change_theme, container, false)
            val cancelButton = view.findViewById<ImageView>(R.id.close_button)
            cancelButton.setOnClickListener {
                dismiss()
            }
            val lightTheme = view.findViewById<RadioButton>(R.id.button_light_theme)
            val darkTheme = view.findViewById<RadioButton>(R.id.button_dark_theme)
            val systemTheme = view.findViewById<RadioButton>(R.id.button_system_theme)

            val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)
            // Marks the radio button for the stored night mode; any value other than the three
            // listed falls back to the system option.
            when(listener.getSelectedTheme()) {
                AppCompatDelegate.MODE_NIGHT_NO -> radioGroup.check(lightTheme.id)
                AppCompatDelegate.MODE_NIGHT_YES -> radioGroup.check(darkTheme.id)
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> radioGroup.check(systemTheme.id)
                else ->  radioGroup.check(systemTheme.id)
            }

            // Each option follows the same order: close the sheet, store the mode through the view
            // model, then apply it app-wide with setDefaultNightMode, which recreates running
            // activities when the mode actually changes.
            lightTheme.setOnClickListener {
                dismiss()
                listener.onThemeSelected(AppCompatDelegate.MODE_NIGHT_NO)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            darkTheme.setOnClickListener {
                dismiss()
                listener.onThemeSelected(AppCompatDelegate.MODE_NIGHT_YES)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            systemTheme.setOnClickListener {
                dismiss()
                listener.onThemeSelected(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }

            return view
        }

        companion object {
            /**
             * The fragment-manager tag passed to show in setTheme.
             */
            const val TAG = "ChangeTheme"
        }
    }
}
