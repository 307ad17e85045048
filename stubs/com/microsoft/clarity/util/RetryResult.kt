// Stand-in for a part of the Microsoft Clarity SDK (not served by the registry): what one try of
// RetryUtils.retry gives, a success with its value or a failure that may be tried again.
package com.microsoft.clarity.util

sealed class RetryResult {
    class Success(val value: Any?) : RetryResult()
    object RetryableFailure : RetryResult()
}
