/*
 * Supplies a singleton TournamentManager built from the tournament service, the server time
 * manager and the player manager, and installs TournamentServiceModule along with it.
 */
package com.solvotec.logic.base.module;

import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.service.model.tournaments.TournamentServiceModule;
import com.solvotec.service.model.tournaments.api.TournamentService;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
        complete = false,
        library = true,
        includes = TournamentServiceModule.class
)
public class TournamentModule {


    /**
     * complete = false lets ServerTimeManager and PlayerManager be bound by other modules in the
     * graph, and the three arguments go to the constructor unchanged.
     */
    @Provides
    @Singleton
    TournamentManager provideTournamentManager(TournamentService tournamentService, ServerTimeManager serverTimeManager, PlayerManager playerManager) {
        return new TournamentManager(tournamentService, serverTimeManager, playerManager);
    }
}
