/*
 * Consumable hint kinds; NONE is the default when no consumable applies.
 */
package app.events;

public enum ConsumableType {

    NONE,

    CONSUMABLE_FIFTY_FIFTY,
    CONSUMABLE_TWO_CHOICE,
    CONSUMABLE_RIGHT_ANSWER
}
