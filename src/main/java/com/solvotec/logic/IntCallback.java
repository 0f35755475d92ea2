/*
 * Callback with two integer notifications, one for increases and one for decreases.
 */
package com.solvotec.logic;

public interface IntCallback {

    void increase(int value);

    void decrease(int value);
}
