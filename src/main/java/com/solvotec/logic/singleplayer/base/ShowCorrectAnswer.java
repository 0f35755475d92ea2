/*
 * Runtime qualifier that tells this injected binding apart from others of its type.
 */
package com.solvotec.logic.singleplayer.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ShowCorrectAnswer {
}
