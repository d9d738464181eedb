/*
 * Room entity for one saved calculation; id starts at 0 so Room assigns it on insert.
 */
package app.pellerex.android.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "calculations")
data class Calculation(
    val net: Double,
    val vat: Double,
    val total: Double,
    val rate: Double,
    val isRemove: Boolean
) {
    @PrimaryKey(autoGenerate = true) var id: Int = 0
}
