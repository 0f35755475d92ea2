package com.solvotec.service.model.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit.http.RestMethod;

/**
 * A DELETE request that does send a body in a request
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@RestMethod(value = "DELETE", hasBody = true)
public @interface DELETE_WITH_BODY {
    /**
     * Path for the request; runtime retention is needed because Retrofit reads this annotation
     * reflectively.
     */
    String value();
}
