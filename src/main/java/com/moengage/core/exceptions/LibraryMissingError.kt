package com.moengage.core.exceptions

/**
 * The [LibraryMissingError] exception is thrown when a required library or SDK
 * is missing for enabling a particular feature in the MoEngage SDK.
 */
class LibraryMissingError : Error {
    /**
     * Constructs a new [LibraryMissingError] exception with the given [detailMessage].
     *
     * @param detailMessage The detail message for this exception.
     */
    constructor(detailMessage: String) : super(detailMessage)

    /**
     * Constructs a new [LibraryMissingError] exception with the given [cause].
     *
     * @param cause The cause for this exception.
     */
    constructor(cause: Throwable) : super(cause)

    /**
     * Constructs a new [LibraryMissingError] exception with
     * the given [detailMessage] and [cause].
     *
     * @param detailMessage The detail message for this exception.
     * @param cause The cause for this exception.
     */
    constructor(detailMessage: String, cause: Throwable) : super(detailMessage, cause)
}
