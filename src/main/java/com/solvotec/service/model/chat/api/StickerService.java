/*
 * Retrofit interface for the one endpoint that lists sticker packs.
 */
package com.solvotec.service.model.chat.api;

import retrofit.http.GET;

import rx.Observable;

public interface StickerService {

    @GET("/stickers/packs")
    Observable<StickerPackResponse> getStickers();

}
