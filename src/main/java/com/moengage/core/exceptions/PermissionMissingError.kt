package com.moengage.core.exceptions

/**
 * The [PermissionMissingError] exception is thrown when a required permission
 * is not added  which is needed to execute a feature.
 */
class PermissionMissingError : Error {
    /**
     * Constructs a new [PermissionMissingError] exception with the given [detailMessage].
     *
     * @param detailMessage The detail message for this exception.
     */
    constructor(detailMessage: String) : super(detailMessage)

    /**
     * Constructs a new [PermissionMissingError] exception with the given [cause].
     *
     * @param cause The cause for this exception.
     */
    constructor(cause: Throwable) : super(cause)

    /**
     * Constructs a new [PermissionMissingError] exception with
     * the given [detailMessage] and [cause].
     *
     * @param detailMessage The detail message for this exception.
     * @param cause The cause for this exception.
     */
    constructor(detailMessage: String, cause: Throwable) : super(detailMessage, cause)
}
