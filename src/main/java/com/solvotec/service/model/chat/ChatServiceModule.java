/*
 * Dagger module that builds the three chat REST interfaces from a shared Retrofit RestAdapter,
 * each held as a singleton so every injection receives the same proxy. complete = false lets it
 * depend on a RestAdapter bound in another module, and library = true allows bindings that no
 * listed injects target uses.
 */
package com.solvotec.service.model.chat;

import com.solvotec.service.model.chat.api.ChatService;
import com.solvotec.service.model.chat.api.LiveChatService;
import com.solvotec.service.model.chat.api.StickerService;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@dagger.Module(complete = false, library = true, injects = StickerManager.class)
public class ChatServiceModule {

    @Provides
    @Singleton
    ChatService provideChatService(RestAdapter restAdapter) {
        return restAdapter.create(ChatService.class);
    }

    @Provides
    @Singleton
    StickerService provideStickerService(RestAdapter restAdapter) {
        return restAdapter.create(StickerService.class);
    }

    @Provides
    @Singleton
    LiveChatService provideLiveChatService(RestAdapter restAdapter) {
        return restAdapter.create(LiveChatService.class);
    }

}
