/*
 * Room entity for premium status; PremiumDao reads only id 1.
 */
package app.pellerex.android.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "premium_status")
data class Premium(
    @PrimaryKey val id: Int,
    val premium: Boolean
)
