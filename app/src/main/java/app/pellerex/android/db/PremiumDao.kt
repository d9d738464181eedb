/*
 * Room DAO that holds premium status as a single row with id 1.
 */
package app.pellerex.android.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.pellerex.android.model.Premium

@Dao
interface PremiumDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(premium: Premium)

    /**
     * Reads only the row with id 1; rows inserted under other ids are invisible here.
     */
    @Query("SELECT premium FROM premium_status WHERE id = 1")
    fun getPremium(): LiveData<Boolean>

    @Query("DELETE FROM premium_status")
    suspend fun deleteAll()
}
