/*
 * Lets Dagger 1 create ChatLogicFactory through field injection. get builds the factory with its
 * no-argument constructor, then injectMembers assigns the three @Inject fields from the bindings
 * that attach resolved. Because the fields are set after construction, the binding reports them as
 * member-injection dependencies rather than construction ones.
 */
package com.solvotec.logic.chat;

import com.solvotec.service.model.chat.api.ChatService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.ChannelAuthorizer;
import app.events.PusherChannelFactory;

public final class ChatLogicFactory$$InjectAdapter extends Binding<ChatLogicFactory> implements MembersInjector<ChatLogicFactory>, Provider<ChatLogicFactory> {
  private Binding<ChatService> chatService;
  private Binding<PusherChannelFactory> pusherHelper;
  private Binding<ChannelAuthorizer> authorizer;

  public ChatLogicFactory$$InjectAdapter() {
    // NOT_SINGLETON means every request yields a new factory whose fields are fetched fresh from
    // their bindings.
    super("com.solvotec.logic.chat.ChatLogicFactory", "members/com.solvotec.logic.chat.ChatLogicFactory", NOT_SINGLETON, ChatLogicFactory.class);
  }

  @Override
  public void attach(Linker linker) {
    chatService = (Binding<ChatService>) linker.requestBinding("com.solvotec.service.model.chat.api.ChatService", ChatLogicFactory.class, getClass().getClassLoader());
    // These keys name ReactivePusherHelper and SolvotecAuthorizer rather than the declared field
    // types, so the graph must bind those exact type keys.
    pusherHelper = (Binding<PusherChannelFactory>) linker.requestBinding("com.solvotec.pusher.reactive.ReactivePusherHelper", ChatLogicFactory.class, getClass().getClassLoader());
    authorizer = (Binding<ChannelAuthorizer>) linker.requestBinding("com.solvotec.pusher.SolvotecAuthorizer", ChatLogicFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed under member injection because the values are assigned to fields after construction,
    // not passed to the constructor.
    injectMembersBindings.add(chatService);
    injectMembersBindings.add(pusherHelper);
    injectMembersBindings.add(authorizer);
  }

  @Override
  public ChatLogicFactory get() {
    ChatLogicFactory result = new ChatLogicFactory();
    // Without this step the fields would stay null and createChatLogic would hand nulls to
    // ChatSession.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChatLogicFactory object) {
    // The target fields are package-private, which lets this adapter in the same package assign
    // them directly.
    object.chatService = chatService.get();
    object.pusherHelper = pusherHelper.get();
    object.authorizer = authorizer.get();
  }

}
