// Stand-in for the realtime service: a Pusher-protocol WebSocket server on a loopback port that plays the opponent's side of a match.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pusher.java_websocket.WebSocket;
import com.pusher.java_websocket.handshake.ClientHandshake;
import com.pusher.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers connection_established, subscribe (checking the channel authorization that the REST
 * stand-in handed out), unsubscribe and ping, and passes client events on to the channel's other
 * members. In a game channel ("presence-game-ID") the stand-in's opponent is a member too: it
 * answers IS_READY with IS_READY, PING with PONG, and each QUESTION_ANSWERED with its own answer
 * to that round.
 */
class PusherServer extends WebSocketServer {
    private static final Gson GSON = new Gson();
    static final String BOT = "bot";

    private final World world;
    private final AtomicInteger sockets = new AtomicInteger();
    private final Map<String, Set<WebSocket>> members = new ConcurrentHashMap<>();
    private final Map<WebSocket, String> users = new ConcurrentHashMap<>();

    PusherServer(World world, InetSocketAddress address) {
        super(address);
        this.world = world;
    }

    /**
     * Real Pusher auth is the app key, a colon and a hex HMAC-SHA256 keyed by the app secret over
     * socket id and channel (plus channel data on presence channels). Here it is a plain SHA-256
     * of channel and user id, so a token is not tied to one connection.
     */
    static String signature(String channel, String userId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((channel + ":" + userId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder("standin:");
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The opponent's answers, by question id: right but for every third question. */
    static JsonObject botAnswers(JsonArray questions) {
        JsonObject answers = new JsonObject();
        for (int i = 0; i < questions.size(); i++) {
            JsonObject question = questions.get(i).getAsJsonObject();
            JsonArray choices = question.getAsJsonArray("answers");
            JsonObject answer = new JsonObject();
            answer.addProperty("answer_id", (i + 1) % 3 == 0
                    ? choices.get(choices.size() - 1).getAsJsonObject().get("id").getAsString()
                    : question.get("correct_answer_id").getAsString());
            answer.addProperty("answer_time", 2.0 + (i % 4) * 0.75);
            answers.add(question.get("id").getAsString(), answer);
        }
        return answers;
    }

    private static String message(String event, String channel, Object data) {
        JsonObject message = new JsonObject();
        message.addProperty("event", event);
        if (channel != null) {
            message.addProperty("channel", channel);
        }
        message.addProperty("data", data instanceof String ? (String) data : GSON.toJson(data));
        return GSON.toJson(message);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        JsonObject data = new JsonObject();
        data.addProperty("socket_id", sockets.incrementAndGet() + "." + System.identityHashCode(conn));
        data.addProperty("activity_timeout", 120);
        conn.send(message("pusher:connection_established", null, data));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        for (String channel : members.keySet()) {
            leave(conn, channel);
        }
        users.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String event = message.get("event").getAsString();
        JsonElement rawData = message.get("data");
        JsonObject data = rawData == null || rawData.isJsonNull() ? new JsonObject()
                : rawData.isJsonObject() ? rawData.getAsJsonObject()
                : JsonParser.parseString(rawData.getAsString()).getAsJsonObject();
        if (event.equals("pusher:ping")) {
            conn.send(message("pusher:pong", null, new JsonObject()));
        } else if (event.equals("pusher:subscribe")) {
            subscribe(conn, data);
        } else if (event.equals("pusher:unsubscribe")) {
            leave(conn, data.get("channel").getAsString());
        } else if (event.startsWith("client-")) {
            String channel = message.get("channel").getAsString();
            String payload = rawData.isJsonPrimitive() ? rawData.getAsString() : GSON.toJson(rawData);
            for (WebSocket other : channelMembers(channel)) {
                if (other != conn) {
                    other.send(message(event, channel, payload));
                }
            }
            if (channel.startsWith("presence-game-")) {
                synchronized (world) {
                    play(conn, channel, event.substring("client-".length()), data);
                }
            }
        }
    }

    private Set<WebSocket> channelMembers(String channel) {
        Set<WebSocket> set = members.get(channel);
        if (set == null) {
            members.putIfAbsent(channel, new CopyOnWriteArraySet<WebSocket>());
            set = members.get(channel);
        }
        return set;
    }

    private void subscribe(WebSocket conn, JsonObject data) {
        String channel = data.get("channel").getAsString();
        JsonObject hash = new JsonObject();
        // Real Pusher lists members only on presence channels and answers public and private
        // subscriptions with empty data; this stub also tracks private-channel members and sends
        // every channel a presence object.
        if (channel.startsWith("presence-") || channel.startsWith("private-")) {
            String channelData = data.has("channel_data") ? data.get("channel_data").getAsString() : "{}";
            JsonObject user = JsonParser.parseString(channelData).getAsJsonObject();
            String userId = user.has("user_id") ? user.get("user_id").getAsString() : "";
            if (!data.has("auth") || !signature(channel, userId).equals(data.get("auth").getAsString())) {
                JsonObject error = new JsonObject();
                error.addProperty("message", "Invalid signature for " + channel);
                conn.send(message("pusher:error", null, error));
                return;
            }
            users.put(conn, GSON.toJson(user));
            // Real Pusher sends member_added only for a user id's first connection, and
            // member_removed only when its last one leaves; this stub sends both for each
            // connection.
            for (WebSocket other : channelMembers(channel)) {
                JsonObject member = JsonParser.parseString(users.get(other)).getAsJsonObject();
                hash.add(member.get("user_id").getAsString(), member.get("user_info"));
                other.send(message("pusher_internal:member_added", channel, user));
            }
            hash.add(userId, user.get("user_info"));
            if (channel.startsWith("presence-game-")) {
                // BOT is a presence member with no connection behind it, which Pusher itself never
                // lists; its replies come from play and go only to the connection that sent the
                // event.
                hash.add(BOT, opponentInfo(channel));
            }
        }
        channelMembers(channel).add(conn);
        JsonObject presence = new JsonObject();
        JsonArray ids = new JsonArray();
        for (String id : hash.keySet()) {
            ids.add(id);
        }
        presence.add("ids", ids);
        presence.add("hash", hash);
        presence.addProperty("count", ids.size());
        JsonObject succeeded = new JsonObject();
        succeeded.add("presence", presence);
        conn.send(message("pusher_internal:subscription_succeeded", channel, succeeded));
    }

    private void leave(WebSocket conn, String channel) {
        Set<WebSocket> set = members.get(channel);
        if (set != null && set.remove(conn) && users.containsKey(conn)) {
            JsonObject user = JsonParser.parseString(users.get(conn)).getAsJsonObject();
            JsonObject gone = new JsonObject();
            gone.add("user_id", user.get("user_id"));
            for (WebSocket other : set) {
                other.send(message("pusher_internal:member_removed", channel, gone));
            }
        }
    }

    private JsonObject game(String channel) {
        return world.games.get(channel.substring("presence-game-".length()));
    }

    /** The opponent as the program reads a member: its player and topic stats. */
    private JsonObject opponentInfo(String channel) {
        JsonObject info = new JsonObject();
        JsonObject game = game(channel);
        synchronized (world) {
            JsonObject bot = game == null ? null : game.getAsJsonObject("players").getAsJsonObject(BOT);
            info.add("player", bot != null ? bot.get("player") : world.player(BOT));
            info.add("topic_stats", bot != null ? bot.get("topic_stats") : world.data.get("topic_stats"));
        }
        return info;
    }

    /** The opponent's side of the match. */
    private void play(WebSocket conn, String channel, String type, JsonObject event) {
        JsonObject reply = new JsonObject();
        if (type.equals("IS_READY")) {
            reply.addProperty("event_name", "IS_READY");
        } else if (type.equals("PING")) {
            reply.addProperty("event_name", "PONG");
        } else if (type.equals("QUESTION_ANSWERED") && event.has("round")) {
            JsonObject game = game(channel);
            int round = event.get("round").getAsInt();
            if (game == null || round < 1 || round > game.getAsJsonArray("questions").size()) {
                return;
            }
            String questionId = game.getAsJsonArray("questions").get(round - 1).getAsJsonObject().get("id").getAsString();
            JsonObject answer = game.getAsJsonObject("players").getAsJsonObject(BOT)
                    .getAsJsonObject("answers").getAsJsonObject(questionId);
            reply.addProperty("event_name", "QUESTION_ANSWERED");
            reply.add("answer_id", answer.get("answer_id"));
            reply.add("answer_time", answer.get("answer_time"));
            reply.addProperty("round", round);
            reply.addProperty("ready_for_next_round", true);
        } else {
            return;
        }
        reply.addProperty("sender", BOT);
        conn.send(message("client-" + reply.get("event_name").getAsString(), channel, GSON.toJson(reply)));
    }
}
