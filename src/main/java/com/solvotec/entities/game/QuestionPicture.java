/*
 * A question picture's size and its format data, where only a jpg entry exists, with md5, url and
 * size.
 */
package com.solvotec.entities.game;

public class QuestionPicture {

    public int width;
    public int height;
    public QuestionPictureFormats formats;

    public static class QuestionPictureFormatInfo {

        public String md5;
        public String url;
        public Number size;
    }

    public static class QuestionPictureFormats {

        public QuestionPictureFormatInfo jpg;
    }
}
