/*
 * Holds the original size of a picture and prints it for debugging.
 */
package com.solvotec.entities.posts;

public class PictureDetails {
    Size originalSize;

    @Override
    public String toString() {
        return "PictureDetails{" +
                "originalSize=" + originalSize +
                '}';
    }
}
