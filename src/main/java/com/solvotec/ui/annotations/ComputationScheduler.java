/*
 * Runtime-retained javax.inject qualifier that tells apart injected bindings of one type.
 */
package com.solvotec.ui.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ComputationScheduler {
}
