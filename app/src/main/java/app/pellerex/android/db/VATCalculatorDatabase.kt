/*
 * Declares the Room database over the four entity tables, at schema version 8, with Converters for
 * list columns, and hands out one shared instance per process. getDatabase builds it lazily with
 * double-checked locking: the volatile field lets readers skip the lock once it is set, and the
 * lock stops two threads from both building it.
 */
package app.pellerex.android.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.pellerex.android.model.Calculation
import app.pellerex.android.model.CountryRates
import app.pellerex.android.model.CustomCountryRate
import app.pellerex.android.model.Premium
import app.pellerex.android.util.AppSettings

@Database(entities = [Calculation::class, CountryRates::class, CustomCountryRate::class, Premium::class], version = 8)
@TypeConverters(Converters::class)
abstract class VATCalculatorDatabase : RoomDatabase() {
    abstract fun calculationDao(): CalculationDao
    abstract fun countryRatesDao(): CountryRatesDao
    abstract fun customCountryRateDao(): CustomCountryRateDao
    abstract fun premiumDao(): PremiumDao

    companion object {
        @Volatile
        private var INSTANCE: VATCalculatorDatabase? = null

        fun getDatabase(context: Context): VATCalculatorDatabase {
            return INSTANCE ?: synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                INSTANCE?.let { return it }
                // Passing the application context keeps the long-lived singleton from holding an
                // Activity or Service.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    VATCalculatorDatabase::class.java,
                    AppSettings.databaseName
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
