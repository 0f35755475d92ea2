/*
 * Retrofit interface for the chat REST API, plus the request and response bodies it sends and
 * receives. Each method returns an Observable that performs the HTTP call when subscribed.
 * Retrofit turns @Body objects into JSON and @Path arguments into URL segments. Timeline and
 * conversation lists come in pages: the first page is fetched by a fixed route and later ones by a
 * raw path.
 */
package com.solvotec.service.model.chat.api;

import com.solvotec.service.model.base.DELETE_WITH_BODY;

import java.util.Arrays;
import java.util.List;

import app.events.ChannelAuth;
import app.events.ChatMessage;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface ChatService {

    @POST("/chat/join")
    Observable<ChatChannel> join(@Body ChatJoinRequest request);

    @POST("/chat/notify")
    Observable<Response> notify(@Body ChatNotificationMessage request);

    @POST("/chat/store")
    Observable<Response> store(@Body ChatStoreRequest request);

    @GET("/chat/{playerId}/timeline")
    Observable<TimelineResponse> getChatTimeline(@Path("playerId") String playerId);

    /**
     * encode=false leaves the path unescaped, so a relative path with slashes and a query string
     * is requested as given, for example to follow a paging link.
     */
    @GET("/{path}")
    Observable<TimelineResponse> getPagedChatTimeline(@Path(value="path", encode=false) String path);

    @GET("/chat")
    Observable<ConversationResponse> getConversations();

    /**
     * Same raw-path pattern as getPagedChatTimeline, but the reply is parsed as conversations.
     */
    @GET("/{path}")
    Observable<ConversationResponse> getPagedConversations(@Path(value="path", encode=false) String path);

    /**
     * The chatId argument is substituted into the {playerId} segment.
     */
    @DELETE_WITH_BODY("/chat/{playerId}")
    Observable<ChatDeleteResponse> deleteChat(@Path("playerId") String chatId);

    @DELETE_WITH_BODY("/chat/{playerId}/{messageId}")
    Observable<ChatDeleteResponse> deleteChat(@Path("playerId") String chatId, @Path("messageId") String messageId);

    /** These are the objects for the actual requests and responses to the server. **/

    class ChatJoinRequest {
        public final String otherPlayer;
        public final String socketId;

        public ChatJoinRequest(String otherPlayer, String socketId) {
            this.otherPlayer = otherPlayer;
            this.socketId = socketId;
        }
    }

    class ChatStoreRequest {
        public boolean isLiveChat;
        public List<ChatMessage> messages;

        public ChatStoreRequest(boolean isLiveChat, ChatMessage ... messages) {
            this.isLiveChat = isLiveChat;
            // Arrays.asList wraps the varargs array as a fixed-size list; calling with no messages
            // gives an empty list, not null.
            this.messages = Arrays.asList(messages);
        }
    }

    class ChatNotificationMessage {
        public final String toPlayer;
        public final String text;

        public ChatNotificationMessage(String toPlayer, String text) {
            this.toPlayer = toPlayer;
            this.text = text;
        }
    }

    /**
     * Adds the channel name to the authorization data returned by join.
     */
    class ChatChannel extends ChannelAuth {
        public String channelName;
    }

    class ChatDeleteResponse {
        public int deleted;
        public boolean success;
    }

}
