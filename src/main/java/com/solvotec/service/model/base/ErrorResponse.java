/*
 * Base error body holding a message, which subclasses extend with extra fields.
 */
package com.solvotec.service.model.base;

public class ErrorResponse {
  public String message;
}
