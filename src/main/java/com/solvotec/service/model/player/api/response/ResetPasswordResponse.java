/*
 * Adds nothing to ValidationErrorResponse and exists only as a distinct type.
 */
package com.solvotec.service.model.player.api.response;

import com.solvotec.service.model.base.ValidationErrorResponse;

public class ResetPasswordResponse extends ValidationErrorResponse
{

}
