/*
 * Wraps a single integer XP value in a public field.
 */
package app.events;

public class XpAmount {
    public int xp;
}
