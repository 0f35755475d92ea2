/*
 * Dagger binding that builds a ChangeLocationHandler in two steps: constructor injection for six
 * dependencies, then field injection for translationHandler. attach resolves all seven keys. The
 * four StringPreference keys are told apart only by their qualifier annotations. getDependencies
 * files the six constructor dependencies as provision bindings and translationHandler as a member
 * binding. get() constructs the handler and then calls injectMembers before returning it.
 */
package com.solvotec.logic.settings.location;

import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChangeLocationHandler$$InjectAdapter extends Binding<ChangeLocationHandler> implements Provider<ChangeLocationHandler>, MembersInjector<ChangeLocationHandler> {
  private Binding<TopBarWidgetAdapter> topBarAdapter;
  private Binding<Router> router;
  private Binding<StringPreference> countryNamePref;
  private Binding<StringPreference> countryCodePref;
  private Binding<StringPreference> regionNamePref;
  private Binding<StringPreference> regionCodePref;
  private Binding<TranslationHandler> translationHandler;

  public ChangeLocationHandler$$InjectAdapter() {
    // singleton = false, so each get() returns a new handler with its own name-to-code map.
    super("com.solvotec.logic.settings.location.ChangeLocationHandler", "members/com.solvotec.logic.settings.location.ChangeLocationHandler", false, ChangeLocationHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    topBarAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", ChangeLocationHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", ChangeLocationHandler.class, getClass().getClassLoader());
    // The four preference keys differ only in their qualifier, so each must have its own binding
    // in a module.
    countryNamePref = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.settings.sharedprefs.CountryNamePrefs()/com.solvotec.ui.core.prefs.StringPreference", ChangeLocationHandler.class, getClass().getClassLoader());
    countryCodePref = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.settings.sharedprefs.CountryCodePrefs()/com.solvotec.ui.core.prefs.StringPreference", ChangeLocationHandler.class, getClass().getClassLoader());
    regionNamePref = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.settings.sharedprefs.RegionNamePrefs()/com.solvotec.ui.core.prefs.StringPreference", ChangeLocationHandler.class, getClass().getClassLoader());
    regionCodePref = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.settings.sharedprefs.RegionCodePrefs()/com.solvotec.ui.core.prefs.StringPreference", ChangeLocationHandler.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ChangeLocationHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(topBarAdapter);
    getBindings.add(router);
    getBindings.add(countryNamePref);
    getBindings.add(countryCodePref);
    getBindings.add(regionNamePref);
    getBindings.add(regionCodePref);
    // translationHandler is listed as a member dependency because it is assigned to the field
    // after construction, not passed to the constructor.
    injectMembersBindings.add(translationHandler);
  }

  @Override
  public ChangeLocationHandler get() {
    // All four preferences share one type, so swapping two of these arguments would still compile
    // but would write country and region values into the wrong preferences.
    ChangeLocationHandler result = new ChangeLocationHandler(topBarAdapter.get(), router.get(), countryNamePref.get(), countryCodePref.get(), regionNamePref.get(), regionCodePref.get());
    // Runs after the constructor, so translationHandler is still null while the constructor
    // executes.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChangeLocationHandler object) {
    // Assigns the package-private field directly, which works only because this adapter is in the
    // handler's package.
    object.translationHandler = translationHandler.get();
  }

}
