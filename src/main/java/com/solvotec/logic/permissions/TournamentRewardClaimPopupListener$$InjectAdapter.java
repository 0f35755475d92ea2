package com.solvotec.logic.permissions;

import com.solvotec.logic.share.ShareHelper;
import com.solvotec.ui.Toaster;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@link TournamentRewardClaimPopupListener}'s members/ injection.  Note that
 * this Binding implements the {@link Provider} interface as well.
 */
public final class TournamentRewardClaimPopupListener$$InjectAdapter extends Binding<TournamentRewardClaimPopupListener> implements Provider<TournamentRewardClaimPopupListener> {
  private Binding<PermissionHandler> permissionHandlerBinding;
  private Binding<ShareHelper> shareHelperBinding;
  private Binding<Toaster> toasterBinding;

  public TournamentRewardClaimPopupListener$$InjectAdapter() {
    // NOT_SINGLETON, so each get() builds a new listener, while the injected PermissionHandler
    // stays shared.
    super("com.solvotec.logic.permissions.TournamentRewardClaimPopupListener", "members/com.solvotec.logic.permissions.TournamentRewardClaimPopupListener", NOT_SINGLETON, TournamentRewardClaimPopupListener.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Key strings must match the dependency class names exactly. attach must run before
    // createInstance, or the bindings are still null.
    permissionHandlerBinding = (Binding<PermissionHandler>) linker.requestBinding("com.solvotec.logic.permissions.PermissionHandler", TournamentRewardClaimPopupListener.class, getClass().getClassLoader());
    shareHelperBinding = (Binding<ShareHelper>) linker.requestBinding("com.solvotec.logic.share.ShareHelper", TournamentRewardClaimPopupListener.class, getClass().getClassLoader());
    toasterBinding = (Binding<Toaster>) linker.requestBinding("com.solvotec.ui.Toaster", TournamentRewardClaimPopupListener.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependencies for direct injection at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> deps, Set<Binding<?>> attachedBindings) {
    // Reports all three bindings so the linker resolves them first.
    deps.add(permissionHandlerBinding);
    deps.add(shareHelperBinding);
    deps.add(toasterBinding);
  }

  @Override
  public TournamentRewardClaimPopupListener get() {
    return createInstance();
  }

  public TournamentRewardClaimPopupListener createInstance() {
    // Arguments follow the constructor's order: permission handler, share helper, toaster.
    return new TournamentRewardClaimPopupListener(permissionHandlerBinding.get(), shareHelperBinding.get(), toasterBinding.get());
  }
}
