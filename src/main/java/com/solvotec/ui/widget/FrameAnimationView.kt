/*
 * Plays a frame-by-frame animation downloaded with Picasso, and can also show a single imgix-sized
 * image. init injects picasso and imgixHandler through the context and reads the image size from
 * XML. loadAnimation then fetches every frame into a fresh AnimationDrawable that becomes the
 * background, and playAnimation starts it. The drawable, the target list and the loaded-frame
 * count are shared between loadAnimation and the Picasso callbacks, so loadAnimation resets all
 * three before loading.
 */
package com.solvotec.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import app.events.AnimationInfo
import com.solvotec.ui.core.R
import com.solvotec.ui.core.base.Injector
import com.solvotec.ui.core.imgix.ImgixHandler
import com.solvotec.ui.core.imgix.ImgixImageTarget
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import javax.inject.Inject

class FrameAnimationView : ImageView {
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var imgixHandler: ImgixHandler
    /**
     * Held in a field so the Picasso targets stay strongly referenced while their loads run, and
     * so a later loadAnimation can cancel them.
     */
    private var target: List<Target>? = null
    private var animationDrawable = AnimationDrawable()
    private var count = 0
    private var imgixSize = ImgixImageTarget.QUIZZY_IMAGE_SMALL
    private val assetPath = "file:///android_asset/mysterybox/"

    fun init(attrs: AttributeSet?) {
        // Skipped in the layout editor; elsewhere the context must implement Injector, otherwise
        // the cast throws ClassCastException.
        if (!isInEditMode) {
            (context as Injector).inject(this)
        }
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.widget_quizzy_view, 0, 0)
            try {
                setImgixSize(array.getInteger(R.styleable.widget_quizzy_view_quizzy_image_size,
                        0))
            } finally {
                array.recycle()
            }
        }
    }

    /**
     * Sets the imgix size based on the inputed value
     *
     * @param imgixSize number corresponding to the imgix size
     */
    fun setImgixSize(imgixSize: Int) {
        // Values outside 0–4 leave the current size unchanged; the XML attribute defaults to 0,
        // the small size.
        when (imgixSize) {
            0 -> this.imgixSize = ImgixImageTarget.QUIZZY_IMAGE_SMALL
            1 -> this.imgixSize = ImgixImageTarget.QUIZZY_IMAGE_MEDIUM
            2 -> this.imgixSize = ImgixImageTarget.QUIZZY_IMAGE_LARGE
            3 -> this.imgixSize = ImgixImageTarget.QUIZZY_IMAGE_XLARGE
            4 -> this.imgixSize = ImgixImageTarget.QUIZZY_IMAGE_XXLARGE
        }
    }

    /**
     * Frames may arrive in any order, because each target writes its bitmap at its own index. If
     * three loads finish in the order 2, 0, 1, the third callback sees count == 3 and adds frames
     * 0, 1, 2. animation.urls must be non-null here. A failed frame is only logged and never
     * raises count, so that load never sets the drawable.
     */
    fun loadAnimation(isLooping: Boolean, animation: AnimationInfo) {
        stopAnimation()
        target?.forEach { picasso.cancelRequest(it) }
        animationDrawable = AnimationDrawable()
        count = 0
        val frameCount = animation.urls?.size
        val frames = arrayOfNulls<Bitmap>(frameCount ?: 0)

        target = frameCount?.let {
            MutableList(it) { index ->
                object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        frames[index] = bitmap
                        count++
                        if (count == frameCount) {
                            // Frames are added in URL order. Each lasts animationduration * 100
                            // ms, so 0.5 gives 50 ms per frame.
                            frames.forEach { frame ->
                                animationDrawable.addFrame(BitmapDrawable(resources, frame),
                                        (animation.animationduration * 100).toInt())
                            }
                            // A one-shot drawable plays once and stops on its last frame.
                            if (!isLooping) {
                                animationDrawable.isOneShot = true
                            }
                            this@FrameAnimationView.setBackgroundDrawable(animationDrawable)
                            Log.d("FRAME ANIMATION VIEW",
                                    "animation starts on view : " + this@FrameAnimationView.tag)
                        }
                    }

                    override fun onBitmapFailed(errorDrawable: Drawable?) {
                        Log.d("FRAME ANIMATION VIEW", "failed to download : " + this@FrameAnimationView.tag)
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    }
                }
            }
        }

        for (i in 0 until frameCount!!) {
            picasso.cancelRequest((target as List<Target>)[i])
        }

        for (i in 0 until frameCount) {
            // URLs starting with https are resized through imgixHandler at imgixSize; any other
            // entry is taken as a file name under the mysterybox assets folder.
            val url = if (animation.urls!![i].startsWith("https")) {
                imgixHandler.modifyUrl(animation.urls!![i], imgixSize)
            } else {
                assetPath + animation.urls!![i]
            }

            // Frames skip Picasso's memory cache for both reading and storing, and are decoded at
            // half the view's current size.
            picasso.load(url)
                    .placeholder(com.solvotec.ui.R.drawable.rectangle_transparant)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .resize(width / 2, height / 2)
                    .into((target as List<Target>)[i])
        }
    }

    /**
     * Modifies the url and loads the set image.
     *
     * @param url The url that requires modifying and setting.
     */

    fun setImage(url: String) {
        // Loads into the image content, not the background, so it does not replace the animation
        // drawable.
        picasso.load(imgixHandler.modifyUrl(url, imgixSize))
                .placeholder(com.solvotec.ui.R.drawable.rectangle_transparant)
                .into(this)
    }

    fun playAnimation() {
        if (animationDrawable != null) {
            // Starting is posted to the view's message queue, so it starts whatever drawable
            // animationDrawable holds when the Runnable runs.
            this@FrameAnimationView.post(Starter())
        }
    }

    fun stopAnimation() {
        animationDrawable.stop()
    }

    inner class Starter : Runnable {
        override fun run() {
            animationDrawable.start()
        }
    }
}
