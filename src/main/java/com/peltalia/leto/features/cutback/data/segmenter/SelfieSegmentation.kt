/*
 * Runs a TensorFlow Lite segmentation model on a bitmap and turns its per-pixel output into a
 * white mask whose opacity follows the model's confidence. The interpreter is built once in init
 * from LetoApp.selfieModelInstance and is reused by every segment call. Each call scales the input
 * to 256x256, packs it as float RGB, runs the model into a 1x256x256x1 array and paints channel 0
 * into a bitmap, so the mask is always 256x256 whatever the input size. segment must not be called
 * after close.
 */
package com.peltalia.leto.features.cutback.data.segmenter

import android.graphics.Bitmap

import com.peltalia.leto.LetoApp

import java.nio.ByteBuffer
import java.nio.ByteOrder

import org.tensorflow.lite.Interpreter

class SelfieSegmentation {

    private val interpreter: Interpreter
    /**
     * Side length shared by the model input and output; the buffers and mask loops assume this
     * square shape.
     */
    private val inputSize = 256

    init {
        val modelBuffer = LetoApp.selfieModelInstance
        interpreter = Interpreter(modelBuffer)
    }

    fun segment(bitmap: Bitmap): Bitmap {
        val inputBuffer = preprocessImage(bitmap)

        // Буфер для выходных данных модели (256, 256, 1)
        val outputBuffer = Array(1) { Array(inputSize) { Array(inputSize) { FloatArray(1) } } }

        interpreter.run(inputBuffer, outputBuffer)

        // outputBuffer[0] is an Array<Array<FloatArray>>, so this selects the overload that reads
        // channel 0 and clamps alpha.
        return createMaskBitmap(outputBuffer[0])
    }

    private fun preprocessImage(bitmap: Bitmap): ByteBuffer {
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, inputSize, inputSize, true)
        // There are three float channels per pixel, so the buffer holds 256*256*3*4 = 786432
        // bytes.
        val inputBuffer = ByteBuffer.allocateDirect(4 * inputSize * inputSize * 3)  // 4 байта на float
        inputBuffer.order(ByteOrder.nativeOrder())

        val pixelBuffer = IntArray(inputSize * inputSize)
        scaledBitmap.getPixels(pixelBuffer, 0, inputSize, 0, 0, inputSize, inputSize)

        // Нормализация с mean=0 и std=255
        for (pixel in pixelBuffer) {
            // The alpha byte is dropped; for a pixel 0xFF804020 this writes r≈0.502, g≈0.251,
            // b≈0.125.
            val r = (pixel shr 16 and 0xFF) / 255f
            val g = (pixel shr 8 and 0xFF) / 255f
            val b = (pixel and 0xFF) / 255f

            // Запись как float32
            inputBuffer.putFloat(r)
            inputBuffer.putFloat(g)
            inputBuffer.putFloat(b)
        }
        return inputBuffer
    }

    // Создание маски: уверенность модели задаёт прозрачность белого пикселя
    private fun createMaskBitmap(output: Array<FloatArray>): Bitmap {
        val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)

        for (y in 0 until 256) {
            for (x in 0 until 256) {
                val confidence = output[y][x]
                val alpha = (confidence * 255).toInt()
                val color = (alpha shl 24) or 0xFFFFFF  // Белая маска
                bitmap.setPixel(x, y, color)
            }
        }

        return bitmap
    }

    private fun createMaskBitmap(output: Array<Array<FloatArray>>): Bitmap {
        val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
        for (y in 0 until 256) {
            for (x in 0 until 256) {
                val confidence = output[y][x][0]
                // A confidence of 0.5 gives alpha 127 and color 0x7FFFFFFF; values outside 0..1
                // clamp to fully clear or fully opaque.
                val alpha = (confidence * 255).toInt().coerceIn(0, 255)
                val color = (alpha shl 24) or 0xFFFFFF // Белая маска
                bitmap.setPixel(x, y, color)
            }
        }
        return bitmap
    }

    fun close() {
        interpreter.close()
    }
}
