/*
 * Loads sticker packs from the sticker REST endpoint once and exposes them three ways: as packs,
 * as a flattened stream of stickers, or as a lookup by id. getPacks builds and stores the shared
 * observable on its first call. getStickers and getStickerById are layered on getPacks, so all of
 * them reuse that single cached request rather than hitting the network again.
 */
package com.solvotec.service.model.chat;

import com.solvotec.RetryUtils;
import com.solvotec.service.model.chat.api.StickerPackResponse;
import com.solvotec.service.model.chat.api.StickerService;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.Sticker;
import app.events.StickerPack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class StickerManager {

    private final Logger log = LoggerFactory.getLogger(getClass());
    private final StickerService stickerService;

    /**
     * Lazily built by getPacks; null until its first call, then reused for the life of this
     * singleton.
     */
    private Observable<StickerPack> packs;

    @Inject
    public StickerManager(StickerService stickerService) {
        this.stickerService = stickerService;
    }

    /**
     * Loads the sticker packs, retrying up to 3 times on error, and caches the result.
     *
     * @return An observable of the sticker packs. This returns the same observable if called multiple times.
     */
    public Observable<StickerPack> getPacks() {
        if (packs == null) {
            // cache() makes the first subscriber start the request, then replays the packs it
            // received, and its terminal event, to every later subscriber.
            packs =
                stickerService
                    .getStickers()
                    .flatMap(new Func1<StickerPackResponse, Observable<StickerPack>>() {
                        @Override
                        public Observable<StickerPack> call(StickerPackResponse response) {
                            // Unpacks one response into its individual packs, so subscribers see a
                            // stream of StickerPack rather than the wrapper object.
                            return Observable.from(response.packs);
                        }
                    })
                    .retryWhen(new RetryUtils.NetworkRetryFunction(3, new Func1<Integer, Observable<Long>>() {
                        @Override public Observable<Long> call(Integer seconds) {
                            log.info("Error submitting match will retry in {} seconds", seconds);
                            // Waits the number of seconds passed in by the retry function before
                            // the next attempt is resubscribed.
                            return Observable.timer(seconds, TimeUnit.SECONDS);
                        }
                    }))
                    .cache();
        }
        return packs;
    }

    public Observable<Sticker> getStickers() {
        return getPacks().flatMap(new Func1<StickerPack, Observable<Sticker>>() {
            @Override
            public Observable<Sticker> call(StickerPack pack) {
                return Observable.from(pack.stickers);
            }
        });
    }

    public Observable<Sticker> getStickerById(final String id) {
        // first(predicate) completes on the first sticker whose id matches; if the stream ends
        // with no match, RxJava signals NoSuchElementException instead of completing empty.
        return getStickers().first(new Func1<Sticker, Boolean>() {
            @Override
            public Boolean call(Sticker sticker) {
                return sticker.id.equals(id);
            }
        });
    }
}
