/*
 * Retrofit interface for question reports: report PUTs a ReportRequest body to a path holding the
 * question id, and reportUserQuestion POSTs a ReportQuestionRequest to a fixed moderation path.
 * Both return the raw Response wrapped in an Observable.
 */
package com.solvotec.service.model.questions.api;

import com.solvotec.service.model.player.api.request.ReportQuestionRequest;
import com.solvotec.service.model.player.api.request.ReportRequest;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

public interface QuestionsService
{
    @PUT("/questions/{question_id}/report")
    Observable<Response> report(@Path("question_id") String questionId, @Body ReportRequest reportRequest);

    @POST("/moderation/topic/report/questions")
    Observable<Response> reportUserQuestion(@Body ReportQuestionRequest reportQuestionRequest);

}
