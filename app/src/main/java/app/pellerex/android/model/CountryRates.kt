/*
 * Room entity keyed by country code; rates is stored as JSON text through Converters.
 */
package app.pellerex.android.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "country_rates")
data class CountryRates(
    @PrimaryKey val country_code: String,
    val country_name: String,
    val currency: String,
    val rates: List<Double>
)
