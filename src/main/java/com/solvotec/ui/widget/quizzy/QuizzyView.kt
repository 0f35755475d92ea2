/*
 * Shows a Quizzy image or frame animation, loading every image through Picasso after imgixHandler
 * rewrites its URL for the chosen size. setAvatar stores the Quizzy model, and playAnimation or
 * the no-argument setImage must come after it. playAnimation loads all frame URLs in parallel into
 * per-frame Targets, then builds an AnimationDrawable as the background once the last frame
 * arrives. Grey-scale mode, toggled by enableGreyScale and reset by setAvatar, routes loads
 * through GrayscaleTransformation and keeps the animation stopped.
 */
package com.solvotec.ui.widget.quizzy

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView

import app.events.AnimationInfo
import app.events.Quizzy

import com.solvotec.ui.core.R
import com.solvotec.ui.core.base.Injector
import com.solvotec.ui.core.imgix.ImgixHandler
import com.solvotec.ui.core.imgix.ImgixImageTarget
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import javax.inject.Inject

/**
 * Image view to display to quizzy with path based animation.
 */
class QuizzyView : ImageView {
    /**
     * Counts frames loaded by the current playAnimation call; it is reset there and compared
     * against the frame total.
     */
    private var count: Int = 0
    @Inject
    lateinit var imgixHandler: ImgixHandler
    private var isGrayScaleEnabled: Boolean = false
    @Inject
    lateinit var picasso: Picasso
    /**
     * Keeps strong references to the latest frame Targets, since Picasso holds Targets weakly, and
     * lets the next call cancel them.
     */
    private var target: List<Target>? = null
    private var tierInfo: Quizzy? = null
    private var imgixQuizzySize: ImgixImageTarget = ImgixImageTarget.QUIZZY_IMAGE_SMALL
    private var animationDrawable = AnimationDrawable()

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        // The hosting Context must implement Injector, or the cast fails; injection is skipped in
        // the layout editor preview.
        if (!isInEditMode) (context as Injector).inject(this)
        attrs?.let {
            val array = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.widget_quizzy_view, 0, 0)
            try {
                // A missing attribute reads as 0, which selects the small size.
                val imageSize = array.getInteger(R.styleable.widget_quizzy_view_quizzy_image_size, 0);
                setImgixSize(imageSize)
            } finally {
                array.recycle();
            }
        }
    }

    fun setImgixSize(imgixSize: Int) {
        // Values outside 0 to 3 leave the current size unchanged; the size only affects loads
        // started later.
        when (imgixSize) {
            0 -> imgixQuizzySize = ImgixImageTarget.QUIZZY_IMAGE_SMALL
            1 -> imgixQuizzySize = ImgixImageTarget.QUIZZY_IMAGE_MEDIUM
            2 -> imgixQuizzySize = ImgixImageTarget.QUIZZY_IMAGE_LARGE
            3 -> imgixQuizzySize = ImgixImageTarget.QUIZZY_IMAGE_XLARGE

        }

    }

    /**
     * Sets the tier information used for images and animations.
     *
     * @param tierInfo The tier details model.
     */
    fun setAvatar(tierInfo: Quizzy?) {
        this.tierInfo = tierInfo
        // Setting a new model always clears grey-scale mode.
        isGrayScaleEnabled = false
    }

    /**
     * Plays animation for specific quizzy.
     *
     * @param animationId QuizzyAnimID
     */
    fun playAnimation(animationId: QuizzyAnimID) {
        // Stops the old drawable before replacing it, so a new call never leaves the previous
        // animation running.
        stopAnimation()
        animationDrawable = AnimationDrawable()
        count = 0

        // get animation info object
        val animation = getQuizzieAnimation(animationId)!!

        // A null model, a null animation or null urls throw here; an empty url list makes every
        // range below empty, so nothing is loaded or shown.
        val frameCount: Int = animation.urls!!.size
        val target: MutableList<Target> = mutableListOf<Target>()
        // Frames are stored by URL position, so loads that finish out of order are still added in
        // list order.
        val frames = arrayOfNulls<Bitmap>(frameCount)

        (0..frameCount.minus(1)).forEach {
            val index = it

            target.add(object : Target {

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {

                    // Keep the loaded image at its frame position.
                    frames[index] = bitmap
                    // The check only fires when the count reaches the frame total; with 3 URLs,
                    // the third callback builds the drawable.
                    count++

                    // check once all images are loaded
                    if (count == frameCount) {
                        // Add picasso images to animation drawable in frame order.
                        frames.forEach { frame ->
                            animationDrawable.addFrame(BitmapDrawable(resources, frame), animation.animationduration.times(100).toInt())
                        }
                        // The animation is set as the background, not the image content.
                        setBackgroundDrawable(animationDrawable)
                        if (!isGrayScaleEnabled) {
                            // The start is deferred with post rather than called inside the load
                            // callback; in grey-scale mode the frames show but stay still.
                            this@QuizzyView.post(Starter())
                        } else {
                            animationDrawable.stop()
                        }
                        Log.d("QUIZZY VIEW", "animation starts on view : " + this@QuizzyView.tag)
                    }
                }

                override fun onBitmapFailed(errorDrawable: Drawable?) {

                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }
            })
        }

        // Cancels the previous call's pending loads so their callbacks cannot fill stale arrays.
        this.target?.forEach { picasso.cancelRequest(it) }
        this.target = target

        (0..frameCount.minus(1)).forEach {
            picasso
                    .cancelRequest(target[it])
        }

        (0..frameCount.minus(1)).forEach {
            // animation.animationduration multiplied by 100 and truncated gives each frame's
            // duration in milliseconds; for example, 0.5 gives 50 ms.
            val url: String = imgixHandler.modifyUrl(animation.urls!![it], imgixQuizzySize)

            if (isGrayScaleEnabled) {
                picasso
                        .load(url)
                        .transform(GrayscaleTransformation(picasso))
                        .placeholder(com.solvotec.ui.R.drawable.rectangle_transparant)
                        .centerInside()
                        .into(target[it])
            } else {
                picasso
                        .load(url)
                        .placeholder(com.solvotec.ui.R.drawable.rectangle_transparant)
                        .centerInside()
                        .into(target[it])
            }
        }
    }

    /**
     * Directly sets the tier image.
     * With/without grey scaling.
     */
    fun setImage() {
        // A null model passes a null URL to modifyUrl.
        val url = imgixHandler.modifyUrl(tierInfo?.imageURL, imgixQuizzySize)

        if (isGrayScaleEnabled) {
            picasso
                    .load(url)
                    .transform(GrayscaleTransformation(picasso))
                    .placeholder(com.solvotec.ui.R.drawable.rectangle_transparant)
                    .into(this)
        } else {
            picasso
                    .load(url)
                    .placeholder(com.solvotec.ui.R.drawable.rectangle_transparant)
                    .into(this)
        }
    }

    /**
     * The grey-scale choice here comes from the argument and ignores isGrayScaleEnabled.
     */
    fun setImage(imageUrl: String, isGrayScale: Boolean = false) {
        val url = imgixHandler.modifyUrl(imageUrl, imgixQuizzySize)

        if (isGrayScale) {
            picasso
                    .load(url)
                    .transform(GrayscaleTransformation(picasso))
                    .placeholder(com.solvotec.ui.R.drawable.rectangle_transparant)
                    .into(this)
        } else {
            picasso
                    .load(url)
                    .placeholder(com.solvotec.ui.R.drawable.rectangle_transparant)
                    .into(this)
        }
    }

    private fun getQuizzieAnimation(id: QuizzyAnimID): AnimationInfo? {
        return when (id) {
            // Every branch throws if no model has been set through setAvatar.
            QuizzyAnimID.ANIM_IDLE -> tierInfo!!.animationIdle
            QuizzyAnimID.ANIM_LOOSE -> tierInfo!!.animationLose
            QuizzyAnimID.ANIM_WIN -> tierInfo!!.animationWin
            QuizzyAnimID.ANIM_MATCH_MAKING -> tierInfo!!.animationMatchMaking
        }
    }

    /**
     * Stops currently running animation.
     */
    fun stopAnimation() {
        animationDrawable.stop()
    }

    /**
     * Sets greyScale enabled or disabled.
     *
     * @param isEnabled Should be greyScale enabled.
     */
    fun enableGreyScale(isEnabled: Boolean) {
        // Disabling does not restart anything; the new mode applies to the next playAnimation or
        // setImage call.
        isGrayScaleEnabled = isEnabled
        if (isGrayScaleEnabled) {
            stopAnimation()
        }
    }

    /**
     * Executed once last image is loaded from URL.
     * Starts the animation.
     */
    inner class Starter : Runnable {

        override fun run() {
            // Starts the drawable field as it is when the posted runnable runs.
            animationDrawable.start()
        }
    }
}
