package app.pellerex.android.util.extensions

fun String.countryCodeToUnicodeFlag(): String {
    // Each letter becomes a regional indicator symbol, written as UTF-16 surrogate pair bytes
    return this
        .filter { it in 'A'..'Z' }
        .map { it.code.toByte() }
        .flatMap {
            listOf(
                0xD8.toByte(),
                0x3C.toByte(),
                0xDD.toByte(),
                (it - 0x41 - 26).toByte()
            )
        }.toByteArray().toString(charset = Charsets.UTF_16)
}
