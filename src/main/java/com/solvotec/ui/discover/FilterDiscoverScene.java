/*
 * Fragment for filtering people: three gender buttons, age and distance sliders, and three topic
 * slots. Its handler supplies data through the adapter callbacks: setDistances fills the distance
 * slider, and addableTopics resets the slots, restores them from SharedPreferences and shows the
 * filter view. Tapping an empty slot switches to a card list of topics not yet chosen; picking one
 * writes it into the tapped slot and switches back. Apply saves the choices and passes the current
 * filter to the handler, together with a snapshot taken 500 ms after the activity was created.
 */
package com.solvotec.ui.discover;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.card.discover.BaseDiscoverAddTopicCardHandler;
import com.solvotec.ui.card.discover.DiscoverAddTopicCard;
import com.solvotec.ui.card.discover.entitiy.TopicListUi;
import com.solvotec.ui.core.RandomColorBitmap;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.card.DividerItemDecoration;
import com.solvotec.ui.core.misc.ViewHelper;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.slider.SnappedSliderChangeListener;
import com.solvotec.ui.discover.entity.FilterDiscoverUi;
import com.solvotec.ui.discover.entity.FilterDistance;
import com.solvotec.ui.discover.widget.AgeSliderWidget;
import com.solvotec.ui.discover.widget.DistanceSliderWidget;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.shadow.ShadowView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FilterDiscoverScene extends MainBaseFragment implements FilterDiscoverSceneAdapter,
    BaseCardHandlerProvider, IRoutable {

  /**
   * Preference keys. The topic key is suffixed with the slot index, giving "selectedTopic0" to
   * "selectedTopic2".
   */
  public static final String PREF_SELECTED_GENDER = "selectedGender";
  public static final String PREF_SELECTED_TOPIC = "selectedTopic";

  private List<TopicListUi> addableTopics;
  /**
   * Indexed like the distance slider's positions and labels, so a slider value is used as an index
   * into this array.
   */
  private FilterDistance[] distances;
  /**
   * Index into the gender buttons in setupGender order: 0 all, 1 female, 2 male.
   * FilterDiscoverUi.genderFromIndex converts it.
   */
  private int selectedGender;
  private GothamTextView tvNotFollowingTopic;

  /**
   * It's an array of their size is 3. For each topic location of the array, it keeps a topic or null
   * in case any
   */
  private TopicListUi[] selectedTopics;

  private CardRecyclerView addTopicCardListView;
  private CardRecyclerAdapter adapter;
  private View view;
  private AgeSliderWidget ageSliderWidget;
  private DistanceSliderWidget distanceSliderWidget;
  private SharedPreferences sharedPreferences;
  private static final String TRANSLATED_ADD_TOPIC = "[[filter-people.add-topic]]";
  /**
   * Slot (0 to 2) chosen by the last tap on a slot. It stays -1 until a slot is tapped, and the
   * card handler uses it to place the picked topic.
   */
  private int selectTopicIndex = -1;
  /**
   * Filter state captured shortly after the scene opens. Apply does nothing until it is set.
   */
  private FilterDiscoverUi initialFilter;
  @Inject FilterDiscoverSceneHandler sceneHandler;
  @Inject TranslationHandler translationHandler;
  @Inject public Router router;

  /**
   * Created on first request, then shared by every add-topic card.
   */
  private DiscoverAddTopicCardHandler discoverAddTopicCardHandler = null;

  public FilterDiscoverScene() {
    super(R.layout.scene_filter_discover);
  }

  @Override
  protected BaseSceneHandler getBaseSceneHandler() {
    return sceneHandler;
  }

  @Override
  protected void setupView(View view) {
    // Inflated before any view lookup below, so the stub's views are in the hierarchy by then.
    ViewStub stub = (ViewStub) view.findViewById(R.id.stub_recyclerview);
    stub.inflate();

    // The preferences file is named after this class. It must be opened before setupGender, which
    // reads the saved gender from it.
    this.sharedPreferences = getActivity().getSharedPreferences(FilterDiscoverScene.class.getName(),
        Context.MODE_PRIVATE);

    setupGender(view);
    ViewHelper.build(view)
        .setText(R.id.popup_title, R.string.filter_people_scene_title);
    ageSliderWidget = (AgeSliderWidget) view.findViewById(R.id.age_range_selector);
    distanceSliderWidget = (DistanceSliderWidget) view.findViewById(R.id.distance_range_selector);
    distanceSliderWidget.setListener(new SnappedSliderChangeListener() {
      @Override
      public void onValueChanged(final int value) {
        // The slider can report a position before setDistances has run, or one past the end of the
        // array; both are ignored.
        if (distances == null || distances.length <= value) {
          return;
        }
        sceneHandler.onDistanceChanged(distances[value]);
      }
    });

    ViewHelper.build(view).setOnClickListener(R.id.btnApply, new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // sceneHandler is null until injection, and initialFilter is null until the delayed
        // snapshot in onActivityCreated has run.
        if (sceneHandler == null || initialFilter == null) {
          return;
        }
        FilterDiscoverUi currentFilter = createFilter();
        // Settings are saved before the handler is notified, so anything the handler triggers
        // already sees the new values.
        saveSettings();
        sceneHandler.onUserAppliedFilter(currentFilter, initialFilter);
      }
    });

    this.view = view;
    DividerItemDecoration cardSeparator = new DividerItemDecoration(
        view.getContext().getResources().getDrawable(R.drawable.separator));
    addTopicCardListView = CardRecyclerViewFactory
        .inflateAndSetUp(view, R.id.add_topic_cardlistview, null, cardSeparator);
    addTopicCardListView.setBottomRoundCorners(
        getResources().getDimension(R.dimen.discover_add_topic_cardlist_roundcorners));
    adapter = (CardRecyclerAdapter) addTopicCardListView.getAdapter();
    tvNotFollowingTopic = (GothamTextView) view.findViewById(R.id.tvNotFollowingTopic);

    // All three slots work the same way. Tapping one records its index and opens the topic list
    // only if the slot is empty; a filled slot ignores taps. Its remove icon clears the slot and
    // redraws all the boxes.
    ViewHelper.build(view).setOnClickListener(R.id.add_topic_left, new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        selectTopicIndex = 0;
        if (selectedTopics[selectTopicIndex] == null) {
          showAddTopic();
        }
      }
    }).setOnClickListener(R.id.svRemoveTopicLeft, new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        selectedTopics[0] = null;
        updateAddTopicBoxes();
      }
    });
    ViewHelper.build(view).setOnClickListener(R.id.add_topic_mid, new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        selectTopicIndex = 1;
        if (selectedTopics[selectTopicIndex] == null) {
          showAddTopic();
        }
      }
    }).setOnClickListener(R.id.svRemoveTopicMid, new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        selectedTopics[1] = null;
        updateAddTopicBoxes();
      }
    });
    ViewHelper.build(view).setOnClickListener(R.id.add_topic_right, new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        selectTopicIndex = 2;
        if (selectedTopics[selectTopicIndex] == null) {
          showAddTopic();
        }
      }
    }).setOnClickListener(R.id.svRemoveTopicRight, new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        selectedTopics[2] = null;
        updateAddTopicBoxes();
      }
    });
  }

  /**
   * A button's position in buttonArray is the gender index. The shared listener selects the tapped
   * button, deselects the others and stores the index.
   */
  private void setupGender(View view) {
    final View[] buttonArray = {view.findViewById(R.id.gender_btn_all),
        view.findViewById(R.id.gender_btn_female), view.findViewById(R.id.gender_btn_male)};

    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        for (int i = 0, buttonArrayLength = buttonArray.length; i < buttonArrayLength; i++) {
          View button = buttonArray[i];
          if (v == button) {
            button.setSelected(true);
            selectedGender = i;
          } else {
            button.setSelected(false);
          }
        }
      }
    };

    // Defaults to 0 when nothing is saved, which selects the "all" button.
    selectedGender = getIntValue(PREF_SELECTED_GENDER);

    for (int i = 0, buttonArrayLength = buttonArray.length; i < buttonArrayLength; i++) {
      View button = buttonArray[i];
      button.setOnClickListener(listener);
      if (i == selectedGender) {
        button.setSelected(true);
      } else {
        button.setSelected(false);
      }
    }
  }

  /**
   * Reads the current widget state. distances and selectedTopics must already be set or this
   * throws. The slider selection is clamped to the last distance: with 5 distances and a selection
   * of 7, index 4 is used. interests always has 3 entries, keeping each topic at its slot position
   * and null for empty slots.
   */
  protected FilterDiscoverUi createFilter() {
    FilterDiscoverUi filter = new FilterDiscoverUi();
    filter.distance = distances[Math.min(distances.length - 1, distanceSliderWidget.getDistanceSelection())];
    filter.selectedGender = filter.genderFromIndex(selectedGender);
    filter.fromAge = ageSliderWidget.getMinAge();
    filter.toAge = ageSliderWidget.getMaxAge();
    filter.interests = new TopicUi[3];
    for (int i = 0; i < selectedTopics.length; i++) {
      if (selectedTopics[i] != null) {
        filter.interests[i] = selectedTopics[i];
      }
    }
    return filter;
  }

  /**
   * Swaps the filter view for the topic list and lists only topics that are in no slot. When every
   * addable topic is already chosen, or the list is empty, the not-following message is shown
   * instead of the list. The back button returns to the filter view.
   */
  private void showAddTopic() {
    view.findViewById(R.id.popup_title).setVisibility(View.INVISIBLE);
    view.findViewById(R.id.add_topic_title).setVisibility(View.VISIBLE);
    view.findViewById(R.id.btnBack).setVisibility(View.VISIBLE);
    view.findViewById(R.id.bottombar).setVisibility(View.GONE);

    view.findViewById(R.id.add_topic_list_container).setVisibility(View.VISIBLE);
    view.findViewById(R.id.filter_container).setVisibility(View.GONE);

    List<BaseCardView> cardViews = new ArrayList<>();
    for (int i = 0; i < addableTopics.size(); i++) {
      if (!topicIsAdded(addableTopics.get(i))) {
        cardViews.add(createAddTopicCard(addableTopics.get(i)));
      }
    }
    adapter.replaceBaseCardViews(cardViews.toArray(new BaseCardView[cardViews.size()]));
    if (cardViews.size() > 0) {
      addTopicCardListView.setVisibility(View.VISIBLE);
      tvNotFollowingTopic.setVisibility(View.INVISIBLE);
    } else {
      addTopicCardListView.setVisibility(View.INVISIBLE);
      tvNotFollowingTopic.setVisibility(View.VISIBLE);
    }

    ViewHelper.build(view).setOnClickListener(R.id.btnBack, new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        showFilter();
      }
    });
  }

  private void showFilter() {
    view.findViewById(R.id.popup_title).setVisibility(View.VISIBLE);
    view.findViewById(R.id.add_topic_title).setVisibility(View.INVISIBLE);
    view.findViewById(R.id.btnBack).setVisibility(View.INVISIBLE);
    view.findViewById(R.id.bottombar).setVisibility(View.VISIBLE);

    view.findViewById(R.id.add_topic_list_container).setVisibility(View.GONE);
    view.findViewById(R.id.filter_container).setVisibility(View.VISIBLE);

    updateAddTopicBoxes();
  }

  /**
   * Compares by reference, so a different object with the same slug counts as not added. Slots are
   * filled from the addableTopics list by restore and by the card pick.
   */
  private boolean topicIsAdded(TopicListUi addTopic) {
    if (selectedTopics != null) {
      if (selectedTopics[0] != null && selectedTopics[0] == addTopic) {
        return true;

      }
      if (selectedTopics[1] != null && selectedTopics[1] == addTopic) {
        return true;
      }
      if (selectedTopics[2] != null && selectedTopics[2] == addTopic) {
        return true;
      }
    }

    return false;
  }

  /**
   * First puts all three slots in the empty state: placeholder label, topic icon and remove icon
   * hidden, dashed rectangle shown. setAddTopic then draws the filled slots. Without the reset, a
   * cleared slot would keep showing its old topic.
   */
  private void updateAddTopicBoxes() {
    ViewHelper helper = ViewHelper.build(view)
        .setText(R.id.add_topic_left_label, TRANSLATED_ADD_TOPIC)
        .setText(R.id.add_topic_mid_label, TRANSLATED_ADD_TOPIC)
        .setText(R.id.add_topic_right_label, TRANSLATED_ADD_TOPIC);

    ShadowView leftIcon = (ShadowView) ViewHelper.build(view, R.id.add_topic_left).getView(R.id.svAddedTopic);
    leftIcon.setVisibility(View.INVISIBLE);
    ShadowView midIcon = (ShadowView) ViewHelper.build(view, R.id.add_topic_mid).getView(R.id.svAddedTopic);
    midIcon.setVisibility(View.INVISIBLE);
    ShadowView rightIcon = (ShadowView) ViewHelper.build(view, R.id.add_topic_right).getView(R.id.svAddedTopic);
    rightIcon.setVisibility(View.INVISIBLE);

    FrameLayout leftFlashRect = (FrameLayout) ViewHelper.build(view, R.id.add_topic_left).getView(R.id.flDashedRect);
    leftFlashRect.setVisibility(View.VISIBLE);
    FrameLayout midFlashRect = (FrameLayout) ViewHelper.build(view, R.id.add_topic_mid).getView(R.id.flDashedRect);
    midFlashRect.setVisibility(View.VISIBLE);
    FrameLayout rightFlashRect = (FrameLayout) ViewHelper.build(view, R.id.add_topic_right).getView(R.id.flDashedRect);
    rightFlashRect.setVisibility(View.VISIBLE);

    ShadowView leftRemoveIcon = (ShadowView) view.findViewById(R.id.svRemoveTopicLeft);
    setShadowView(leftRemoveIcon);
    ShadowView midRemoveIcon = (ShadowView) view.findViewById(R.id.svRemoveTopicMid);
    setShadowView(midRemoveIcon);
    ShadowView rightRemoveIcon = (ShadowView) view.findViewById(R.id.svRemoveTopicRight);
    setShadowView(rightRemoveIcon);

    setAddTopic(helper, leftIcon, leftRemoveIcon, selectedTopics[0], R.id.add_topic_left_label, leftFlashRect);
    setAddTopic(helper, midIcon, midRemoveIcon, selectedTopics[1], R.id.add_topic_mid_label, midFlashRect);
    setAddTopic(helper, rightIcon, rightRemoveIcon, selectedTopics[2], R.id.add_topic_right_label, rightFlashRect);
  }

  private void setShadowView(ShadowView view) {
    view.setImageWithShadowFromResource(R.drawable.icon_remove_topic, "filter-discover-remove-topic-shadow");
    view.setShadowMarginsDp(1, 0, 1, 1);
    view.setVisibility(View.INVISIBLE);
  }

  /**
   * Does nothing for a null topic, which leaves the empty state from updateAddTopicBoxes. Without
   * an image URL, a 200x200 bitmap from RandomColorBitmap is used, with the slug's hash code
   * passed as its last argument.
   */
  private void setAddTopic(ViewHelper helper, ShadowView topicIcon, ShadowView topicRemoveIcon, TopicListUi topic,
      int topicLabel, FrameLayout flashRect) {
    if (topic != null) {
      if (topic.imageUrl != null) {
        topicIcon.setImageWithShadowFromUri(topic.imageUrl, ShadowView.Shape.ROUNDED_CORNERS,
            "discover-add-topic-selected");
      } else {
        RandomColorBitmap randomColorBitmap = new RandomColorBitmap();
        Bitmap bitmap = randomColorBitmap.get(getActivity(), 200, 200, topic.slug.hashCode());
        topicIcon.setImageWithShadowFromBitmap(bitmap, ShadowView.Shape.ROUNDED_CORNERS,
            "discover-add-topic-selected");
      }

      topicIcon.setVisibility(View.VISIBLE);
      topicRemoveIcon.setVisibility(View.VISIBLE);
      helper.setText(topicLabel, topic.name);
      flashRect.setVisibility(View.INVISIBLE);
    }
  }

  private DiscoverAddTopicCard createAddTopicCard(final TopicListUi topic) {
    // Passes this scene, which as a BaseCardHandlerProvider answers getCardHandler.
    return new DiscoverAddTopicCard(getActivity(), topic, this);
  }

  @Override
  public void debugMode(boolean debug) {

  }

  @Override
  public void onDetach() {
    // Undoes the full-screen changes made in onActivityCreated before the fragment detaches.
    adaptToScreen(false, router);
    super.onDetach();
  }

  private String getStringValue(String key, String defaultValue) {
    return sharedPreferences.getString(key, defaultValue);
  }

  private void setStringValue(String key, String value) {
    sharedPreferences.edit().putString(key, value).apply();
  }

  private void setIntValue(String key, int value) {
    sharedPreferences.edit().putInt(key, value).apply();
  }

  private int getIntValue(String key) {
    // Returns 0 when the key is absent.
    return sharedPreferences.getInt(key, 0);
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    adaptToScreen(true, router);
    // The snapshot runs 500 ms later on a Handler bound to the calling thread's looper.
    // createFilter reads distances and selectedTopics, so both must be set by then.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        initialFilter = createFilter();
      }
    }, 500);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Without this preference flag the cancel button is removed. When it is set, cancelling goes
    // to the handler.
    if (sharedPreferences.getBoolean("Did show filter choose dialog", false)) {
      ViewHelper.build(view).setOnClickListener(R.id.btnCancel, new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          if (sceneHandler != null) {
            sceneHandler.onUserCancelled();
          }
        }
      });
    } else {
      ViewHelper.build(view).gone(R.id.btnCancel);
    }
  }

  /**
   * Acts only when the FilterPeopleScene_FullScreen resource is true. expand=true hides the popup
   * arrow and collapses the top bar and navigator; false shows the arrow and expands them again.
   */
  private void adaptToScreen(boolean expand, Router router) {
    if (getResources().getBoolean(R.bool.FilterPeopleScene_FullScreen)) {
      if (expand) {
        View arrow = getActivity().findViewById(R.id.popup_arrow);
        if (arrow != null) {
          arrow.setVisibility(View.GONE);
        }
        router.collapseTopBarAndNavigator();
      } else {
        View arrow = getActivity().findViewById(R.id.popup_arrow);
        if (arrow != null) {
          arrow.setVisibility(View.VISIBLE);
        }
        router.expandTopBarAndNavigator();
      }
    }
  }

  @Override
  public void addableTopics(final List<TopicListUi> addableTopics) {
    // Each call starts from three empty slots, then refills them from saved slugs, so unsaved
    // picks are lost.
    this.addableTopics = addableTopics;
    selectedTopics = new TopicListUi[3];
    restoreSelectedTopic();
    showFilter();
  }

  @Override
  public void setDistances(FilterDistance[] distances) {
    // labels[i] is the translated text for distances[i]; the slider shows them in the same order.
    String[] labels = new String[distances.length];
    for (int i = 0; i < distances.length; i++) {
      labels[i] = translationHandler.translate(distances[i].key).toString();
    }
    this.distances = distances;
    distanceSliderWidget.setLabels(labels);
  }

  @Override
  public BaseCardHandler getCardHandler(final BaseCardView cardView) {
    // Returns null for any other card type, and the same handler instance for every add-topic
    // card.
    if (!(cardView instanceof DiscoverAddTopicCard)) {
      return null;
    }
    if (discoverAddTopicCardHandler == null) {
      discoverAddTopicCardHandler = new DiscoverAddTopicCardHandler();
    }
    return discoverAddTopicCardHandler;
  }

  private void saveSettings() {
    setIntValue(PREF_SELECTED_GENDER, selectedGender);
    ageSliderWidget.saveSettings();
    distanceSliderWidget.saveSettings();
    // An empty slot stores null under its key, so restoreSelectedTopic leaves that slot empty.
    for (int i = 0; i < 3; i++) {
      setStringValue(PREF_SELECTED_TOPIC + i, selectedTopics[i] != null ? selectedTopics[i].slug : null);
    }
  }

  /**
   * Runs only from addableTopics, after selectedTopics has been reset and addableTopics set.
   */
  private void restoreSelectedTopic() {
    for (int i = 0; i < 3; i++) {
      String slug = getStringValue(PREF_SELECTED_TOPIC + i, null);
      if (slug != null) {
        setSelectedTopicFromSlug(slug, i);
      }
    }
    updateAddTopicBoxes();
  }

  /**
   * Slugs match case-insensitively and the first match wins. A saved slug missing from the list
   * leaves slot i unchanged.
   */
  private void setSelectedTopicFromSlug(String slug, int i) {
    for (int j = 0; j < addableTopics.size(); j++) {
      if (addableTopics.get(j).slug.equalsIgnoreCase(slug)) {
        selectedTopics[i] = addableTopics.get(j);
        return;
      }
    }
  }

  @Override
  public boolean onBackPressed() {
    if (sceneHandler.wasDiscoverScenePopulatedBeforeFilterWasOpened()) {
      sceneHandler.onUserCancelled();
    } else {
      router.clearStack().displayScene(router.getMainTab());
    }
    return true;
  }

  /**
   * Stores the picked topic in the slot recorded by selectTopicIndex, then returns to the filter
   * view, which redraws the slots.
   */
  private class DiscoverAddTopicCardHandler extends BaseDiscoverAddTopicCardHandler {

    @Override
    public void onTopicSelected(final TopicListUi topicListUi) {
      super.onTopicSelected(topicListUi);
      selectedTopics[selectTopicIndex] = topicListUi;
      showFilter();
    }
  }
}
