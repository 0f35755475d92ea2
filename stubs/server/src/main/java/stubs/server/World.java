// Stand-in for the game server's data: the players, topics, questions, products and wallets that it holds, and what the program posts back.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * world.json holds the entities, answers.json one answer for each endpoint. An answer names the
 * entities it shows with references that are resolved when it is served: "$me" (the signed-in
 * player), "$player:ID", "$topic" (the topic of the request, else the first), "$topic:SLUG", "$topics",
 * "$questions" and "$mqtt" (the chat broker's address).
 */
class World {
    private static final Gson GSON = new Gson();

    final JsonObject data;
    final JsonObject answers;
    final String mqttUrl;
    /** Wallets, follows, blocks, comments, posts, chats and games are kept per server run. */
    final Map<String, JsonObject> wallets = new HashMap<>();
    final Map<String, JsonObject> games = new HashMap<>();
    final Map<String, JsonArray> comments = new HashMap<>();
    final JsonArray posts = new JsonArray();
    final Map<String, JsonArray> chats = new HashMap<>();
    /** The tournament rewards handed out, by player and tournament. */
    final Set<String> grantedRewards = new HashSet<>();
    private final AtomicInteger ids = new AtomicInteger(100);

    World(String mqttUrl) {
        this.data = read("world.json");
        this.answers = read("answers.json");
        this.mqttUrl = mqttUrl;
        posts.addAll(resolve(data.getAsJsonArray("posts"), "p1", new HashMap<String, String>()).getAsJsonArray());
    }

    private static JsonObject read(String name) {
        try (Reader reader = new InputStreamReader(World.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("Can't read " + name, e);
        }
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    JsonObject players() {
        return data.getAsJsonObject("players");
    }

    JsonObject player(String id) {
        JsonObject player = players().getAsJsonObject(id);
        return player != null ? player : players().getAsJsonObject("p2");
    }

    JsonArray topics() {
        return data.getAsJsonArray("topics");
    }

    JsonObject topic(String slug) {
        for (JsonElement topic : topics()) {
            if (topic.getAsJsonObject().get("slug").getAsString().equals(slug)) {
                return topic.getAsJsonObject();
            }
        }
        return topics().get(0).getAsJsonObject();
    }

    JsonArray questions(String slug) {
        JsonArray questions = data.getAsJsonObject("questions").getAsJsonArray(topic(slug).get("slug").getAsString());
        return questions.deepCopy();
    }

    JsonObject wallet(String playerId) {
        JsonObject wallet = wallets.get(playerId);
        if (wallet == null) {
            wallet = data.getAsJsonObject("wallet").deepCopy();
            wallets.put(playerId, wallet);
        }
        return wallet;
    }

    JsonArray list(String name, String playerId) {
        JsonObject lists = data.getAsJsonObject(name);
        if (!lists.has(playerId)) {
            lists.add(playerId, new JsonArray());
        }
        return lists.getAsJsonArray(playerId);
    }

    /** Players that playerId follows ("follows") or that follow playerId. */
    JsonArray fellows(String playerId, boolean following) {
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("follows").entrySet()) {
            if (following && entry.getKey().equals(playerId)) {
                for (JsonElement id : entry.getValue().getAsJsonArray()) {
                    result.add(player(id.getAsString()));
                }
            } else if (!following && entry.getValue().getAsJsonArray().contains(new JsonPrimitive(playerId))) {
                result.add(player(entry.getKey()));
            }
        }
        return result;
    }

    JsonArray followedTopics(String playerId) {
        JsonArray result = new JsonArray();
        for (JsonElement slug : list("topic_follows", playerId)) {
            result.add(topic(slug.getAsString()));
        }
        return result;
    }

    /** The player as the program reads it: counters follow what is kept. */
    JsonObject me(String playerId) {
        JsonObject player = player(playerId);
        player.addProperty("following_total", fellows(playerId, true).size());
        player.addProperty("follower_total", fellows(playerId, false).size());
        player.add("topics_following", followedTopics(playerId));
        player.addProperty("quiz_coins", wallet(playerId).get("quizcoins").getAsInt());
        JsonArray blocking = new JsonArray();
        for (JsonElement id : list("blocks", playerId)) {
            JsonObject blocked = new JsonObject();
            blocked.add("id", id);
            blocking.add(blocked);
        }
        player.add("blocking", blocking);
        return player;
    }

    /** Copies the answer and replaces its references, with the request's path parameters. */
    JsonElement resolve(JsonElement answer, String me, Map<String, String> params) {
        if (answer.isJsonPrimitive() && answer.getAsJsonPrimitive().isString()) {
            String value = answer.getAsString();
            String topicSlug = params.containsKey("topic_slug") ? params.get("topic_slug") : params.get("topic");
            if (value.equals("$me")) {
                return resolve(me(me), me, params);
            } else if (value.startsWith("$player:")) {
                String id = value.substring("$player:".length());
                if (id.startsWith("{")) {
                    id = params.get(id.substring(1, id.length() - 1));
                }
                return resolve(me(id), me, params);
            } else if (value.equals("$topic")) {
                return resolve(topic(topicSlug), me, params);
            } else if (value.startsWith("$topic:")) {
                return resolve(topic(value.substring("$topic:".length())), me, params);
            } else if (value.equals("$topics")) {
                return resolve(topics(), me, params);
            } else if (value.equals("$questions")) {
                return questions(topicSlug);
            } else if (value.equals("$mqtt")) {
                return new JsonPrimitive(mqttUrl);
            }
            return answer;
        }
        if (answer.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement element : answer.getAsJsonArray()) {
                copy.add(resolve(element, me, params));
            }
            return copy;
        }
        if (answer.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : answer.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), resolve(entry.getValue(), me, params));
            }
            return copy;
        }
        return answer;
    }
}
