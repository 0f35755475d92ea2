/*
 * Renders one row card with a header and a horizontally scrolling list of quizzy levels. When the
 * row is locked, it also shows an overlay with XP progress toward the next level. setupCardView
 * first assigns the incoming holder to cardViewHolder and then reads every view through
 * viewHolder. The level list goes to a fresh QuizzyLevelRecyclerAdapter together with the card's
 * handler, so taps on items reach that handler. The translation handler fills in the locked-level
 * description.
 */
package com.solvotec.ui.quizzy

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events.QuizzyConfig
import com.solvotec.ui.R
import com.solvotec.ui.core.card.BaseCardHandlerProvider
import com.solvotec.ui.core.card.BaseCardView
import com.solvotec.ui.core.card.CardType
import com.solvotec.ui.core.card.FadeItemAnimator
import com.solvotec.ui.core.translation.TranslationHandler
import com.solvotec.ui.core.typeface.GothamTextView
import com.solvotec.ui.quizzy.entity.QuizzyLevelCollectionCardDataUi
import com.solvotec.ui.quizzy.entity.QuizzyLevelDataUi
import com.solvotec.ui.widget.ProgressIndicator

class QuizzyLevelCollectionCard(
  context: Context,
  cardDataUi: QuizzyLevelCollectionCardDataUi,
  cardHandlerProvider: BaseCardHandlerProvider<BaseQuizzyLevelCollectionCardHandler>,
  val translationHandler: TranslationHandler
) : BaseCardView<QuizzyLevelCollectionCardDataUi, BaseQuizzyLevelCollectionCardHandler, QuizzyLevelCollectionCard.ViewHolder>(
  context,
  R.layout.card_quizzy_level_collection_row,
  cardDataUi,
  cardHandlerProvider
) {

  override fun setupCardView(context: Context?, view: ViewHolder?) {
    cardViewHolder = view
    viewHolder.headerTextView.text = cardData.headerContent
    // SPECIAL clears every compound drawable and LEVEL puts ic_grad on the left. Any other
    // category leaves whatever drawables the header already carries.
    if (QuizzyConfig.QuizzyCategory.SPECIAL == cardData.quizzyType) {
      viewHolder.headerTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    } else if (QuizzyConfig.QuizzyCategory.LEVEL == cardData.quizzyType) {
      viewHolder.headerTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_grad, 0, 0, 0)
    }
    // A new horizontal, non-reversed layout manager and a new adapter are set on every setup, so
    // the list always reflects the current cardData.
    val recyclerView: RecyclerView = viewHolder.scrollableRecylerView
    recyclerView.setLayoutManager(
      LinearLayoutManager(
        context,
        LinearLayoutManager.HORIZONTAL,
        false
      )
    )
    recyclerView.setVisibility(View.VISIBLE)
    val cardDataUis: List<QuizzyLevelDataUi> = cardData.quizzyLevelCollectionCardDataUi
    recyclerView.setItemAnimator(FadeItemAnimator())
    recyclerView.setAdapter(
      QuizzyLevelRecyclerAdapter(
        cardDataUis,
        getCardHandler() as BaseQuizzyLevelCollectionCardHandler
      )
    )
    if (cardData.locked) {
      viewHolder.lockedLayout.visibility = View.VISIBLE
      val progessBar: ProgressIndicator = viewHolder.levelProgessBar
      progessBar.max = 100
      // Percentage of the XP needed for the next level
      var nextLevelXp = 0f
      // Example: cumulativeXp 450 and nextLevelXp 600 give 450 / 600 * 100 = 75.0. Any exception
      // leaves the value at 0, so the bar shows empty.
      try {
        nextLevelXp =
          (cardData.ulp.cumulativeXp.toFloat() / cardData.ulp.nextLevelXp * 100).toFloat()
      } catch (e: Exception) {
      }
      // The progress bar takes an Int, so 75.6 is truncated to 75, while the percentage label
      // keeps the decimals.
      viewHolder.levelProgessBar.progress = nextLevelXp.toInt()
      // A secondary progress of 100 fills the track behind the primary progress, since max is 100.
      viewHolder.levelProgessBar.setSecondaryProgress(100)
      viewHolder.levelProgessBar.visibility = View.VISIBLE
      viewHolder.levelProgessBar.setDrawRoundRectProgressbar(true)
      viewHolder.levelProgessBar.setDynamicProgressColor(context, nextLevelXp.toInt())
      viewHolder.levelText.text = cardData.ulp.unifiedLevel.toString()
      // The description names the level to reach, which is one above the current level, so unified
      // level 4 yields 5.
      viewHolder.lockedLevelDsce.text = translationHandler.translate(
        "[[quizzy-inventory-locked.level-desc]]",
        cardData.ulp.unifiedLevel + 1L
      )
      // Formats as two decimals, a space and a percent sign, for example "75.00 %"; the decimal
      // separator follows the default locale.
      viewHolder.levelPercentageText.text = String.format("%.2f %s", nextLevelXp, "%")
    } else {
      // Unlocked rows hide the whole overlay, so none of the progress views are updated.
      viewHolder.lockedLayout.visibility = View.GONE
    }
  }

  override fun createViewHolder(
    context: Context?,
    parent: ViewGroup?,
    viewType: Int
  ): ViewHolder {
    // attachToRoot is false because the RecyclerView attaches the item view itself.
    val view: View = LayoutInflater.from(context).inflate(layoutId, parent, false)
    return ViewHolder(view)
  }

  override fun getCardType(): CardType = CardType.QuizzyLevelCollectionCard

  /**
   * Looks up every child view once per inflated row, so setupCardView never calls findViewById.
   */
  class ViewHolder : RecyclerView.ViewHolder {
    val scrollableRecylerView: RecyclerView
    val headerTextView: GothamTextView
    val lockedLayout: ConstraintLayout
    val lockedLevelDsce: GothamTextView
    val levelProgessBar: ProgressIndicator
    val levelText: GothamTextView
    val levelPercentageText: GothamTextView

    constructor(itemView: View) : super(itemView) {
      scrollableRecylerView = itemView.findViewById(R.id.scrollable_row)
      headerTextView = itemView.findViewById(R.id.header_text)
      lockedLayout = itemView.findViewById(R.id.level_locked_layout)
      lockedLevelDsce = itemView.findViewById(R.id.reach_level_text)
      levelProgessBar = itemView.findViewById(R.id.level_progress)
      levelText = itemView.findViewById(R.id.level)
      levelPercentageText = itemView.findViewById(R.id.level_percentage)
    }
  }
}
