/*
 * Holds one mutable string value, read and written through this getter and setter pair.
 */
package com.solvotec.service.rest;

public interface ApiCookie {
  void setValue(String value);
  String getValue();
}
