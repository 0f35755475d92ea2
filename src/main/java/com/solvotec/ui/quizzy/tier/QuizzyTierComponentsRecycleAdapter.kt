/*
 * Feeds a RecyclerView with tier component cards, each showing a title, a description and an icon
 * image. The adapter shows the list it was built with, in order. replaceCards swaps the list's
 * contents in place and redraws every card. Picasso and the Imgix handler are injected whenever a
 * view holder is created. They are then passed to each holder on bind, which resizes the image URL
 * and loads it into the icon.
 */
package com.solvotec.ui.quizzy.tier

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.solvotec.ui.R
import com.solvotec.ui.core.base.Injector
import com.solvotec.ui.core.imgix.ImgixHandler
import com.solvotec.ui.core.imgix.ImgixImageTarget
import com.solvotec.ui.core.typeface.GothamTextView
import com.solvotec.ui.quizzy.entity.QuizzyTierComponentDataUi
import com.solvotec.ui.inflate
import com.squareup.picasso.Picasso

import java.util.ArrayList

import javax.inject.Inject

class QuizzyTierComponentsRecycleAdapter(private val quizzyTierComponents: ArrayList<QuizzyTierComponentDataUi>) : RecyclerView.Adapter<QuizzyTierComponentsRecycleAdapter.ViewHolder>() {
    @Inject
    lateinit var imgixHandler: ImgixHandler
    @Inject
    lateinit var picasso: Picasso


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.widget_quizzy_tier_component, false)
        (parent.context as Injector).inject(this)
        return QuizzyTierComponentsRecycleAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return quizzyTierComponents.size;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val quizzyTierDataUi = quizzyTierComponents[position]
        holder.bindData(quizzyTierDataUi,picasso,imgixHandler)

    }

    /**
     * Changes the list passed to the constructor itself, so the caller's ArrayList also ends up
     * holding the new cards.
     */
    fun replaceCards(componentsDataUi: ArrayList<QuizzyTierComponentDataUi>) {
        quizzyTierComponents.clear()
        quizzyTierComponents.addAll(componentsDataUi)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val view = itemView

        fun bindData(componentData: QuizzyTierComponentDataUi, picasso: Picasso, imgixHandler: ImgixHandler) {
            view.findViewById<GothamTextView>(R.id.title).setText(componentData.title)
            view.findViewById<GothamTextView>(R.id.description).setText(componentData.description)
            // Requests the extra-small image variant, shows a transparent placeholder while it
            // loads and fits the image to the view.
            picasso.load(imgixHandler.modifyUrl(componentData.imageUrl, ImgixImageTarget.GENERIC_IMAGE_X_SMALL)).placeholder(R.drawable.rectangle_transparant).fit().into(view.findViewById<ImageView>(R.id.itemIcon))
        }
    }
}
