/*
 * Downloads the resource at a URL fully into memory and then writes it to the given file,
 * reporting the outcome through one of two callbacks. The content length comes from one
 * connection, and the bytes come from a second one that openStream opens. Any exception along the
 * way ends in onFailure.
 */
package net.mirenix.totalenglish.services

import android.util.Log

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.net.URL

class Downloader(private val url: String, private val outputFile: File) {
    var progress = 0

    private lateinit var inputStream: DataInputStream

    private lateinit var buffer: ByteArray


    fun downloadFile(onSuccess: () -> Unit, onFailure: () -> Unit) {
        try {
            val url = URL(url)
            Log.i("URL", url.toString())
            val connection = url.openConnection()

            val fileLength = connection.contentLength;

            inputStream = DataInputStream(url.openStream())

            // A server that sends no length (-1) is read to the end of its stream.
            inputStream.use {
                // With a known length, readFully throws EOFException if the stream ends early, so
                // a truncated body reaches onFailure and is never written.
                buffer = if (fileLength < 0) it.readBytes() else ByteArray(fileLength).also { b -> it.readFully(b) }
            }

            val fileStream = outputFile.outputStream()

            val dos = DataOutputStream(fileStream);

            dos.use {
                it.write(buffer)
                it.flush()
            }

            onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Error downloading", e.toString())

            onFailure()
        }
    }
}
