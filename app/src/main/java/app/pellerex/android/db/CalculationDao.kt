/*
 * Room DAO for saved calculations: suspend writes replace on conflict, and reads return LiveData
 * that re-emits whenever the table changes.
 */
package app.pellerex.android.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.pellerex.android.model.Calculation

@Dao
interface CalculationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(calculation: Calculation)

    /**
     * Newest first by generated id; limit caps the number of rows returned.
     */
    @Query("SELECT * FROM calculations ORDER BY id DESC LIMIT :limit")
    fun getCalculations(limit: Int): LiveData<List<Calculation>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(calculations: List<Calculation>)

    @Query("DELETE FROM calculations")
    suspend fun deleteAll()
}
