/*
 * Builds fixed sample FeedItemUi objects so the feed can be shown without real data. Each create
 * method formats a template through the shared StyleFactory with link, highlight or plain-string
 * replacements. It stamps the item with a time offset back from the moment of the call and fills
 * most image fields from the three nested enums of sample media. createFeedItemList calls all
 * twelve create methods in turn with ids 1 to 12. The enums also offer uniform random picks among
 * their constants.
 */
package com.solvotec.ui.home.mock;

import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.core.styles.Replacement;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.styles.StyledText;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MockFeedItemFactory {

  /**
   * Returns a fixed-size list from Arrays.asList: replacing an element works, but add or remove
   * throws UnsupportedOperationException. The ids are autoboxed Integers, and the items keep this
   * order, one per feed type.
   */
  public List<FeedItemUi> createFeedItemList() {
    return Arrays.asList(
        createChangedProfilePictureItem(1), createElevatedRightsItem(2),
        createAchievementItem(3), createFriendJoinedItem(4),
        createStartedPlayingItem(5), createChangedHisTitleItem(6),
        createFriendBattledItem(7), createFriendsFollowing(8),
        createOustedItem(9), createPostedItem(10),
        createRecommendedTopicItem(11), createTopicUpdatedItem(12)
    );
  }

  /**
   * Declared after createFeedItemList but initialised when the factory is constructed, so it is
   * set before any method can run. One instance serves every item built by this factory.
   */
  private final StyleFactory styleFactory = new StyleFactory(null);

  public FeedItemUi createChangedProfilePictureItem(Object id) {
    // The template holds one placeholder per Replacement passed after it, here a single link.
    StyledText content = styleFactory.processStyle("%s changed his profile picture",
        Replacement.link("Björn the Magnificent", "solvotec://mock/test"));

    // Measured from the time of the call, so the age stays five hours however late the list is
    // built: 5 hours is 18,000,000 ms subtracted from now.
    long timestamp = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(5);

    // Passes the STATIC_IMAGE content type last; only this item and the posted-photo item do so,
    // and the rest pass null there.
    return new FeedItemUi(
        content, null, null,
        Pictures.PLAYER_ONE.url, Pictures.PLAYER_BIG.url,
        timestamp, null, 23, 245,
        false, false, false,
        FeedItemUi.Type.CHANGED_PICTURE, id, FeedItemUi.ContentType.STATIC_IMAGE);
  }

  /**
   * Five sample wallpaper urls with a random picker.
   */
  public enum Wallpaper {
    WALLPAPER_ONE("https://mock-media.example/wp_0A.jpg"),
    WALLPAPER_TWO("https://mock-media.example/wp_0B.jpg"),
    WALLPAPER_THREE("https://mock-media.example/wp_0C.jpg"),
    WALLPAPER_FOUR("https://mock-media.example/wp_0D.jpg"),
    WALLPAPER_FIVE("https://mock-media.example/wp_0E.jpg");

    /**
     * values() returns a new array on each call, so the constants are copied once into an
     * unmodifiable list and its size is cached for the random picks.
     */
    private static final List<Wallpaper> VALUES =
        Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    public static Wallpaper randomWallpaper() {
      // nextInt(SIZE) yields 0 to SIZE - 1, so with five constants each index from 0 to 4 is
      // equally likely and no bounds check is needed.
      return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public final String url;

    private Wallpaper(String url) {
      this.url = url;
    }
  }

  public enum Pictures {
    /**
     * Each constant carries an image url, a display name and a country. PLAYER_BIG and PLAYER_ONE
     * share the same values, and PLAYER_NINE's country is null, so readers of country must allow
     * null.
     */
    PLAYER_BIG("https://mock-media.example/pp_0A.jpg", "Mr. Fox", "Ireland"), PLAYER_ONE(
        "https://mock-media.example/pp_0A.jpg", "Mr. Fox", "Ireland"), PLAYER_TWO(
        "https://mock-media.example/pp_0B.jpg", "Captain Kitty", "USA"), PLAYER_THREE(
        "https://mock-media.example/pp_0C.jpg", "Hamlet MC Beth", "Scotland"),
    PLAYER_FOUR("https://mock-media.example/pp_0D.jpg", "Mark Twain",
        "England"), PLAYER_FIVE("https://mock-media.example/pp_0E.jpg", "Tyson",
        "Sweden"), PLAYER_SIX("https://mock-media.example/pp_0F.jpg", "Bourdain",
        "France"),
    PLAYER_SEVEN("https://mock-media.example/pp_0G.jpg", "Galileo Galilei",
        "Norway"), PLAYER_EIGHT("https://mock-media.example/pp_0H.jpg",
        "Tycho Brahe", "Belgium"), PLAYER_NINE(
        "https://mock-media.example/pp_0I.jpg", "Johannes Kepler", null);

    private static final List<Pictures> VALUES =
        Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    public static Pictures randomPicture() {
      // Same uniform pick as Wallpaper, over all ten constants, PLAYER_BIG included.
      return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public final String url;
    public final String name;
    public final String country;

    private Pictures(String url, String name, String country) {
      this.url = url;
      this.name = name;
      this.country = country;
    }
  }

  public FeedItemUi createElevatedRightsItem(Object id) {
    StyledText content = styleFactory
        .processStyle("You can now post pictures to the %1$s... Got something to show us?",
            Replacement.link("Name the Ancient Civilization", "solvotec://mock/topic"));

    long timestamp = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(16);

    // Passes -1 for both numeric arguments, the only item here that does; every other item passes
    // zero or more.
    return new FeedItemUi(content, null, null, null, Icons.TOPIC_ONE.url, null, timestamp, null, -1,
        -1, false, false, false, FeedItemUi.Type.ELEVATED_RIGHTS, id, null);
  }

  /**
   * Five sample topics, each with an icon url, name, category and description; several serve as
   * topic images below.
   */
  public enum Icons {
    TOPIC_ONE("https://mock-media.example/topic01.png", "Landmarks", "Geography",
        "Breweries and beer types!"), TOPIC_TWO(
        "https://mock-media.example/topic02.png", "London", "Geography",
        "Once you play the fun never stops"), TOPIC_THREE(
        "https://mock-media.example/topic04.png", "US History", "History",
        "Disney's animated classics and this is a test long text"), TOPIC_FOUR(
        "https://mock-media.example/topic05.png", "Ancient History", "History",
        "Match the flag and country"), TOPIC_FIVE("https://mock-media.example/topic07.png",
        "The OC", "TV Shows", "Ask no questions and ____");

    private static final List<Icons> VALUES = Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    public static Icons randomIcon() {
      // Uniform pick over the five topics, like the other enums.
      return VALUES.get(RANDOM.nextInt(SIZE));
    }

    public final String url;
    public final String name;
    public final String category;
    public final String description;

    private Icons(String url, String name, String category, String description) {
      this.url = url;
      this.name = name;
      this.category = category;
      this.description = description;
    }
  }

  public FeedItemUi createAchievementItem(Object id) {
    // Two placeholders and two replacements: a link, then a highlight.
    StyledText content = styleFactory.processStyle("%s earned the %s achievement",
        Replacement.link("Björn the Magnificent", "solvotec://mock/player"),
        Replacement.highlight("Day of the Tentacle"));

    // Three days back, which is 259,200,000 ms.
    long timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3);

    return new FeedItemUi(content, null, Icons.TOPIC_TWO.url, Pictures.PLAYER_THREE.url, null, null,
        timestamp, null, 33, 99, false, true, false, FeedItemUi.Type.ACHIEVEMENT, id, null);
  }

  public FeedItemUi createFriendJoinedItem(Object id) {
    StyledText content =
        styleFactory.processStyle("Your Facebook friend %1$s just joined, show him who's boss!",
            Replacement.link("Björn the Magnificent", "solvotec://mock/link"));

    long timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3);

    // Fifteen arguments, one fewer than the achievement item, with the timestamp sixth instead of
    // seventh.
    return new FeedItemUi(content, null, null, Pictures.PLAYER_SEVEN.url, null, timestamp, null, 4,
        0, true, false, false, FeedItemUi.Type.FRIEND_JOINED, id, null);
  }

  public FeedItemUi createStartedPlayingItem(Object id) {
    StyledText content = styleFactory.processStyle("%s started playing %s",
        Replacement.link("Björn the Magnificent", "solvotec://mock/link"),
        Replacement.link("Soft Fluffy Things", "solvotec://mock/link"));

    // One hour before the call, like the title-change item.
    long timestamp = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1);

    return new FeedItemUi(content, null, null, Pictures.PLAYER_SIX.url, null, timestamp, null, 9, 1,
        true, true, false, FeedItemUi.Type.PLAYED, id, null);
  }

  public FeedItemUi createChangedHisTitleItem(Object id) {
    StyledText content = styleFactory.processStyle("%s just changed his title to %s",
        Replacement.link("Björn the Magnificent", "solvotec://mock/link"),
            Replacement.highlight("Superbus"));

    long timestamp = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1);

    return new FeedItemUi(content, null, null, Pictures.PLAYER_FIVE.url, null, timestamp, null, 67,
        100, true, false, false, FeedItemUi.Type.FRIEND_CHANGED_TITLE, id, null);
  }

  public FeedItemUi createFriendBattledItem(Object id) {
    // Three placeholders and three link replacements.
    StyledText content = styleFactory.processStyle("%s just beat %s in %s",
        Replacement.link("Björn the Magnificent", "solvotec://mock/link"),
        Replacement.link("Leroy Jenkins", "solvotec://mock/link"),
        Replacement.link("Soft Fluffy Things", "solvotec://mock/link")
    );

    long timestamp = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(17);

    return new FeedItemUi(content, null,
        Icons.TOPIC_THREE.url, Pictures.PLAYER_THREE.url, null, null,
        timestamp, null, 10, 10, false, false, false, FeedItemUi.Type.FRIENDS_PLAYED, id, null);
  }

  public FeedItemUi createFriendsFollowing(Object id) {
    // The friend count is passed as plain text rather than as a link or highlight.
    StyledText content = styleFactory.processStyle("%s of your friends started following %s",
        Replacement.string("7"), Replacement.link("Björn the Magnificent", "solvotec://mock/link"));

    long timestamp = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(19);

    // Also carries a list of four picture urls from Arrays.asList. Only this item, the
    // recommended-topic item and the topic-updated item pass a list there; the others pass null.
    return new FeedItemUi(content, null, null, null, Icons.TOPIC_FOUR.url, null, timestamp, Arrays
        .asList(Pictures.PLAYER_THREE.url, Pictures.PLAYER_FOUR.url, Pictures.PLAYER_FIVE.url,
            Pictures.PLAYER_SIX.url
        ), 100, 3, false, true, false, FeedItemUi.Type.FRIENDS_FOLLOWING, id, null);
  }

  public FeedItemUi createOustedItem(Object id) {
    // The escaped quotes become literal double quotes in the template.
    StyledText content = styleFactory.processStyle(
        "%s just ousted you from %s in %s, go claim your throne back! \"Good luck claiming your throne back\"",
        Replacement.link("[Björn the Magnificent", "solvotec://mock/link)"),
        Replacement.string("Top 3"),
        Replacement.link("Game of Thrones", "solvotec://topic/game-of-thrones")
    );

    // The oldest stamp in the list.
    long timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6935);

    return new FeedItemUi(content, null, Icons.TOPIC_FIVE.url, Pictures.PLAYER_TWO.url, null, null,
        timestamp, null, 1125, 359, false, false, false, FeedItemUi.Type.RANKING_OUSTED, id, null);
  }

  public FeedItemUi createPostedItem(Object id) {
    StyledText content =
        styleFactory.processStyle("%s posted a photo to %s",
            Replacement.link("[Björn the Magnificent", "solvotec://mock/link)"),
            Replacement.link("Game of Thrones", "solvotec://topic/game-of-thrones")
        );

    long timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(19);

    // Fifteen arguments, with a literal photo url just before the timestamp.
    return new FeedItemUi(content, Icons.TOPIC_TWO.url, Pictures.PLAYER_SEVEN.url, null,
        "https://mock-media.example/sad_bear_birthday_cave.jpg", timestamp, null,
        85, 58, true, false, false, FeedItemUi.Type.FRIEND_POSTED, id,
        FeedItemUi.ContentType.STATIC_IMAGE);
  }


  public FeedItemUi createRecommendedTopicItem(Object id) {
    StyledText content = styleFactory.processStyle("New Recommended topic %s",
        Replacement.link("Game of Thrones", "solvotec://topic/game-of-thrones")
    );

    long timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2);

    // The only item whose third boolean is true.
    return new FeedItemUi(content, null, null, Icons.TOPIC_TWO.url, null, timestamp, Arrays
        .asList(Pictures.PLAYER_ONE.url, Pictures.PLAYER_FOUR.url, Pictures.PLAYER_TWO.url,
            Pictures.PLAYER_SEVEN.url
        ), 5, 8, false, false, true, FeedItemUi.Type.RECOMMENDED_TOPIC, id, null);
  }

  public FeedItemUi createTopicUpdatedItem(Object id) {
    // The question count is fixed text passed as a plain string.
    StyledText content = styleFactory.processStyle("%s new questions added to %s",
        Replacement.string("40"), Replacement.link("Game of Thrones", "solvotec://topic/game-of-thrones")
    );

    long timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(23);

    // Same list-carrying form as the recommended-topic item, with different pictures and the
    // second boolean set instead of the third.
    return new FeedItemUi(content, null, null, Icons.TOPIC_FIVE.url, null, timestamp, Arrays
        .asList(Pictures.PLAYER_SIX.url, Pictures.PLAYER_FIVE.url, Pictures.PLAYER_TWO.url,
            Pictures.PLAYER_ONE.url
        ), 5, 8, false, true, false, FeedItemUi.Type.TOPIC_UPDATED, id, null);
  }
}
