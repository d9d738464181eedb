/*
 * Room DAO for user-set rates keyed by country name: insert overwrites an existing rate for that
 * name, the query observes the whole table, and deleteAll empties it.
 */
package app.pellerex.android.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.pellerex.android.model.CustomCountryRate

@Dao
interface CustomCountryRateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(customCountryRate: CustomCountryRate)

    @Query("SELECT * FROM custom_country_rates")
    fun getCustomCountryRates(): LiveData<List<CustomCountryRate>>

    @Query("DELETE FROM custom_country_rates")
    suspend fun deleteAll()
}
