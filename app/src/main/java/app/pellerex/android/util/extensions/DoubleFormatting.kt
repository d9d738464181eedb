package app.pellerex.android.util.extensions

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Rounds off decimal places for chips
 */
fun Double.roundOffDecimalChips(): String {
    // At most one decimal: 5.0 gives "5" and 7.25 gives "7.2" under half-even rounding.
    val df = DecimalFormat("#.#")
    val dfs = DecimalFormatSymbols()
    // Fixed separator, so output ignores the device locale.
    dfs.decimalSeparator = '.'
    df.decimalFormatSymbols = dfs
    df.roundingMode = RoundingMode.HALF_EVEN
    return df.format(this)
}

/**
 * Rounds off decimal places for vat calculation results
 */
fun Double.roundOffDecimalCalculations(): String {
    val df = DecimalFormat("#0.00")
    val dfs = DecimalFormatSymbols()
    dfs.decimalSeparator = '.'
    df.decimalFormatSymbols = dfs
    df.roundingMode = RoundingMode.HALF_EVEN
    return df.format(this)
}


// Double to String with 2 decimal places
fun Double.roundOffDecimal(): String {
    // No forced leading zero, so 0.5 gives ".50"; CEILING makes 1.231 give "1.24".
    val df = DecimalFormat("##.00")
    val dfs = DecimalFormatSymbols()
    dfs.decimalSeparator = '.'
    df.decimalFormatSymbols = dfs
    df.roundingMode = RoundingMode.CEILING
    return df.format(this)
}
