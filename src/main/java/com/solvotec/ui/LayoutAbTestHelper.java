/*
 * Interface with no methods; implementing it adds no behavior.
 */
package com.solvotec.ui;

public interface LayoutAbTestHelper {
}
