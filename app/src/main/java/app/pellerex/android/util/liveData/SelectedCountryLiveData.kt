/*
 * Mirrors the selected-country string preference as LiveData. It reads the preference each time it
 * becomes active and follows edits to that key through a change listener until it becomes
 * inactive. An unset key is read as an empty string rather than null.
 */
package app.pellerex.android.util.liveData

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

import androidx.lifecycle.LiveData

import app.pellerex.android.util.AppSettings

/**
 *Observes the selectedCountry key from SharedPreferences
 */
class SelectedCountryLiveData(private val sharedPreferences: SharedPreferences): LiveData<String?>() {

    override fun onActive() {
        super.onActive()
        // Reading on each activation catches changes made while the listener was unregistered.
        value = sharedPreferences.getString(AppSettings.preferenceSelectedCountryKey, "")

        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        super.onInactive()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    private val preferenceChangeListener = OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (key == AppSettings.preferenceSelectedCountryKey) {
            // The lambda parameter shadows the constructor property. With the safe call, a null
            // instance yields a null value.
            value = sharedPreferences?.getString(AppSettings.preferenceSelectedCountryKey, "")
        }
    }

}
