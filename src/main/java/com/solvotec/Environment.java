package com.solvotec;

/**
 * An environment that the SolvoTec application may be running under
 **/
public enum Environment {
    /**
     * Declaration order fixes ordinal(): STAGING is 0 and PRODUCTION is 1.
     */
    STAGING,
    PRODUCTION;
}
