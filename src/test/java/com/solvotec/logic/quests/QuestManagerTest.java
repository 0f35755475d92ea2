/*
 * Covers two quest behaviours. A mission's progress is the mean of its tasks' fractions. A reward
 * claim pays a granted reward into the wallet and updates the player's rank, while a zero reward
 * with rank 0 changes neither. The claim test wires a real wallet, a player manager whose service
 * proxy answers null, and an inline quest service that returns whatever the answer field holds
 * when claimMissionReward is called.
 */
package com.solvotec.logic.quests;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.solvotec.logic.notifications.AlarmReceiver;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.quest.Mission;
import com.solvotec.service.model.quest.Quest;
import com.solvotec.service.model.quest.QuestClaimResponse;
import com.solvotec.service.model.quest.QuestResponse;
import com.solvotec.service.model.quest.QuestReward;
import com.solvotec.service.model.quest.QuestService;
import com.solvotec.service.model.quest.Task;
import com.solvotec.service.model.quest.TaskProgress;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.AnalyticsProvider;
import com.solvotec.ui.router.NavigationInfo;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class QuestManagerTest {

    /**
     * Holds the player manager's disk cache.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Two tasks at 1 of 4 and 2 of 2, that is 0.25 and 1.0.
     */
    private final Mission mission = new Mission("m1", "Mission", Arrays.asList(
            new Task("Play 4 games", new TaskProgress(1, 4)), new Task("Win twice", new TaskProgress(2, 2))), "tasks", false);
    /**
     * Read by the inline quest service on every claim, so each claim uses the value set just
     * before it.
     */
    private QuestClaimResponse answer;

    @Test
    public void aMissionsProgressIsTheMeanOfItsTasks() {
        // The mean of 0.25 and 1.0 is 0.625.
        assertEquals(0.625f, mission.percentageCompleted(), 0.0001f);
    }

    @Test
    public void aClaimPaysOnlyAGrantedRewardIntoTheWalletAndMovesTheRank() {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsManager analytics = new AnalyticsManager(new AnalyticsProvider[0], app, null, false);
        WalletManager wallet = new WalletManager(analytics, new TrackingNavigationInfo(new NavigationInfo(), analytics, null), null,
                app.getSharedPreferences("wallet", 0), new AlarmReceiver(), app);
        // Every service call answers null.
        PlayerService noCalls = (PlayerService) Proxy.newProxyInstance(PlayerService.class.getClassLoader(),
                new Class<?>[]{PlayerService.class}, (proxy, method, args) -> null);
        PlayerManager players = new PlayerManager(null, noCalls, null, null, null, null, null, null, null, null, null,
                Schedulers.immediate(), new DiskCacheFactory(1, folder.getRoot(), new Gson()), null);
        // Creates a local player, so that the claim has a rank to update.
        players.createSignUpPlayer();
        QuestService server = new QuestService() {
            @Override public Observable<QuestResponse> getCurrent() { return null; }
            @Override public Observable<QuestClaimResponse> claimMissionReward() { return Observable.just(answer); }
        };
        QuestManager quests = new QuestManager(server, new WalletUpdater(wallet, null, null, null), players);
        Quest quest = new Quest("q1", "Quest", "", mission);
        // A starting balance of 10, so the payout shows up in the total.
        wallet.setGems(10, false);

        answer = new QuestClaimResponse(quest, new QuestReward(25), 4);
        quests.claimQuestReward().subscribe();
        // 10 plus the granted 25 gives 35, and the rank takes the response's 4.
        assertEquals(35, wallet.getRewardCount());
        assertEquals(4, players.getPlayer().rank);

        answer = new QuestClaimResponse(quest, new QuestReward(0), 0);
        quests.claimQuestReward().subscribe();
        // A zero reward with rank 0 leaves the balance at 35 and the rank at 4.
        assertEquals(35, wallet.getRewardCount());
        assertEquals(4, players.getPlayer().rank);
    }
}
