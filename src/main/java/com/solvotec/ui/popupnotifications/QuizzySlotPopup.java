/*
 * Popup card that lets the user pick one quizzy slot from a three-column grid and equip it. Each
 * bind builds a QuizzySlotRecyclerAdapter with a selection listener, which stores the chosen
 * GameMode and category and switches the action button between green and gray. Tapping the action
 * button passes the stored GameMode to Listener.onEquipQuizzy and then closes the card. Closing by
 * either button goes through PopupNotificationsListHandler.removeCardAndTrack with this card.
 * slotType is the state shared between the selection callback and the action tap.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.card.store.BaseStoreCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.quizzy.QuizzySlotRecyclerAdapter;
import com.solvotec.ui.quizzy.entity.QuizzySlotDataUi;
import com.solvotec.ui.widget.ImageViewWithPluseAnimation;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import app.events.QuizzyConfig;

import org.jetbrains.annotations.NotNull;

public class QuizzySlotPopup extends PopupNotification<QuizzySlotPopup.ViewHolder> implements BaseCardHandlerProvider<BaseStoreCardHandler> {

    /**
     * When true, a selection also shows and plays the hand animation, and the flag is passed on to
     * the slot adapter.
     */
    private boolean canShowFtue = false;

    @Inject
    PopupNotificationsLayer popupNotificationsLayer;
    private final List<QuizzySlotDataUi> quizzySlotDataUi;
    private final PopupNotificationsListHandler popupNotificationsListHandler;
    private final TranslationHandler translationHandler;
    private final Listener listener;

    private final QuizzyConfig.GameMode suggestedSlotType;
    private QuizzySlotRecyclerAdapter quizzySlotRecyclerAdapter;
    private QuizzySlotRecyclerAdapter.SlotSelectionListener slotSelectionListener;
    /**
     * Starts as NONE and is written only by setEquipDetails; the action tap does nothing while it
     * is NONE.
     */
    private QuizzyConfig.GameMode slotType = QuizzyConfig.GameMode.NONE;
    private QuizzyConfig.QuizzyCategory quizzyType;

    public QuizzySlotPopup(List<QuizzySlotDataUi> quizzySlotDataUi,
                           PopupNotificationsListHandler popupNotificationsListHandler,
                           TranslationHandler translationHandler,
                           Listener listener,
                           QuizzyConfig.GameMode suggestedSlotType,
                           boolean canShowFtue) {
        this.quizzySlotDataUi = quizzySlotDataUi;
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.translationHandler = translationHandler;
        this.listener = listener;
        this.suggestedSlotType = suggestedSlotType;
        this.canShowFtue = canShowFtue;
    }

    @Override
    void populateViewHolder(Picasso picasso, final ViewHolder viewHolder, int i) {
        // The layout manager, adapter and listeners are rebuilt on every bind, and the hand icon
        // stays hidden until a selection shows it again.
        GridLayoutManager layoutManager = new GridLayoutManager(viewHolder.quizzySlotRecyclerView.getContext(), 3);
        viewHolder.quizzySlotRecyclerView.setLayoutManager(layoutManager);
        viewHolder.quizzySlotRecyclerView.setVisibility(View.VISIBLE);
        viewHolder.imageViewWithPluseAnimation.setVisibility(View.GONE);

        // Kept in a field and also handed to the adapter. The adapter asks it whether a buff is
        // active and reports selections through it, and each selection updates slotType before the
        // button state changes.
        this.slotSelectionListener = new QuizzySlotRecyclerAdapter.SlotSelectionListener() {
            @Override
            public Boolean isBuffActive(@NotNull QuizzyConfig.GameMode slot) {
                return listener.isBuffActive(slot);
            }

            @Override
            public void onSlotSelected(boolean isSelected, QuizzyConfig.GameMode slotType, QuizzyConfig.QuizzyCategory quizzyType) {
                setEquipDetails(slotType, quizzyType);
                if (isSelected) {
                    if (canShowFtue) {
                        viewHolder.imageViewWithPluseAnimation.setVisibility(View.VISIBLE);
                        viewHolder.imageViewWithPluseAnimation.playAnimation();
                    }
                    viewHolder.actionBtn.setEnabled(true);
                    viewHolder.actionBtn.setBackground(viewHolder.actionBtn.getContext().getResources().getDrawable(R.drawable.rounded_background_green));
                } else {
                    viewHolder.actionBtn.setEnabled(false);
                    viewHolder.actionBtn.setBackground(viewHolder.actionBtn.getContext().getResources().getDrawable(R.drawable.rounded_background_gray));
                }
            }
        };

        // Given SELECT as equip state, the suggested slot type, EQUIP_POPUP as view type and the
        // FTUE flag; the second argument is null.
        quizzySlotRecyclerAdapter = new QuizzySlotRecyclerAdapter(quizzySlotDataUi, null, slotSelectionListener,
                QuizzySlotRecyclerAdapter.EQUIP_STATES.SELECT, suggestedSlotType, QuizzySlotRecyclerAdapter.SLOT_VIEW_TYPE.EQUIP_POPUP, canShowFtue);

        viewHolder.quizzySlotRecyclerView.setAdapter(quizzySlotRecyclerAdapter);
        // The button starts gray on each bind; only a selection callback turns it green and
        // enables it.
        viewHolder.actionBtn.setBackground(viewHolder.actionBtn.getContext().getResources().getDrawable(R.drawable.rounded_background_gray));

        viewHolder.actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with no selection yet, slotType is NONE and the tap is ignored; after a
                // slot reports selected, the tap equips that mode and removes the card.
                if (listener != null && QuizzyConfig.GameMode.NONE != slotType) {
                    listener.onEquipQuizzy(slotType);
                    onClosePopup();
                }
            }
        });

        viewHolder.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            onClosePopup();
            }
        });
    }

    private void setEquipDetails(QuizzyConfig.GameMode slotType, QuizzyConfig.QuizzyCategory quizzyType) {
        this.slotType = slotType;
        this.quizzyType = quizzyType;
    }

    /**
     * Shared by both buttons, so equipping and closing remove the card the same way.
     */
    @Override
    public void onClosePopup() {
        popupNotificationsListHandler.removeCardAndTrack(this);
    }

    @Override
    public BaseStoreCardHandler getCardHandler(BaseCardView baseCardView) {
        return null;
    }

    public interface Listener {

        void onEquipQuizzy(QuizzyConfig.GameMode slotType);
        /**
         * Reached only through the selection listener's isBuffActive, which the slot adapter
         * calls.
         */
        boolean isBuffActive(QuizzyConfig.GameMode slotType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final GothamTextView title;
        private final GothamTextView message;
        private final GothamTextView actionBtn;
        private final RecyclerView quizzySlotRecyclerView;
        private final View closeBtn;
        private final ImageViewWithPluseAnimation imageViewWithPluseAnimation;


        public ViewHolder(View itemView) {
            super(itemView);
            title = (GothamTextView) itemView.findViewById(R.id.message_title);
            message = (GothamTextView) itemView.findViewById(R.id.message);
            actionBtn = (GothamTextView) itemView.findViewById(R.id.action_quizzy_slot);
            quizzySlotRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_slot_quizzies);
            closeBtn = itemView.findViewById(R.id.close_btn);
            imageViewWithPluseAnimation = (ImageViewWithPluseAnimation) itemView.findViewById(R.id.hand_icon);
        }
    }

    @Override
    int getViewHolderType() {
        // View-type key; differs from the 12 and 17 of the other popups in this package.
        return 38;
    }
}
