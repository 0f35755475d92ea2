/*
 * Builds deep-link URIs for notifications under the app's custom scheme, plus matching relative
 * paths. Each Link method adds the notification uuid as the notification_id query parameter. Each
 * Path method returns a route with no scheme or query. Arguments are concatenated as given,
 * without URL encoding, and a null argument becomes the text null.
 */
package app.events;

public class NotificationLinks {
  public static String startLink() {
    // The only link without a notification_id parameter.
    return "solvotec://start";
  }

  public static String playerLink(final String slug, final String uuid) {
    return "solvotec://players/" + slug + "?notification_id=" + uuid;
  }

  public static String playerPath(final String slug) {
    return "players/" + slug;
  }

  public static String topicLink(final String slug, final String uuid) {
    // For example, topicLink("chess", "u1") gives the scheme followed by
    // topics/chess?notification_id=u1, while topicPath("chess") gives topics/chess.
    return "solvotec://topics/" + slug + "?notification_id=" + uuid;
  }

  public static String topicPath(final String slug) {
    return "topics/" + slug;
  }

  public static String gameChallengeSendLink(final String id, final String slug, final String uuid) {
    // The id and slug become two consecutive path segments, in that order.
    return "solvotec://send_game_challenge/" + id + "/" + slug + "?notification_id=" + uuid;
  }

  public static String streamEventLink(final String id, final String uuid) {
    return "solvotec://stream/events/" + id + "?notification_id=" + uuid;
  }

  public static String streamEventItemLink(final String id, final String uuid) {
    // Returns the same string as streamEventLink for the same arguments.
    return "solvotec://stream/events/" + id + "?notification_id=" + uuid;
  }

  public static String streamEventsLink(final String id, final String uuid) {
    return "solvotec://streams/events/" + id + "?notification_id=" + uuid;
  }

  public static String streamEventsPath(final String id) {
    return "stream/events/" + id;
  }

  public static String streamLikesLink(final String id, final String uuid) {
    return "solvotec://stream/likes/" + id + "?notification_id=" + uuid;
  }

  public static String notificationCommentsLink(final String id, final String uuid) {
    // Produces the same route as streamCommentsLink.
    return "solvotec://stream/comments/" + id + "?notification_id=" + uuid;
  }

  public static String notificationsLink(final String uuid) {
    return "solvotec://notifications?notification_id=" + uuid;
  }

  public static String streamCommentsLink(final String id, final String uuid) {
    return "solvotec://stream/comments/" + id + "?notification_id=" + uuid;
  }

  public static String streamCommentReplyLink(final String textReference, final String textReference2, final String uuid) {
    // The two references become consecutive segments after stream/comments, so a reply link has
    // one more segment than a comments link.
    return "solvotec://stream/comments/" + textReference + "/" + textReference2 + "?notification_id=" + uuid;
  }

  public static String playerOnlineLink(final BasePlayer player, final String uuid) {
    // Reads id, name, title and profilePhoto from the player and joins them with slashes before a
    // fixed tail of segments. A name containing a slash shifts every later segment.
    return "solvotec://player_online/" + player.id + "/" + player.name + "/" + player.title + "/" + player.profilePhoto + "//1/true/1/"+
        "?notification_id=" + uuid;
  }

  public static String gamesChallengeLink(final String userId, final String solo, final String num,
                                          final String uuid) {
    return "solvotec://games_challenge/" + userId + "/" + solo + "/" + num + "?notification_id=" + uuid;
  }

  public static String gamesCompletedLink(final String gameId, final String uuid) {
    return "solvotec://games_completed/" + gameId + "?notification_id=" + uuid;
  }

  public static String chatLink(final String slug, final String uuid) {
    return "solvotec://chat/" + slug + "?notification_id=" + uuid;
  }

  public static String topicsLink(final String uuid) {
    return "solvotec://topics?notification_id=" + uuid;
  }

  public static String homeLink(final String uuid) {
    return "solvotec://home?notification_id=" + uuid;
  }
}
