package com.microsoft.clarity.util

/**
 * A function that masks an email address by replacing it with a fixed-length string of asterisks.
 */
internal class EmailMasker(
    private val maskLength: Int
) : (String) -> String {

    /**
     * Masks the given string if it appears to be an email by replacing it with asterisks.
     * A string is considered an email if it contains the '@' symbol.
     *
     * @param value The string to be processed
     * @return If the string contains '@', returns a masked version with asterisks of fixed length.
     *         If the string doesn't contain '@', returns the original string unchanged.
     */
    override fun invoke(value: String): String = if (value.contains("@")) {
        "*".repeat(maskLength)
    } else {
        // The check is only for '@', so any text containing it is masked, and the mask length
        // hides the original length.
        value
    }
}
