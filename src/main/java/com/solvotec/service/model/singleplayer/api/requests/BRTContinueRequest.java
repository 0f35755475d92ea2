/*
 * Request body holding one question number, with a getter, a setter and a toString that prints it
 * inside a bracketed label.
 */
package com.solvotec.service.model.singleplayer.api.requests;

public class BRTContinueRequest {


    private int failed_question_number;


    public BRTContinueRequest(int failed_question_number) {
        this.failed_question_number=failed_question_number;
    }

    public int getFailed_question_number() {
        return failed_question_number;
    }

    public void setFailed_question_number(int failed_question_number) {
        this.failed_question_number = failed_question_number;
    }
    @Override
    public String toString() {
        // For a value of 5 this yields "BRTContinueRequest [failed_question_number = 5]".
        return "BRTContinueRequest [failed_question_number = "+failed_question_number   +"]";
    }

}
