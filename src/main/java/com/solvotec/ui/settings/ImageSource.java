/*
 * Names the two places a picked image can come from.
 */
package com.solvotec.ui.settings;

public enum ImageSource
{
    CAMERA, GALLERY;
}
