/*
 * Reports device connectivity as a Boolean. Each time it becomes active it posts the current
 * connection state, then registers a network callback that posts true when a network becomes
 * available and false when one is lost. That callback is unregistered when it becomes inactive.
 */
package app.pellerex.android.util.liveData

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build

/**
 * Observes network connectivity changes and emits its state
 *
 * @param connectivityManager ConnectivityManager for operations on network connectivity
 */
class ConnectivityLiveData(private val connectivityManager: ConnectivityManager) : SingleLiveEventEmitOnDifferent<Boolean?>() {

    /**
     * Convenience constructor that takes the ConnectivityManager from the application's system
     * services.
     */
    constructor(application: Application) : this(connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    override fun onActive() {
        super.onActive()
        // Comparing with true turns a missing active network (null) into false.
        postValue(connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true)
        // From API 24 it follows only the default network. Older levels use a request built from
        // the builder's defaults, which can report more than one network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        }
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Uses postValue because network callbacks are not delivered on the main thread.
            postValue(true)
        }

        override fun onLost(network: Network) {
            postValue(false)
        }
    }
}
