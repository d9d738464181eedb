/*
 * Shows the open-source libraries page inside a WebView, under a toolbar wired to the navigation
 * graph. onCreateView inflates the binding, then links the toolbar to the NavController. It swaps
 * the back arrow for a close icon and loads the page from AppSettings. The binding is held in a
 * nullable field and read through a non-null getter.
 */
package app.pellerex.android.ui.libraries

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
import app.pellerex.android.databinding.FragmentLibrariesBinding
import app.pellerex.android.util.AppSettings

class LibrariesFragment : Fragment() {

    private var _binding: FragmentLibrariesBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentLibrariesBinding.inflate(inflater, container, false)

        val navController = findNavController()
        // No drawer layout, and an up press that the graph cannot handle is reported as not
        // handled.
        val appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // Set after setupWithNavController, so the close icon replaces the up icon that call
        // installs.
        binding.toolbar.navigationIcon = AppCompatResources.getDrawable(binding.root.context,
            R.drawable.ic_nav_close)

        // A plain WebViewClient keeps links that are tapped inside this WebView instead of passing
        // them to a browser app.
        binding.webview.webViewClient = WebViewClient()
        binding.webview.loadUrl(AppSettings.openSourceLibrariesUrl)
        return binding.root
    }
}
