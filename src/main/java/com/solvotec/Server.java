/*
 * Names two server environments, staging and production.
 */
package com.solvotec;

public enum Server {
    STAGING,
    PRODUCTION;
}
