/*
 * Wires HeadPieceCardHandler into a Dagger 1 object graph. attach looks up the nine constructor
 * dependencies and the BaseHeadPieceCardHandler member injector by key, getDependencies reports
 * them for graph checks, and get builds a handler. attach must run before the other methods, since
 * they read the binding fields it fills. Every get call creates a new, non-singleton handler
 * through the constructor and then injects the superclass members into it.
 */
package com.solvotec.logic.profile.cards;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.report.ReportHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.card.profile.headpiece.BaseHeadPieceCardHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an injected constructor.
 * <p>This binding's {@link #injectMembers} implementation injects all of the injectable members on
 * the supplied instance.
 */
public final class HeadPieceCardHandler$$InjectAdapter extends Binding<HeadPieceCardHandler> implements Provider<HeadPieceCardHandler>, MembersInjector<HeadPieceCardHandler> {
  /**
   * There is one binding per constructor parameter, in the same order as the constructor, plus the
   * superclass members binding; all of them are null until attach runs.
   */
  private Binding<Router> routerBinding;
  private Binding<ReportHelper> reportHelperBinding;
  private Binding<ErrorHandler> errorHandlerBinding;
  private Binding<FollowHelper> followHelperBinding;
  private Binding<ShareHelper> shareHelperBinding;
  private Binding<TrackingNavigationInfo> navigationInfoBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<WalletManager> walletManagerBinding;
  private Binding<BaseHeadPieceCardHandler> baseCardHandlerBinding;

  public HeadPieceCardHandler$$InjectAdapter() {
    // The false flag makes this binding non-singleton, and the members/ key lets other bindings
    // request member injection for this class.
    super("com.solvotec.logic.profile.cards.HeadPieceCardHandler", "members/com.solvotec.logic.profile.cards.HeadPieceCardHandler", false, HeadPieceCardHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", HeadPieceCardHandler.class, getClass().getClassLoader());
    reportHelperBinding = (Binding<ReportHelper>) linker.requestBinding("com.solvotec.logic.report.ReportHelper", HeadPieceCardHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<ErrorHandler>) linker.requestBinding("com.solvotec.logic.ErrorHandler", HeadPieceCardHandler.class, getClass().getClassLoader());
    followHelperBinding = (Binding<FollowHelper>) linker.requestBinding("com.solvotec.logic.FollowHelper", HeadPieceCardHandler.class, getClass().getClassLoader());
    shareHelperBinding = (Binding<ShareHelper>) linker.requestBinding("com.solvotec.logic.share.ShareHelper", HeadPieceCardHandler.class, getClass().getClassLoader());
    navigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", HeadPieceCardHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", HeadPieceCardHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", HeadPieceCardHandler.class, getClass().getClassLoader());
    walletManagerBinding = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", HeadPieceCardHandler.class, getClass().getClassLoader());
    // Only member injection is requested for BaseHeadPieceCardHandler; the false and true flags
    // let the superclass have no injectable members and mark the binding as library-level.
    baseCardHandlerBinding = (Binding<BaseHeadPieceCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.profile.headpiece.BaseHeadPieceCardHandler", HeadPieceCardHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    get.add(routerBinding);
    get.add(reportHelperBinding);
    get.add(errorHandlerBinding);
    get.add(followHelperBinding);
    get.add(shareHelperBinding);
    get.add(navigationInfoBinding);
    get.add(translationHandlerBinding);
    get.add(playerManagerBinding);
    get.add(walletManagerBinding);
    // The superclass binding is listed under member injection rather than provision, since it only
    // fills fields of an instance that already exists.
    injectMembers.add(baseCardHandlerBinding);
  }

  @Override
  public HeadPieceCardHandler get() {
    // Arguments must follow the constructor's parameter order; all nine types differ, so a
    // reordering would fail to compile.
    HeadPieceCardHandler result = new HeadPieceCardHandler(routerBinding.get(), reportHelperBinding.get(), errorHandlerBinding.get(), followHelperBinding.get(), shareHelperBinding.get(), navigationInfoBinding.get(), translationHandlerBinding.get(), playerManagerBinding.get(), walletManagerBinding.get());
    // Superclass fields are set only after construction, so the constructor must not rely on them.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HeadPieceCardHandler object) {
    // For an instance created outside the graph, this fills only the superclass's members; the
    // constructor dependencies are left untouched.
    baseCardHandlerBinding.injectMembers(object);
  }

}
