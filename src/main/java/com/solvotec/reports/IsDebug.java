package com.solvotec.reports;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Runtime qualifier of the Boolean that tells whether this is a debug build.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface IsDebug {
}
