/*
 * Sends a JSON payload as an HTTPS POST with a Sentry auth header and reads the reply back as
 * JSON, logging progress through CrashLogger and Android verbose logs. sendPost first writes the
 * body, then in a separate step checks the status and reads the reply through readStream, which
 * gathers lines with BuilderAppender. Streams are closed through closeQuietly, and logVerbose
 * splits long messages into logcat-sized pieces.
 */
package com.payu.crashlogger.network

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.payu.crashlogger.CrashLogger
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.io.forEachLine
import org.json.JSONObject

object HttpUtils {


    fun readStream(inputStream: BufferedInputStream): String {
        val builder = StringBuilder()
        // forEachLine drops line terminators and closes the reader when done, so a multi-line
        // reply is joined without newlines before JSON parsing.
        BufferedReader(InputStreamReader(inputStream)).forEachLine(BuilderAppender(builder))
        return builder.toString()
    }

    /**
     * Returns the parsed reply on HTTP 200, the unchanged postData on any other status, and null
     * when opening, writing, reading or parsing throws.
     */
    fun sendPost(
        requestURL: String,
        postData: JSONObject?,
        sentryKey: String
    ): JSONObject? {
        var data = JSONObject()
        var conn: HttpsURLConnection? = null
        var inputstream: BufferedInputStream? = null
        var outputStream: OutputStream? = null
        val httpResponse = "Http Response "
        val response = "response "
        val Ex = "Ex "
        val body = postData?.toString()
        try {
            val url = URL(requestURL)
            // The cast throws for a non-HTTPS URL, and the catch below turns that into a null
            // result.
            conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection

            conn.doOutput = true
            conn.requestMethod = "POST"
            conn.setRequestProperty(
                "Content-Type",
                "application/x-www-form-urlencoded"
            )
            conn.setRequestProperty(
                "X-Sentry-Auth", "Sentry sentry_version=7," +
                        "sentry_client=com.payu.crashlogger/1.1.13," +
                        "sentry_key=" + sentryKey
            )
            if (body != null) {
                // The length is counted from the same toByteArray() bytes written below, so header
                // and body agree.
                conn.setRequestProperty("Content-Length", body.toByteArray().size.toString())
            }


            // With a null body nothing is written here, and the request goes out when the response
            // code is read.
            if (body != null) {
                val input = body.toByteArray()
                outputStream = conn.outputStream

                outputStream.write(input)

            }

        } catch (e: Exception) {
            val messagea = "$Ex${e.message}"
            logVerbose(messagea)
            // A failure while opening or writing nulls the connection and returns null, as a
            // failure while reading does.
            conn = null
            return null
        } finally {
            outputStream?.let { closeQuietly(it) }
        }
        try {
            if (conn != null) {
                var message = "Http Call to Server"
                CrashLogger.log(message)
                // Reading responseCode sends the request if needed and blocks until the status
                // line arrives.
                if (conn.responseCode == HttpsURLConnection.HTTP_OK) {
                    inputstream = BufferedInputStream(conn.inputStream)
                    val data1 = readStream(inputstream)
                    // A reply that isn't valid JSON throws here and makes the method return null.
                    data = JSONObject(data1)
                    message = "Data $data1"
                    CrashLogger.log(message)
                    message = response + data
                    CrashLogger.log(message)
                    message = httpResponse + conn.responseCode
                    CrashLogger.log(message)
                } else {
                    val message1 = "Error "
                    CrashLogger.log(message1)
                    return postData
                }

            } else {
                val message2 = "Http null"
                logVerbose(message2)
            }

        } catch (e: Exception) {
            val messagea = "$Ex${e.message}"
            logVerbose(messagea)
            return null
        } finally {
            inputstream?.let { closeQuietly(it) }
        }
        return data
    }

    private fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: IOException) {
            val crashLog = "Ex ${e.message}"
            logVerbose(crashLog)
        }
    }

    // Logs the message in pieces of at most 4000 characters, split at line breaks
    private fun logVerbose(message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        val length = message.length
        var start = 0
        while (start < length) {
            var lineEnd = message.indexOf('\n', start)
            if (lineEnd == -1) {
                lineEnd = length
            }
            while (true) {
                // For a 9000-character line starting at 0, this yields chunks 0–4000, 4000–8000
                // and 8000–9000 before leaving the inner loop.
                val end = minOf(lineEnd, start + 4000)
                // The loop walks the whole message even when the PAYU tag isn't loggable at
                // VERBOSE; only printing is skipped.
                if (Log.isLoggable("PAYU", Log.VERBOSE)) {
                    Log.v("PAYU", message.substring(start, end))
                }
                if (end >= lineEnd) {
                    // The +1 steps over the newline so it isn't printed at the start of the next
                    // piece.
                    start = end + 1
                    break
                }
                start = end
            }
        }
    }
}
