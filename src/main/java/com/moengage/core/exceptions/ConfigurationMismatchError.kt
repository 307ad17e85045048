package com.moengage.core.exceptions

/**
 * The [ConfigurationMismatchError] exception is thrown when there is a configuration mismatch
 * between the expected and actual configuration for a particular feature or module in
 * the current SDK version.
 *
 * It's recommended to add all the dependencies of the same version.
 */
class ConfigurationMismatchError : Error {
    /**
     * Constructs a new [ConfigurationMismatchError] exception with the given [detailMessage].
     */
    constructor(detailMessage: String) : super(detailMessage)

    /**
     * Constructs a new [ConfigurationMismatchError] exception with the given [cause].
     */
    constructor(cause: Throwable) : super(cause)

    /**
     * Constructs a new [ConfigurationMismatchError] exception with
     * the given [detailMessage] and [cause].
     */
    constructor(detailMessage: String, cause: Throwable) : super(detailMessage, cause)
}
