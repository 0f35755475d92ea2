/*
 * Estimates server time from the local clock plus a stored offset. GetServerTime subscribes to the
 * service's request. Its onNext parses server_time and stores local time minus that value as
 * timeDiff. getCurrentTime subtracts timeDiff from the local clock. Until a response arrives, or
 * if the request fails, timeDiff keeps its last value, which starts at 0.
 */
package com.solvotec.service.model.ServerTime.api;

import com.solvotec.service.model.ServerTime.api.response.ServerTimeResponse;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observer;

public class ServerTimeManager {
    private static final Logger log = LoggerFactory.getLogger(ServerTimeManager.class);
    private final String LOG_TAG = ServerTimeManager.class.getSimpleName();
    private final ServerTimeService serverTimeService;
    private long serverTime;

    /**
     * the time diff between server time and local device time
     */
    private long timeDiff;

    @Inject
    public ServerTimeManager(ServerTimeService serverTimeService) {
        this.serverTimeService = serverTimeService;
        timeDiff = 0l;
    }

    public void GetServerTime() {
        serverTimeService.getServerTime().cache().subscribe(new Observer<ServerTimeResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                log.info(LOG_TAG + " : " + e.getMessage());
            }

            @Override
            public void onNext(ServerTimeResponse serverTimeResponse) {

                log.info(serverTimeResponse.toString());
                serverTime = Long.parseLong(serverTimeResponse.getServer_time());
                long rightNow = System.currentTimeMillis();
                // Example: a local clock of 1000500 and a server value of 1000000 give timeDiff
                // 500, so getCurrentTime returns local time minus 500. A local clock behind the
                // server gives a negative diff.
                timeDiff = rightNow - serverTime;
            }
        });
    }

    public long getCurrentTime() {
        return System.currentTimeMillis() - timeDiff;
    }
}
