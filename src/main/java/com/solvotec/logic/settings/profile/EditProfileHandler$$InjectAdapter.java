/*
 * Dagger binding that builds EditProfileHandler through its injected constructor. attach looks up
 * one binding per constructor argument by its key, getDependencies hands those sixteen bindings to
 * the graph so it can check them, and get asks each binding for its value and passes them to the
 * constructor. attach must have run before get, since get dereferences every field it sets.
 * Because nothing is field-injected, the members-injection set stays empty.
 */
package com.solvotec.logic.settings.profile;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.PlayerProfileUtilities;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.Player;

/**
 * A {@link dagger.internal.Binding} implementation for
 * {@code com.solvotec.logic.settings.profile.EditProfileHandler}.
 */
public final class EditProfileHandler$$InjectAdapter
extends Binding<EditProfileHandler>
implements Provider<EditProfileHandler> {
  /**
   * One binding per constructor parameter, filled by attach and read by get; declared in the same
   * order as the constructor's parameters.
   */
  private Binding<TopBarWidgetAdapter> topBarWidget;
  private Binding<Player> player;
  private Binding<ProfileService> profileService;
  private Binding<ErrorHandler> errorHandler;
  private Binding<Router> router;
  private Binding<PictureChooser> pictureChooser;
  private Binding<StringPreference> titlePrefs;
  private Binding<StringPreference> countryNamePrefs;
  private Binding<StringPreference> countryCodePrefs;
  private Binding<StringPreference> regionNamePrefs;
  private Binding<StringPreference> regionCodePrefs;
  private Binding<PlayerProfileUtilities> profileUtilities;
  private Binding<PictureUploadHelper> pictureUploadHelper;
  private Binding<Picasso> picasso;
  private Binding<PlayerStore> playerStore;
  private Binding<Reformatter> reformatter;

  public EditProfileHandler$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get builds a new
    // EditProfileHandler with its own pending edits and scene state.
    super("com.solvotec.logic.settings.profile.EditProfileHandler", "members/com.solvotec.logic.settings.profile.EditProfileHandler", false, EditProfileHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name, resolved through this adapter's class loader;
    // EditProfileHandler.class is passed as the class that requires the binding.
    topBarWidget = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", EditProfileHandler.class, getClass().getClassLoader());
    // The key names FullPlayer, so whatever is bound under that key supplies the constructor's
    // Player argument.
    player = (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer", EditProfileHandler.class, getClass().getClassLoader());
    profileService = (Binding<ProfileService>) linker.requestBinding("com.solvotec.service.model.player.api.ProfileService", EditProfileHandler.class, getClass().getClassLoader());
    errorHandler = (Binding<ErrorHandler>) linker.requestBinding("com.solvotec.logic.ErrorHandler", EditProfileHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", EditProfileHandler.class, getClass().getClassLoader());
    pictureChooser = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", EditProfileHandler.class, getClass().getClassLoader());
    // The five StringPreference bindings share one type and differ only by the qualifier
    // annotation at the front of the key, so each key must keep its qualifier for the constructor
    // to get the intended preference.
    titlePrefs = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.settings.sharedprefs.TitlePrefs()/com.solvotec.ui.core.prefs.StringPreference", EditProfileHandler.class, getClass().getClassLoader());
    countryNamePrefs = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.settings.sharedprefs.CountryNamePrefs()/com.solvotec.ui.core.prefs.StringPreference", EditProfileHandler.class, getClass().getClassLoader());
    countryCodePrefs = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.settings.sharedprefs.CountryCodePrefs()/com.solvotec.ui.core.prefs.StringPreference", EditProfileHandler.class, getClass().getClassLoader());
    regionNamePrefs = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.settings.sharedprefs.RegionNamePrefs()/com.solvotec.ui.core.prefs.StringPreference", EditProfileHandler.class, getClass().getClassLoader());
    regionCodePrefs = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.settings.sharedprefs.RegionCodePrefs()/com.solvotec.ui.core.prefs.StringPreference", EditProfileHandler.class, getClass().getClassLoader());
    profileUtilities = (Binding<PlayerProfileUtilities>) linker.requestBinding("com.solvotec.logic.PlayerProfileUtilities", EditProfileHandler.class, getClass().getClassLoader());
    pictureUploadHelper = (Binding<PictureUploadHelper>) linker.requestBinding("com.solvotec.logic.settings.profile.PictureUploadHelper", EditProfileHandler.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", EditProfileHandler.class, getClass().getClassLoader());
    playerStore = (Binding<PlayerStore>) linker.requestBinding("com.solvotec.service.model.player.PlayerStore", EditProfileHandler.class, getClass().getClassLoader());
    reformatter = (Binding<Reformatter>) linker.requestBinding("com.solvotec.logic.settings.profile.Reformatter", EditProfileHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into getBindings, because each value is needed to call the constructor.
    getBindings.add(topBarWidget);
    getBindings.add(player);
    getBindings.add(profileService);
    getBindings.add(errorHandler);
    getBindings.add(router);
    getBindings.add(pictureChooser);
    getBindings.add(titlePrefs);
    getBindings.add(countryNamePrefs);
    getBindings.add(countryCodePrefs);
    getBindings.add(regionNamePrefs);
    getBindings.add(regionCodePrefs);
    getBindings.add(profileUtilities);
    getBindings.add(pictureUploadHelper);
    getBindings.add(picasso);
    getBindings.add(playerStore);
    getBindings.add(reformatter);
  }

  @Override
  public EditProfileHandler get() {
    // Arguments follow the constructor's parameter order; the five StringPreference values in
    // particular can only be told apart by position here.
    EditProfileHandler result = new EditProfileHandler(topBarWidget.get(), player.get(), profileService.get(), errorHandler.get(), router.get(), pictureChooser.get(), titlePrefs.get(), countryNamePrefs.get(), countryCodePrefs.get(), regionNamePrefs.get(), regionCodePrefs.get(), profileUtilities.get(), pictureUploadHelper.get(), picasso.get(), playerStore.get(), reformatter.get());
    return result;
  }

}
