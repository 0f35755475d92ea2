/*
 * Produces a grey-textured copy of an image for Picasso: it draws the source desaturated onto a
 * new bitmap of the same size, then paints a tiled R.drawable.grey bitmap over it with SRC_IN, so
 * the texture only shows where the source had alpha. The bitmap is loaded synchronously through
 * the injected Picasso instance on every transform call, and both input bitmaps are recycled
 * before the new one is returned.
 */
package com.solvotec.ui.widget.quizzy

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

import com.solvotec.ui.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

import java.io.IOException

internal class GrayscaleTransformation(private val picasso: Picasso) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // A source with a null config falls back to ARGB_8888, so the output can always be
        // allocated.
        val result = Bitmap.createBitmap(source.width, source.height, source.config ?: Bitmap.Config.ARGB_8888)
        val greyBitmap: Bitmap
        greyBitmap = try {
            // get() loads synchronously; a load failure becomes an unchecked exception, which
            // aborts the transformation.
            picasso.load(R.drawable.grey).get()
        } catch (e: IOException) {
            throw RuntimeException("Failed to apply transformation! Missing resource.")
        }

        val shader = BitmapShader(greyBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.colorFilter = filter

        val canvas = Canvas(result)
        canvas.drawBitmap(source, 0f, 0f, paint)
        paint.colorFilter = null
        paint.shader = shader
        // SRC_IN keeps the shader's grey pixels only where the desaturated source has alpha, so
        // transparent areas stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint)

        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle()
        greyBitmap.recycle()

        return result
    }

    override fun key(): String {
        // The key is constant, so every instance shares one cache entry per image in Picasso's
        // cache.
        return "grayscaleTransformation()"
    }
}
