/*
 * Buffers a player's pending challenges and fetches further pages from HomeService as the buffer
 * runs low. init seeds the buffer from a first response. getChallenges replays the buffer and then
 * follows live additions through a PublishSubject. pop consumes from the front and loads the next
 * page once fewer than minSize remain.
 */
package com.solvotec.service.model.home;

import com.solvotec.service.model.home.api.HomeService;
import com.solvotec.service.model.home.api.response.ChallengeResponse;
import com.solvotec.service.model.player.PlayerManager;

import java.util.ArrayList;
import java.util.List;

import app.events.GameSummary;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class ChallengePager {

    /**
     * The number of challenges we should have before requesting the next page.
     */
    public static final int MIN_SIZE = 5;
    /**
     * Default number of items requested per page; the constructor requires the page size to exceed
     * the minimum size.
     */
    public static final int PAGE_SIZE = 10;

    private static final Logger log = LoggerFactory.getLogger(ChallengePager.class);

    protected int pageSize;
    protected int minSize;

    private final HomeService homeService;
    private final PlayerManager playerManager;

    private final List<GameSummary> challenges = new ArrayList<GameSummary>();

    /**
     * Token for the following page; null means there are no more pages and stops further requests.
     */
    private String nextPage;

    /**
     * Set while a page request is in flight, so repeated pops issue only one request.
     */
    private boolean loadingPage;

    /**
     * Carries challenges that arrive after a subscriber has read the buffer. It is completed on
     * the last page or on a load error.
     */
    private final PublishSubject<GameSummary> subject = PublishSubject.create();

    protected ChallengePager(HomeService homeService, PlayerManager playerManager,
                             int pageSize, int minSize) {
        if (minSize >= pageSize) {
            throw new IllegalArgumentException("Page size must be greater than minSize");
        }
        this.homeService = homeService;
        this.playerManager = playerManager;
        this.pageSize = pageSize;
        this.minSize = minSize;
    }

    public ChallengePager(HomeService homeService, PlayerManager playerManager) {
        this(homeService, playerManager, PAGE_SIZE, MIN_SIZE);
    }

    /**
     * Returns an {@link Observable} which will return all previous challenges and ensure future ones
     * are handled. The concatenation should be invisible to consumers.
     */
    public Observable<GameSummary> getChallenges() {
        // The buffer is read when a subscriber subscribes, so items popped earlier are not
        // replayed, and items added later arrive through the subject.
        return Observable.from(challenges).concatWith(subject.asObservable());
    }

    public void init(ChallengeResponse challengeResponse) {
        log.info("init, nextPage=" + challengeResponse.getNextPage() + ", size="
                + challengeResponse.items.size());
        // Clearing first makes init replace any earlier content rather than append to it.
        challenges.clear();
        processResponse(challengeResponse);
    }

    /**
     * Pop the first challenge from the list. If the number of challenges drops below {@link #minSize}
     * then request the next page.
     */
    public void pop() {
        if (challenges.isEmpty()) {
            return;
        }
        challenges.remove(0);
        // Example with the defaults 10 and 5: after a 10-item init, the sixth pop leaves 4 items.
        // That is below 5, so the next page is requested.
        if (challenges.size() < minSize) {
            log.info("Popped challenges. size: " + challenges.size() + " requesting next page."
                    + " nextPage=" + nextPage);
            triggerNextPage();
        }
    }

    private void processResponse(ChallengeResponse challengeResponse) {
        challenges.addAll(challengeResponse.items);
        for (GameSummary game : challengeResponse.items) {
            subject.onNext(game);
        }
        nextPage = challengeResponse.getNextPage();
        if (nextPage == null) {
            subject.onCompleted();
        }
    }

    protected void triggerNextPage() {
        if (nextPage == null || loadingPage) {
            return;
        }
        String userCountry = playerManager.getPlayer().location.countryCode;
        loadingPage = true;
        homeService.challengePage(nextPage, pageSize, userCountry)
                .subscribe(new Action1<ChallengeResponse>() {
                    @Override
                    public void call(ChallengeResponse response) {
                        loadingPage = false;
                        processResponse(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        log.warn("Error loading challenge page", error);
                        loadingPage = false;
                        subject.onCompleted();
                    }
                });
    }
}
