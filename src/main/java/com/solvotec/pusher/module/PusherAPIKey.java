package com.solvotec.pusher.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Runtime qualifier that marks the Pusher API key among the String bindings.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PusherAPIKey {
}
