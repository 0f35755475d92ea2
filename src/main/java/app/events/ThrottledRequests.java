package app.events;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subjects.AsyncSubject;

/**
 * Throttles requests, a single request will make 2 requests. The secondary request will
 * be cancelled if another identical request occurs within the {@link ThrottledRequests#timeout}.
 * It uses {@link Schedulers#newThread()} by default, which can be overriden by setting the {@link
 * ThrottledRequests#scheduler}
 */
public class ThrottledRequests {

  private final long timeout;
  private final TimeUnit timeUnit;
  private final Map<String, AsyncSubject<Object>> subjects;
  protected Scheduler scheduler;

  public ThrottledRequests(int timeout, TimeUnit timeUnit) {
    this.timeout = timeout;
    this.timeUnit = timeUnit;
    this.subjects = new HashMap<>();
    this.scheduler = Schedulers.newThread();
  }

  /**
   * On the first call for a key, the result is primary followed by fallback delayed by timeout. A
   * call with the same key while that stream is still live gets only primary.
   */
  public synchronized <T> Observable<T> throttleRequest(final String key,
                                                        Observable<T> primary,
                                                        Observable<T> fallback) {

    AsyncSubject<Object> subject = subjects.get(key);

    if (subject != null) {
      // Completing the first caller's subject is what its takeUntil waits on, cutting off its
      // pending fallback.
      subject.onCompleted();
      return primary;
    } else {
      subject = AsyncSubject.create();
      subjects.put(key, subject);

      return Observable.concat(primary, fallback.delaySubscription(timeout, timeUnit, scheduler))
          .takeUntil(subject)
          .doOnTerminate(new Action0() {
            @Override public void call() {
              synchronized (ThrottledRequests.this) {
                subjects.remove(key);
              }
            }
          });
    }
  }
}
