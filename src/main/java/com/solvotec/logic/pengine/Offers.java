/*
 * Holds one offer's type, day, amount and max; toString prints all four in a bracketed ClassPojo
 * line.
 */
package com.solvotec.logic.pengine;

public class Offers {
   public String Type;
   public String Day;
   public int Amount;
   public int Max;


    public String toString() {
        return "ClassPojo [Type = " + Type + ", Max = " + Max + ", Amount = " + Amount + ", Day = " + Day + "]";
    }
}
