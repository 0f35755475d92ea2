package com.solvotec.logic.playalong;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A class definition completed at compile time using information captured
 * when the PlayAlongShowEventFactory was compiled.
 */
public final class PlayAlongShowEventFactory$$InjectAdapter extends Binding<PlayAlongShowEventFactory>
    implements Provider<PlayAlongShowEventFactory> {

  /**
   * With no constructor dependencies there is nothing to attach or register. Not being a
   * singleton, each get() returns a new instance.
   */
  public PlayAlongShowEventFactory$$InjectAdapter() {
    super("com.solvotec.logic.playalong.PlayAlongShowEventFactory", "members/com.solvotec.logic.playalong.PlayAlongShowEventFactory", false, PlayAlongShowEventFactory.class);
  }
  
  // Inject dependencies into the new injectable instance
  @Override
  public PlayAlongShowEventFactory get() {
    
    PlayAlongShowEventFactory result = new PlayAlongShowEventFactory();
    
    return result;
  }

}
