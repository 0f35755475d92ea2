/*
 * Adapter for the horizontal list of quizzy levels inside a collection card. Each bind fills the
 * title, avatar, colours and the locked, upgrade and new badges, and adds an optional FTUE hand
 * hint. Each item view is tagged with its quizzyId, so a click passes that id to the card
 * handler's onQuizzyClicked. The TranslationHandler is injected from the parent context in
 * onCreateViewHolder, which runs before any bind that uses it. The attach and detach callbacks
 * only log.
 */
package com.solvotec.ui.quizzy

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solvotec.ui.R
import com.solvotec.ui.ViewUtils
import com.solvotec.ui.core.base.Injector
import com.solvotec.ui.core.translation.TranslationHandler
import com.solvotec.ui.core.typeface.GothamTextView
import com.solvotec.ui.core.widget.ArcCardView
import com.solvotec.ui.quizzy.entity.QuizzyLevelDataUi
import com.solvotec.ui.widget.ImageViewWithPluseAnimation
import com.solvotec.ui.widget.quizzy.QuizzyView
import javax.inject.Inject

class QuizzyLevelRecyclerAdapter(
  private val quizzyLevelDataUis: List<QuizzyLevelDataUi>,
  baseQuizzyLevelCollectionCardHandler: BaseQuizzyLevelCollectionCardHandler
) : RecyclerView.Adapter<QuizzyLevelRecyclerAdapter.ViewHolder>() {
  /**
   * Passed to every holder, so all item clicks go to the same card handler.
   */
  private val baseQuizzyLevelCollectionCardHandler: BaseQuizzyLevelCollectionCardHandler

  @Inject
  lateinit var translationHandler: TranslationHandler
  /**
   * Injecting here sets translationHandler before the first onBindViewHolder. The parent context
   * must implement Injector, or the cast throws ClassCastException.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder {
    (parent.getContext() as Injector).inject(this)
    return ViewHolder(
      LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_quizzy_level, parent, false),
      baseQuizzyLevelCollectionCardHandler
    )
  }

  override fun getItemCount(): Int {
    return quizzyLevelDataUis.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // The translation handler is passed on per bind, so holders keep no reference to it.
    holder.bind(quizzyLevelDataUis[position], translationHandler)
  }

  override fun onViewAttachedToWindow(holder: ViewHolder) {
    super.onViewAttachedToWindow(holder)
    // Logs the quizzyId at the holder's current adapter position; it has no effect on layout.
    Log.d(
      "QuizzyLevelRecycler ",
      "onViewAttachedToWindow : " + quizzyLevelDataUis.get(holder.getAdapterPosition())
        .quizzyId
    )
  }

  public override fun onViewDetachedFromWindow(holder: ViewHolder) {
    super.onViewDetachedFromWindow(holder)
    Log.d(
      "QuizzyLevelRecycler",
      "onViewDetachedFromWindow : " + quizzyLevelDataUis.get(holder.getAdapterPosition())
        .quizzyId
    )
  }

  /**
   * Each holder is its own click listener and keeps the hand-hint view it added, so the next bind
   * can remove it.
   */
  class ViewHolder(itemView: View, val baseQuizzyLevelCollectionCardHandler: BaseQuizzyLevelCollectionCardHandler) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private val view: View
    private var addedHandIconView: ImageViewWithPluseAnimation? = null
    fun bind(quizzyLevelDataUi: QuizzyLevelDataUi, translationHandler: TranslationHandler) {
      // The tag carries the quizzyId to onClick, which reads it back from the clicked item view.
      view.setTag(quizzyLevelDataUi.quizzyId)
      val quizzyTitle: GothamTextView = view.findViewById<View>(R.id.quizzy_title) as GothamTextView
      quizzyTitle.text = translationHandler.getLocalizedText(quizzyLevelDataUi.quizzy.quizzyName)
      (view.findViewById<View>(R.id.quizzy_view) as QuizzyView).setAvatar(quizzyLevelDataUi.quizzy)
      (view.findViewById<View>(R.id.quizzy_view) as QuizzyView).setImage()
      (view.findViewById<View>(R.id.card_view) as ArcCardView).setBackgroundColor(
        quizzyLevelDataUi.quizzy.backgroundTop
      )
      (view.findViewById<View>(R.id.card_view) as ArcCardView).setArcColor(quizzyLevelDataUi.quizzy.backgroundBottom)
      (view.findViewById<View>(R.id.quizzy_view) as QuizzyView).setImage()
      // Locked levels show the find-items card and unlocked ones hide it.
      if (quizzyLevelDataUi.locked) {
        (view.findViewById<View>(R.id.find_items_card_view) as CardView).visibility = View.VISIBLE
      } else {
        (view.findViewById<View>(R.id.find_items_card_view) as CardView).visibility = View.GONE
      }
      (view.findViewById<View>(R.id.upgrade_icon) as ImageViewWithPluseAnimation).visibility =
        if (quizzyLevelDataUi.upgradeAvailable) View.VISIBLE else View.GONE
      (view.findViewById<View>(R.id.new_tag) as GothamTextView).visibility =
        if (quizzyLevelDataUi.isNew) View.VISIBLE else View.GONE
      // The hand hint appears only during the FTUE and only on unlocked quizzies. A new view is
      // created on each matching bind, after the one from the last bind is stopped and removed.
      addedHandIconView?.let { it.stopAnimation(); (view.findViewById<View>(R.id.frameLayout) as FrameLayout).removeView(it) }
      addedHandIconView = null
      if (quizzyLevelDataUi.canShowFtue && !quizzyLevelDataUi.locked) {
        val handIconView: ImageViewWithPluseAnimation = ViewUtils.getHandIconView(view.getContext())
        handIconView.setVisibility(View.VISIBLE)
        handIconView.playAnimation()
        (view.findViewById<View>(R.id.frameLayout) as FrameLayout).addView(handIconView)
        addedHandIconView = handIconView
      }
    }

    override fun onClick(v: View?) {
      // v is the item view registered in init, so its tag is the quizzyId set by the last bind and
      // reaches the handler as a string.
      baseQuizzyLevelCollectionCardHandler.onQuizzyClicked(v?.tag.toString())
    }

    init {
      // Registers the listener on the whole item view, so a tap anywhere on the item counts as a
      // click on the level.
      view = itemView
      itemView.setOnClickListener(this)
    }
  }

  init {
    // Copies the constructor parameter into the private field that onCreateViewHolder passes to
    // each holder.
    this.baseQuizzyLevelCollectionCardHandler = baseQuizzyLevelCollectionCardHandler
  }
}
