/*
 * Picks the rematch variant for a finished match. A ghost match gets a ghost rematch. Otherwise it
 * is real time when the connector is connected and the match channel has more than one subscriber,
 * and a challenge in every other case.
 */
package app.events;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Scheduler;

public class RematchFactory {

    private static final Logger log = LoggerFactory.getLogger(RematchFactory.class);

    private final PusherChannelFactory connectionFactory;
    private final Scheduler scheduler;

    public RematchFactory(PusherChannelFactory connectionFactory, Scheduler scheduler) {
        this.connectionFactory = connectionFactory;
        this.scheduler = scheduler;
    }

    public Rematch build(FinishedMatchSummary request) {
        log.debug("Building rematch: {}", request);

        // Ghost is checked first, so a ghost match never reaches the connection check.
        if (request.ghost) {
            log.info("Ghost rematch");

            return new GhostRematch(scheduler, request);
        }

        if (isRealTimeAvailable(request)) {
            log.info("Real time rematch");

            return new RealTimeRematch(connectionFactory, request);
        }

        log.info("Challenge rematch");

        return new ChallengeRematch(request);
    }

    private boolean isRealTimeAvailable(FinishedMatchSummary request) {
        PusherConnectionManager connector = connectionFactory.getConnector();

        log.info("Checking if opponent is on channel isConnected={}, members={}", connector.isConnected(), connector.getSubscriberCount(request.channelName));

        // Both conditions must hold. For example, connected with 2 subscribers gives real time,
        // while connected with 1 subscriber or disconnected gives a challenge.
        return connector.isConnected() && connector.getSubscriberCount(request.channelName) > 1;
    }

}
