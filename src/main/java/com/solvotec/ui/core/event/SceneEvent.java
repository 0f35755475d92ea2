package com.solvotec.ui.core.event;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A named event with the class that raised it and an optional payload. Events posted before
 * anything can receive them are buffered in one static queue, which all activities and handlers
 * share.
 */
public class SceneEvent {
    private static final int MAX_QUEUED_SCENE_EVENTS = 50;

    // events posted while nothing is ready to relay them are held here and forwarded on the next
    // successful post; set to null once the limit is reached
    private static List<SceneEvent> sceneEventQueue = new ArrayList<SceneEvent>();

    public String eventName;
    /**
     * eventName and originator must be non-null, because equals and hashCode dereference both of
     * them.
     */
    public Class originator;
    public Object data;

    public SceneEvent(String eventName, Class originator) {
        this.eventName = eventName;
        this.originator = originator;
    }

    public SceneEvent(String eventName, Class originator, Object data) {
        this.eventName = eventName;
        this.originator = originator;
        this.data = data;
    }

    /**
     * Activities that don't implement SceneEventSupport never receive events directly; their posts
     * only go to the queue.
     */
    public static boolean implementsSceneEventSupport(Activity activity) {
        return activity instanceof SceneEventSupport;
    }

    public static void postSceneEvent(Activity activity, String eventName, Class originator) {
        postSceneEvent(activity, eventName, originator, null);
    }

    public static void postSceneEvent(Activity activity, String eventName, Class originator, Object data) {
        if(SceneEvent.implementsSceneEventSupport(activity)) {
            SceneEventSupport sceneEventSupport = (SceneEventSupport)activity;

            // The queued events are flushed before the new one, so the receiver sees everything in
            // the order it was posted.
            if(sceneEventSupport.readyToRelay()) {
                SceneEvent.flushSceneEventQueue(activity);

                sceneEventSupport.relaySceneEvent(new SceneEvent(eventName, originator, data));
                return;
            }
        }

        // if we get here then we're in 1 of 2 states:
        //   1) the activity doesn't implement SceneEventSupport or
        //   2) the activity is not ready to relay scene events yet

        // if the queue is about to contain MAX_QUEUED_SCENE_EVENTS, we forcibly set the queue to null
        // so any further scene events will not be queued
        if(SceneEvent.sceneEventQueue != null) {
            // With a limit of 50, at most 49 events are held. A post arriving while 49 are queued
            // discards the queue, including those 49. Nothing recreates the list, so no later
            // event is ever queued.
            if(SceneEvent.sceneEventQueue.size() < (MAX_QUEUED_SCENE_EVENTS - 1)) {
                SceneEvent.queueSceneEvent(new SceneEvent(eventName, originator, data));
            } else {
                SceneEvent.sceneEventQueue = null;
            }
        }
    }

    public static void postSceneEvent(SceneEventHandler handler, String eventName, Class originator) {
        postSceneEvent(handler, eventName, originator, null);
    }

    public static void postSceneEvent(SceneEventHandler handler, String eventName, Class originator, Object data) {
        // we're ready to relay
        if(handler != null) {
            // A non-null handler counts as ready to receive. Queued events are delivered before
            // this one.
            SceneEvent.flushSceneEventQueue(handler);

            handler.onSceneEvent(new SceneEvent(eventName, originator, data));
            return;
        }

        // if we get here then we're not ready to relay yet.

        // if the queue is about to contain MAX_QUEUED_SCENE_EVENTS, we forcibly set the queue to null
        // so any further scene events will not be queued
        if(SceneEvent.sceneEventQueue != null) {
            if(SceneEvent.sceneEventQueue.size() < (MAX_QUEUED_SCENE_EVENTS - 1)) {
                SceneEvent.queueSceneEvent(new SceneEvent(eventName, originator, data));
            } else {
                SceneEvent.sceneEventQueue = null;
            }
        }
    }

    private static void flushSceneEventQueue(Activity activity) {
        if(SceneEvent.sceneEventQueue != null && SceneEvent.sceneEventQueue.size() > 0) {
            synchronized (sceneEventQueue) {
                while(SceneEvent.sceneEventQueue.size() > 0) {
                    ((SceneEventSupport)activity).relaySceneEvent(SceneEvent.sceneEventQueue.get(0));
                    SceneEvent.sceneEventQueue.remove(0);
                }
            }
        }
    }

    private static void flushSceneEventQueue(SceneEventHandler handler) {
        if(SceneEvent.sceneEventQueue != null && SceneEvent.sceneEventQueue.size() > 0) {
            synchronized (sceneEventQueue) {
                while(SceneEvent.sceneEventQueue.size() > 0) {
                    handler.onSceneEvent(SceneEvent.sceneEventQueue.get(0));
                    SceneEvent.sceneEventQueue.remove(0);
                }
            }
        }
    }

    private static void queueSceneEvent(SceneEvent sceneEvent) {
        SceneEvent.sceneEventQueue.add(sceneEvent);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SceneEvent that = (SceneEvent) o;

        // data may be null on either side. eventName and originator are compared without null
        // checks.
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        if (!eventName.equals(that.eventName)) return false;
        if (!originator.equals(that.originator)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal events hash alike.
        int result = eventName.hashCode();
        result = 31 * result + originator.hashCode();
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SceneEvent{" +
                "eventName='" + eventName + '\'' +
                ", originator=" + originator +
                ", data=" + data +
                '}';
    }
}
