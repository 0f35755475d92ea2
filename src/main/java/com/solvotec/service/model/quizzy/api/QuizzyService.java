/*
 * Declares the Retrofit endpoints for quizzie buffs, inventory, equipping, slot removal and
 * crafting. Each method returns an RxJava Observable, so no request is sent until something
 * subscribes. Request objects are sent as JSON bodies.
 */
package com.solvotec.service.model.quizzy.api;

import com.solvotec.service.model.quizzy.api.request.CraftRequest;
import com.solvotec.service.model.quizzy.api.request.EquipRequest;
import com.solvotec.service.model.quizzy.api.response.EquipResponse;
import com.solvotec.service.model.quizzy.api.response.InventoryResponse;

import java.util.Map;

import app.events.EquippedBuff;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface QuizzyService {

  /**
   * The JSON object's keys become the map keys, and each value is parsed as an EquippedBuff.
   */
  @GET("/quizzie/buffs")
  @Headers("Accept: application/json")
  Observable<Map<String, EquippedBuff>> quizzyEquippedBuffs();

  @GET("/quizzie/inventory")
  @Headers("Accept: application/json")
  Observable<InventoryResponse> quizzyInventory();

  @Headers("Accept: application/json")
  @POST("/quizzie/equip")
  Observable<EquipResponse> equipQuizzy(@Body EquipRequest equipRequest);

  /**
   * The slot id is placed in the path, and the raw Response is returned, so callers read the
   * status and body themselves.
   */
  @DELETE("/quizzie/remove/{slot_id}")
  @Headers("Accept: application/json")
  Observable<Response> deleteSlot(@Path("slot_id") String slotId);

  @Headers("Accept: application/json")
  @POST("/quizzie/craft")
  Observable<CraftRequest> craftQuizzy(@Body CraftRequest craftRequest);

}
