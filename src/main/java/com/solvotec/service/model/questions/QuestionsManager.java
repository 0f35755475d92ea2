/*
 * Thin wrapper over QuestionsService that turns loose string arguments into request bodies before
 * calling the API. report wraps reason and details in a ReportRequest for one question, while
 * reportUserQuestion packs eight strings into a ReportQuestionRequest. Both hand back the
 * service's Observable unchanged, so the caller decides when to subscribe and how to handle
 * errors.
 */
package com.solvotec.service.model.questions;

import com.solvotec.service.model.player.api.request.ReportQuestionRequest;
import com.solvotec.service.model.player.api.request.ReportRequest;
import com.solvotec.service.model.questions.api.QuestionsService;

import retrofit.client.Response;

import rx.Observable;

public class QuestionsManager
{

    private final QuestionsService questionsService;

    public QuestionsManager(QuestionsService questionsService)
    {
        this.questionsService = questionsService;
    }

    public Observable<Response> report(String questionId, String reason, String details){
        return questionsService.report(questionId, new ReportRequest(reason, details));
    }

    public Observable<Response> reportUserQuestion(final String topicId, final String userId, final String questionId,
                                                   final String reason, final String details, final String language,
                                                   final String type, final String text)
    {
        // Arguments pass to the request constructor in the order they arrive, so both parameter
        // lists must stay aligned.
        return questionsService.reportUserQuestion(new ReportQuestionRequest(topicId, userId, questionId, reason,
                details, language, type, text));
    }

}
