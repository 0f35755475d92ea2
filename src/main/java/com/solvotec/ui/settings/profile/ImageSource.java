/*
 * Names where an image comes from: the camera or the gallery.
 */
package com.solvotec.ui.settings.profile;

public enum ImageSource {
    CAMERA,
    GALLERY
}
