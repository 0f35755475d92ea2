package com.solvotec.service.rest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Runtime qualifier of the ApiCookie that holds the session's auth cookie.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthCookie {
}
