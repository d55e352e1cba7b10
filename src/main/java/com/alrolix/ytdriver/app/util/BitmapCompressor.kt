/*
 * Re-encodes a bitmap as JPEG, lowering quality in steps of 10 until the data fits MAX_SIZE_KB,
 * then decodes the bytes back into a new Bitmap.
 */
package com.alrolix.ytdriver.app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

// 最大大小
private val MAX_SIZE_KB = 500

object BitmapCompressor {
/**
 * 压缩 bitmap
 */
@JvmStatic
fun compressToLimit(image: Bitmap, quality: Int): Bitmap? {
    var quality = quality
    val baos = ByteArrayOutputStream()
    image.compress(Bitmap.CompressFormat.JPEG, quality, baos) //质量压缩方法，把压缩后的数据存放到baos中
    // Size is counted in whole kilobytes, so 512500 bytes give 500 and end the loop; quality
    // dropping below 0 also ends it.
    while (baos.toByteArray().size / 1024 > MAX_SIZE_KB && quality >= 0) { //循环判断如果压缩后图片是否大于MAX_SIZE_KB,大于继续压缩
        baos.reset() //重置baos即清空baos
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos) //这里压缩quality%，把压缩后的数据存放到baos中
        quality -= 10 //每次都减少10
    }
    val isBm = ByteArrayInputStream(baos.toByteArray()) //把压缩后的数据baos存放到ByteArrayInputStream中
    return BitmapFactory.decodeStream(isBm, null, null) //把ByteArrayInputStream数据生成图片
}
}
