/*
 * A runtime-retained injection qualifier that marks an injected sender id value.
 */
package com.solvotec.google.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface GCMSenderId {
}
