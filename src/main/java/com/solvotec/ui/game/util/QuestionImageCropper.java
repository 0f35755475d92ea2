/*
 * Produces a copy of a question image fitted to a target size and writes it as a PNG next to the
 * source with a "processed_" prefix, returning the new path. processQuestionBitmap decodes at half
 * size and compares the width and height scale factors. scaleAndCropBitmap then fills a Rect and
 * picks one of two paths. When the factors differ by at most 20%, the image is scaled to cover the
 * target and center-cropped. Otherwise the constrained side is scaled to cropFactor times the
 * target and cropped, which may leave the other side short and padded on white.
 */
package com.solvotec.ui.game.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public class QuestionImageCropper {

    private final static String LOGTAG = QuestionImageCropper.class.getSimpleName();
    /**
     * At 1.4 the constrained side is scaled to 140% of the target and cropped back, trimming about
     * 14% from each end: a target height of 200 scales to 280, with a top offset of 40.
     */
    private static final float DEFAULT_CROP_FACTOR = 1.4f;

    /**
     * Uses DEFAULT_CROP_FACTOR and no padding. Returns the new file's path, or the input path if
     * writing fails.
     */
    public String cropImage(String absolutePath, int dstWidth, int dstHeight) {
        return cropImage(absolutePath, dstWidth, dstHeight, false);
    }

    public String cropImage(String absolutePath, int dstWidth, int dstHeight, boolean centerSmallImage) {
        return processQuestionBitmap(absolutePath, dstWidth, dstHeight, DEFAULT_CROP_FACTOR, centerSmallImage);
    }

    public String cropImage(String absolutePath, int dstWidth, int dstHeight, float cropFactor, boolean centerSmallImage) {
        return processQuestionBitmap(absolutePath, dstWidth, dstHeight, cropFactor, centerSmallImage);
    }

    private String processQuestionBitmap(String path, int dstWidth, int dstHeight, float cropFactor,
                                         boolean centerSmallImage) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half size in each dimension. With inSampleSize set, outWidth and outHeight
        // below describe the decoded bitmap, so the scale factors compare that halved image with
        // the target.
        options.inSampleSize = 2;
        Bitmap originalBitmap = BitmapFactory.decodeFile(path, options);
        // Values above 1 mean the decoded side exceeds the target; for example, 800x600 against
        // 400x200 gives 2 and 3.
        float scaleWidth = ((float) options.outWidth) / dstWidth;
        float scaleHeight = ((float) options.outHeight) / dstHeight;

        Bitmap processedBitmap = getProcessedBitmap(dstWidth, dstHeight, options,
                scaleWidth, scaleHeight, originalBitmap, cropFactor, centerSmallImage);
        // Written out before both bitmaps are recycled, since a recycled bitmap's pixels can no
        // longer be read.
        String newFileName = saveProcessedBitmap(path, processedBitmap);
        processedBitmap.recycle();
        originalBitmap.recycle();
        return newFileName;
    }

    /**
     * The scale helpers recycle the decoded bitmap when they produce a new one, so it is not read
     * after scaling.
     */
    private Bitmap getProcessedBitmap(int dstWidth, int dstHeight, BitmapFactory.Options options, float scaleWidth,
                                      float scaleHeight, Bitmap bitmap, float cropFactor, boolean centerSmallImage) {
        Rect rect = new Rect();
        // rect.right and rect.bottom hold a width and a height, not edges, because they go
        // straight into createBitmap(source, x, y, width, height).
        boolean isCropping = scaleAndCropBitmap(dstWidth, dstHeight, options, scaleWidth, scaleHeight, rect, cropFactor);

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        if (isCropping) {
            Bitmap resizeBitmap = getScaledBitmap(bitmap, scaleWidth, scaleHeight, dstWidth, dstHeight, cropFactor);

            bitmap = Bitmap.createBitmap(resizeBitmap, rect.left, rect.top, rect.right, rect.bottom, null, false);
            // Padding applies only on the cropping path, where one side can come out below the
            // target; the other path yields the full target size.
            if (centerSmallImage) {
                bitmap = getCenteredBitmap(bitmap, dstWidth, dstHeight);
            }
        } else {
            Bitmap scaledBitmap = getScaledBitmapForCropping(bitmap, scaleWidth, scaleHeight);
            bitmap = Bitmap.createBitmap(scaledBitmap, rect.left, rect.top, rect.right, rect.bottom, null, false);
        }
        return bitmap;
    }

    /**
     * Draws onto an opaque white canvas of the target size, offset by half the size difference: a
     * 373x200 image in 400x200 lands at (13, 0). A larger image gets negative offsets and loses
     * equal margins on both sides.
     */
    private Bitmap getCenteredBitmap(Bitmap originalImage, int dstWidth, int dstHeight) {
        Bitmap centeredBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(centeredBitmap);
        int overlapX = dstWidth - originalImage.getWidth();
        int overlapY = dstHeight - originalImage.getHeight();
        canvas.drawColor(0xFFFFFFFF);
        canvas.drawBitmap(originalImage, overlapX / 2, overlapY / 2, null);
        return centeredBitmap;
    }

    private boolean scaleAndCropBitmap(int dstWidth, int dstHeight, BitmapFactory.Options options, float scaleWidth,
                                       float scaleHeight, Rect rect,
                                       float cropFactor) {
        boolean isCropping;
        // The relative gap between the two factors picks the path. With a 400x200 target, 800x600
        // gives (3-2)/2 = 0.5, above 0.20, so it is cropped; 800x440 gives 0.1, so it is scaled to
        // cover and centered.
        if (scaleWidth <= scaleHeight) {
            float ratio = (scaleHeight - scaleWidth) / scaleWidth;
            isCropping = !(ratio <= 0.20);
            if (isCropping) {
                getRectForLimitingCropX(dstWidth, dstHeight, options, rect, cropFactor);
            } else {
                getRectForCroppedInX(dstWidth, dstHeight, options, scaleWidth, rect);
            }
        } else {
            float ratio = (scaleWidth - scaleHeight) / scaleHeight;
            isCropping = !(ratio <= 0.20);
            if (isCropping) {
                getRectForLimitingCropY(dstWidth, dstHeight, options, rect, cropFactor);
            } else {
                getRectForCroppedInY(dstWidth, dstHeight, options, scaleHeight, rect);
            }
        }
        new StringBuilder().append("Image Bitmap Processed bitmap rect :").append(rect);
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        return isCropping;
    }

    private void getRectForLimitingCropX(int dstWidth, int dstHeight, BitmapFactory.Options options, Rect rect,
                                         float cropFactor) {
        // Trace for 800x600 into 400x200 at 1.4: height 280, width 280*800/600 = 373. Top is
        // (280-200)/2 = 40 with height 200, and since 373 < 400, left is 0 with width 373.
        int newOutHeight = (int) (dstHeight * cropFactor);
        int newOutWidth = newOutHeight * options.outWidth / options.outHeight;
        rect.top = (newOutHeight - dstHeight) / 2;
        rect.bottom = dstHeight;
        if (newOutWidth < dstWidth) {
            rect.left = 0;
            rect.right = newOutWidth;
        } else {
            rect.left = (newOutWidth - dstWidth) / 2;
            rect.right = dstWidth;
        }
    }

    /**
     * Mirrors the X variant for images relatively wider than the target. Width becomes
     * dstWidth*cropFactor, the horizontal crop is centered, and height is capped at the target.
     */
    private void getRectForLimitingCropY(int dstWidth, int dstHeight, BitmapFactory.Options options, Rect rect,
                                         float cropFactor) {
        int newOutWidth = (int) (dstWidth * cropFactor);
        int newOutHeight = newOutWidth * options.outHeight / options.outWidth;
        rect.left = (newOutWidth - dstWidth) / 2;
        rect.right = dstWidth;
        if (newOutHeight < dstHeight) {
            rect.top = 0;
            rect.bottom = newOutHeight;
        } else {
            rect.top = (newOutHeight - dstHeight) / 2;
            rect.bottom = dstHeight;
        }
    }

    private void getRectForCroppedInY(int dstWidth, int dstHeight, BitmapFactory.Options options, float scaleY,
                                      Rect rect) {
        // outWidth / scaleY is the width after scaling the height to the target, so left centers a
        // dstWidth-wide window within it.
        rect.left = (int) ((options.outWidth / scaleY - dstWidth) / 2f);
        rect.right = dstWidth;
        rect.top = 0;
        rect.bottom = dstHeight;
    }

    private void getRectForCroppedInX(int dstWidth, int dstHeight, BitmapFactory.Options options, float scaleWidth,
                                      Rect rect) {
        rect.left = 0;
        rect.right = dstWidth;
        // Example 800x440 into 400x200: the scaled height is 440/2 = 220, so top is (220-200)/2 =
        // 10.
        rect.top = (int) ((options.outHeight / scaleWidth - dstHeight) / 2f);
        rect.bottom = dstHeight;
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions above the request, and 1
     * when the image already fits. Trace for 2000x1500 against 400x300: halves are 1000x750; 1
     * goes to 2 (1000>400, 750>300), then to 4 (500>400, 375>300); 250 then fails, so the result
     * is 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                   && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize <<= 1;
            }
        }

        return inSampleSize;
    }

    /**
     * Scales proportionally so that the side with the larger scale factor becomes cropFactor times
     * its target, which is the size getRectForLimitingCropX/Y assumed. The input is recycled if a
     * new bitmap results.
     */
    private Bitmap getScaledBitmap(Bitmap bitmap, float scaleWidth, float scaleHeight, int dstWidth, int dstHeight, float cropFactor) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        int newWidth;
        int newHeight;
        if (scaleWidth <= scaleHeight) {
            newHeight = (int) (dstHeight * cropFactor);
            newWidth = originalWidth * newHeight / originalHeight;
        } else {
            newWidth = (int) (dstWidth * cropFactor);
            newHeight = originalHeight * newWidth / originalWidth;
        }

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
        if (resizedBitmap != bitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    private Bitmap getScaledBitmapForCropping(Bitmap bitmap, float scaleWidth, float scaleHeight) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        int newWidth;
        int newHeight;
        // Divides by the smaller factor so both sides reach at least the target: 800x440 with
        // factors 2 and 2.2 becomes 400x220. Equal factors take the else branch with the same
        // result.
        if (scaleWidth < scaleHeight) {
            newWidth = (int) (originalWidth / scaleWidth);
            newHeight = (int) (originalHeight / scaleWidth);
        } else {
            newWidth = (int) (originalWidth / scaleHeight);
            newHeight = (int) (originalHeight / scaleHeight);
        }
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
        if (bitmap != resizedBitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    private String saveProcessedBitmap(String path, Bitmap processedBitmap) {
        // Quoting keeps the separator literal for the regex. The last element is the file name, so
        // /a/b/c.png yields processed_c.png in /a/b.
        String[] localPaths = path.split(Pattern.quote(File.separator));
        String fileDirectoryPath = getFileDirectory(localPaths);
        String fileName = "processed_" + localPaths[localPaths.length - 1];
        try {
            File file = new File(fileDirectoryPath, fileName);
            FileOutputStream fileStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileStream);
            fileStream.flush();
            fileStream.close();
            return fileDirectoryPath + File.separator + fileName;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when opening or writing the file fails; callers then get the unprocessed
        // source path.
        return path;
    }

    /**
     * Rebuilds the directory from element 1 on, because splitting an absolute path leaves an empty
     * element 0 before the leading separator. The file-name element is left out.
     */
    private String getFileDirectory(String[] localPaths) {
        String newPath = "";
        for (int i = 1; i < localPaths.length - 1; i++) {
            newPath += File.separator + localPaths[i];
        }
        return newPath;
    }

}
