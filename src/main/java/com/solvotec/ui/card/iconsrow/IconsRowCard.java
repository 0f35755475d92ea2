/*
 * A feed card that shows a row of icons for topics, people, achievements or suggested opponents.
 * It lays them out either as fixed equal-width widgets in a LinearLayout or as a horizontal
 * RecyclerView. setupCardView builds the widgets and wires click listeners, and updateCardView
 * binds the IconsRowDataUi items into them, toggles the header and see-all button and picks the
 * background. Clicks are routed by a ButtonType view tag to the card handler. Analytics must be
 * set before setupCardView for scroll reports to be wired, and link data before a see-all click
 * for it to be passed on.
 */
package com.solvotec.ui.card.iconsrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.card.play.widget.SuggestedOpponentWidget;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.FadeItemAnimator;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.widget.AchievementIconWidget;
import com.solvotec.ui.widget.IconWidget;
import com.solvotec.ui.widget.PersonIconWidget;
import com.solvotec.ui.widget.ToggleIconWidget;
import com.solvotec.ui.widget.TopicIconWidget;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class IconsRowCard extends BaseCardView<IconsRowDataUi, BaseIconsRowCardHandler, IconsRowCard.ViewHolder>
    implements View.OnClickListener {

  @Inject FeedHeaderCardHelper feedHeaderCardHelper;

  /**
   * Lazily created by createProfilePlaceholder and shared by every person and opponent widget this
   * card builds.
   */
  private Drawable profileIconPlaceholder;
  /**
   * Pixel size loaded in init. updateCardView restores the header to this size before each fit.
   */
  private int maxHeaderSize;
  /**
   * Handed unchanged to onSeeMoreClicked. It stays null until addLinkDataForCollection is called.
   */
  private HashMap<String, String> linkData;
  /**
   * Captured by the scroll listener when the scrollable row is set up. A later change does not
   * reach a listener that already exists.
   */
  private IconsRowCardAnalytics iconsRowCardAnalytics;

  public IconsRowCard(Context context, IconsRowDataUi dataUi) {
    super(context, R.layout.card_icons_row, dataUi);
  }

  public IconsRowCard(Context context, IconsRowDataUi dataUi,
      BaseCardHandlerProvider<BaseIconsRowCardHandler> cardHandlerProvider) {
    super(context, R.layout.card_icons_row, dataUi, cardHandlerProvider);
  }

  @Override protected void init(Context context, int layoutId, IconsRowDataUi dataUi) {
    super.init(context, layoutId, dataUi);
    //Font size used by the Text views initially. The Text view fit is then implemented on top to reduce the TextSize (instead of trying to increase it)
    maxHeaderSize = context.getResources().getDimensionPixelSize(R.dimen.card_icons_row_header_max_text_size);
  }

  /**
   * Listeners, font and header styling are applied on every call because the holder may be reused.
   * Icon widgets are created only once per data type.
   */
  @Override
  protected void setupCardView(Context context, IconsRowCard.ViewHolder holder) {

    // Child count of the fixed row, used below to tell whether its widgets were already built.
    int childCount = cardViewHolder.topicGrid.getChildCount();

    holder.seeAllButton.setOnClickListener(this);
    // The tag is read back in onClick to decide the action. Icons store their id and data under
    // keyed tags, so those do not collide with this unkeyed tag.
    holder.seeAllButton.setTag(ButtonType.SEE_ALL);
    holder.seeAllButton
        .setTypeface(FontManager.getTypeface(context, FontManager.FontName.GOTHAM_BOLD));

    feedHeaderCardHelper.setCardAsHeader(holder);

    IconsRowDataUi cardData = getCardData();

    // Already initialised for this data type.
    if (childCount != 0 && !cardData.scrollableIcons
        && cardData.dataType == holder.topicGrid.getTag()) {
      return;
    }
    // Clearing first stops widgets of an earlier data type from staying next to the new ones.
    holder.topicGrid.removeAllViews();
    holder.topicGrid.setTag(cardData.dataType);

    final IconsRowDataUi.DataType dataType = cardData.dataType;

    if (cardData.scrollableIcons) {
      setupScrollableIcons(cardData);
    } else {

      // Exactly columnCount widgets are built, whatever the number of items, and updateCardView
      // hides the surplus. For a type with no widget, such as TOPIC_SCENE_TOURNAMENT_ICONS,
      // nothing is added and the visibility switches below are not reached.
      for (int i = 0; i < cardData.columnCount; i++) {
        IconWidget widget = getIconWidget(dataType);
        if (widget == null) {
          continue;
        }
        widget.setOnClickListener(this);
        widget.setTag(ButtonType.ICON);

        getViewHolder().scrollableTopicGrid.setVisibility(View.GONE);
        getViewHolder().topicGrid.setVisibility(View.VISIBLE);
        getViewHolder().topicGrid.addView(widget);
      }
    }
  }

  /**
   * Replaces the layout manager, adapter and scroll listener on every call. clearOnScrollListeners
   * keeps a reused RecyclerView from reporting scrolls through several stacked listeners.
   */
  private void setupScrollableIcons(IconsRowDataUi cardData) {
    RecyclerView recyclerView = getViewHolder().scrollableTopicGrid;
    LinearLayoutManager layoutManager = new LinearLayoutManager(context,
        LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setVisibility(View.VISIBLE);
    getViewHolder().topicGrid.setVisibility(View.GONE);

    final String title = cardData.headerContent;
    final String collectionId = cardData.collectionId;
    // Item count taken at setup time and reported with every scroll event.
    final int totalItems = cardData.dataUis.size();

    RecyclerView.Adapter adapter = new TopicCardRecyclerAdapter(cardData.dataUis, getCardHandler(),
        cardData.collectionId, cardData.headerContent);
    recyclerView.setItemAnimator(new FadeItemAnimator());
    recyclerView.setAdapter(adapter);
    recyclerView.clearOnScrollListeners();
    // The listener records the completely visible positions when it is constructed. It compares
    // later scrolls against those positions.
    recyclerView.addOnScrollListener(
        new IconsRowCardScrollListener(iconsRowCardAnalytics, layoutManager, title,
            cardData.dataType, collectionId, totalItems));
  }

  /**
   * Maps the data type to a new, styled widget. Only TOPIC_SCENE_TOURNAMENT_ICONS falls to the
   * default, and the caller skips the null it returns.
   */
  @Nullable private IconWidget getIconWidget(IconsRowDataUi.DataType dataType) {
    switch (dataType) {
      case SUGGESTED_TOPIC_ICONS:
      case TOPIC_SCENE_ICONS:
      case MUTUAL_TOPIC_ICONS:
      case SOLVOTEC_SCENE_ICONS:
        return createTopicWidget(context);
      case FIND_TOPIC_ICONS:
        return createToggleTopicWidget(context);
      case MUTUAL_FOLLOWING_ICONS:
        return createPersonWidget(context);
      case ACHIEVEMENT_ICONS:
        return createAchievementWidget(context);
      case SUGGESTED_OPPONENT_ICONS:
        return createSuggestedOpponentWidget(context);
      default:
        return null;
    }
  }

  /**
   * A scrollable row must already have its adapter from setupCardView, because only
   * notifyDataSetChanged is called here. In a fixed row, widget i shows item i, and widgets
   * without an item become INVISIBLE so they keep their weighted width. For example, with
   * columnCount 4 and 2 items, widgets 0 and 1 are bound and 2 and 3 stay as empty quarter-width
   * slots.
   */
  @Override protected void updateCardView() {
    super.updateCardView();
    IconsRowDataUi cardData = getCardData();
    List<IconDataUi> dataUis = cardData.dataUis;

    if (cardData.scrollableIcons) {
      cardViewHolder.scrollableTopicGrid.getAdapter().notifyDataSetChanged();
    } else {
      for (int i = 0; i < cardData.columnCount; i++) {
        IconWidget widget = (IconWidget) cardViewHolder.topicGrid.getChildAt(i);
        if (widget == null) {
          continue;
        }

        if (dataUis.size() > i) {
          updateIconWidgetData(widget, dataUis.get(i), cardData.dataType);
          widget.setVisibility(View.VISIBLE);
        } else {
          widget.setVisibility(View.INVISIBLE);
        }
      }
    }

    cardViewHolder.headerGroup.setVisibility(cardData.headerVisible ? View.VISIBLE : View.GONE);
    cardViewHolder.seeAllButton.setVisibility(cardData.seeAllVisible ? View.VISIBLE : View.GONE);

    // The size is reset to the maximum before each bind, so a size shrunk for a long header does
    // not carry over to a shorter one. A null header leaves the previous text in place.
    if (cardData.headerContent != null) {
      cardViewHolder.headerContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxHeaderSize);
      new TextViewFitter(cardViewHolder.headerContent);
      cardViewHolder.headerContent.setText(cardData.headerContent);
    }

    // Suggested opponent and suggested topic rows use the platform transparent color, find-topic
    // rows use the app's transparent color resource, and every other type gets white.
    if (cardData.dataType == IconsRowDataUi.DataType.SUGGESTED_OPPONENT_ICONS
        || cardData.dataType == IconsRowDataUi.DataType.SUGGESTED_TOPIC_ICONS) {
      cardViewHolder.container.setBackgroundColor(Color.TRANSPARENT);
    } else if (cardData.dataType == IconsRowDataUi.DataType.FIND_TOPIC_ICONS) {
      cardViewHolder.container.setBackgroundResource(R.color.transparent);
    } else {
      cardViewHolder.container.setBackgroundResource(R.color.white);
    }
  }

  /**
   * Keeps the map reference and reads it only when see-all is clicked.
   */
  public void addLinkDataForCollection(HashMap<String, String> linkData) {
    this.linkData=linkData;
  }

  /**
   * Binds one icon's data to its widget.
   * @param iconWidget the widget showing the icon
   * @param data dataui that relates to the icon's values
   * @param dataType the type of data the card contains
   */
  private void updateIconWidgetData(IconWidget iconWidget, IconDataUi data,
      IconsRowDataUi.DataType dataType) {
    iconWidget.setTitle(data.title);
    iconWidget.setSubTitle(data.subTitle);
    if (dataType == IconsRowDataUi.DataType.ACHIEVEMENT_ICONS) {
      iconWidget.setRoundedIcon(data.iconUrl);
    } else {
      // Uri.encode keeps the listed characters, so the URL's scheme, path and query structure
      // survive while other characters are percent-encoded. For example, a space in a file name
      // becomes %20. Achievement icon URLs are passed on unencoded.
      iconWidget.setIcon(Uri.encode(data.iconUrl, ":/?&="));
    }
    // The id string feeds onIconClicked. The whole IconDataUi is read by onClick for the disabled
    // check and for toggle clicks.
    iconWidget.setTag(R.id.icon_id_key, data.tag);
    iconWidget.setTag(R.id.icon_dataui_key, data);

    if (iconWidget instanceof ToggleIconWidget) {
      ((ToggleIconWidget) iconWidget).setSelectedFlag(data.selected);
    }

    if (dataType == IconsRowDataUi.DataType.SUGGESTED_OPPONENT_ICONS
        && iconWidget instanceof SuggestedOpponentWidget) {
      ((SuggestedOpponentWidget) iconWidget).setOnlineStatus(data.showIndicator);
    }

    // Both branches are needed because widgets are reused across binds, so a widget disabled
    // earlier must be restored when its new item is enabled.
    if (data.isDisabled) {
      iconWidget.transparentify();
    } else {
      iconWidget.untransparentify();
    }

  }

  @NonNull private TopicIconWidget createTopicWidget(Context context) {
    TopicIconWidget iconWidget = new TopicIconWidget(context, null);
    // A width of 0 with weight 1 gives each widget an equal share of the row. For example, 4
    // columns each take a quarter.
    iconWidget.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    if (getCardData().dataType == IconsRowDataUi.DataType.SUGGESTED_TOPIC_ICONS) {
      iconWidget.setTitleTextColor(context.getResources().getColor(R.color.red_primary));
      iconWidget.setSubTitleTextColor(context.getResources().getColor(R.color.white));
    } else if (getCardData().dataType == IconsRowDataUi.DataType.TOPIC_SCENE_ICONS
        || getCardData().dataType == IconsRowDataUi.DataType.MUTUAL_TOPIC_ICONS
        || getCardData().dataType == IconsRowDataUi.DataType.SOLVOTEC_SCENE_ICONS) {
      iconWidget.setTitleTextColor(context.getResources().getColor(R.color.black));
      iconWidget.setTitleTypeFace(FontManager.FontName.GOTHAM_BOLD);
      iconWidget.setSubTitleTextColor(context.getResources().getColor(R.color.black));
      iconWidget.setSubTitleTypeFace(FontManager.FontName.GOTHAM_BOOK);
    }
    return iconWidget;
  }

  @NonNull private ToggleIconWidget createToggleTopicWidget(Context context) {
    ToggleIconWidget iconWidget = new ToggleIconWidget(context, null);
    iconWidget.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    // Styling follows the card's data type. FIND_TOPIC_ICONS gets a white bold title and a white
    // book-weight subtitle.
    if (getCardData().dataType == IconsRowDataUi.DataType.SUGGESTED_TOPIC_ICONS) {
      iconWidget.setTitleTextColor(context.getResources().getColor(R.color.red_primary));
      iconWidget.setSubTitleTextColor(context.getResources().getColor(R.color.white));
      iconWidget.setAlpha(0.f);
    } else if (getCardData().dataType == IconsRowDataUi.DataType.FIND_TOPIC_ICONS) {
      iconWidget.setTitleTextColor(context.getResources().getColor(R.color.white));
      iconWidget.setTitleTypeFace(FontManager.FontName.GOTHAM_BOLD);
      iconWidget.setSubTitleTextColor(context.getResources().getColor(R.color.white));
      iconWidget.setSubTitleTypeFace(FontManager.FontName.GOTHAM_BOOK);
    } else if (getCardData().dataType == IconsRowDataUi.DataType.TOPIC_SCENE_ICONS) {
      iconWidget.setTitleTextColor(context.getResources().getColor(R.color.red_primary));
      iconWidget.setTitleTypeFace(FontManager.FontName.GOTHAM_BOLD);
      iconWidget.setSubTitleTextColor(context.getResources().getColor(R.color.black));
      iconWidget.setSubTitleTypeFace(FontManager.FontName.GOTHAM_BOOK);
    }
    return iconWidget;
  }

  @NonNull private PersonIconWidget createPersonWidget(Context context) {
    // The placeholder must exist before the constructor call that receives it.
    createProfilePlaceholder(context);
    PersonIconWidget iconWidget = new PersonIconWidget(context, profileIconPlaceholder);
    iconWidget.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    iconWidget.setTitleTextColor(context.getResources().getColor(R.color.black));
    iconWidget.setTitleTypeFace(FontManager.FontName.GOTHAM_MEDIUM);
    iconWidget.setSubTitleTextColor(context.getResources().getColor(R.color.black));
    iconWidget.setSubTitleTypeFace(FontManager.FontName.GOTHAM_BOOK);
    return iconWidget;
  }

  @NonNull private AchievementIconWidget createAchievementWidget(Context context) {
    AchievementIconWidget iconWidget = new AchievementIconWidget(context, null);
    iconWidget.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    iconWidget.setTitleTextColor(context.getResources().getColor(R.color.black));
    return iconWidget;
  }

  @NonNull private SuggestedOpponentWidget createSuggestedOpponentWidget(Context context) {
    createProfilePlaceholder(context);
    SuggestedOpponentWidget iconWidget =
        new SuggestedOpponentWidget(context, profileIconPlaceholder);
    iconWidget.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    return iconWidget;
  }

  /**
   * Builds the shared drawable on first use only, seeded with the current time.
   */
  private void createProfilePlaceholder(Context context) {
    if (profileIconPlaceholder == null) {
      profileIconPlaceholder = new RandomColorDrawable(context, 0.5f, 0.05f,
          context.getResources().getColor(R.color.red_primary), System.currentTimeMillis());
    }
  }

  @Override public void onClick(View v) {
    // Every view registered with this listener carries a ButtonType tag.
    ButtonType buttonType = (ButtonType) v.getTag();
    switch (buttonType) {
      case ICON:
        IconDataUi iconDataUi = (IconDataUi) v.getTag(R.id.icon_dataui_key);

        //Ignore clicks on disabled cards
        if (iconDataUi.isDisabled)
          return;

        // A find-topic row passes the whole item so the handler can toggle it. Other rows pass
        // only the id tag.
        if (getCardData().dataType == IconsRowDataUi.DataType.FIND_TOPIC_ICONS) {
          getCardHandler().onToggleIconClicked(iconDataUi);
        } else {
          getCardHandler().onIconClicked((String) v.getTag(R.id.icon_id_key));
        }
        break;
      case SEE_ALL:
        // linkData may still be null here. topicListType must be set on the card data before
        // see-all is clicked.
        getCardHandler().onSeeMoreClicked(linkData,
            getCardData().topicListType.getTopicListType(), context);
        break;
    }
  }

  @Override public IconsRowCard.ViewHolder createViewHolder(Context context, ViewGroup parent,
      int viewType) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The view is inflated without attaching it, so the RecyclerView can add it itself.
    View rootView = inflater.inflate(layoutId, parent, false);
    return new IconsRowCard.ViewHolder(rootView);
  }

  /**
   * All five topic-style types share TopicIconsRow. MUTUAL_FOLLOWING_ICONS,
   * TOPIC_SCENE_TOURNAMENT_ICONS and any other type fall to PersonIconsRow.
   */
  @Override public CardType getCardType() {
    IconsRowDataUi cardData = getCardData();
    switch (cardData.dataType) {
      case TOPIC_SCENE_ICONS:
      case SOLVOTEC_SCENE_ICONS:
      case MUTUAL_TOPIC_ICONS:
      case SUGGESTED_TOPIC_ICONS:
      case FIND_TOPIC_ICONS:
        return CardType.TopicIconsRow;
      case ACHIEVEMENT_ICONS:
        return CardType.AchievementIconsRow;
      case SUGGESTED_OPPONENT_ICONS:
        return CardType.SuggestedOpponentIconsRow;
      case MUTUAL_FOLLOWING_ICONS:
      default:
        return CardType.PersonIconsRow;
    }
  }

  private enum ButtonType {
    SEE_ALL, ICON
  }

  /**
   * topicGrid and scrollableTopicGrid both come from the same layout, and the setup code shows
   * only one of them at a time.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    public final View container;
    public final LinearLayout topicGrid;
    public final RecyclerView scrollableTopicGrid;
    public final ViewGroup headerGroup;
    public final GothamTextView headerContent;
    public final Button seeAllButton;

    public ViewHolder(View itemView) {
      super(itemView);
      container = itemView.findViewById(R.id.container);
      topicGrid = (LinearLayout) itemView.findViewById(R.id.icons_row);
      scrollableTopicGrid = (RecyclerView) itemView.findViewById(R.id.icons_scrollable_row);
      headerGroup = (ViewGroup) itemView.findViewById(R.id.header_group);
      headerContent = (GothamTextView) itemView.findViewById(R.id.header);
      seeAllButton = (Button) itemView.findViewById(R.id.see_all_btn);
    }
  }

  /**
   * Must be called before setupCardView builds a scrollable row, or that row's listener has no
   * analytics to report to.
   */
  public void setIconsRowCardAnalytics(IconsRowCardAnalytics iconsRowCardAnalytics) {
    this.iconsRowCardAnalytics = iconsRowCardAnalytics;
  }
}
