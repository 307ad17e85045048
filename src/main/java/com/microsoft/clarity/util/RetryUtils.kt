package com.microsoft.clarity.util

import com.microsoft.clarity.exceptions.RetryExhaustedException

internal object RetryUtils {

    /**
     * Simple and easy-to-use retry mechanism.
     *
     * @param task The code block to be retried. It returns a [RetryResult] telling whether it
     * succeeded or whether it is eligible for retry.
     * @return The successful result of the task.
     */
    fun retry(task: () -> RetryResult): RetryResult.Success {
        // At most three attempts; a retryable result or a caught exception on attempts one and two
        // moves on to the next try.
        repeat(3) { attempt ->
            try {
                when (val result = task()) {
                    is RetryResult.Success -> return result // success
                    is RetryResult.RetryableFailure -> Unit // continue to retry
                }
            } catch (e: Exception) {
                // rethrow exception on max limit
                if (attempt + 1 >= 3) throw e
            }
        }
        // Reached only when all three attempts returned RetryableFailure, since an exception on
        // the third is rethrown.
        throw RetryExhaustedException(3)
    }
}
