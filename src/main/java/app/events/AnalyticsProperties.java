package app.events;

import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

/**
 * An event that carries no properties of its own, only its name.
 */
public class AnalyticsProperties implements Event, GluEvent {
}
