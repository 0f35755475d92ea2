/*
 * Turns ConnectionListener callbacks into Rx streams. result emits the socket id once, or an
 * error. state replays the latest ConnectionStatus to each observer.
 */
package app.events;

import rx.Observable;
import rx.subjects.AsyncSubject;
import rx.subjects.BehaviorSubject;

public class ConnectionStateTracker implements ConnectionListener {
    private final PusherConnectionManager connector;
    /**
     * Created once per tracker, so only the first connect outcome is delivered. After it completes
     * or errors, later onNext and onError calls are ignored.
     */
    private final AsyncSubject<String> result;
    private BehaviorSubject<ConnectionStatus> state;

    public ConnectionStateTracker(PusherConnectionManager connector) {
        this.connector = connector;
        result = AsyncSubject.create();
    }

    public void connect() {
        // A new state subject is made on each connect, starting at DISCONNECTED. getState returns
        // null and disconnect fails until connect has run.
        this.state = BehaviorSubject.create(ConnectionStatus.DISCONNECTED);
        connector.addConnectionListener(this);
    }

    public void disconnect() {
        connector.removeConnectionListener(this);
        this.state.onCompleted();
    }

    public Observable<String> getResult() {
        return result;
    }

    public Observable<ConnectionStatus> getState() {
        return state;
    }

    @Override
    public void onConnected(String socketId) {
        // result completes before state moves to CONNECTED.
        this.result.onNext(socketId);
        this.result.onCompleted();
        this.state.onNext(ConnectionStatus.CONNECTED);
    }

    @Override
    public void onDisconnected() {
        this.state.onNext(ConnectionStatus.DISCONNECTED);
    }


    @Override
    public void onConnectionError(String message) {
        result.onError(new ChannelAuthException(message));
        this.state.onNext(ConnectionStatus.DISCONNECTED);
    }
}
