package net.mirenix.totalenglish.services

import android.util.Log

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.net.URL

class Downloader(private val url: String, private val outputFile: File) {
    var progress = 0

    private lateinit var inputStream: DataInputStream

    private var streamOpen = false
    private lateinit var buffer: ByteArray


    fun downloadFile(onSuccess: () -> Unit, onFailure: () -> Unit) {
        try {
            val url = URL(url)
            Log.i("URL", url.toString())
            val connection = url.openConnection()

            val fileLength = connection.contentLength;

            inputStream = DataInputStream(url.openStream())
            streamOpen = true

            buffer = ByteArray(fileLength)
            inputStream.readFully(buffer)
            inputStream.close()
            streamOpen = false

            val fileStream = outputFile.outputStream()

            val dos = DataOutputStream(fileStream);

            dos.write(buffer)
            dos.flush()
            dos.close()

            onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Error downloading", e.toString())

            onFailure()
        }
    }
}
