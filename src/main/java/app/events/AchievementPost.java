/*
 * Achievement post; getTopic is not overridden, so it returns null.
 */
package app.events;

public class AchievementPost extends Post<AchievementBody> {

}
