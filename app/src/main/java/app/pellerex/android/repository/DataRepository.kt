package app.pellerex.android.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.pellerex.android.VATCalculatorApplication
import app.pellerex.android.db.VATCalculatorDatabase
import app.pellerex.android.model.Calculation
import app.pellerex.android.model.CountryRates
import app.pellerex.android.model.CustomCountryRate
import app.pellerex.android.model.Premium
import app.pellerex.android.util.AppSettings
import app.pellerex.android.util.liveData.CalculationsCountLiveData
import app.pellerex.android.util.liveData.SelectedCountryLiveData
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import java.net.URL

/**
 * The app's single source of data: small values in the SharedPreferences named
 * [AppSettings.preferenceName], tables in [VATCalculatorDatabase], the VAT rates from the rates
 * server. Context, preferences and database are looked up on each use, from the application.
 */
object DataRepository {

    /**
     * The rates JSON's address. A run or test points the system property "ratesUrl" at another
     * server; without it, [AppSettings.apiUrl].
     */
    private val ratesUrl get() = System.getProperty("ratesUrl") ?: AppSettings.apiUrl

    private val context get() = VATCalculatorApplication.applicationContext()
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(AppSettings.preferenceName, Context.MODE_PRIVATE)
    private val database get() = VATCalculatorDatabase.getDatabase(context)

    val selectedCountry get() = SelectedCountryLiveData(preferences)

    var selectedCountryName: String
        get() = preferences.getString(AppSettings.preferenceSelectedCountryKey, "") ?: ""
        set(value) = preferences.edit().putString(AppSettings.preferenceSelectedCountryKey, value).apply()

    val countryRatesList get() = database.countryRatesDao().getCountryRates()
    val customCountryRates get() = database.customCountryRateDao().getCustomCountryRates()

    val calculations get() = database.calculationDao().getCalculations(AppSettings.numberOfHistoryItems)
    val premiumCalculations get() = database.calculationDao().getCalculations(AppSettings.numberOfPremiumHistoryItems)

    suspend fun insertCalculation(calculation: Calculation) = database.calculationDao().insert(calculation)

    val calculationsCount get() = CalculationsCountLiveData(preferences)

    var calculationsCountValue: Int
        get() = preferences.getInt(AppSettings.preferenceCalculationsCountKey, 0)
        set(value) = preferences.edit().putInt(AppSettings.preferenceCalculationsCountKey, value).apply()

    val isPremium get() = database.premiumDao().getPremium()

    suspend fun setPremium(value: Boolean) = database.premiumDao().insert(Premium(1, value))

    /** The price the store gave for premium; unknown until it answers. */
    val premiumPrice: LiveData<String> = MutableLiveData()

    fun setPremiumPrice(price: String) = (premiumPrice as MutableLiveData).postValue(price)

    var selectedTheme: Int
        get() = preferences.getInt(AppSettings.preferenceSelectedThemeKey, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        set(value) = preferences.edit().putInt(AppSettings.preferenceSelectedThemeKey, value).apply()

    suspend fun insertCustomCountryRate(rate: CustomCountryRate) = database.customCountryRateDao().insert(rate)

    /**
     * Downloads the rates when the last download is more than a week old; emits nothing otherwise,
     * or when the download fails, so the stored rates stay.
     */
    fun fetchData(): LiveData<List<CountryRates>> = liveData(Dispatchers.IO) {
        val lastDownload = preferences.getLong(AppSettings.preferenceLastTimeLoadedDataKey, 0)
        if (System.currentTimeMillis() - lastDownload > AppSettings.MILLISECONDS_PER_WEEK) {
            val downloaded = try {
                Gson().fromJson(URL(ratesUrl).readText(), Array<CountryRates>::class.java)?.toList()
            } catch (exception: Exception) {
                null
            }
            downloaded?.let { emit(it) }
        }
    }

    /** Replaces the stored rates with downloaded ones and records when they were downloaded. */
    suspend fun setData(countryRatesList: List<CountryRates>) {
        database.countryRatesDao().deleteAll()
        database.countryRatesDao().insertAll(countryRatesList)
        preferences.edit().putLong(AppSettings.preferenceLastTimeLoadedDataKey, System.currentTimeMillis()).apply()
    }
}
