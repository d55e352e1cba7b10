/*
 * Writes bitmaps to JPEG files and loads image files scaled down by a power-of-two sample size so
 * they fit given display bounds.
 */
package com.alrolix.ytdriver.app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageFileHelper {

    /**
     * @param filePath 文件保存的路径，包含文件名
     * @param bitmap   文件的图片
     * @param photoQuality 0~100数值越大，质量越高
     */
    fun saveBitmap(filePath: String, bitmap: Bitmap?, photoQuality: Int) {
        if (bitmap != null) {
            var bos: BufferedOutputStream? = null
            try {
                // The parent directory is the text before the last separator. A path without one
                // makes substring throw, and the catch below only prints that, so nothing is
                // written.
                val subIndex = filePath.substring(0, filePath.lastIndexOf(File.separator))
                val dir = File(subIndex)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                bos = BufferedOutputStream(FileOutputStream(filePath))
                bitmap.compress(Bitmap.CompressFormat.JPEG, photoQuality, bos)
                bos.flush()
                bos.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // Closes the stream again in case compress or flush threw before the close
                    // above.
                    bos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun decodeSampledBitmap(filePath: String, display_width: Int, display_height: Int): Bitmap {
        // 读取图片
        return BitmapFactory.Options().let {
            var shift_ratio = 1
            // The first pass reads only outWidth and outHeight and decodes no pixels.
            it.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, it)
            val image_width = it.outWidth
            val image_height = it.outHeight
            // Doubles the ratio until both sides fit. For example, 4000x3000 into 1080x1920 goes
            // 1, 2, 4 and loads at 1000x750.
            while ((image_height / shift_ratio > display_height) or (image_width / shift_ratio > display_width)) {
                shift_ratio *= 2
            }
            it.inJustDecodeBounds = false
            it.inSampleSize = shift_ratio
            it.inPreferredConfig = Bitmap.Config.ARGB_8888
            BitmapFactory.decodeFile(filePath, it)
        }
    }
}
