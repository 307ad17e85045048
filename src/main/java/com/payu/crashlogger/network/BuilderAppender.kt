/*
 * Line callback that appends each received line, with no separator, to the wrapped builder.
 */
package com.payu.crashlogger.network

class BuilderAppender(private val builder: StringBuilder) : (String) -> Unit {
    override fun invoke(line: String) {
        builder.append(line)
    }

}
