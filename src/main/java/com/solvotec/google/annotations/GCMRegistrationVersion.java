package com.solvotec.google.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Easily accessible key within the ui related to the current registration version.
 */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface GCMRegistrationVersion {
}
