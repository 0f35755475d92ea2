/*
 * Gson-based PusherEventSerializer over an event-name-to-class map supplied by subclasses.
 * parseEvent picks the class by name and lets Gson fill it. The same Gson has this adapter
 * registered for PusherEvent, so a field typed PusherEvent inside an event is resolved through its
 * event_name key by parseJsonEvent.
 */
package app.events;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.solvotec.service.rest.ApiFieldNamingStrategy;
import com.solvotec.service.rest.DateAdapter;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public abstract class PusherEventAdapter implements JsonDeserializer, PusherEventSerializer {
  private final Map<String, Class<? extends PusherEvent>> eventClasses;

  private final Gson gson;

  protected PusherEventAdapter(Map<String, Class<? extends PusherEvent>> eventClasses) {
    this.eventClasses = eventClasses;
    // Registering this adapter lets the Gson instance resolve fields of the abstract PusherEvent
    // type. Dates go through DateAdapter.
    this.gson = new GsonBuilder()
        .registerTypeAdapter(PusherEvent.class, this)
        .registerTypeAdapter(Date.class, new DateAdapter())
        .setFieldNamingStrategy(new ApiFieldNamingStrategy())
        .create();
  }

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    return parseJsonEvent(json, typeOfT, context);
  }

  @Override
  public Collection<String> getEventNames() {
    // The map's key view; names have no client- prefix, which PresenceChannelSubscriber adds.
    return this.eventClasses.keySet();
  }

  @Override
  public PusherEvent parseEvent(String eventName, String eventData) {
    // The name here has already had its client- prefix removed by the caller.
    Class<? extends PusherEvent> cls = this.eventClasses.get(eventName);
    return (PusherEvent) gson.fromJson(eventData, cls);
  }

  @Override
  public String serializeEvent(PusherEvent event) {
    return gson.toJson(event);
  }

  public PusherEvent parseJsonEvent(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    String eventName = null;
    try {
      // Any failure reading event_name or deserializing is rethrown as JsonParseException naming
      // the event, or null when the name could not be read.
      eventName = json.getAsJsonObject().get("event_name").getAsString();
      Class klass = eventClasses.get(eventName);
      return context.deserialize(json, klass);
    } catch (Exception e) {
      throw new JsonParseException(String.format("Error parsing PusherEvent: %s", eventName), e);
    }
  }
}
