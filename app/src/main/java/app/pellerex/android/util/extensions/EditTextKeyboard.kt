package app.pellerex.android.util.extensions

import android.content.Context
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import java.util.regex.PatternSyntaxException

/** open keyboard for editText */
fun EditText.openKeyboard() {
    // Focus first, since showSoftInput only opens the keyboard for the focused view.
    requestFocus()
    val im = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    im.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Limits input of decimal digits before and after the floating point
 * @param maxDigitsIncludingPoint Total of digits before AND after the floating point
 * @param maxDecimalPlaces Decimal places behind the floating point
 */
fun EditText.inputFilterDecimal(maxDigitsIncludingPoint: Int, maxDecimalPlaces: Int){
    try {
        // Replaces any filters already set on the field.
        filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(maxDigitsIncludingPoint, maxDecimalPlaces))
    } catch (e: PatternSyntaxException) {
        // If building the filter throws, input is blocked and the error text becomes the hint.
        isEnabled = false
        hint = e.message
    }

}
