/*
 * Checked exception for validation failures, with an optional underlying cause.
 */
package com.solvotec.schema;

public class ValidationError extends Exception {
	public ValidationError(String message) {
		super(message);
	}
	
	public ValidationError(String message, Throwable cause) {
		super(message, cause);
	}
}
