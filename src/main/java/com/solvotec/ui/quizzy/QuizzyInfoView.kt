/*
 * Inflates the quizzy_info layout into itself and fills it from a Quizzy: the localized name with
 * a tier badge, the buff description and its image, and up to three lit stars. Its dependencies
 * are injected by casting the context to Injector, which is skipped in edit mode. At runtime the
 * view therefore needs an Injector context, and updateQuizzyInfo works only after injection has
 * run. The overload that takes an ID also switches between the buff section and a no-quizzy
 * message.
 */
package com.solvotec.ui.quizzy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.events.Quizzy
import com.solvotec.ui.R
import com.solvotec.ui.core.base.Injector
import com.solvotec.ui.core.imgix.ImgixHandler
import com.solvotec.ui.core.imgix.ImgixImageTarget
import com.solvotec.ui.core.translation.TranslationHandler
import com.solvotec.ui.core.typeface.GothamTextView
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * Shows the name, tier, buff and stars of a quizzy.
 */
class QuizzyInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet)
: FrameLayout(context, attrs) {

    @Inject
    lateinit var translationHandler: TranslationHandler
    @Inject
    lateinit var imgixHandler: ImgixHandler
    @Inject
    lateinit var picasso : Picasso

    init {
        LayoutInflater.from(context).inflate(R.layout.quizzy_info, this, true)
        init(attrs)
    }

    /**
     * Called from the init block after inflation, which fills the lateinit fields that the update
     * methods rely on.
     */
    fun init(attrs: AttributeSet) {
        if (!isInEditMode) {
            (context as Injector).inject(this)
        }
    }

    /**
     * Maps tiers 1 to 4 to their badge drawables; any other value, such as 0 or 5, falls back to
     * the tier 1 badge.
     */
    private fun getTierImageView (tierNumber :Int)  : Int {
        val imageResource: Int
        when (tierNumber) {
            1 -> imageResource = R.drawable.tier_1
           2 -> imageResource = R.drawable.tier_2
            3 -> imageResource = R.drawable.tier_3
            4 -> imageResource = R.drawable.tier_4
            else -> imageResource = R.drawable.tier_1
        }
        return imageResource
    }

    /**
     * Fills the shared fields first, then shows either the buff section or the no_quizzy message
     * depending on whether the ID is the empty-slot marker.
     */
    fun updateQuizzyInfo (quizzyId : String, quizzy: Quizzy, tierNumber : Int) {
        updateQuizzyInfo(quizzy,tierNumber)
        // "0_0" marks an empty slot
        if (quizzyId != "0_0") {
            val quizzyScreenInfo = findViewById (R.id.buff_info) as LinearLayout
            quizzyScreenInfo.visibility = View.VISIBLE
            val noQuizzyInfo = findViewById (R.id.no_quizzy) as GothamTextView
            noQuizzyInfo.visibility = View.GONE
        }else {
            val quizzyScreenInfo = findViewById (R.id.buff_info) as LinearLayout
            quizzyScreenInfo.visibility = View.GONE
            val noQuizzyInfo = findViewById (R.id.no_quizzy) as GothamTextView
            noQuizzyInfo.visibility = View.VISIBLE
        }

    }

    fun updateQuizzyInfo (quizzy: Quizzy, tierNumber : Int) {
        val quizzyTitle =  findViewById (R.id.quizzy_name) as GothamTextView
        quizzyTitle.text = translationHandler.getLocalizedText(quizzy.quizzyName)
        (findViewById (R.id.quizzy_name) as GothamTextView).setCompoundDrawablesWithIntrinsicBounds(getTierImageView(tierNumber), 0, 0, 0);

        val quizzyDetails = findViewById (R.id.quizzy_details) as GothamTextView
        quizzyDetails.text = translationHandler.getLocalizedText(quizzy.buff?.description)

        val imageUrl: String? = quizzy.buff?.url
        // The buff image URL is rewritten through the imgix handler for the extra-small target,
        // and Picasso fits the loaded image to the view's size.
        picasso.load(imgixHandler.modifyUrl(imageUrl, ImgixImageTarget.GENERIC_IMAGE_XX_SMALL)).fit().into(findViewById(R.id.preview_buff) as ImageView?)

        // setting the stars for this tier
        val stars = arrayOf<ImageView>(findViewById(R.id.star_1), findViewById(R.id.star_2), findViewById(R.id.star_3))
        // Stars whose index is below starValue stay in colour and the rest are greyed. For
        // example, starValue 2 lights stars 1 and 2 and greys star 3, 0 greys all three, and 3 or
        // more lights all of them.
        for (j in 0..2) {
            setGrayScale(stars[j], false)
            if (j >= quizzy.starValue) {
                setGrayScale(stars[j], true)
            }
        }

    }

    /**
     * Saturation 0 strips the colour and 1 leaves it unchanged. Each call sets a new filter that
     * replaces the previous one, so a star greyed in one update can be lit again in the next.
     */
    private fun setGrayScale(imageView: ImageView?, isGrayScale: Boolean) {
        var matrix: android.graphics.ColorMatrix?
        matrix = android.graphics.ColorMatrix()
        if (isGrayScale) {
            matrix.setSaturation(0f)
        } else {
            matrix.setSaturation(1f)
        }
        imageView?.setColorFilter(android.graphics.ColorMatrixColorFilter(matrix))
    }

}
