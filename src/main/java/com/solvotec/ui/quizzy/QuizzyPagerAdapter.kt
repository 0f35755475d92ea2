/*
 * Supplies a ViewPager with one page per entry in quizzyDetails, choosing the page layout from
 * quizzyPagerType and greying out every page except the one at currentIndex. instantiateItem
 * inflates a page, binds the entry to its QuizzyView, tags the page and adds it to the container.
 * The inflated view is itself the page key: isViewFromObject matches it by equality and
 * destroyItem removes it.
 */
package com.solvotec.ui.quizzy

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solvotec.ui.R
import com.solvotec.ui.widget.quizzy.QuizzyView
import com.squareup.picasso.Picasso

import app.events.Quizzy

class QuizzyPagerAdapter(val context: Context, val picasso: Picasso,
                         var quizzyDetails: List<Quizzy?>, val quizzyPagerType: QuizzyPagerType, val currentIndex: Int) : PagerAdapter() {


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val resId = when(quizzyPagerType) {
            QuizzyPagerType.MY_QUIZZY -> R.layout.widget_quizzy_pager_slot
            QuizzyPagerType.QUIZZY_TIER -> R.layout.widget_quizzy_pager_tier
            else -> R.layout.widget_quizzy_pager_slot
        }
        // Inflated without a parent because the page is attached by container.addView below.
        val view = LayoutInflater.from(context).inflate(resId, null)

        val quizzyView = view.findViewById(R.id.quizzy_preview) as QuizzyView
        quizzyView.setAvatar(quizzyDetails[position])
        // Greyscale is only ever switched on here, so with currentIndex 2 every page except page 2
        // is drawn grey.
        if(position != currentIndex) {
            quizzyView.enableGreyScale(true)
        }
        quizzyView.setImage()
        // Tag encodes the position, so position 3 gives "QUIZZY_3".
        view.tag = "QUIZZY_" + position

        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return quizzyDetails.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        return 0
    }
}
