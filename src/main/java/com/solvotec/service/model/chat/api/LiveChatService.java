/*
 * Retrofit interface for live-chat history by topic, covering messages and players. Later player
 * pages are fetched through pagedLiveChatPlayers, whose unescaped path accepts a full relative
 * link.
 */
package com.solvotec.service.model.chat.api;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface LiveChatService {

    @GET("/channels/history/topics/{topic}/messages")
    Observable<LiveChatHistoryResponse> liveChatHistory(@Path("topic") String topic);

    @GET("/channels/history/topics/{topic}/players")
    Observable<LiveChatPlayersResponse> liveChatPlayers(@Path("topic") String topic);

    @GET("/{path}")
    Observable<LiveChatPlayersResponse> pagedLiveChatPlayers(@Path(value="path", encode=false) String path);

}
