// Stand-in for a part of the Microsoft Clarity SDK (not served by the registry): thrown by
// RetryUtils.retry when every try asked to be tried again.
package com.microsoft.clarity.exceptions

class RetryExhaustedException(val attempts: Int) : Exception("Gave up after $attempts attempts")
