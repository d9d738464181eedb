/*
 * Shows the privacy policy in a WebView, with a toolbar driven by the navigation graph and a close
 * icon as its navigation button. After the toolbar is set up, it picks the policy page from the
 * device's default language. Bulgarian, French and Romanian have their own pages, and every other
 * language gets the English one. The binding is held in a nullable field behind a non-null getter.
 */
package app.pellerex.android.ui.policy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.pellerex.android.R
import app.pellerex.android.databinding.FragmentPolicyBinding

class PolicyFragment : Fragment() {

    private var _binding: FragmentPolicyBinding? = null
    /**
     * Throws if accessed before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentPolicyBinding.inflate(inflater, container, false)

        val navController = findNavController()
        // No drawer layout, and up presses the graph cannot handle are reported as unhandled.
        val appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // Assigned after setupWithNavController, so the close icon replaces the up icon set by
        // that call.
        binding.toolbar.navigationIcon = AppCompatResources.getDrawable(binding.root.context,
            R.drawable.ic_nav_close)

        binding.webview.webViewClient = WebViewClient()

        // This English load is followed at once by the load chosen below, which always runs.
        binding.webview.loadUrl("https://policy-host.example/privacy-policy") // en default
        // Language is the lower-case ISO 639 code. A default locale of fr-CA gives "fr" and the
        // French page, while de-DE falls to the else branch and the English page.
        when (java.util.Locale.getDefault().language) {
            "bg" -> binding.webview.loadUrl("https://policy-host.example/bg/privacy-policy")
            "fr" -> binding.webview.loadUrl("https://policy-host.example/fr/privacy-policy")
            "ro" -> binding.webview.loadUrl("https://policy-host.example/ro/privacy-policy")
            else -> binding.webview.loadUrl("https://policy-host.example/privacy-policy")
        }
        return binding.root
    }

}
