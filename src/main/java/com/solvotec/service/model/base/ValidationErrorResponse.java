/*
 * Error body whose errors field maps each key to a list of strings.
 */
package com.solvotec.service.model.base;

import java.util.List;
import java.util.Map;

public class ValidationErrorResponse extends ErrorResponse {
  public Map<String,List<String>> errors;
}
