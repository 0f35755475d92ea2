/*
 * Kinds of upsell, each with a fixed integer code for converting to and from ints.
 */
package com.solvotec.ui.upsell;

public enum UpsellType
{
    Gems(1),
    Coins(2),
    Tickets(3),
    Charge(4),
    None(5);

    private int value;

    UpsellType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Linear search over the values; any unknown code, such as 0 or 9, maps to None rather than
     * null.
     */
    public static UpsellType fromValue(final int value) {
        for (UpsellType enumVal : UpsellType.values())
        {
            if (enumVal.value == value)
            {
                return enumVal;
            }
        }
        return None;
    }
}
