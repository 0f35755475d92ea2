// Stand-in for the game's REST server: answers each endpoint of the program's Retrofit interfaces from World's data, on a loopback port.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns each key of World.answers that does not start with "#" into a Route by reading it as
 * "METHOD path" and making each {name} in the path a regex group; routes with more literal
 * characters are tried first. Each request is parsed into a Call, which holds the decoded query,
 * the JSON body (or its raw text as a string), and the acting player taken from a valid session
 * cookie, or "p1" without one. The first route whose method and path match picks a case in answer,
 * which runs while holding the lock on world, so handlers on the cached thread pool change the
 * shared players, accounts, posts, comments, chats, games and wallets one request at a time.
 * Handlers report their status and any Set-Cookie through the Call, and handle writes these with
 * the JSON reply. A path that matches no route gets an empty object with status 200, and a
 * RuntimeException gives 500 with the exception's text. Keys with no case of their own return
 * World.resolve of the stored answer.
 */
class RestServer {
    private static final Gson GSON = new Gson();
    private static final String SESSION = "session=";

    private final World world;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();

    /** One endpoint: its method and path pattern, and the key of its answer. */
    private static class Route {
        final String method;
        final String key;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final int literals;

        Route(String key) {
            this.key = key;
            String[] parts = key.split(" ", 2);
            this.method = parts[0];
            String path = parts[1].split("\\?")[0];
            Matcher params = Pattern.compile("\\{([^}]+)\\}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (params.find()) {
                regex.append(Pattern.quote(path.substring(last, params.start())));
                names.add(params.group(1));
                // "path" parameters are sent unencoded and may hold slashes.
                regex.append(params.group(1).equals("path") ? "(.+)" : "([^/]+)");
                last = params.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
            this.literals = path.replaceAll("\\{[^}]+\\}", "").length();
        }
    }

    /** One request as a handler sees it. */
    static class Call {
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        String me;
        int status = 200;
        String cookie;

        String param(String name) {
            return params.get(name);
        }

        String field(String name) {
            JsonElement value = body.isJsonObject() ? body.getAsJsonObject().get(name) : null;
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    RestServer(World world) throws IOException {
        this.world = world;
        for (Map.Entry<String, JsonElement> entry : world.answers.entrySet()) {
            if (!entry.getKey().startsWith("#")) {
                routes.add(new Route(entry.getKey()));
            }
        }
        // Literal paths win over patterns, so "/me/following" is not read as a player's page.
        Collections.sort(routes, (a, b) -> b.literals - a.literals);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        Call call = new Call();
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] nameValue = pair.split("=", 2);
                    call.query.put(decode(nameValue[0]), nameValue.length > 1 ? decode(nameValue[1]) : "");
                }
            }
            String text = read(exchange.getRequestBody());
            if (!text.isEmpty()) {
                try {
                    call.body = JsonParser.parseString(text);
                } catch (RuntimeException notJson) {
                    call.body = new JsonPrimitive(text);
                }
            }
            call.me = session(exchange.getRequestHeaders().getFirst("Cookie"));
            Route route = find(method, path, call);
            JsonElement answer;
            synchronized (world) {
                answer = route == null ? new JsonObject() : answer(route.key, call);
            }
            reply = GSON.toJson(answer);
        } catch (RuntimeException e) {
            reply = GSON.toJson(error(call, 500, e.toString()));
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        if (call.cookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", call.cookie);
        }
        exchange.sendResponseHeaders(call.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            return text;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The player of the session cookie; without one, the data's first account. */
    private String session(String cookies) {
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                cookie = cookie.trim();
                if (cookie.startsWith(SESSION) && world.players().has(cookie.substring(SESSION.length()))) {
                    return cookie.substring(SESSION.length());
                }
            }
        }
        return "p1";
    }

    private Route find(String method, String path, Call call) {
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (route.method.equals(method) && matcher.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    call.params.put(route.names.get(i), decode(matcher.group(i + 1)));
                }
                return route;
            }
        }
        return null;
    }

    private JsonObject template(String key, Call call) {
        return world.resolve(world.answers.get(key), call.me, call.params).getAsJsonObject();
    }

    private static JsonObject error(Call call, int status, String message) {
        call.status = status;
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    /** A refused form field: 422 with the message and the field's errors, as the program reads a validation error. */
    private static JsonObject invalid(Call call, String field, String message) {
        call.status = 422;
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject errors = new JsonObject();
        errors.add(field, messages);
        error.add("errors", errors);
        return error;
    }

    private static JsonObject page(String name, JsonArray items) {
        JsonObject page = new JsonObject();
        page.add(name, items);
        JsonObject paging = new JsonObject();
        paging.addProperty("total", items.size());
        page.add("paging", paging);
        return page;
    }

    /** The answer of one endpoint: what the program posted where it is kept, else the data's answer. */
    private JsonElement answer(String key, Call call) {
        String me = call.me;
        switch (key) {
            case "POST /signup": {
                String email = call.field("email");
                if (email == null || call.field("password") == null) {
                    return error(call, 422, "email and password are needed");
                }
                if (world.data.getAsJsonObject("accounts").has(email)) {
                    return error(call, 409, "email is taken");
                }
                String id = world.newId("p");
                JsonObject player = world.player("p1").deepCopy();
                player.addProperty("id", id);
                player.addProperty("email", email);
                player.addProperty("name", call.field("name") != null ? call.field("name") : email.split("@")[0]);
                player.addProperty("rp", 0);
                player.addProperty("games_played_total", 0);
                player.add("latest_achievements", new JsonArray());
                world.players().add(id, player);
                JsonObject account = new JsonObject();
                account.addProperty("password", call.field("password"));
                account.addProperty("player", id);
                world.data.getAsJsonObject("accounts").add(email, account);
                return signIn(key, call, id, 201);
            }
            case "POST /login": {
                JsonObject account = world.data.getAsJsonObject("accounts").getAsJsonObject(String.valueOf(call.field("email")));
                if (account == null) {
                    return invalid(call, "email", "No account has this e-mail address");
                }
                if (!account.get("password").getAsString().equals(call.field("password"))) {
                    return invalid(call, "password", "Wrong password");
                }
                return signIn(key, call, account.get("player").getAsString(), 200);
            }
            case "GET /android/servertime": {
                JsonObject time = new JsonObject();
                time.addProperty("server_time", String.valueOf(System.currentTimeMillis()));
                return time;
            }
            case "POST /login/{service}":
                // Sign-in services are not rebuilt: their tokens are never taken.
                return error(call, 401, call.param("service") + " sign-in is not available on this server");
            case "PUT /me": {
                JsonObject player = world.player(me);
                for (Map.Entry<String, JsonElement> entry : call.body.getAsJsonObject().entrySet()) {
                    if (!entry.getValue().isJsonNull()) {
                        player.add(entry.getKey(), entry.getValue());
                    }
                }
                return new JsonObject();
            }
            case "PUT /me/password": {
                for (Map.Entry<String, JsonElement> account : world.data.getAsJsonObject("accounts").entrySet()) {
                    JsonObject value = account.getValue().getAsJsonObject();
                    if (value.get("player").getAsString().equals(me)) {
                        if (!value.get("password").getAsString().equals(call.field("current_password"))) {
                            return invalid(call, "current_password", "Wrong password");
                        }
                        value.addProperty("password", call.field("new_password"));
                    }
                }
                return new JsonObject();
            }
            case "POST /players/{player_id}/follow":
            case "POST /players/{player_id}/unfollow": {
                return follow(world.list("follows", me), call.param("player_id"), key.endsWith("/follow"));
            }
            case "POST /players/{player_id}/block":
            case "POST /players/{player_id}/unblock":
                return follow(world.list("blocks", me), call.param("player_id"), key.endsWith("/block"));
            case "GET /android/me/blocking": {
                JsonObject reply = template(key, call);
                JsonArray players = reply.getAsJsonArray("players");
                for (JsonElement id : world.list("blocks", me)) {
                    players.add(world.resolve(new JsonPrimitive("$player:" + id.getAsString()), me, call.params));
                }
                return reply;
            }
            case "GET /players": {
                JsonArray found = new JsonArray();
                String query = String.valueOf(call.query.get("query")).toLowerCase();
                for (Map.Entry<String, JsonElement> player : world.players().entrySet()) {
                    if (player.getValue().getAsJsonObject().get("name").getAsString().toLowerCase().contains(query)) {
                        found.add(player.getValue());
                    }
                }
                return page("players", found);
            }
            case "GET /search":
            case "GET /search?type=topic": {
                // Players and topics whose name holds the query; "?type=topic" is served by this same path.
                JsonObject reply = template(key, call);
                JsonArray items = new JsonArray();
                String query = String.valueOf(call.query.get("query")).toLowerCase();
                for (Map.Entry<String, JsonElement> player : world.players().entrySet()) {
                    if (player.getValue().getAsJsonObject().get("name").getAsString().toLowerCase().contains(query)) {
                        items.add(found("player", player.getValue()));
                    }
                }
                for (JsonElement topic : world.topics()) {
                    if (topic.getAsJsonObject().get("name").getAsString().toLowerCase().contains(query)) {
                        items.add(found("topic", topic));
                    }
                }
                reply.add("items", items);
                reply.addProperty("total_count", items.size());
                return reply;
            }
            case "GET /stream/events/{event_id}/likes": {
                // One story a player who liked the post, authored by that player.
                JsonArray stories = new JsonArray();
                for (JsonElement post : world.posts) {
                    if (post.getAsJsonObject().get("id").getAsString().equals(call.param("event_id"))) {
                        for (JsonElement liker : world.list("likes", call.param("event_id"))) {
                            JsonObject story = new JsonObject();
                            story.addProperty("id", call.param("event_id") + "-" + liker.getAsString());
                            story.addProperty("type", "like");
                            story.addProperty("created", World.now());
                            story.add("author", world.player(liker.getAsString()));
                            stories.add(story);
                        }
                    }
                }
                return page("stories", stories);
            }
            case "GET /me/following":
                return page("players", world.fellows(me, true));
            case "GET /players/{player_id}/following":
            case "GET /players/{player_id}/last-active-following":
                return page("players", world.fellows(call.param("player_id"), true));
            case "GET /players/{player_id}/followers":
                return page("players", world.fellows(call.param("player_id"), false));
            case "POST /topics/{topic_slug}/follow":
            case "POST /topics/{topic_slug}/unfollow": {
                return follow(world.list("topic_follows", me), call.param("topic_slug"), key.endsWith("/follow"));
            }
            case "POST /topics/follow": {
                JsonArray topics = world.list("topic_follows", me);
                for (JsonElement slug : call.body.getAsJsonObject().getAsJsonArray("topic_slugs")) {
                    if (!topics.contains(slug)) {
                        topics.add(slug);
                    }
                }
                return new JsonObject();
            }
            case "GET /services/topics/my-topics":
                return world.resolve(world.followedTopics(me), me, call.params);
            case "POST /comments/comment/{path}": {
                JsonObject comment = template(key, call);
                comment.add("author", world.resolve(new JsonPrimitive("$me"), me, call.params));
                comment.addProperty("comment", call.field("comment"));
                comment.addProperty("comment_id", world.newId("c"));
                comment.addProperty("created", World.now());
                comment.addProperty("path", call.param("path") + "/" + comment.get("comment_id").getAsString());
                comment.addProperty("has_liked", false);
                comment.addProperty("like_count", 0);
                comment.addProperty("total_reply_count", 0);
                comments(call.param("path")).add(comment);
                return comment;
            }
            case "DELETE /comments/comment/{path}":
            case "POST /comments/like/{path}":
            case "POST /comments/unlike/{path}":
                return changeComment(key, call);
            case "GET /comments/{path}":
            case "GET /comments/deeplink/{path}": {
                JsonObject page = template(key, call);
                JsonArray replies = comments(call.param("path"));
                page.addProperty("comment_id", call.param("path"));
                page.addProperty("path", call.param("path"));
                page.add("replies", replies);
                page.addProperty("total_reply_count", replies.size());
                return page;
            }
            case "POST /stream/players/{player_id}/post":
            case "POST /stream/topics/{topic_slug}/post": {
                JsonObject post = world.resolve(world.answers.get("#post"), me, call.params).getAsJsonObject();
                post.addProperty("id", world.newId("s"));
                post.addProperty("created", World.now());
                post.addProperty("like_count", 0);
                post.addProperty("comment_count", 0);
                JsonObject body = post.getAsJsonObject("body");
                body.addProperty("text", call.field("text"));
                body.add("topic", call.param("topic_slug") == null ? JsonNull.INSTANCE : world.resolve(new JsonPrimitive("$topic"), me, call.params));
                world.posts.add(post);
                JsonObject reply = new JsonObject();
                reply.add("story", post);
                return reply;
            }
            case "GET /stream/players/feed":
            case "GET /stream/sample":
                return page("stories", world.posts);
            case "GET /stream/players/{player_id}/timeline":
            case "GET /stream/topics/{topic_slug}/timeline":
            case "GET /stream/topics/{topic_slug}/feed": {
                JsonArray stories = new JsonArray();
                for (JsonElement post : world.posts) {
                    JsonObject story = post.getAsJsonObject();
                    JsonElement topic = story.getAsJsonObject("body").get("topic");
                    boolean mine = story.getAsJsonObject("author").get("id").getAsString().equals(call.param("player_id"));
                    boolean ofTopic = topic.isJsonObject() && topic.getAsJsonObject().get("slug").getAsString().equals(call.param("topic_slug"));
                    if (mine || ofTopic) {
                        stories.add(story);
                    }
                }
                return page("stories", stories);
            }
            case "GET /stream/events/{event_id}":
            case "POST /stream/events/{event_id}/likes":
            case "DELETE /stream/events/{event_id}/likes":
            case "DELETE /stream/events/{event_id}":
                return changePost(key, call);
            case "GET /bank/{user_id}/status":
                return world.wallet(me);
            case "GET /me/tournamentrewards": {
                // A reward is granted as it is handed out unclaimed: its gems and coins join the
                // wallet once, and later answers show it claimed.
                JsonObject rewards = template(key, call);
                for (JsonElement reward : rewards.getAsJsonArray("tournament_rewards")) {
                    JsonObject entry = reward.getAsJsonObject();
                    if (!entry.get("claimed").getAsBoolean() && world.grantedRewards.add(me + " " + entry.get("tournament_name").getAsString())) {
                        add(world.wallet(me), "gems", entry.get("gemvalue").getAsInt());
                        add(world.wallet(me), "quizcoins", entry.get("coinvalue").getAsInt());
                    } else {
                        entry.addProperty("claimed", true);
                    }
                }
                return rewards;
            }
            case "POST /store/products/{product-id}/trade":
            case "POST /store/products/{product-id}/ticketsTrade":
                return trade(call, key.endsWith("ticketsTrade") ? "tickets" : "gems");
            case "POST /bank/currency/{currency_name}/{player_id}/withdraw": {
                JsonObject wallet = world.wallet(me);
                String currency = call.param("currency_name");
                int amount = call.body.getAsJsonObject().get("amount").getAsInt();
                int balance = wallet.has(currency) ? wallet.get(currency).getAsInt() : 0;
                if (amount > balance) {
                    return error(call, 402, "not enough " + currency);
                }
                wallet.addProperty(currency, balance - amount);
                JsonObject reply = new JsonObject();
                reply.addProperty("balance", balance - amount);
                return reply;
            }
            case "POST /android/quests/claim": {
                // The mission's reward joins the wallet.
                JsonObject claim = template(key, call);
                JsonObject wallet = world.wallet(me);
                add(wallet, "gems", claim.getAsJsonObject("reward").get("gems").getAsInt());
                return claim;
            }
            case "GET /store/products/playstore": {
                JsonObject products = template(key, call);
                products.add("products", world.data.getAsJsonArray("products"));
                products.add("boosters", new JsonArray());
                return products;
            }
            case "POST /mysterybox/open/{player-id}": {
                // The wallet's box with the asked identifier goes, and its rewards join the wallet.
                JsonObject wallet = world.wallet(me);
                JsonArray boxes = wallet.getAsJsonArray("mysteryBoxes");
                for (int i = 0; i < boxes.size(); i++) {
                    JsonObject entry = boxes.get(i).getAsJsonObject();
                    if (entry.get("identifier").getAsString().equals(call.field("identifier"))) {
                        boxes.remove(i);
                        JsonArray rewards = world.data.getAsJsonObject("mystery_box_rewards")
                                .getAsJsonArray(entry.getAsJsonObject("mysteryBox").get("boxId").getAsString());
                        for (JsonElement reward : rewards) {
                            add(wallet, reward.getAsJsonObject().get("currencyName").getAsString(), reward.getAsJsonObject().get("amount").getAsInt());
                        }
                        JsonObject opened = new JsonObject();
                        opened.add("rewardsList", rewards);
                        return opened;
                    }
                }
                return error(call, 404, "no box " + call.field("identifier"));
            }
            case "POST /store/products/playstore/{id}/consume":
            case "POST /store/products/playstore/{id}/product/consume":
                // The billing stand-in answers unpaid; no receipt is ever taken here.
                return error(call, 402, "purchase not verified");
            case "POST /gamemode/sp/games":
            case "POST /gamemode/sp/tournament/games":
                // The program asks for the game's topic in the body.
                call.params.put("topic_slug", call.field("topic_slug"));
                return template(key, call);
            case "POST /gamemode/sp/games/{game_id}/events/continue":
                // A continue not after an ad ("ad") costs the gems that the game's answer priced it at, as each continue's answer does.
                if (!Boolean.parseBoolean(call.field("ad"))) {
                    add(world.wallet(me), "gems", -world.answers.getAsJsonObject("POST /gamemode/sp/games").get("next_continue_cost").getAsInt());
                }
                return template(key, call);
            case "POST /games":
            case "POST /quickgames":
            case "GET /games/onboarding":
                return newGame(key, call, call.field("topic_slug"));
            case "POST /games/{game_id}/accept": {
                JsonObject game = world.games.get(call.param("game_id"));
                return newGame(key, call, game == null ? null : game.get("topic_slug").getAsString());
            }
            case "POST /games/{game_id}/leave":
            case "POST /quickgames/{game_id}/leave": {
                JsonObject reply = new JsonObject();
                reply.addProperty("game_id", call.param("game_id"));
                return reply;
            }
            case "GET /games/{game_id}":
            case "POST /games/{game_id}":
            case "POST /quickgames/{game_id}": {
                JsonObject match = template("GET /games/{game_id}".equals(key) ? key : "POST /games/{game_id}", call);
                JsonObject game = world.games.get(call.param("game_id"));
                if (game != null && !key.startsWith("GET")) {
                    // The rounds and the outcome that the program submits are kept with the game.
                    game.add("rounds", call.body.getAsJsonObject().get("rounds"));
                    game.add("surrendered_id", call.body.getAsJsonObject().get("surrendered_id"));
                }
                if (game != null && match.has("result")) {
                    result(match.getAsJsonObject("result"), game);
                }
                if (!key.startsWith("GET")) {
                    JsonObject player = world.player(me);
                    player.addProperty("games_played_total", player.get("games_played_total").getAsInt() + 1);
                }
                return match;
            }
            case "POST /chat/join": {
                String other = call.field("other_player");
                String[] pair = {me, other == null ? "p2" : other};
                java.util.Arrays.sort(pair);
                String channel = "chat-" + pair[0] + "-" + pair[1];
                JsonObject auth = auth("presence-" + channel, me, new JsonObject());
                auth.addProperty("channel_name", channel);
                return auth;
            }
            case "POST /chat/store": {
                for (JsonElement message : call.body.getAsJsonObject().getAsJsonArray("messages")) {
                    JsonObject stored = message.getAsJsonObject();
                    stored.addProperty("message_id", world.newId("m"));
                    if (!stored.has("created")) {
                        stored.addProperty("created", World.now());
                    }
                    String from = stored.get("from_player").getAsString();
                    String to = stored.get("to_player").getAsString();
                    chat(from, to).add(stored);
                }
                return new JsonObject();
            }
            case "GET /chat/{playerId}/timeline":
                return page("timeline", chat(me, call.param("playerId")));
            case "GET /chat": {
                JsonArray conversations = new JsonArray();
                for (Map.Entry<String, JsonArray> chat : world.chats.entrySet()) {
                    String[] pair = chat.getKey().split(" ");
                    if ((pair[0].equals(me) || pair[1].equals(me)) && chat.getValue().size() > 0) {
                        JsonObject conversation = new JsonObject();
                        conversation.add("player", world.player(pair[0].equals(me) ? pair[1] : pair[0]));
                        conversation.add("last_message", chat.getValue().get(chat.getValue().size() - 1));
                        conversation.addProperty("read", true);
                        conversations.add(conversation);
                    }
                }
                return page("conversations", conversations);
            }
            case "POST /ads": {
                // One ad unit for the placement asked for, with the data's rewards; the ad SDK's stand-in never fills it.
                String context = call.field("context");
                JsonObject answer = template(key, call);
                JsonObject unit = answer.getAsJsonObject("configuration");
                unit.addProperty("ad_unit_id", "standin-" + context);
                unit.addProperty("placement", context);
                unit.addProperty("ad_unit_type", context != null && (context.contains("reward") || context.equals("sp_continue"))
                        ? "rewarded_video" : "interstitial");
                unit.addProperty("sdk", "mopub");
                unit.add("keywords", new JsonObject());
                return answer;
            }
            case "POST /quizzie/craft":
            case "POST /quizzie/equip": {
                // The program reads back the quizzie that it crafted or equipped.
                JsonObject answer = template(key, call);
                for (Map.Entry<String, JsonElement> field : call.body.getAsJsonObject().entrySet()) {
                    answer.add(field.getKey(), field.getValue());
                }
                return answer;
            }
            default:
                return world.resolve(world.answers.get(key), me, call.params);
        }
    }

    private static JsonObject found(String type, JsonElement item) {
        JsonObject result = new JsonObject();
        result.addProperty("type", type);
        result.add(type, item);
        return result;
    }

    /** Adds the id to the list on a follow, takes it out on an unfollow. */
    private static JsonObject follow(JsonArray list, String id, boolean follow) {
        JsonPrimitive followed = new JsonPrimitive(id);
        list.remove(followed);
        if (follow) {
            list.add(followed);
        }
        return new JsonObject();
    }

    private JsonObject signIn(String key, Call call, String playerId, int status) {
        call.status = status;
        call.cookie = SESSION + playerId + "; Path=/";
        call.me = playerId;
        return template(key, call);
    }

    private JsonArray comments(String path) {
        JsonArray list = world.comments.get(path);
        if (list == null) {
            list = new JsonArray();
            world.comments.put(path, list);
        }
        return list;
    }

    private JsonArray chat(String one, String other) {
        String key = one.compareTo(other) < 0 ? one + " " + other : other + " " + one;
        JsonArray list = world.chats.get(key);
        if (list == null) {
            list = new JsonArray();
            world.chats.put(key, list);
        }
        return list;
    }

    /** Deletes, likes or unlikes the comment whose id ends the path. */
    private JsonElement changeComment(String key, Call call) {
        String path = call.param("path");
        String id = path.substring(path.lastIndexOf('/') + 1);
        for (JsonArray list : world.comments.values()) {
            for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
                JsonObject comment = it.next().getAsJsonObject();
                if (comment.get("comment_id").getAsString().equals(id)) {
                    if (key.startsWith("DELETE")) {
                        it.remove();
                    } else {
                        boolean like = key.contains("/like/");
                        if (comment.get("has_liked").getAsBoolean() != like) {
                            comment.addProperty("like_count", comment.get("like_count").getAsInt() + (like ? 1 : -1));
                        }
                        comment.addProperty("has_liked", like);
                    }
                    return comment;
                }
            }
        }
        return error(call, 404, "no comment " + id);
    }

    /** Reads, likes, unlikes or deletes a post. */
    private JsonElement changePost(String key, Call call) {
        for (Iterator<JsonElement> it = world.posts.iterator(); it.hasNext(); ) {
            JsonObject post = it.next().getAsJsonObject();
            if (post.get("id").getAsString().equals(call.param("event_id"))) {
                if (key.startsWith("DELETE /stream/events/{event_id}/likes") || key.startsWith("POST")) {
                    boolean like = key.startsWith("POST");
                    if (post.get("has_liked").getAsBoolean() != like) {
                        post.addProperty("like_count", post.get("like_count").getAsInt() + (like ? 1 : -1));
                    }
                    post.addProperty("has_liked", like);
                    JsonArray likers = world.list("likes", call.param("event_id"));
                    likers.remove(new JsonPrimitive(call.me));
                    if (like) {
                        likers.add(call.me);
                    }
                } else if (key.startsWith("DELETE")) {
                    it.remove();
                }
                JsonObject reply = new JsonObject();
                reply.add("story", post);
                return reply;
            }
        }
        return error(call, 404, "no post " + call.param("event_id"));
    }

    /** Adds amount (less than 0: takes it) to the wallet's balance of currency. */
    private static void add(JsonObject wallet, String currency, int amount) {
        wallet.addProperty(currency, wallet.get(currency).getAsInt() + amount);
    }

    /** Buys a product with gems (or tickets): the price leaves the wallet, the product's amount joins it. */
    private JsonElement trade(Call call, String paidWith) {
        for (JsonElement element : world.data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("product_id").getAsString().equals(call.param("product-id"))) {
                JsonObject wallet = world.wallet(call.me);
                int price = product.get(paidWith.equals("gems") ? "gem_price" : "ticket_price").getAsInt();
                if (wallet.get(paidWith).getAsInt() < price) {
                    return error(call, 402, "not enough " + paidWith);
                }
                JsonObject template = product.getAsJsonObject("template");
                String currency = template.get("currency").getAsString();
                add(wallet, paidWith, -price);
                if (currency.equals("mystery_box")) {
                    // The box waits in the wallet until it is opened; the reply names it as traded.
                    JsonObject box = new JsonObject();
                    box.addProperty("uniqueID", world.newId("box-"));
                    box.addProperty("boxId", template.get("slug").getAsString());
                    box.addProperty("category", 1);
                    JsonObject entry = new JsonObject();
                    entry.add("identifier", box.get("uniqueID"));
                    entry.add("mysteryBox", box);
                    wallet.getAsJsonArray("mysteryBoxes").add(entry);
                    JsonObject reply = wallet.deepCopy();
                    reply.getAsJsonArray("mysteryBoxStatus").add(entry);
                    return reply;
                }
                add(wallet, currency, template.get("amount").getAsInt());
                return wallet;
            }
        }
        return error(call, 404, "no product " + call.param("product-id"));
    }

    /** Channel authorization as the Pusher stand-in checks it. */
    JsonObject auth(String channel, String playerId, JsonObject info) {
        JsonObject channelData = new JsonObject();
        channelData.addProperty("user_id", playerId);
        channelData.add("user_info", info);
        JsonObject auth = new JsonObject();
        auth.addProperty("auth", PusherServer.signature(channel, playerId));
        auth.addProperty("channel_data", GSON.toJson(channelData));
        return auth;
    }

    /** A match against the stand-in's opponent, on a topic's questions, played over the Pusher stand-in. */
    private JsonObject newGame(String key, Call call, String topicSlug) {
        call.params.put("topic_slug", world.topic(topicSlug).get("slug").getAsString());
        JsonObject matchup = template("POST /games", call);
        JsonObject game = matchup.getAsJsonObject("game");
        String id = world.newId("g");
        game.addProperty("id", id);
        game.addProperty("channel_name", "game-" + id);
        game.addProperty("session_id", "session-" + id);
        game.addProperty("topic_slug", call.param("topic_slug"));
        game.add("tournament", JsonNull.INSTANCE);
        if (call.field("tournament_id") != null) {
            // A tournament's game is played in the tournament that the program entered, at the fees it gave.
            JsonObject tournament = new JsonObject();
            tournament.addProperty("id", call.field("tournament_id"));
            tournament.addProperty("type", call.field("tournament_type"));
            for (String name : new String[] {"bucket_index", "fee", "rewards_payout", "tickets"}) {
                tournament.addProperty(name, call.field(name));
            }
            game.add("tournament", tournament);
        }
        game.add("surrendered_id", JsonNull.INSTANCE);
        JsonArray questions = world.questions(call.param("topic_slug"));
        game.add("questions", questions);
        JsonObject players = new JsonObject();
        players.add(call.me, gamePlayer(call.me, call.param("topic_slug"), new JsonObject()));
        JsonObject botAnswers = PusherServer.botAnswers(questions);
        players.add("bot", gamePlayer("bot", call.param("topic_slug"), botAnswers));
        game.add("players", players);
        JsonObject ghost = gamePlayer("bot", call.param("topic_slug"), botAnswers);
        ghost.remove("xp_multiplier");
        game.add("ghost", ghost);
        world.games.put(id, game);
        JsonObject info = new JsonObject();
        info.add("player", world.resolve(new JsonPrimitive("$me"), call.me, call.params));
        info.add("topic_stats", players.getAsJsonObject(call.me).get("topic_stats"));
        matchup.add("pusher", auth("presence-game-" + id, call.me, info));
        return matchup;
    }

    /** The result of a kept game: its players and questions, and each side's score from the submitted rounds. */
    private static void result(JsonObject result, JsonObject game) {
        JsonObject data = result.getAsJsonObject("game");
        data.add("game", game);
        data.add("id", game.get("id"));
        data.add("players", game.get("players"));
        data.add("questions", game.get("questions"));
        data.add("tournament", game.get("tournament"));
        JsonArray rounds = game.has("rounds") && game.get("rounds").isJsonArray() ? game.getAsJsonArray("rounds") : new JsonArray();
        Map<String, Integer> scores = new HashMap<>();
        for (String id : game.getAsJsonObject("players").keySet()) {
            scores.put(id, 0);
        }
        Map<String, String> rightAnswers = new HashMap<>();
        for (JsonElement question : game.getAsJsonArray("questions")) {
            String correct = question.getAsJsonObject().get("correct_answer_id").getAsString();
            rightAnswers.put(question.getAsJsonObject().get("id").getAsString(), correct);
            // The result shows which answer of each question was right.
            for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("answers")) {
                answer.getAsJsonObject().addProperty("correct", answer.getAsJsonObject().get("id").getAsString().equals(correct));
            }
        }
        for (JsonElement round : rounds) {
            String correct = rightAnswers.get(round.getAsJsonObject().get("question_id").getAsString());
            for (Map.Entry<String, JsonElement> answer : round.getAsJsonObject().getAsJsonObject("answers").entrySet()) {
                JsonObject given = answer.getValue().getAsJsonObject();
                if (scores.containsKey(answer.getKey()) && given.has("answer_id") && given.get("answer_id").getAsString().equals(correct)) {
                    // A right answer scores 10, and 10 less a point a second it took.
                    int points = 10 + Math.max(0, 10 - (int) given.get("answer_time").getAsDouble());
                    scores.put(answer.getKey(), scores.get(answer.getKey()) + points);
                }
            }
        }
        String winner = Collections.max(scores.entrySet(), Map.Entry.comparingByValue()).getKey();
        String loser = Collections.min(scores.entrySet(), Map.Entry.comparingByValue()).getKey();
        boolean tie = scores.get(winner).equals(scores.get(loser));
        JsonObject xps = new JsonObject();
        for (Map.Entry<String, Integer> score : scores.entrySet()) {
            // As the program counts a finished match: 40 for finishing, and 100 for a win or 50 for a tie.
            int win = tie ? 50 : score.getKey().equals(winner) ? 100 : 0;
            JsonObject xp = new JsonObject();
            xp.addProperty("match_xp", score.getValue());
            xp.addProperty("finish_xp", 40);
            xp.addProperty("win_xp", win);
            xp.addProperty("xp_multiplier", 1.0);
            xp.addProperty("buff_increment", 0);
            xp.addProperty("total", 40 + score.getValue() + win);
            xps.add(score.getKey(), xp);
        }
        result.add("xps", xps);
        result.add("rounds", rounds);
        result.add("surrendered_id", game.has("surrendered_id") ? game.get("surrendered_id") : JsonNull.INSTANCE);
        result.addProperty("was_tie", tie);
        result.addProperty("winner_id", tie ? null : winner);
        result.addProperty("loser_id", tie ? null : loser);
        result.addProperty("topic_slug", game.get("topic_slug").getAsString());
    }

    private JsonObject gamePlayer(String playerId, String topicSlug, JsonObject answers) {
        JsonObject stats = world.data.getAsJsonObject("topic_stats").deepCopy();
        stats.addProperty("topic_slug", topicSlug);
        stats.add("topic", world.topic(topicSlug));
        JsonObject data = new JsonObject();
        data.add("answers", answers);
        data.add("player", world.player(playerId));
        data.add("topic_stats", stats);
        data.addProperty("xp_multiplier", 1.0);
        return data;
    }
}
