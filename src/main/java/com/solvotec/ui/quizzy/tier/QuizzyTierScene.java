/*
 * Shows quizzy tiers as a carousel pager, with details for the selected tier below it. setupView
 * binds the views and click listeners, and setTierData installs the tier list and builds the pager
 * adapter. Each page change runs updateQuizzyDetails, which refreshes the arrows, greyscale
 * previews, info, buttons, title and component list. Clicks go to the injected scene handler with
 * a 1-based slot number, which is the page index plus one. Calls must come in the order setupView,
 * then setTierData, then page changes, because updateQuizzyDetails uses the adapter that
 * setTierData creates.
 */
package com.solvotec.ui.quizzy.tier;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.solvotec.ui.R;
import com.solvotec.ui.card.play.CarouselAnimation;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.FadeItemAnimator;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.ArcCardView;
import com.solvotec.ui.quizzy.QuizzyInfoView;
import com.solvotec.ui.quizzy.QuizzyPagerAdapter;
import com.solvotec.ui.quizzy.QuizzyPagerType;
import com.solvotec.ui.quizzy.entity.QuizzyTierButtonsDataUi;
import com.solvotec.ui.quizzy.entity.QuizzyTierDataUi;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.widget.quizzy.QuizzyView;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.events.Quizzy;

import org.jetbrains.annotations.NotNull;

public class QuizzyTierScene extends MainBaseFragment implements QuizzyTierSceneAdapter, IRoutable {

    // Scene Handler
    @Inject
    QuizzyTierSceneHandler sceneHandler = null;
    @Inject
    TranslationHandler translationHandler = null;
    @Inject
    TopBarWidgetAdapter topBarWidgetAdapter = null;
    @Inject
    Picasso picasso;

    private QuizzyTierComponentsRecycleAdapter quizzyTierComponentsRecycleAdapter = null;
    private QuizzyTierButtonsView quizzyTierButtonsView = null;
    private ViewPager viewPager = null;
    private QuizzyPagerAdapter quizzyPagerAdapter = null;
    private QuizzyInfoView quizzyInfoView = null;
    private GothamTextView suggestedSlotInfoBtn = null;
    private ArcCardView arcCardView = null;
    private ImageButton scrollLeftBtn = null;
    private ImageButton scrollRightBtn = null;
    private GothamTextView componentsSubTitle = null;

    /**
     * Starts empty, so the right arrow's bound check works before any data arrives.
     */
    private List<QuizzyTierDataUi> quizzyTierDataUiList = new ArrayList<>();

    public QuizzyTierScene() {
        super(R.layout.scene_quizzy_tier);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(@NotNull View rootView) {

        final RecyclerView componentRecyclerView =
                (RecyclerView) rootView.findViewById(R.id.component_recycler_view);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL,
                        false);
        componentRecyclerView.setLayoutManager(linearLayoutManager);
        quizzyTierComponentsRecycleAdapter =
                new QuizzyTierComponentsRecycleAdapter(new ArrayList<>());
        componentRecyclerView.setItemAnimator(new FadeItemAnimator());
        componentRecyclerView.setAdapter(quizzyTierComponentsRecycleAdapter);
        componentsSubTitle = (GothamTextView) rootView.findViewById(R.id.component_subtitle);
        quizzyTierButtonsView =
                (QuizzyTierButtonsView) rootView.findViewById(R.id.quizzy_tier_button_view);

        quizzyInfoView = (QuizzyInfoView) rootView.findViewById(R.id.quizzy_info_view);
        arcCardView = (ArcCardView) rootView.findViewById(R.id.quizzy_arc_view);

        scrollLeftBtn = (ImageButton) rootView.findViewById(R.id.quizzy_scroll_left);
        scrollLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves back one page only if one exists. At page 0, pos is -1 and the click is
                // ignored.
                int pos = viewPager.getCurrentItem() - 1;
                if (pos >= 0) {
                    viewPager.setCurrentItem(pos, true);
                }
            }
        });

        scrollRightBtn = (ImageButton) rootView.findViewById(R.id.quizzy_scroll_right);
        scrollRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves forward only while inside the list. With 3 tiers at page 2, pos is 3,
                // which is not below 3, so the click is ignored.
                int pos = viewPager.getCurrentItem() + 1;
                if (pos < quizzyTierDataUiList.size()) {
                    viewPager.setCurrentItem(pos, true);
                }
            }
        });

        suggestedSlotInfoBtn = (GothamTextView) rootView.findViewById(R.id.suggested_slot_info_btn);
        suggestedSlotInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page index 0 becomes slot 1.
                sceneHandler.showSuggestedSlotInfo(viewPager.getCurrentItem() + 1);
            }
        });

        quizzyTierButtonsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("CRAFT", "clicked");
                // updateQuizzyDetails sets this tag to position + 1, so a tier must have been
                // shown before a click arrives.
                int quizzySlot = (Integer) v.getTag(R.id.quizzy_tier_index);
                // The button's current type picks the action. All three craft types share one
                // path, and any type not listed does nothing.
                switch (quizzyTierButtonsView.getButtonType()) {
                    case CRAFT:
                    case CRAFT_WITH_TICKETS:
                    case CRAFT_WITH_GEMS:
                        sceneHandler.craftQuizzy(quizzySlot);
                        break;
                    case EQUIP:
                        sceneHandler.showQuizzySlotPopup(quizzySlot);
                        break;
                    case FIND_PEICES:
                        // Finding pieces needs no slot number.
                        sceneHandler.findPeices();
                        break;
                }
            }
        });

        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each selected page re-runs the detail update for that index.
                updateQuizzyDetails(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
                // Empty method
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Empty method
            }
        });
    }

    /**
     * Method to update UI with Quizzy data
     *
     * @param quizzyTierDataUiList tiers shown in the pager
     * @param selectedIndex        tier selected first
     */
    @Override
    public void setTierData(@NotNull List<QuizzyTierDataUi> quizzyTierDataUiList,
            int selectedIndex) {
        // A quarter of the display width. For example, 1080 px gives 270 px of side padding and a
        // transformer value of 270 / 4 = 67.
        int carouselItem =
                MetricsUtilities.getDisplayWidth(getRootView().getContext()) / 4;
        // false keeps the pager's normal drawing order.
        viewPager.setPageTransformer(false,
                new CarouselAnimation(getRootView().getContext(), carouselItem / 4, 1.2f));
        // The side padding leaves the neighbouring pages partly visible, which makes the carousel.
        viewPager.setPadding(carouselItem, 0, carouselItem, 0);
        // The list is shared with the arrow listeners and updateQuizzyDetails, so it must hold
        // every tier in pager order.
        this.quizzyTierDataUiList = quizzyTierDataUiList;

        // The pager adapter needs only the Quizzy objects, in the same order as the tiers.
        ArrayList<Quizzy> quizzyList = new ArrayList<>();
        for (QuizzyTierDataUi uiData : quizzyTierDataUiList) {
            quizzyList.add(uiData.getQuizzy());
        }

        quizzyPagerAdapter = new QuizzyPagerAdapter(getRootView().getContext(), picasso,
                quizzyList, QuizzyPagerType.QUIZZY_TIER, selectedIndex);
        viewPager.setAdapter(quizzyPagerAdapter);
        viewPager.setCurrentItem(selectedIndex, true);
        // Called directly so the details appear even when the pager reports no page change, for
        // example when selectedIndex is already current. selectedIndex must be a valid index into
        // the list.
        updateQuizzyDetails(selectedIndex);
    }

    @Override
    public int getCurrentIndex() {
        // Returns -1 before setupView has created the pager.
        return viewPager != null ? viewPager.getCurrentItem() : -1;
    }

    @Override
    public void debugMode(boolean enable) {
        // Empty
    }

    /**
     * Needs quizzyPagerAdapter, so setTierData must have run first.
     */
    private void updateQuizzyDetails(int position) {
        scrollRightBtn.setVisibility(View.VISIBLE);
        scrollLeftBtn.setVisibility(View.VISIBLE);

        // With 3 tiers, position 0 hides the left arrow and position 2 hides the right one. A
        // single tier hides both.
        if (position <= 0) {
            scrollLeftBtn.setVisibility(View.GONE);
        }
        if (position >= (quizzyTierDataUiList.size() - 1)) {
            scrollRightBtn.setVisibility(View.GONE);
        }

        // Pages are found by the tag QUIZZY_i anywhere in the window. Pages not yet created return
        // null and are skipped.
        for (int i = 0; i < quizzyPagerAdapter.getCount(); i++) {
            String tag = "QUIZZY_" + i;
            ViewGroup fragment = ((ViewGroup) viewPager.getRootView().findViewWithTag(tag));
            QuizzyView quizzyView = null;
            if (fragment != null) {
                quizzyView = (QuizzyView) fragment.findViewById(R.id.quizzy_preview);
            }

            // The selected page is shown in colour and all others in greyscale. setImage reloads
            // each image after its greyscale flag changes.
            if ((i == position) && quizzyView != null) {
                quizzyView.enableGreyScale(false);
                quizzyView.setImage();
            } else if (quizzyView != null) {
                quizzyView.enableGreyScale(true);
                quizzyView.setImage();
            }
        }

        // get throws when position is out of range. A null entry skips the rest of the update.
        QuizzyTierDataUi quizzyTierDataUi = quizzyTierDataUiList.get(position);

        if (quizzyTierDataUi != null) {
            Quizzy quizzy = quizzyTierDataUi.getQuizzy();
            suggestedSlotInfoBtn.setText(sceneHandler.getTextForSlot(quizzy.getSuggestedSlot()));
            // The tier number shown is 1-based.
            quizzyInfoView.updateQuizzyInfo(quizzy, position + 1);
            // The arc card takes the quizzy's top and bottom background colours.
            arcCardView.setBackgroundColor(quizzy.getBackgroundTop());
            arcCardView.setArcColor(quizzy.getBackgroundBottom());

            // Update button state
            quizzyTierButtonsView.updateButtonView(
                    new QuizzyTierButtonsDataUi(quizzyTierDataUi.getButtonState(),
                            quizzy.getFuseCost(), sceneHandler.canShowFTUE(), position),
                    translationHandler);

            // Stores the 1-based slot that the button click listener reads.
            quizzyTierButtonsView.setTag(R.id.quizzy_tier_index, position + 1);

            // The top bar title is the quizzy's name after translation.
            topBarWidgetAdapter.setTitle(translationHandler.getLocalizedText(quizzy.getQuizzyName()));

            if (quizzyTierComponentsRecycleAdapter != null) {
                quizzyTierComponentsRecycleAdapter.replaceCards(
                        quizzyTierDataUi.getQuizzyTierComponentDataUis());
            }

            // The component subtitle is hidden for EQUIP and EQUIPPED and shown for every other
            // state.
            switch (quizzyTierDataUi.getButtonState()) {
                case EQUIP:
                case EQUIPPED:
                    componentsSubTitle.setVisibility(View.GONE);
                    break;
                default:
                    componentsSubTitle.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
