/*
 * Checked exception with no fields, message or constructors of its own.
 */
package com.solvotec.logic.game.logic.exceptions;

public class NoAnswerFoundException extends Exception {
}
