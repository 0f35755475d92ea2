/*
 * Shows a mystery box popup whose box image shakes until tapped, then asks the service to open the
 * box, turns the returned rewards into a grid of icons with counts, and reports each reward to
 * analytics. populateViewHolder wires everything up: it builds a fresh item adapter, starts the
 * opening animation once the layout is measured, and sets the open and collect click handlers. The
 * service response flows through createItemList into the adapter on the UI thread. The popup keeps
 * the last rewards so that onClosePopup can hand them to the listener before it drops its
 * references and removes the card.
 */
package com.solvotec.ui.popupnotifications;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.service.model.mysterybox.ItemType;
import com.solvotec.service.model.mysterybox.MysteryBoxService;
import com.solvotec.service.model.mysterybox.OpenRequest;
import com.solvotec.service.model.mysterybox.OpenResponse;
import com.solvotec.service.model.mysterybox.Rewards;
import com.solvotec.service.model.quizzy.api.response.InventoryResponse;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.R;
import com.solvotec.ui.card.store.BaseStoreCardHandler;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.mysterybox.MysteryBoxItem;
import com.solvotec.ui.widget.FrameAnimationView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import app.events.QuizzyDetails;
import app.events.QuizzyInfo;
import app.events.QuizzyConfig;
import app.events.ItemSourceEvent;
import app.events.ItemPurchaseEvent;
import app.events.IronBankCache;

import rx.Observer;

public class MysteryBoxPopup extends PopupNotification<MysteryBoxPopup.ViewHolder>
    implements BaseCardHandlerProvider<BaseCardHandler> {
  private final PopupNotificationsListHandler popupNotificationsListHandler;
  private final MysteryBoxService service;
  /**
   * Id of this box instance, sent in the OpenRequest when the player taps the box.
   */
  private final String id;
  /**
   * Key into the config's mystery box map; getMysteryboxInfo falls back to "default" when it is
   * missing.
   */
  private final String boxType;
  private final String playerId;
  private final QuizzyConfig quizzyConfig;
  private final TranslationHandler translationHandler;
  private final AnalyticsManager analyticsManager;
  private final ItemSourceEvent.Source source;
  private final IronBankCache<InventoryResponse> inventoryResponseCache;

  /**
   * Cleared in onClosePopup, so createItemList must not be reached after the popup has closed.
   */
  private Activity activity;
  /**
   * Recreated on every populateViewHolder call; onClosePopup relies on it existing.
   */
  private MysteryBoxItemAdapter itemAdapter;
  private Listener listener;
  /**
   * Rewards from the last open response, or null if the box was never opened; handed to the
   * listener on close.
   */
  private Rewards[] rewards;


  public MysteryBoxPopup(Activity activity,
      QuizzyConfig quizzyDetails,
      PopupNotificationsListHandler popupNotificationsListHandler,
      MysteryBoxService service,
      String id,
      String type,
      String playerId,
      Listener listener,
      TranslationHandler translationHandler,
      AnalyticsManager analyticsManager,
      ItemSourceEvent.Source source,
      IronBankCache<InventoryResponse> inventoryResponseCache) {
    this.activity = activity;
    this.quizzyConfig = quizzyDetails;
    this.popupNotificationsListHandler = popupNotificationsListHandler;
    this.service = service;
    this.id = id;
    this.boxType = type;
    this.playerId = playerId;
    this.listener = listener;
    this.translationHandler = translationHandler;
    this.analyticsManager = analyticsManager;
    this.source = source;
    this.inventoryResponseCache = inventoryResponseCache;
  }

  /**
   * Each call replaces the adapter and re-registers every click handler, so a re-bound holder
   * starts again from the closed, shaking box.
   */
  @Override void populateViewHolder(final Picasso picasso, final ViewHolder viewHolder,
      int position) {
    final QuizzyDetails box = getMysteryboxInfo();
    itemAdapter = new MysteryBoxItemAdapter(picasso, new ArrayList<MysteryBoxItem>());

    // Waits for the first layout pass so the opening animation loads on a measured view, then
    // unregisters itself so this runs only once.
    viewHolder.mbParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        viewHolder.mbParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        viewHolder.mbImage.loadAnimation(false, box.getAnimationOpen());
        viewHolder.mbImage.startAnimation(viewHolder.shake);
        viewHolder.mbImage.setEnabled(true);
      }
    });

    viewHolder.mbItemsView.setAdapter(itemAdapter);

    // Hide/Show
    viewHolder.mbCollect.setVisibility(View.INVISIBLE);

    // MysteryBox Name
    viewHolder.mbName.setText(translationHandler.getLocalizedText(box.getName()));

    // track source
    if (source != null) {
      ItemSourceEvent itemSourceEvent = new ItemSourceEvent().setItem(box.getName().getEn())
          .setSource(source)
          .setItemCategory("Mystery Box");

      // Only runs when a drop source was given, keyed by the box's English name.
      analyticsManager.trackEvent(EventNames.MB_DROP_SOURCE , itemSourceEvent, "", box.getName().getEn());
    }

    // OpenButton
    viewHolder.mbImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        viewHolder.mbImage.playAnimation();
        // Drops the cached inventory before opening, so the next inventory read fetches the new
        // rewards instead of the stale copy.
        inventoryResponseCache.removeFromCache("my_quizzy_inventory_key");
        service.open(playerId, new OpenRequest(id))
            .subscribe(new Observer<OpenResponse>() {
              @Override public void onCompleted() {

              }

              // Re-enables the box and restarts the shake so the player can try again; posting
              // keeps the view calls on the UI thread whichever thread the service calls back on.
              @Override public void onError(Throwable e) {
                viewHolder.mbImage.post(new Runnable() {
                  @Override public void run() {
                    viewHolder.mbImage.setEnabled(true);
                    viewHolder.mbImage.startAnimation(viewHolder.shake);
                  }
                });
              }

              // Builds the item grid first, then reveals the collect button on the UI thread.
              @Override public void onNext(OpenResponse openResponse) {
                Log.d("Mysterybox", "response");
                createItemList(openResponse, picasso, viewHolder);
                viewHolder.mbCollect.post(new Runnable() {
                  @Override public void run() {
                    viewHolder.mbCollect.setVisibility(View.VISIBLE);
                  }
                });
              }
            });
        // Stops the shake and disables the box right after subscribing, so repeated taps cannot
        // send a second open request.
        viewHolder.mbImage.clearAnimation();
        viewHolder.mbImage.setEnabled(false);
        viewHolder.mbItemsView.setVisibility(View.VISIBLE);
      }
    });

    // ClaimButton
    viewHolder.mbCollect.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Stops the frame animation and clears its background before the popup is removed.
        viewHolder.mbImage.stopAnimation();
        viewHolder.mbImage.setBackgroundDrawable(null);
        onClosePopup();
      }
    });
  }

  /**
   * Returns the details for boxType, else the "default" entry; it is still null if neither key
   * exists.
   */
  private QuizzyDetails getMysteryboxInfo() {
    QuizzyDetails quizzyDetails = quizzyConfig.getMysteryBoxes().get(boxType);
    if (quizzyDetails == null) {
      quizzyDetails = quizzyConfig.getMysteryBoxes().get("default");
    }
    return quizzyDetails;
  }

  /**
   * Stores the rewards even when they are null, then returns early, leaving the grid empty.
   */
  private void createItemList(final OpenResponse openResponse, Picasso picasso,
      final ViewHolder viewHolder) {
    rewards = openResponse.rewards;
    final ArrayList<MysteryBoxItem> items = new ArrayList<>();

    if (openResponse.rewards == null)
      return;

    for (Rewards reward : openResponse.rewards) {
      Log.d("Mysterybox rewards: ", String.valueOf(reward));

      if (reward == null) {
        continue;
      }

      // An avatar id is split on ':' into a quizzy key and a body part, e.g. "abc:HEAD" gives key
      // "abc" and the head icon. Level quizzies are searched before special ones.
      if (reward.type == ItemType.Avatar) {
        String[] tokens = reward.avatarItemId.split(":");
        QuizzyInfo quizzyDetails = quizzyConfig.getLevelQuizzies().get(tokens[0]);

        if (quizzyDetails == null) {
          quizzyDetails = quizzyConfig.getSpecialQuizzies().get(tokens[0]);
        }

        if (quizzyDetails != null) {
          String url = null;

          switch (tokens[1]) {
            case "HEAD":
              url = quizzyDetails.getHeadIcon();
              break;
            case "LEGS":
              url = quizzyDetails.getLegsIcon();
              break;
            case "TORSO":
              url = quizzyDetails.getTorsoIcon();
              break;
            case "ARMS":
              url = quizzyDetails.getArmsIcon();
              break;
            // An unmatched body part leaves url null, but the item is still added.
            default:
          }

          String quizzyName = translationHandler.getLocalizedText(quizzyDetails.getCurrentTierQuizzie().getQuizzyName());
          items.add(new MysteryBoxItem(quizzyName, reward.amount, url, ""));

          // track item source
          ItemPurchaseEvent purchaseEvent = new ItemPurchaseEvent().setAmt(Double.valueOf(reward.amount))
              .setItem(quizzyDetails.getCurrentTierQuizzie().getQuizzyName().getEn())
              .setQuizzyName(quizzyDetails.getQuizzyTitle())
              .setSource(getMysteryboxInfo().getName().getEn())
              .setItemCategory(reward.avatarItemId);

          // Analytics id is the English quizzy name, a dash and the key, e.g. "Owl" and "abc" give
          // "Owl-abc".
          String id = quizzyDetails.getCurrentTierQuizzie().getQuizzyName().getEn()+"-"+tokens[0];
          analyticsManager.trackEvent(EventNames.MB_PIECE_SOURCE, purchaseEvent, "", reward.amount, id);

        } else {
          // Avatar rewards with no matching quizzy are logged and left out of the grid.
          Log.d("Mysterybox rewards: ", "Details are empty");
        }
      } else if (reward.type == ItemType.Currency) {
        String url = null;
        String name = "";
        // Each known currency gets a fixed icon and a translated or literal label; an unknown name
        // still adds an item with an empty label and a null url.
        switch (reward.currencyName) {

          case "gems":
            url = "https://solvotec-store.imgix.net/products/ic_gem.png";
            name = translationHandler.translate("[[store-scene.gems-header]]").toString();
            break;

          case "tickets":
            url = "https://solvotec-store.imgix.net/products/ic_ticket.png";
            name = translationHandler.translate("[[store-scene.tickets-header]]").toString();;
            break;

          case "quizcoins":
            url = "https://solvotec-store.imgix.net/products/ic_coin.png";
            name = translationHandler.translate("[[store-scene.tournament-header]]").toString();
            break;

          case "skip":
            url = "https://solvotec-store.imgix.net/products/ic_right_answer.png";
            name = "Skip";
            break;

          case "fifty_fifty":
            url = "https://solvotec-store.imgix.net/products/ic_fifty_fifty.png";
            name = translationHandler.translate("[[consumable-btn.fifty-fifty-text]]").toString();
            break;

          case "charge":
            url = "https://solvotec-store.imgix.net/products/ic_charge.png";
            name = "Charges";
            break;

          default: //do nothing
            break;
        }
        items.add(new MysteryBoxItem(name, reward.amount, url, ""));
      }
    }
    // Span count follows the raw rewards length, not the number of built items, so null or skipped
    // rewards still count. One reward gives 1 column, an odd count such as 3 or 5 gives 3, an even
    // count such as 4 gives 2.
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        if (openResponse.rewards.length == 1) {
          viewHolder.layoutManager.setSpanCount(1);
        } else {
          int size = openResponse.rewards.length;
          viewHolder.layoutManager.setSpanCount(size % 2 != 0 ? 3 : 2);
        }
        // Swapping in the list after the span change lets the slide-in animator add all items at
        // once.
        itemAdapter.setData(items);
      }
    });
  }

  /**
   * Requires populateViewHolder to have run, since the adapter is created there.
   */
  @Override
  public void onClosePopup() {
    itemAdapter.itemList.clear();
    if (listener != null) {
      listener.onClose(rewards);
    }
    // Clearing the listener means a second close does not report the rewards again.
    listener = null;
    activity = null;
    popupNotificationsListHandler.removeCardAndTrack(this);
  }

  @Override public BaseStoreCardHandler getCardHandler(BaseCardView baseCardView) {
    return null;
  }

  @Override int getViewHolderType() {
    return 39;
  }

  /**
   * Holds the popup's views; the grid starts at 3 columns until createItemList sets the span from
   * the reward count.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    private final RelativeLayout mbParent;
    private final RecyclerView mbItemsView;
    private final FrameAnimationView mbImage;
    private final TextView mbName;
    private final TextView mbCollect;
    private final Animation shake;
    private GridLayoutManager layoutManager;

    public ViewHolder(View itemView) {
      super(itemView);
      mbParent = (RelativeLayout) itemView.findViewById(R.id.mb_parent);
      mbItemsView = (RecyclerView) itemView.findViewById(R.id.rv_mb_items);
      mbItemsView.setItemAnimator(new SlideInUpAnimator());
      layoutManager = new GridLayoutManager(mbItemsView.getContext(), 3);
      mbItemsView.setLayoutManager(layoutManager);

      mbImage = (FrameAnimationView) itemView.findViewById(R.id.mb_anim);
      mbName = (TextView) itemView.findViewById(R.id.mysteryBox_name);
      mbCollect = (TextView) itemView.findViewById(R.id.claim_mysteryBox);

      shake = AnimationUtils.loadAnimation(mbImage.getContext(), R.anim.shake);
      // The shake repeats until the box is tapped, where clearAnimation stops it.
      shake.setRepeatCount(Animation.INFINITE);
      mbImage.startAnimation(shake);
      mbImage.setEnabled(true);
    }
  }

  /**
   * Receives the rewards, possibly null, when the player collects or the popup closes.
   */
  public interface Listener {

    void onClose(Rewards[] rewards);
  }

  /**
   * Starts with an empty list; setData is expected to be called once per popup with the full
   * reward list.
   */
  public class MysteryBoxItemAdapter extends RecyclerView.Adapter<MysteryBoxItemAdapter.ViewHolder> {

    private final Picasso picasso;
    private ArrayList<MysteryBoxItem> itemList;

    public MysteryBoxItemAdapter(Picasso picasso, ArrayList<MysteryBoxItem> itemList) {
      this.picasso = picasso;
      this.itemList = itemList;
    }

    @NonNull @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View mView = inflater.inflate(R.layout.widget_mb_item, parent, false);
      return new ViewHolder(mView);
    }

    @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      picasso.load(itemList.get(position).getImageUrl()).into(holder.itemImage);
      // Shows the amount followed by "x", e.g. 5 becomes "5x".
      holder.itemCount.setText(String.format("%dx", itemList.get(position).getCount()));
      holder.mbTitle.setText(itemList.get(position).getName());
    }

    @Override public int getItemCount() {
      return itemList == null ? 0 : itemList.size();
    }

    /**
     * Replaces the list and reports the whole range from 0 as inserted, which is correct only when
     * the previous list was empty.
     */
    public void setData(ArrayList<MysteryBoxItem> items) {
      this.itemList = items;
      notifyItemRangeInserted(0, itemList.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
      private final ImageView itemImage;
      private final TextView itemCount;
      private final TextView mbTitle;

      public ViewHolder(@NonNull View itemView) {
        super(itemView);
        itemImage = (ImageView) itemView.findViewById(R.id.mb_item_image);
        itemCount = (TextView) itemView.findViewById(R.id.mb_item_count);
        mbTitle = (TextView) itemView.findViewById(R.id.mb_item_title);
      }
    }
  }
}
