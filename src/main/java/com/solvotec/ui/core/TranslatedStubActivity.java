/*
 * Test activity like StubActivity that also routes layout inflation through a translating factory.
 * Any failure during setup is logged with its full cause chain instead of crashing. When no test
 * modules are registered, it falls back to an inner module that provides the Application and
 * includes the translation bindings.
 */
package com.solvotec.ui.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.base.TestModules;
import com.solvotec.ui.core.translation.TranslatingLayoutInflater;
import com.solvotec.ui.core.translation.TranslationModule;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

public class TranslatedStubActivity extends Activity implements Injector {

  private static final String LOGTAG = TranslatedStubActivity.class.getSimpleName();
  private ObjectGraph stubActivityGraph;
  /**
   * Read by TestModule to reach the Application. It is set after the graph is built, so the
   * provider must not be called before then.
   */
  private Activity activity;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    try {
      super.onCreate(savedInstanceState);
      this.stubActivityGraph = ObjectGraph.create(getModules());
      // The factory is set before setContentView, so the test layout is inflated through the
      // translating inflater.
      LayoutInflater.from(this).setFactory(new TranslatingLayoutInflater(this));
      activity = this;
      setContentView(R.layout.activity_test);
    } catch (Exception e) {
      String exceptionMessage = "";
      exceptionMessage += e.getMessage() + "\n\n";
      Throwable cause = e.getCause();
      if (cause != null) {
        exceptionMessage +=
            (cause.getMessage() != null ? cause.getMessage() : cause.toString()) + "\n\n";
        while (cause.getCause() != null && !cause.getCause().equals(cause)) {
          cause = cause.getCause();
          exceptionMessage +=
              (cause.getMessage() != null ? cause.getMessage() : cause.toString()) + "\n\n";
        }
      }
      Log.e(LOGTAG, exceptionMessage);
    }
  }

  @Override
  public Object[] getModules() {
    // TestModule is an inner class, so creating it here binds it to this activity instance.
    return TestModules.list() == null ? new Object[] { new TestModule() } : TestModules.list();
  }

  public void inject(Object target) {
    getObjectGraph().inject(target);
  }

  public ObjectGraph getObjectGraph() {
    return this.stubActivityGraph;
  }

  @Module(
      includes = TranslationModule.class
  )
  public class TestModule {
    @Provides Application provideApplication() {
      return activity.getApplication();
    }
  }
}
