/*
 * Maps event names to PusherEvent objects and turns events back into JSON strings for the channel.
 */
package app.events;

import java.util.Collection;

public interface PusherEventSerializer {

  Collection<String> getEventNames();

  PusherEvent parseEvent(String eventName, String data);

  String serializeEvent(PusherEvent event);

}
