/*
 * Callback that the picture pop-up invokes when its remove button is pressed.
 */
package com.solvotec.ui.post;

public interface PostPicturePopUpHandler {
    void removePicture();
}
