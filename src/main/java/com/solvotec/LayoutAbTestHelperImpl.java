/*
 * Holds the AbManager passed in by constructor injection; no other behaviour is declared here.
 */
package com.solvotec;

import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.ui.LayoutAbTestHelper;

import javax.inject.Inject;

public class LayoutAbTestHelperImpl implements LayoutAbTestHelper {
    private final AbManager abManager;

    @Inject
    public LayoutAbTestHelperImpl(AbManager abManager) {
        this.abManager = abManager;
    }
}
