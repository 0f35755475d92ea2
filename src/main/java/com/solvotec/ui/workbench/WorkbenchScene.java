/*
 * Scene fragment whose layout holds a column of buttons, each forwarding a tap to a matching
 * method of the injected WorkbenchSceneHandler, plus a pull-to-refresh card list. setupView wires
 * the refresh layout, the card RecyclerView and its adapter, and the buttons. onActivityCreated
 * then either fills the list with cards from the handler, when the arguments carry a ShowCardView
 * key, or gives the unused list a fresh view ID. The handler drives the list back through the
 * WorkbenchSceneAdapter methods: replaceCardViews and addCardViews pass cards to the adapter, and
 * onRefreshedFeedDataReceived ends the spinner started by a swipe. sceneHandler must be injected,
 * and setupView must have run, before the other methods touch views.
 */
package com.solvotec.ui.workbench;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardListEventListener;
import com.solvotec.ui.core.card.CardRecyclerView;
import com.solvotec.ui.core.card.DividerItemDecoration;
import com.solvotec.ui.core.imgfilter.widget.ShadowImageView;
import com.solvotec.ui.core.misc.ViewHelper;
import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.SimpleRouteListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class WorkbenchScene extends MainBaseFragment implements LegacySwipeRefreshLayout.OnRefreshListener, IRoutable, WorkbenchSceneAdapter {
    @SuppressWarnings("unused")
    private static final String LOGTAG = "WorkbenchScene";

    /**
     * Assigned by WorkbenchScene$$InjectAdapter before the superclass members are injected; it is
     * package-private so that class can write it directly.
     */
    @Inject
    WorkbenchSceneHandler sceneHandler;

    private LegacySwipeRefreshLayout swipeRefreshLayout;
    private CardRecyclerView cardRecyclerView;
    private CardRecyclerAdapter cardAdapter;
    private View view;

    public WorkbenchScene() {
        super(R.layout.scene_workbench);
    }

    @Override
    public BaseSceneHandler getBaseSceneHandler() {
        // Returns the injected handler as its base type; this is null until member injection has
        // run.
        return this.sceneHandler;
    }

    @Override
    protected void setupView(View rootView) {
        this.swipeRefreshLayout = (LegacySwipeRefreshLayout)rootView.findViewById(R.id.swipe_container);
        // Swipe gestures come back to this scene, and onRefresh forwards them to the handler.
        this.swipeRefreshLayout.setOnRefreshListener(this);
        DividerItemDecoration divider = new DividerItemDecoration(rootView.getContext().getResources().getDrawable(R.drawable.separator));
        // The factory sets up the list inside the refresh layout and installs its adapter; the
        // next line reads that adapter back, and its cast assumes the factory installed a
        // CardRecyclerAdapter.
        this.cardRecyclerView = CardRecyclerViewFactory.inflateAndSetUp(rootView, R.id.cardlistview, this.swipeRefreshLayout, divider);
        this.cardAdapter = (CardRecyclerAdapter)this.cardRecyclerView.getAdapter();
        // Kept so that testShadowImageView, onActivityCreated and removeRefToUnusedCardListView
        // can look up views after setup.
        this.view = rootView;

        ViewHelper.build(rootView)
            .setOnClickListener(R.id.btnShowDialogForceUpdate, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkbenchScene.this.sceneHandler.showForceUpdateDialog();
                }
            })
            .setOnClickListener(R.id.btnShowDialogError, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkbenchScene.this.sceneHandler.showErrorDialog();
                }
            })
            .setOnClickListener(R.id.btnShowCardViewList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkbenchScene.this.sceneHandler.showCardViewList();
                }
            })
            .setOnClickListener(R.id.btnShowLoadingScreen, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener dismisses the loading screen 10000 ms (10 s) after it appears,
                    // unless the scene is cancelled first.
                    WorkbenchScene.this.sceneHandler.showLoadingScreen(new SimpleRouteListener() {
                        private Handler handler;

                        @Override
                        public void onSceneShow() {
                            // Created inside onSceneShow, so it binds to the looper of the thread
                            // that calls onSceneShow, and the delayed dismissal runs on that
                            // thread.
                            this.handler = new Handler();
                            this.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    WorkbenchScene.this.sceneHandler.dismissLoadingScreen();
                                }
                            }, 10000);
                        }

                        @Override
                        public boolean onSceneCancelled(boolean byUser) {
                            // we don't want to get called later and dismiss this scene after the user has navigated away
                            this.handler.removeCallbacksAndMessages(null);
                            return false;
                        }
                    });
                }
            })
            .setOnClickListener(R.id.btnEndGameScene, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkbenchScene.this.sceneHandler.showEndGameScene();
                }
            })
            .setOnClickListener(R.id.btnSettingsScene, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkbenchScene.this.sceneHandler.showSettingsScene();
                }
            })
            .setOnClickListener(R.id.btnWelcomeScene, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkbenchScene.this.sceneHandler.showWelcomeScene();
                }
            })
                    .setOnClickListener(R.id.btnFindTopicScene, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WorkbenchScene.this.sceneHandler.showFindTopicScene();
                        }
                    })
            .setOnClickListener(R.id.btnShowGameScene, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkbenchScene.this.sceneHandler.showGameScene();
                }
            })
            .setOnClickListener(R.id.btnReportDialogs, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkbenchScene.this.sceneHandler.showReportDialogs();
                }
            })
            .setOnClickListener(R.id.btnDailyRewardsPopup, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkbenchScene.this.sceneHandler.showDailyRewardPopup();
                }
            })
            .setOnClickListener(R.id.btnSinglePlayer, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkbenchScene.this.sceneHandler.showSinglePlayerScenes();
                }
            })
            .setOnClickListener(R.id.btnQuestGemsClaimedPopup, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkbenchScene.this.sceneHandler.showQuestGemsClaimedPopup();
                }
            });

        // Must come after view is assigned above, because it looks up the image views through that
        // field.
        testShadowImageView();
    }

    /**
     * This is just for debugging, remove/change if it doesn't work for you :)
     */
    private void testShadowImageView() {
        ShadowImageView siv = (ShadowImageView)this.view.findViewById(R.id.shadowImageView2);
        siv.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_launcher));

        // access small image res
        siv = (ShadowImageView)this.view.findViewById(R.id.shadowImageView3);
        siv.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.achievement_8_large));

        // remote image (using Picasso)
        Picasso picasso = Picasso.with(this.getActivity());
        siv = (ShadowImageView)this.view.findViewById(R.id.shadowImageView4);
        // Picasso loads asynchronously and hands the bitmap over through the Target interface, so
        // this cast succeeds only if the view implements Target.
        picasso.load("http://images.example/albums/renders/Red-Dragon.png").into((Target) siv);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Null arguments and arguments without the key take the same path; only the key's presence
        // matters, not its value.
        if (this.getArguments() == null || !this.getArguments().containsKey("ShowCardView")) {
            // The early return skips card loading entirely, leaving the button scroll view as the
            // visible content.
            this.removeRefToUnusedCardListView();
            return;
        }

        /*
        *** Reference implementation for updating the card view list ***
         */
        // show card list view
        BaseCardView[] cards = this.sceneHandler.provideCardViews(this.getActivity());
        // Replaces whatever the adapter held, rather than appending to it.
        this.replaceCardViews(cards);
        // hide dialog button scroll view and show card list view
        ViewHelper.build(this.view).show(R.id.cardlistview).hide(R.id.scrollView);
        /*
        *** END : Reference implementation ***
         */
    }

    @TargetApi(17)
    private void removeRefToUnusedCardListView() {
        View crv = this.view.findViewById(R.id.cardlistview);
        // View.generateViewId exists only from API 17, so earlier versions fall back to the local
        // counter; @TargetApi(17) on the method covers the guarded call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            crv.setId(WorkbenchScene.generateViewId()); // change card list ID so we don't find just the most top layer cardlistview
        } else {
            crv.setId(View.generateViewId());
        }
    }

    /**
     * Hands out IDs starting at 1 using a lock-free retry loop. It reads the current value,
     * computes its successor, and returns the read value only if compareAndSet succeeds; if
     * another thread advanced the counter in between, it tries again. Example: with the counter at
     * 0x00FFFFFF it returns 0x00FFFFFF and stores 1, so IDs cycle through 1 to 0x00FFFFFF and
     * never reach 0.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Shared by all instances and threads; it starts at 1, so the first ID handed out is 1.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    @Override
    public void replaceCardViews(BaseCardView[] cardViewArr) {
        // Throws NullPointerException if called before setupView has set cardAdapter.
        this.cardAdapter.replaceBaseCardViews(cardViewArr);
    }

    @Override
    public void addCardViews(BaseCardView[] cardViewArr) {
        this.cardAdapter.addBaseCardViews(cardViewArr);
    }

    @Override
    public void setCardListEventListener(CardListEventListener listener) {
        // Before setupView has run, the listener is dropped rather than stored, so it must be set
        // again once the view exists.
        if(this.cardAdapter != null){
            // The same listener receives scroll events from the view and end-of-list events from
            // the adapter.
            this.cardRecyclerView.setScrollListener(listener);
            this.cardAdapter.setEndOfListListener(listener);
        }
    }

    @Override
    public void onRefresh() {
        // The refresh spinner stays visible until the handler calls onRefreshedFeedDataReceived.
        this.sceneHandler.refreshCardViews();
    }

    @Override
    public void onRefreshedFeedDataReceived() {
        // Setting refreshing to false hides the spinner that the swipe gesture showed.
        this.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void debugMode(boolean debugMode) {
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        // The flag goes straight to the refresh layout, which is the only source of onRefresh
        // calls in this class.
        this.swipeRefreshLayout.setEnabled(enable);
    }
}
