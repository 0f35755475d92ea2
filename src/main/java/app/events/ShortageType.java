/*
 * Names the two kinds of currency a player can run out of: gems and coins.
 */
package app.events;

public enum ShortageType {
    OUT_OF_GEMS, OUT_OF_COINS
}
