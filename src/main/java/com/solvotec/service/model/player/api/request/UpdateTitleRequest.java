/*
 * Body for ProfileService.updateTitle, holding the chosen title.
 */
package com.solvotec.service.model.player.api.request;

public class UpdateTitleRequest {
    public String title;
}
