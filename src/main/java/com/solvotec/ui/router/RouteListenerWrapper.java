package com.solvotec.ui.router;

/**
 * This class wraps a {@link Router.RouteListener} and forwards all RouteListener calls to it.
 *
 * @see Router
 * @see Router.RouteListener
 */
public class RouteListenerWrapper implements Router.RouteListener {

    /**
     * Not checked for null. Every forwarded call fails if constructed with null.
     */
    private Router.RouteListener routeListener;

    public RouteListenerWrapper(Router.RouteListener routeListener) {
        this.routeListener = routeListener;
    }

    @Override
    public void onSceneShow() {
        routeListener.onSceneShow();
    }

    @Override
    public void onSceneHide() {
        routeListener.onSceneHide();
    }

    /**
     * The result is passed through unchanged, so the wrapper handles a cancellation exactly when
     * the wrapped listener does.
     */
    @Override
    public boolean onSceneCancelled(boolean isPermanent) {
        return routeListener.onSceneCancelled(isPermanent);
    }
}
