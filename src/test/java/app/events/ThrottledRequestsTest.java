package app.events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.schedulers.TestScheduler;

/**
 * A request repeated within the timeout (a second tap on follow) cancels the first one's fallback.
 * RxJava looks for Android once it concatenates streams, so this runs under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class ThrottledRequestsTest {

    @Test
    public void repeatedRequestCancelsTheFirstOnesFallback() {
        TestScheduler scheduler = new TestScheduler();
        ThrottledRequests throttler = new ThrottledRequests(1, TimeUnit.SECONDS);
        throttler.scheduler = scheduler;

        TestSubscriber<String> first = new TestSubscriber<>();
        throttler.throttleRequest("bob", Observable.just("follow"), Observable.just("refresh")).subscribe(first);
        TestSubscriber<String> second = new TestSubscriber<>();
        throttler.throttleRequest("bob", Observable.just("unfollow"), Observable.just("refresh")).subscribe(second);
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        first.assertValues("follow");
        first.assertCompleted();
        second.assertValues("unfollow");

        // Once the first stream has ended the key is free, and a lone request gets its fallback.
        TestSubscriber<String> alone = new TestSubscriber<>();
        throttler.throttleRequest("bob", Observable.just("follow"), Observable.just("refresh")).subscribe(alone);
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        alone.assertValues("follow", "refresh");
    }
}
