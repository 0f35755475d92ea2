package com.solvotec.logic.pengine;

/**
 * The product that the promotion engine puts on sale.
 */
public class LTVSale {

    private String productID;

    public String getProductID() {
        return productID;
    }
}
