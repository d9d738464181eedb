/*
 * Room entity mapping a country name to one user-defined rate.
 */
package app.pellerex.android.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "custom_country_rates")
data class CustomCountryRate(
    @PrimaryKey val countryName: String,
    val rate: Double
)
