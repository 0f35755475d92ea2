/*
 * Holds the server's time as text, which ServerTimeManager parses with Long.parseLong.
 */
package com.solvotec.service.model.ServerTime.api.response;

public class ServerTimeResponse {

  private String server_time;

  public String getServer_time() {
    return server_time;
  }
}
