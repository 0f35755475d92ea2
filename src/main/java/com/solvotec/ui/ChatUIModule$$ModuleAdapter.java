package com.solvotec.ui;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for
 * {@link com.solvotec.ui.ChatUIModule}.
 */
public final class ChatUIModule$$ModuleAdapter extends ModuleAdapter<ChatUIModule> {
  /**
   * One members key per class in ChatUIModule's injects list. These must stay in sync.
   */
  private static final String[] INJECTS = { "members/com.solvotec.ui.card.chat.LeftChatCard", "members/com.solvotec.ui.card.chat.RightChatCard", "members/com.solvotec.ui.card.chat.LeftChatStickerCard", "members/com.solvotec.ui.card.chat.RightChatStickerCard", "members/com.solvotec.ui.card.chat.ChatTypingCard", "members/com.solvotec.ui.card.chat.ChatSectionCard", "members/com.solvotec.ui.card.chat.ChatGameHistoryCard", "members/com.solvotec.ui.card.chat.ChatGameHistorySummaryCard", "members/com.solvotec.ui.card.LoadingCard", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {  };

  public ChatUIModule$$ModuleAdapter() {
    // Arguments mirror the annotation: no overrides, no includes, complete false, library true.
    super(ChatUIModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public ChatUIModule newModule() {
    return new ChatUIModule();
  }

  @Override public void getBindings(BindingsGroup map, ChatUIModule module) {
    // The key joins qualifier and type. It must equal the key requested where @ChatDrawerScene
    // Class is injected.
    map.contributeProvidesBinding("@com.solvotec.ui.annotations.ChatDrawerScene()/java.lang.Class", new ProvideRightDrawerProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's link which injects the dependencies of {@link com.solvotec.ui.ChatUIModule#provideRightDrawer() provideRightDrawer}
   * and returns its result as a provider to the real factory in the module class.
   * This provider will be called by the sub-graph containing the users of the result of this method.
   */
  public static final class ProvideRightDrawerProvidesAdapter extends ProvidesBinding<java.lang.Class> implements Provider<java.lang.Class> {
    private final ChatUIModule module;

    public ProvideRightDrawerProvidesAdapter(ChatUIModule module) {
      // false means not a singleton. Every get() calls provideRightDrawer() again.
      super("@com.solvotec.ui.annotations.ChatDrawerScene()/java.lang.Class", false, "com.solvotec.ui.ChatUIModule", "provideRightDrawer");
      this.module = module;
      // Matches library = true, so an unused binding is not reported.
      setLibrary(true);
    }

    @Override public java.lang.Class get() {
      return module.provideRightDrawer();
    }
  }
}
