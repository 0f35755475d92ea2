/*
 * Keeps the current player's daily challenge list in a store backed by a disk cache and by one
 * in-memory field, and asks the remote service for it through fetch. The overridden storeInCache,
 * loadFromMemoryCache, key and fetch methods tie the inherited store to a single fixed key, so
 * only one list is held at a time. storeInCache fills the shared dailyChallengesResponse field,
 * removeChallengesFromCache clears it, and loadFromMemoryCache reads it. The class also sends
 * reward claims and decides, using server time, whether a challenge is still active.
 */
package com.solvotec.service.model.dailychallenges;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.dailychallenges.api.DailyChallengesService;
import com.solvotec.service.model.dailychallenges.api.response.DailyChallengesResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.store.FileObjectStore;

import javax.inject.Inject;

import app.events.Challenge;
import app.events.ChallengeStatus;
import app.events.Player;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

public class DailyChallengesManager extends FileObjectStore<DailyChallengesResponse> {

    private final static Logger log = LoggerFactory.getLogger(DailyChallengesManager.class);
    private final String LOG_TAG = DailyChallengesManager.class.getSimpleName();

    private final DailyChallengesService dailyChallengesService;
    private final PlayerManager playerManager;
    private final ServerTimeManager serverTimeManager;
    /**
     * The single in-memory copy of the list. It does not depend on any key or player id, so
     * storing for one player replaces what was held for another.
     */
    private DailyChallengesResponse dailyChallengesResponse;

    @Inject
    public DailyChallengesManager(DailyChallengesService dailyChallengesService, DiskCacheFactory diskCacheFactory, PlayerManager playerManager, ServerTimeManager serverTimeManager) {
        // The base store gets the tag "dc", the response type it reads and writes, and the factory
        // for its disk cache.
        super("dc", DailyChallengesResponse.class, diskCacheFactory);
        this.dailyChallengesService = dailyChallengesService;
        this.playerManager = playerManager;
        this.serverTimeManager = serverTimeManager;
        // Starts empty, so loadFromMemoryCache emits nothing until storeInCache runs.
        dailyChallengesResponse = null;
    }

    @Override
    public void storeInCache(String PlayerId, DailyChallengesResponse response) {
        // The base store is written first and the memory copy second. PlayerId reaches only the
        // base store and is not kept with the memory copy.
        super.storeInCache(PlayerId, response);
        dailyChallengesResponse = response;
    }


    @Override
    public Observable<DailyChallengesResponse> loadFromMemoryCache(String key) {
        // The key argument is ignored: any key yields the same held response, or an Observable
        // that completes without emitting when nothing is held.
        if (dailyChallengesResponse != null) {
            return Observable.just(dailyChallengesResponse);
        }
        return Observable.empty();
    }

    @Override
    protected String key(DailyChallengesResponse DailyChallengesResponse) {
        // Every response maps to "challenges" whatever its contents, so a new list overwrites the
        // previous entry rather than sitting beside it.
        return getChallengesCacheKey();
    }

    @Override
    public Observable<DailyChallengesResponse> fetch(final String playerId) {
        // The playerId argument is ignored, and the request uses the id of the player held by
        // playerManager. When there is no manager or no player, the Observable completes empty and
        // no request is made.
        if (playerManager != null && playerManager.getPlayer() != null) {
            return dailyChallengesService.getChallenges(playerManager.getPlayer().id);
        }
        return Observable.empty();
    }

    public Observable<DailyChallengesResponse> GetChallenges() {
        // Looks up the fixed key in the inherited store. Clearing the cache with
        // removeChallengesFromCache empties both layers under this same key.
        return get(getChallengesCacheKey());
    }

    public void removeChallengesFromCache() {
        // The memory copy is cleared first, so loadFromMemoryCache returns empty even though
        // removeFromCache only names the disk entry's key.
        dailyChallengesResponse = null;
        removeFromCache(getChallengesCacheKey());
    }

    /**
     * Sends the reward claim for a daily challenge.
     */
    public Observable<JsonObject> postChallengeRewardClaim(String challengeId, Player player) {
        // With a null player no request is sent and the caller gets an Observable that completes
        // without a value. Otherwise the challenge id and the player's id go to the service
        // unchanged.
        if (player == null) {
            return Observable.empty();
        }
        return dailyChallengesService.postChallengeRewardClaim(challengeId, player.id);
    }

    /**
     * Builds a sample response from a fixed JSON string.
     */
    private Observable<DailyChallengesResponse> getDailyChallengesResponseObservable() {
        // A new Gson instance parses the embedded text on each call. The text holds three
        // challenges, each with per-language names and descriptions, reward amounts and progress
        // entries keyed by criterion.
        Gson gson = new Gson();

        String challengesJsonString =
                "{\n" +
                        "\t\"challenges\": [{\n" +
                        "\t\t\"id\": 53,\n" +
                        "\t\t\"name\": {\n" +
                        "\t\t\t\"en\": \"Running Challenge\",\n" +
                        "\t\t\t\"de\": \"Running Challenge GE\",\n" +
                        "\t\t\t\"pt_BR\": \"Running Challenge PE\",\n" +
                        "\t\t\t\"fr\": \"Running Challenge Fr\",\n" +
                        "\t\t\t\"es\": \"Running Challenge Sp\",\n" +
                        "\t\t\t\"es_419\": \"Running Challenge S\"\n" +
                        "\t\t},\n" +
                        "\t\t\"description\": {\n" +
                        "\t\t\t\"en\": \"Running Challenge description\",\n" +
                        "\t\t\t\"de\": \"Running Challenge GE description\",\n" +
                        "\t\t\t\"pt_BR\": \"Running Challenge PE description\",\n" +
                        "\t\t\t\"fr\": \"Running Challenge Fr description\",\n" +
                        "\t\t\t\"es\": \"Running Challenge Sp description\",\n" +
                        "\t\t\t\"es_419\": \"Running Challenge S description\"\n" +
                        "\t\t},\n" +
                        "\t\t\"status\": \"ACTIVE\",\n" +
                        "\t\t\"rewardsConfig\": {\n" +
                        "\t\t\t\"gems\": 12\n" +
                        "\t\t},\n" +
                        "\t\t\"iconURL\": \"https://icons.example/topic-icons/cars-2015-04-24T14:29:03.652Z\",\n" +
                        "\t\t\"type\": \"WIN_GAMES\",\n" +
                        "\t\t\"localNotification\": false,\n" +
                        "\t\t\"startDate\": 1524825000000,\n" +
                        "\t\t\"endDate\": 1529588014736,\n" +
                        "\t\t\"isChallengeCompleted\": false,\n" +
                        "\t\t\"isRewarded\": false,\n" +
                        "\t\t\"progress\": {\n" +
                        "\t\t\t\"GAMES_WON\": {\n" +
                        "\t\t\t\t\"targetValue\": \"5\",\n" +
                        "\t\t\t\t\"achievedValue\": \"2\",\n" +
                        "\t\t\t\t\"isCriteriaMet\": true\n" +
                        "\t\t\t}\n" +
                        "\t\t}\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 52,\n" +
                        "\t\t\"name\": {\n" +
                        "\t\t\t\"en\": \"Achievement Challenge\"\n" +
                        "\t\t},\n" +
                        "\t\t\"description\": {\n" +
                        "\t\t\t\"en\": \"Achiever\"\n" +
                        "\t\t},\n" +
                        "\t\t\"status\": \"ACTIVE\",\n" +
                        "\t\t\"rewardsConfig\": {\n" +
                        "\t\t\t\"gems\": 4\n" +
                        "\t\t},\n" +
                        "\t\t\"iconURL\": \"https://icons.example/topic-icons/cars-2015-04-24T14:29:03.652Z\",\n" +
                        "\t\t\"type\": \"WIN_GAMES\",\n" +
                        "\t\t\"localNotification\": false,\n" +
                        "\t\t\"startDate\": 1524810600000,\n" +
                        "\t\t\"endDate\": 1575138600000,\n" +
                        "\t\t\"isChallengeCompleted\": true,\n" +
                        "\t\t\"isRewarded\": true,\n" +
                        "\t\t\"progress\": {\n" +
                        "\t\t\t\"GAMES_WON\": {\n" +
                        "\t\t\t\t\"targetValue\": \"2\",\n" +
                        "\t\t\t\t\"achievedValue\": \"2\",\n" +
                        "\t\t\t\t\"isCriteriaMet\": false\n" +
                        "\t\t\t}\n" +
                        "\t\t}\n" +
                        "\t}, {\n" +
                        "\t\t\"id\": 54,\n" +
                        "\t\t\"name\": {\n" +
                        "\t\t\t\"en\": \"Testing the neagtive\"\n" +
                        "\t\t},\n" +
                        "\t\t\"description\": {\n" +
                        "\t\t\t\"en\": \"Testing the neagtive\"\n" +
                        "\t\t},\n" +
                        "\t\t\"status\": \"ACTIVE\",\n" +
                        "\t\t\"rewardsConfig\": {\n" +
                        "\t\t\t\"gems\": 12,\n" +
                        "\t\t\t\"quizcoins\": 123,\n" +
                        "\t\t\t\"xp\": 12312312\n" +
                        "\t\t},\n" +
                        "\t\t\"iconURL\": \"https://icons.example/topic-icons/cars-2015-04-24T14:29:03.652Z\",\n" +
                        "\t\t\"type\": \"WIN_TOPIC_GAMES\",\n" +
                        "\t\t\"localNotification\": false,\n" +
                        "\t\t\"startDate\": 1524825000000,\n" +
                        "\t\t\"endDate\": 1575138600000,\n" +
                        "\t\t\"isChallengeCompleted\": false,\n" +
                        "\t\t\"isRewarded\": false,\n" +
                        "\t\t\"topicSlug\": \"spelling\",\n" +
                        "\t\t\"progress\": {\n" +
                        "\t\t\t\"TOPIC_GAMES_WON_spelling\": {\n" +
                        "\t\t\t\t\"targetValue\": \"5\",\n" +
                        "\t\t\t\t\"achievedValue\": \"0\",\n" +
                        "\t\t\t\t\"isCriteriaMet\": false\n" +
                        "\t\t\t},\n" +
                        "\t\t\t\"GAMES_WON\": {\n" +
                        "\t\t\t\t\"targetValue\": \"2\",\n" +
                        "\t\t\t\t\"achievedValue\": \"0\",\n" +
                        "\t\t\t\t\"isCriteriaMet\": false\n" +
                        "\t\t\t}\n" +
                        "\t\t}\n" +
                        "\t}]\n" +
                        "}";

        // Gson fills DailyChallengesResponse by matching JSON field names to its members and skips
        // names that have no matching member.
        return Observable.just(gson.fromJson(challengesJsonString, DailyChallengesResponse.class));
    }

    public boolean isDailyChallengeActive(Challenge challenge) {

        // The null check comes first, so serverTimeManager is not consulted for a null challenge.
        // A challenge counts as active only if its status is ACTIVE and its end date is strictly
        // after the server's current time. For example, with endDate 1000 and current time 1000
        // the difference is 0 and the result is false, while at time 999 the difference is 1 and
        // the result is true.
        if (challenge == null || challenge.getStatus() != ChallengeStatus.ACTIVE || (challenge.getEndDate() - serverTimeManager.getCurrentTime()) <= 0) {
            return false;
        }
        return true;
    }

    public String getChallengesCacheKey() {
        // This one constant is the key used by key, GetChallenges and removeChallengesFromCache,
        // so they always refer to the same cache entry.
        return "challenges";
    }
}
