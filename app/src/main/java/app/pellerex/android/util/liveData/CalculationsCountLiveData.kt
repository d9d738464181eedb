/*
 * Mirrors the calculations-count integer preference as LiveData. Each time it becomes active it
 * reads the stored count, with 0 when the key is absent, then follows later edits through a change
 * listener until it becomes inactive.
 */
package app.pellerex.android.util.liveData

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

import androidx.lifecycle.LiveData

import app.pellerex.android.util.AppSettings

/**
 *Observes the calculationsCount key from SharedPreferences
 */
class CalculationsCountLiveData(private val sharedPreferences: SharedPreferences): LiveData<Int>() {

    override fun onActive() {
        super.onActive()
        // Reading here on each activation picks up edits made while no listener was registered.
        value = sharedPreferences.getInt(AppSettings.preferenceCalculationsCountKey, 0)

        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        super.onInactive()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    /**
     * Kept as a field so that register and unregister receive the same listener instance.
     */
    private val preferenceChangeListener = OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (key == AppSettings.preferenceCalculationsCountKey) {
            // Setting value directly relies on SharedPreferences delivering change notifications
            // on the main thread.
            value = sharedPreferences?.getInt(AppSettings.preferenceCalculationsCountKey, 0)
        }
    }

}
