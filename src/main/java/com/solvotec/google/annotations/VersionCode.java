package com.solvotec.google.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import o.Qualifier;

/**
 * Runtime retention lets the injector find this qualifier by reflection.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface VersionCode {
}
