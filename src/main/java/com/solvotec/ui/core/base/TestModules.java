/*
 * Holds a static module array that is assigned from outside; list() returns it, and it is null
 * until set.
 */
package com.solvotec.ui.core.base;

public class TestModules {
    public static Object[] modules;


    public static Object[] list() {
        return modules;
    }

}
