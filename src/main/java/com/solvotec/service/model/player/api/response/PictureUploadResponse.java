/*
 * Plain holder with two Icon fields, profilePhoto and wallpaper, each null until set.
 */
package com.solvotec.service.model.player.api.response;

import app.events.Icon;

public class PictureUploadResponse {
    public Icon profilePhoto;
    public Icon wallpaper;
}
