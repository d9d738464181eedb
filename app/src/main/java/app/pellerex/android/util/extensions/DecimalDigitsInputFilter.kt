package app.pellerex.android.util.extensions

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Rejects an edit that would leave more than maxDigitsIncludingPoint - maxDecimalPlaces digits
 * before the decimal point, or more than maxDecimalPlaces after it: (5, 2) lets 100.00 through.
 * Throws PatternSyntaxException when maxDecimalPlaces is larger than maxDigitsIncludingPoint.
 */
class DecimalDigitsInputFilter(maxDigitsIncludingPoint: Int, maxDecimalPlaces: Int) : InputFilter {

    private val pattern = Pattern.compile(
        "\\d{0,${maxDigitsIncludingPoint - maxDecimalPlaces}}(\\.\\d{0,$maxDecimalPlaces})?"
    )

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        // null keeps the edit as typed; "" drops it.
        return if (pattern.matcher(result).matches()) null else ""
    }
}
