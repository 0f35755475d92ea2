/*
 * Converts a bitmap to greyscale for Picasso using RenderScript's color-matrix intrinsic and
 * writes the result into a new ARGB_8888 bitmap of the same size. The RenderScript objects are
 * destroyed and the source is recycled before the new bitmap is returned. The key is a fixed
 * string, so every instance shares one cache key.
 */
package com.solvotec.ui.core.imgfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicColorMatrix;

import com.squareup.picasso.Transformation;

public class GreyscaleTransformation implements Transformation {

	private String keyName = "greyscale_transformation";

	private Context context;

	public GreyscaleTransformation(Context context) {
		this.context = context;
	}

	@Override
	public Bitmap transform(Bitmap source) {

		int width = source.getWidth();
		int height = source.getHeight();
		Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		RenderScript renderScript = RenderScript.create(context);

		//Allocate memory for Renderscript to work with
		Allocation input = Allocation.createFromBitmap(renderScript, source);
		Allocation output = Allocation.createFromBitmap(renderScript, outputBitmap);

		ScriptIntrinsicColorMatrix grayscaleIntrinsic;
		grayscaleIntrinsic = ScriptIntrinsicColorMatrix.create(renderScript, Element.U8_4(renderScript));

		grayscaleIntrinsic.setGreyscale();
		// Unlike the blur script, this intrinsic takes input and output together in forEach, and
		// each pixel passes through the greyscale matrix.
		grayscaleIntrinsic.forEach(input, output);

		//Copy the output into the bitmap
		output.copyTo(outputBitmap);

		//Release RenderScript resources
		input.destroy();
		output.destroy();
		grayscaleIntrinsic.destroy();
		renderScript.destroy();
		source.recycle();

		return outputBitmap;
	}

	@Override
	public String key() {
		return keyName;
	}
}
