package app.pellerex.android.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.pellerex.android.MainActivity
import app.pellerex.android.R
import app.pellerex.android.databinding.FragmentPremiumBinding
import app.pellerex.android.repository.DataRepository

/**
 * Presents a freemium paywall for the user. This fragment is connected to [MainActivity] purchase
 * flow functionality and the [premiumViewModel] premium price monitoring. The layout for this
 * fragment can be found in 'res/layout/fragment_premium.xml'.
 *
 * The toolbar is set up with the [findNavController] of this fragment. Since the navigation icon
 * is replaced with a close icon, [setOpenableLayout] is null, and the fallback
 * [OnNavigateUpListener] returns `false`.
 */
class PremiumFragment : Fragment() {
    private var _binding: FragmentPremiumBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because `_binding` is null
     * outside that span.
     */
    private val binding get() = _binding!!
    
    /**
     * Scoped to the host activity, so the same instance is kept when this fragment is recreated;
     * the factory is used only when none exists yet.
     */
    private val premiumViewModel by activityViewModels<PremiumViewModel> {
        PremiumViewModel.PremiumViewModelFactory(DataRepository)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentPremiumBinding.inflate(inflater, container, false)
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration
                .Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    false
                }
                .build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // Must come after setupWithNavController, whose own icon would otherwise replace the close
        // icon.
        binding.toolbar.navigationIcon = AppCompatResources.getDrawable(
                binding.root.context,
                R.drawable.ic_nav_close,
        )
        binding.buttonPay.setOnClickListener {
            // The cast throws if this fragment is hosted by any activity other than MainActivity.
            (activity as MainActivity).startPurchaseFlow()
        }
        // Tied to the view lifecycle so updates stop before `_binding` is nulled in onDestroyView.
        premiumViewModel.premiumPrice.observe(viewLifecycleOwner, Observer {
            binding.buttonPay.text = it
        })
        return binding.root
    }

    /**
     * The binding is only valid while the view hierarchy exists, so it is set to `null` here to
     * avoid holding on to destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
