package com.galnotia.scanner.activity.camera

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer

class ImageAnalyzer(private val listener: (Int) -> Unit) : ImageAnalysis.Analyzer {
    private fun ByteBuffer.toByteArray(): ByteArray {
        rewind()    // Rewind the buffer to zero
        val data = ByteArray(remaining())

        get(data)   // Copy the buffer into a byte array
        return data // Return the byte array
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {

        // Plane 0 holds luminance in the default YUV_420_888 analysis format.
        val buffer = image.planes[0].buffer
        val data = buffer.toByteArray()

        // Bytes are signed; masking maps -1 to 255, keeping values 0..255.
        val pixels = data.map { it.toInt() and 0xFF }
        val lightness = pixels.average(); //这是所有像素的平均亮度
        val degree = image.imageInfo.rotationDegrees
        listener(degree)
        // The analyzer gets no further frames until this image is closed.
        image.close()
    }
}
