/*
 * Response holder with one boxed Boolean success flag, which may be null.
 */
package com.solvotec.service.model.game.api.response;

public class SuccessResponse {
    public Boolean success;
}
