/*
 * Checked exception carrying the PurchaseResult that describes why a purchase failed.
 */
package com.solvotec.logic;

public class PurchaseException extends Exception{

    private PurchaseResult result;

    public PurchaseException(String message, PurchaseResult result){
        super(message);
        this.result = result;
    }

    public PurchaseResult getResult() { return result; }
}
