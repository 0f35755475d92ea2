/*
 * Gson deserializer for polymorphic game events. It reads the object's "type" string, looks up the
 * matching GameEvent subclass, then hands the same JSON back to the context to bind fields into
 * that subclass. A type string missing from the map produces an UnknownEvent instead of failing
 * the parse.
 */
package com.solvotec.service.model.tv.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.events.AdBreakEvent;
import app.events.AnswerTimeEndedEvent;
import app.events.BattleEndEvent;
import app.events.ShowPlayerBioEvent;
import app.events.PrepareBattleEvent;
import app.events.ShowAnswersEvent;
import app.events.ShowCorrectAnswerEvent;
import app.events.ShowEndEvent;
import app.events.ShowImageEvent;
import app.events.ShowPlayerAnswerEvent;
import app.events.ShowQuestionEvent;
import app.events.SyncedAdEvent;
import app.events.GameEvent;
import app.events.UnknownEvent;

public class TvShowEventDeserializer implements JsonDeserializer<GameEvent> {

    /**
     * Keys must equal the server's "type" values exactly, because lookup is a case-sensitive
     * HashMap get. The double-brace block fills the map once, when the class is loaded.
     */
    private static final Map<String, Class<? extends GameEvent>> classMap = new HashMap<String, Class<? extends GameEvent>>(){{
        put("answer_time_ended", AnswerTimeEndedEvent.class);
        put("battle_end", BattleEndEvent.class);
        put("show_player_bio", ShowPlayerBioEvent.class);
        put("prepare_battle", PrepareBattleEvent.class);
        put("show_answers", ShowAnswersEvent.class);
        put("show_image", ShowImageEvent.class);
        put("show_question", ShowQuestionEvent.class);
        put("show_correct_answer", ShowCorrectAnswerEvent.class);
        put("show_player_answer", ShowPlayerAnswerEvent.class);
        put("synced_ad", SyncedAdEvent.class);
        put("show_end", ShowEndEvent.class);
        put("ad_break", AdBreakEvent.class);
    }};

    @Override
    public GameEvent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A non-object element makes getAsJsonObject throw IllegalStateException, and a missing
        // "type" key makes get return null, so the next call throws.
        JsonObject object = json.getAsJsonObject();
        String deserializedType = object.get("type").getAsString();

        Class<? extends GameEvent> tvShowEventClass = classMap.get(deserializedType);

        if (tvShowEventClass == null) {
            System.out.println("tvShowEventClass == null");
            // Unrecognized events still deserialize, as UnknownEvent, so one new server event type
            // does not abort the whole script.
            tvShowEventClass = UnknownEvent.class;
        }

        // Passing the concrete class rather than typeOfT makes Gson use the field binding for that
        // subclass.
        return context.deserialize(json, tvShowEventClass);
    }
}
