/*
 * Two boolean display flags for a store product: best value and most popular.
 */
package app.events;

public class ProductFlags {

    public boolean bestValue;
    public boolean mostPopular;
}
