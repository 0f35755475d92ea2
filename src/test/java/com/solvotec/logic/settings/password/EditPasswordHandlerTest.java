/*
 * Checks that a refused password change ends in the handler's own error dialog when the shared
 * error handler declines the error. One proxy fake serves every interface and logs each call name
 * in calls. Its getValues supplies a current password with a matching new one, and its
 * changePassword fails with an HTTP 500 error. With the scheduler set to immediate, pressing SAVE
 * runs the request and its failure on the test thread. The dialog call is therefore already
 * recorded when the assertion runs.
 */
package com.solvotec.logic.settings.password;

import static org.junit.Assert.assertTrue;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.password.EditPasswordAdapter;
import com.solvotec.ui.settings.password.PasswordValues;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.solvotec.ui.widget.topbar.TopBarWidgetEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/** Settings: a password change that the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class EditPasswordHandlerTest {

  private final List<String> calls = new ArrayList<>();

  @SuppressWarnings("unchecked")
  private <T> T fake(Class<T> type) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      calls.add(method.getName());
      switch (method.getName()) {
        case "getValues":
          return new PasswordValues("secret", "newpass", "newpass");
        case "changePassword":
          // Retrofit's httpError wraps the 500 response in an error of kind HTTP, delivered
          // through Observable.error when the handler subscribes.
          return Observable.error(RetrofitError.httpError("http://x",
              new Response("http://x", 500, "", new ArrayList<Header>(), null), null, null));
        default:
          return null;
      }
    });
  }

  @Test public void aServerErrorThatTheSharedHandlerLeavesShowsAnErrorDialog() {
    SolvoTecErrorHandler errorHandler = new SolvoTecErrorHandler(null, null, null) {
      // Returning false reports the error as not handled, which leaves showing it to
      // EditPasswordHandler itself.
      @Override public boolean handleError(Throwable t) {
        return false;
      }
    };
    EditPasswordHandler handler = new EditPasswordHandler(fake(TopBarWidgetAdapter.class), fake(ProfileService.class),
        errorHandler, fake(Router.class));
    // Schedulers.immediate runs the work on the calling thread, so the failure arrives before
    // onTopBarEvent returns and no looper has to be run.
    handler.scheduler = Schedulers.immediate();
    handler.onCreateScene(fake(EditPasswordAdapter.class), null);
    handler.onTopBarEvent(TopBarWidgetEvent.SAVE, null, fake(Router.class));
    assertTrue(calls.contains("showSolvoTecDialog"));
  }
}
