/*
 * Tests the REST layer's pieces one at a time: the Gson the module provides, the header
 * interceptor, the session cookie manager, and the OkHttp interceptor that redirects some
 * requests. The Gson checks cover field naming, dates and notification subtypes. Small in-memory
 * doubles stand in for the cookie store, the retrofit request facade and the OkHttp chain. Each
 * records what the code under test wrote, so the tests assert on it without any network.
 */
package com.solvotec.service.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Connection;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.solvotec.Server;
import com.solvotec.service.model.notifications.api.UnknownNotification;

import app.events.FollowRequestNotification;
import app.events.Notification;
import app.events.SocialNotification;

import retrofit.Endpoints;
import retrofit.RequestInterceptor;

public class RestLayerTest {

  static class Sample {
    Date createdAt;
  }

  /**
   * Holds one cookie string in memory, starting as null.
   */
  static class MemoryCookie implements ApiCookie {
    String value;
    @Override public void setValue(String value) { this.value = value; }
    @Override public String getValue() { return value; }
  }

  /**
   * Records only header values, in call order. Names and all path and query parameters are
   * ignored.
   */
  static class RecordingRequest implements RequestInterceptor.RequestFacade {
    final List<String> values = new ArrayList<>();
    @Override public void addHeader(String name, String value) { values.add(value); }
    @Override public void addPathParam(String name, String value) { }
    @Override public void addEncodedPathParam(String name, String value) { }
    @Override public void addQueryParam(String name, String value) { }
    @Override public void addEncodedQueryParam(String name, String value) { }
  }

  /**
   * Serves the given request and appends whatever the interceptor passes on to sent. It answers
   * with an empty 200, so the test inspects the request after any rewriting.
   */
  private static Interceptor.Chain chain(final List<Request> sent, final Request request) {
    return new Interceptor.Chain() {
      @Override public Request request() { return request; }
      @Override public Response proceed(Request request) {
        sent.add(request);
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).build();
      }
      @Override public Connection connection() { return null; }
    };
  }

  @Test public void apiGsonRenamesFieldsAndRoundTripsDates() {
    Gson gson = new RestModule().provideGson();
    Sample sample = new Sample();
    sample.createdAt = new Date(1593513768123L);
    JsonObject json = gson.toJsonTree(sample).getAsJsonObject();
    // The sample has a single field, so the first entry is its serialized name. The checks require
    // a lowercase name beginning with created and ending with at, without fixing the separator.
    String name = json.entrySet().iterator().next().getKey();
    assertFalse(name.equals("createdAt"));
    assertEquals(name.toLowerCase(), name);
    assertTrue(name.startsWith("created") && name.endsWith("at"));
    // The date comes back equal after a round trip, milliseconds included.
    assertEquals(sample.createdAt, gson.fromJson(json, Sample.class).createdAt);

    // Longer server values keep their first 23 characters.
    String date = gson.toJson(sample.createdAt);
    // Cuts off the closing quote and appends extra characters before a new quote. Parsing must
    // still give the original instant.
    String longer = date.substring(0, date.length() - 1) + "456Z\"";
    assertEquals(sample.createdAt, gson.fromJson(longer, Date.class));
    // A JSON null decodes to a null Date rather than failing.
    assertNull(gson.fromJson("null", Date.class));
  }

  @Test public void notificationsDecodeToTheClassOfTheirType() {
    Gson gson = new RestModule().provideGson();
    // The type field selects the subclass, and the snake_case key follow_request_id fills
    // followRequestId.
    Notification request = gson.fromJson(
        "{\"type\":\"follow_request\",\"id\":\"n1\",\"follow_request_id\":\"r9\"}", Notification.class);
    assertEquals("r9", ((FollowRequestNotification) request).followRequestId);
    assertEquals("n1", request.id);
    assertTrue(gson.fromJson("{\"type\":\"social_player_online\"}", Notification.class)
        instanceof SocialNotification);
    // An unrecognised type falls back to UnknownNotification instead of failing.
    assertTrue(gson.fromJson("{\"type\":\"something_new\"}", Notification.class)
        instanceof UnknownNotification);
  }

  @Test(expected = JsonSyntaxException.class)
  public void apiGsonRejectsMalformedDates() {
    // A string not in the expected date form raises JsonSyntaxException.
    new RestModule().provideGson().fromJson("\"yesterday\"", Date.class);
  }

  @Test public void headersCarryTheStoredCookieAndLanguageOnlyWhenPresent() {
    // The version and package given here are looked for among the header values.
    ClientConfig config = new ClientConfig("4.1.4", "model", "14", "maker", "com.solvotec.core", 1, "c", false);
    MemoryCookie cookie = new MemoryCookie();
    // A one-element array, so the anonymous provider returns whatever language the test sets
    // later.
    final String[] language = {null};
    ApiHeaders headers = new ApiHeaders(config, cookie, new ApiHeaders.LanguageProvider() {
      @Override public String getLanguage() { return language[0]; }
    });
    RecordingRequest plain = new RecordingRequest();
    // With no cookie and no language, only the fixed headers are added.
    headers.intercept(plain);
    assertTrue(plain.values.contains("com.solvotec.core"));
    assertTrue(plain.values.contains("4.1.4"));

    cookie.setValue("session=abc");
    language[0] = "de";
    RecordingRequest full = new RecordingRequest();
    headers.intercept(full);
    // Setting both the cookie and the language adds exactly two header values.
    assertEquals(plain.values.size() + 2, full.values.size());
    assertTrue(full.values.contains("session=abc"));
    assertTrue(full.values.contains("de"));
  }

  @Test public void sessionCookiesComeOnlyFromTheEndpointHostAndClear() throws Exception {
    MemoryCookie auth = new MemoryCookie();
    MemoryCookie security = new MemoryCookie();
    security.setValue("s");
    SessionCookieManager manager = new SessionCookieManager(auth, security,
        Endpoints.newFixedEndpoint("http://localhost:8080"));
    Map<String, List<String>> headers = Collections.singletonMap("Set-Cookie",
        Collections.singletonList("session=abc"));

    // A Set-Cookie from another host is ignored. The same header from the endpoint host is stored
    // in the auth cookie.
    manager.put(new URI("http://other.invalid/login"), headers);
    assertNull(auth.getValue());
    manager.put(new URI("http://localhost:8080/login"), headers);
    assertEquals("session=abc", auth.getValue());
    // get returns no cookies for a request to the endpoint, even with one stored.
    assertTrue(manager.get(new URI("http://localhost:8080/x"), headers).isEmpty());

    // Clearing wipes both the auth cookie and the preset security cookie.
    manager.clearCookies();
    assertNull(auth.getValue());
    assertNull(security.getValue());
  }

  @Test public void endpointTwoRequestsGoToThePushHostWithAccessHeaders() throws Exception {
    // The push host comes from a system property read during construction. It is cleared in
    // finally so it cannot leak into other tests.
    System.setProperty("solvotec.push.url", "http://localhost:9000");
    SolvotecOkHttpInterceptor interceptor;
    try {
      interceptor = new SolvotecOkHttpInterceptor(Server.PRODUCTION);
    } finally {
      System.clearProperty("solvotec.push.url");
    }
    final List<Request> sent = new ArrayList<>();
    interceptor.intercept(chain(sent,
        new Request.Builder().url("http://api.test/v1/token?id=1").header("Endpoint", " 2 ").build()));
    Request rewritten = sent.get(0);
    assertEquals("http://localhost:9000/v1/token?id=1", rewritten.urlString());
    assertNull(rewritten.header("Endpoint"));
    assertEquals("YOUR_ACCESS_ID", rewritten.header("AccessId"));

    // Any other Endpoint value leaves both the URL and the header untouched.
    interceptor.intercept(chain(sent,
        new Request.Builder().url("http://api.test/v1/me").header("Endpoint", "x").build()));
    assertEquals("http://api.test/v1/me", sent.get(1).urlString());
    assertEquals("x", sent.get(1).header("Endpoint"));
  }
}
