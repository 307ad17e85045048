package com.moengage.core.exceptions

/**
 * The [ModuleMissingError] exception is thrown when a required module is not added in the
 * build dependency graph of an application.
 *
 * It's recommended to add the module to ensure that the feature is functional.
 */
class ModuleMissingError : Error {
    /**
     * Constructs a new [ModuleMissingError] exception with the given [detailMessage].
     *
     * @param detailMessage The detail message for this exception.
     */
    constructor(detailMessage: String) : super(detailMessage)

    /**
     * Constructs a new [ModuleMissingError] exception with the given [cause].
     *
     * @param cause The cause for this exception.
     */
    constructor(cause: Throwable) : super(cause)

    /**
     * Constructs a new [ModuleMissingError] exception with
     * the given [detailMessage] and [cause].
     *
     * @param detailMessage The detail message for this exception.
     * @param cause The cause for this exception.
     */
    constructor(detailMessage: String, cause: Throwable) : super(detailMessage, cause)
}
