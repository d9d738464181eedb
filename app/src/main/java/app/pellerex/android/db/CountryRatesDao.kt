/*
 * Room DAO for per-country rate rows keyed by country code: inserts replace existing rows with the
 * same code, and reads return observable LiveData.
 */
package app.pellerex.android.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.pellerex.android.model.CountryRates

@Dao
interface CountryRatesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(countryRates: CountryRates)

    /**
     * Unordered; returns the whole table.
     */
    @Query("SELECT * FROM country_rates")
    fun getCountryRates(): LiveData<List<CountryRates>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(countryRatesList: List<CountryRates>)

    @Query("DELETE FROM country_rates")
    suspend fun deleteAll()
}
