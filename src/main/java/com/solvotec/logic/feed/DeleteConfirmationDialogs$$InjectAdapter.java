/*
 * Dagger adapter that builds DeleteConfirmationDialogs through constructor injection. The linker
 * first calls attach, which resolves the ten dependency bindings by key. getDependencies then
 * reports all ten as provision bindings and none as member-injection bindings. get calls each
 * binding's get and passes the results to the constructor, and no fields are injected after
 * construction.
 */
package com.solvotec.logic.feed;

import com.solvotec.logic.comments.CommentsManager;
import com.solvotec.logic.report.ReportEventBuilder;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.chat.api.ChatService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.dialogs.ModerationDialogs;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class DeleteConfirmationDialogs$$InjectAdapter extends Binding<DeleteConfirmationDialogs> implements Provider<DeleteConfirmationDialogs> {
  /**
   * Each field holds the resolved binding for one constructor parameter. All stay null until
   * attach runs, so get must not be called before linking.
   */
  private Binding<Scheduler> schedulerBinding;
  private Binding<FeedStore> feedManagerBinding;
  private Binding<CommentsManager> commentsManagerBinding;
  private Binding<DialogFactory> dialogFactoryBinding;
  private Binding<ModerationDialogs> moderationDialogsBinding;
  private Binding<ReportEventBuilder> reportEventBuilderBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<AnalyticsManager> analyticsManagerBinding;
  private Binding<ChatService> chatServiceBinding;
  private Binding<Toaster> toasterBinding;

  public DeleteConfirmationDialogs$$InjectAdapter() {
    // The arguments are the provide key, the members key, a false singleton flag and the requiring
    // class. Because the flag is false, every get call builds a new instance.
    super("com.solvotec.logic.feed.DeleteConfirmationDialogs", "members/com.solvotec.logic.feed.DeleteConfirmationDialogs", false, DeleteConfirmationDialogs.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key carries the @MainScheduler qualifier, so it resolves the qualified Scheduler binding
    // rather than an unqualified one. The requesting class and this adapter's class loader are
    // passed so the linker can load the dependency's adapter and report who needed it.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", DeleteConfirmationDialogs.class, getClass().getClassLoader());
    feedManagerBinding = (Binding<FeedStore>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", DeleteConfirmationDialogs.class, getClass().getClassLoader());
    commentsManagerBinding = (Binding<CommentsManager>) linker.requestBinding("com.solvotec.logic.comments.CommentsManager", DeleteConfirmationDialogs.class, getClass().getClassLoader());
    dialogFactoryBinding = (Binding<DialogFactory>) linker.requestBinding("com.solvotec.logic.uifactory.DialogFactory", DeleteConfirmationDialogs.class, getClass().getClassLoader());
    moderationDialogsBinding = (Binding<ModerationDialogs>) linker.requestBinding("com.solvotec.ui.dialogs.ModerationDialogs", DeleteConfirmationDialogs.class, getClass().getClassLoader());
    reportEventBuilderBinding = (Binding<ReportEventBuilder>) linker.requestBinding("com.solvotec.logic.report.ReportEventBuilder", DeleteConfirmationDialogs.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", DeleteConfirmationDialogs.class, getClass().getClassLoader());
    analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", DeleteConfirmationDialogs.class, getClass().getClassLoader());
    chatServiceBinding = (Binding<ChatService>) linker.requestBinding("com.solvotec.service.model.chat.api.ChatService", DeleteConfirmationDialogs.class, getClass().getClassLoader());
    toasterBinding = (Binding<Toaster>) linker.requestBinding("com.solvotec.ui.Toaster", DeleteConfirmationDialogs.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only provision bindings are added here. injectMembersBindings is left untouched because this
    // adapter performs no member injection.
    getBindings.add(schedulerBinding);
    getBindings.add(feedManagerBinding);
    getBindings.add(commentsManagerBinding);
    getBindings.add(dialogFactoryBinding);
    getBindings.add(moderationDialogsBinding);
    getBindings.add(reportEventBuilderBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(analyticsManagerBinding);
    getBindings.add(chatServiceBinding);
    getBindings.add(toasterBinding);
  }

  @Override
  public DeleteConfirmationDialogs get() {
    // Argument order must match the constructor's parameter order exactly. Each dependency is
    // fetched afresh from its binding on every call.
    return new DeleteConfirmationDialogs(schedulerBinding.get(), feedManagerBinding.get(), commentsManagerBinding.get(), dialogFactoryBinding.get(), moderationDialogsBinding.get(), reportEventBuilderBinding.get(), playerManagerBinding.get(), analyticsManagerBinding.get(), chatServiceBinding.get(), toasterBinding.get());
  }

}
