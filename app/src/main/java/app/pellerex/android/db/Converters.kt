/*
 * Room type converters that store a List<Double> column as JSON text through Gson, in both
 * directions.
 */
package app.pellerex.android.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class Converters {
    private val gson = Gson()

    /**
     * The TypeToken keeps the generic element type that erasure would otherwise drop.
     */
    private val listOfDoubleType: Type = object : TypeToken<List<Double>>() {}.type

    @TypeConverter
    fun stringToListOfDouble(value: String): List<Double> {
        return gson.fromJson(value, listOfDoubleType)
    }

    @TypeConverter
    fun listOfDoubleToString(value: List<Double>): String {
        return gson.toJson(value, listOfDoubleType)
    }
}
