/*
 * Builds a feed card that shows the user's quizzies as a horizontally paged carousel with left and
 * right arrow buttons, an optional inventory button, a title header and an info panel.
 * setupCardView wires everything in one pass. It resolves each slot to a tier Quizzy, hands that
 * list to QuizzyPagerAdapter and starts on the middle page. Each page selection then runs
 * updatePagerQuizzies, which hides the arrows at the ends, greys every slot view except the
 * selected one and pushes the selected slot's title and details into QuizzyInfoView. Slot views
 * are looked up by the tag "QUIZZY_" plus their index, and views that are not found are skipped.
 */
package com.solvotec.ui.quizzy

import android.content.Context
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import app.events.Quizzy
import com.solvotec.ui.R
import com.solvotec.ui.card.FeedHeaderCardHelper
import com.solvotec.ui.card.play.CarouselAnimation
import com.solvotec.ui.core.card.BaseCardHandlerProvider
import com.solvotec.ui.core.card.BaseCardView
import com.solvotec.ui.core.card.CardType
import com.solvotec.ui.core.misc.MetricsUtilities
import com.solvotec.ui.core.translation.TranslationHandler
import com.solvotec.ui.core.typeface.GothamTextView
import com.solvotec.ui.quizzy.entity.MyQuizziesCardDataUi
import com.solvotec.ui.widget.quizzy.QuizzyView
import javax.inject.Inject

class MyQuizziesCard(context: Context, cardData: MyQuizziesCardDataUi, cardHandlerProvider: BaseCardHandlerProvider<BaseMyQuizziesCardHandler>,
    translationHandler: TranslationHandler)
: BaseCardView<MyQuizziesCardDataUi, BaseMyQuizziesCardHandler, MyQuizziesCard.ViewHolder>(context, R.layout.card_my_quizzies_row,
    cardData, cardHandlerProvider) {

    /**
     * Caches the card layout's child views so each lookup happens once per inflated view rather
     * than on every update.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val myQuizziesPager = itemView.findViewById<ViewPager>(R.id.my_quizzies_scrollable_pager)
        val myQuizziesInventory: Button = itemView.findViewById(R.id.my_quizzies_inventory_btn) as Button
        val quizzyScrollLeft : ImageButton = itemView.findViewById(R.id.quizzy_scroll_left) as ImageButton
        val quizzyScrollRight : ImageButton = itemView.findViewById(R.id.quizzy_scroll_right) as ImageButton
        val quizzyHeader : GothamTextView = itemView.findViewById(R.id.quizzy_type_name) as GothamTextView
        val quizzyInfoView: QuizzyInfoView = itemView.findViewById(R.id.quizzy_info_view) as QuizzyInfoView
    }

    @Inject
    lateinit var feedHeaderCardHelper: FeedHeaderCardHelper
    /**
     * Assigned from the constructor parameter in the init block below rather than by injection.
     */
    lateinit var translationHandler: TranslationHandler

    init {
        this.translationHandler = translationHandler
    }

    override fun getCardType(): CardType = CardType.MyQuizziesCard

    public override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    override fun setupCardView(context: Context, view: ViewHolder) {
        cardViewHolder = view

        // The inventory button is shown only when the slot data allows it, and a click is
        // forwarded only while a card handler is attached.
        if (cardData.canShowInventory) {
            cardViewHolder.myQuizziesInventory.visibility = View.VISIBLE
            cardViewHolder.myQuizziesInventory.setOnClickListener(object : View.OnClickListener{
                override fun onClick (view:View) {
                    if (cardHandler !== null) {
                        cardHandler!!.showQuizziesInventory()
                    }
                }
            })
        }else {
            cardViewHolder.myQuizziesInventory.visibility = View.GONE
        }
        // Turning off clipping lets the neighbouring pages, drawn inside the pager's side padding,
        // stay visible at the edges of the carousel.
        cardViewHolder.myQuizziesPager.clipChildren = false;
        cardViewHolder.myQuizziesPager.clipToPadding = false;
        feedHeaderCardHelper.setCardAsHeader(cardViewHolder)
        // Only page selection matters here; the scroll callbacks are left empty.
        cardViewHolder.myQuizziesPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                updatePagerQuizzies(viewHolder, position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        });
        cardViewHolder.quizzyScrollLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick (view:View){
                // Each arrow click steps one page, and the bounds check keeps the index inside
                // 0..size-1; for example, a left click on page 0 computes -1 and does nothing.
                val currentItem = viewHolder.myQuizziesPager.currentItem -1
                if (currentItem >= 0) {
                    viewHolder.myQuizziesPager.setCurrentItem(currentItem,true)
                }
            }
        })
        cardViewHolder.quizzyScrollRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick (view:View){
                val currentItem = viewHolder.myQuizziesPager.currentItem + 1
                if (currentItem < cardData.quizzies.size) {
                    viewHolder.myQuizziesPager.setCurrentItem(currentItem,true)
                }
            }
        })
        // A quarter of the display width is used as padding on each side, so the current page
        // fills the middle half. For example, a 1080 px width gives 270 px of padding and 67 px
        // (integer division) for CarouselAnimation.
        val scrollMargin = MetricsUtilities.getDisplayWidth(context) / 4
        cardViewHolder.myQuizziesPager.setPageTransformer(false,CarouselAnimation(context,scrollMargin/4,1.2f))
        cardViewHolder.myQuizziesPager.setPadding(scrollMargin, 0, scrollMargin, 0)

        // A null slot or a tier that cannot be resolved adds a null entry, so adapter positions
        // stay aligned with cardData.quizzies.
        val quizzies = mutableListOf<Quizzy?>()
        for (quizzyslotDetails in cardData.quizzies) {
            quizzies.add(quizzyslotDetails?.quizzyDetails?.getQuizzyTierByIndex(quizzyslotDetails.tierIndex))
        }
        // Integer division picks the start page: 5 slots give 2, 4 slots give 2, and 0 slots give
        // 0.
        val middlePosition : Int = cardData.quizzies.size / 2
        val quizzyPagerAdapter = QuizzyPagerAdapter(context, picasso, quizzies, QuizzyPagerType.MY_QUIZZY,middlePosition)
        cardViewHolder.myQuizziesPager.adapter = quizzyPagerAdapter
        cardViewHolder.myQuizziesPager.currentItem = middlePosition
    }

    /**
     * Brings the arrows, slot images, header and info panel in line with the newly selected page.
     */
    private fun updatePagerQuizzies(view: ViewHolder, position: Int) {
        view.quizzyScrollLeft.visibility = View.VISIBLE
        view.quizzyScrollRight.visibility = View.VISIBLE
        // Both arrows are reset to visible and then at most one is hidden; with 5 slots, position
        // 0 hides the left arrow and position 4 hides the right one.
        if (position<=0) {
            view.quizzyScrollLeft.visibility = View.GONE
        }else if(position >= cardData.quizzies.size-1){
            view.quizzyScrollRight.visibility = View.GONE
        }
        for (i in 0..(cardData.quizzies.size - 1)) {
            val tag : String = "QUIZZY_" + i
            // The search starts from the window's root view, so the tag must be unique there;
            // pages the pager has not created yet return null and are skipped through the safe
            // calls.
            val quizziesView = view.myQuizziesPager.rootView.findViewWithTag<ViewGroup>(tag)
            val imageView = quizziesView?.findViewById<QuizzyView>(R.id.quizzy_preview)
            if (i == position) {
                Log.d("QUIZZY", "PLAY Quizzie Tag = " + tag)
                val quizzySlotDataUi = cardData.quizzies.get(i);
                // The tier is resolved again from the slot data rather than read from the
                // adapter's list.
                val quizzy = quizzySlotDataUi.quizzyDetails.getQuizzyTierByIndex(quizzySlotDataUi.tierIndex)
                if (quizzy != null) {
                    imageView?.enableGreyScale(false)
                    imageView?.setImage()
                    view.quizzyHeader.text = quizzySlotDataUi.title
                    // The slot ID is passed along so the info view can switch to its empty-slot
                    // display.
                    view.quizzyInfoView.updateQuizzyInfo(quizzySlotDataUi.quizzyID,quizzy,quizzySlotDataUi.tierIndex)

                }else {
                    // A selected slot without a resolvable tier is shown greyed out with no title.
                    imageView?.enableGreyScale(true)
                    imageView?.setImage()
                    view.quizzyHeader.text = ""
                }
            }else{
                Log.d("QUIZZY", "STOP Quizzie Tag = " + tag)
                // Every slot that is not selected is greyed out, whether or not it holds a quizzy.
                imageView?.enableGreyScale(true)
                imageView?.setImage()
            }
        }
    }

}
