/*
 * Blurs a bitmap for Picasso with RenderScript's intrinsic Gaussian blur. transform copies the
 * source into an allocation, blurs it into a new ARGB_8888 bitmap of the same size, frees the
 * RenderScript objects and recycles the source. key returns the blur factor as text, so
 * transformations with equal factors share one key.
 */
package com.solvotec.ui.core.imgfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

import java.util.Locale;

public class BlurTransformation implements Transformation {

	private String keyName;

	private float blurFactor;

	private Context context;

	public BlurTransformation(Context context, float blurFactor) {

		keyName = String.format(Locale.US, "blur_transformation:%f", blurFactor);
		keyName = "" + blurFactor;
		this.blurFactor = blurFactor;
		this.context = context;
	}

	@Override
	public Bitmap transform(Bitmap source) {

		int width = source.getWidth();
		int height = source.getHeight();
		// ARGB_8888 gives four 8-bit channels, which matches the U8_4 element the blur script is
		// created with.
		Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		RenderScript renderScript = RenderScript.create(context);

		//Allocate memory for Renderscript to work with
		Allocation input = Allocation.createFromBitmap(renderScript, source);
		Allocation output = Allocation.createFromBitmap(renderScript, outputBitmap);

		ScriptIntrinsicBlur blurIntrinsic;
		blurIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

		// The blur factor is used as the radius in pixels, and ScriptIntrinsicBlur accepts only
		// values above 0 and up to 25.
		blurIntrinsic.setRadius(blurFactor);
		blurIntrinsic.setInput(input);
		blurIntrinsic.forEach(output);

		//Copy the output into the bitmap
		output.copyTo(outputBitmap);

		//Release RenderScript resources
		input.destroy();
		output.destroy();
		blurIntrinsic.destroy();
		renderScript.destroy();
		// The source is recycled here, so the caller must not draw it once transform returns.
		source.recycle();

		return outputBitmap;
	}

	@Override
	public String key() {
		return keyName;
	}
}
