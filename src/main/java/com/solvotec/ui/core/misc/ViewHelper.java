package com.solvotec.ui.core.misc;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotec.ui.core.R;
import com.solvotec.ui.core.translation.format.FormatHelper;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.squareup.picasso.Picasso;

/**
 * This class is made for views that are are dynamically added to the ViewGroups,
 * in order to help the developer set the data without finding his way to the subviews again and again.
 *
 */
public class ViewHelper {

	/**
	 * Every method returns this, so calls can be chained. A view that cannot be found is logged
	 * and skipped rather than thrown.
	 */
	private static final String LOGTAG = ViewHelper.class.getSimpleName();

	private View view;

	private Picasso picasso;

	/**
	 * picasso stays null with this builder, so load() needs the builder that takes a Picasso.
	 */
	public static ViewHelper build(View view) {
		ViewHelper viewHelper = new ViewHelper();
		viewHelper.view = view;
		return viewHelper;
	}

	public static ViewHelper build(View view, Picasso picasso) {
		ViewHelper viewHelper = new ViewHelper();
		viewHelper.view = view;
		viewHelper.picasso = picasso;
		return viewHelper;
	}

	public static ViewHelper build(View view, int layoutId) {
		ViewHelper viewHelper = new ViewHelper();
		// Later lookups search inside this child, so layoutId must exist under the given view.
		viewHelper.view = view.findViewById(layoutId);
		return viewHelper;
	}

	public View getView() {
		return view;
	}

	public View getView(int sub_layoutId) {
		return view.findViewById(sub_layoutId);
	}

	public ViewHelper inject(int viewId, ListView listview) {
		// The container must be a ViewGroup, or the cast throws.
		ViewGroup vg = (ViewGroup) view.findViewById(viewId);
		if (vg != null) {
			// addView converts these params to the container's own type, so the list fills the
			// container whatever its type.
			ViewGroup.LayoutParams vglp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			vg.addView(listview, vglp);
		} else {
			Log.e(LOGTAG, "Could not find View. inject listview failed");
		}
		return this;
	}

	public ViewHelper load(String url, int imageViewId) {
		ImageView imageView = (ImageView) view.findViewById(imageViewId);
		return load(url, imageView);
	}

	public ViewHelper load(String url, ImageView imageView) {
		if (imageView != null) {
			picasso.load(url).into(imageView);
		} else {
			Log.e(LOGTAG, "Could not find ImageView. Set load failed");
		}
		return this;
	}

	/**
	 * Injects variables into textView
	 * @param viewId the id of the layout
	 * @param vars the variables going into string.format
	 * @return this
	 */
	public ViewHelper inject(int viewId, Object... vars) {
		// The TextView's current text is the format template. A second call formats the
		// already-filled text.
		View v = view.findViewById(viewId);
		if (v != null) {
			if(v instanceof TextView) {
				TextView textView = (TextView)v;

				String string = textView.getText().toString();
				if(string != null) {
					textView.setText(String.format(string, vars));
				}

			} else {
				Log.e(LOGTAG, "Found View, but does not provide a TextView interface.");
			}

		} else {
			Log.e(LOGTAG, "Could not find View. Inject failed");
		}
		return this;
	}

	public ViewHelper setText(int viewId, int textId) {
		TextView textView = (TextView) view.findViewById(viewId);
		if (textView != null) {
			textView.setText(view.getContext().getString(textId));
		} else {
			Log.e(LOGTAG, "Could not find TextView. Set text failed");
		}
		return this;
	}

	public ViewHelper setText(int viewId, String text) {
		TextView textView = (TextView) view.findViewById(viewId);
		return setText(textView, text);
	}

	public ViewHelper setText(TextView textView, String text) {
		if (textView != null) {
			textView.setText(text);
		} else {
			Log.e(LOGTAG, "Could not find TextView. Set text failed");
		}
		return this;
	}

	public ViewHelper setInt2Text(int viewId, int number) {
		TextView textView = (TextView) view.findViewById(viewId);
		if (textView != null) {

			// Number formatting comes from the view's Context. If that Context lacks
			// FormatSupport, the text stays unchanged.
			if (textView.getContext() instanceof FormatHelper.FormatSupport) {
				FormatHelper.FormatSupport formatSupport = (FormatHelper.FormatSupport) textView.getContext();
				textView.setText(formatSupport.getFormatHelper().toText(number));
			} else {
				Log.e(LOGTAG, "Found TextView but it does not implement FormatSupport");
			}
		} else {
			Log.e(LOGTAG, "Could not find TextView. Set text failed");
		}
		return this;
	}

	public ViewHelper setInt2TextWithAbbreviation(int viewId, int number) {
		TextView textView = (TextView) view.findViewById(viewId);
		if (textView != null) {
			if (textView.getContext() instanceof FormatHelper.FormatSupport) {
				FormatHelper.FormatSupport formatSupport = (FormatHelper.FormatSupport) textView.getContext();
				textView.setText(formatSupport.getFormatHelper().toTextWithAbbreviation(number));
			} else {
				Log.e(LOGTAG, "Found TextView but it does not implement FormatSupport");
			}
		} else {
			Log.e(LOGTAG, "Could not find TextView. Set text failed");
		}
		return this;
	}

	public ViewHelper removeAllViews(int viewId) {
		ViewGroup viewGroup = (ViewGroup) view.findViewById(viewId);
		if (viewGroup != null) {
			viewGroup.removeAllViews();
		} else {
			Log.e(LOGTAG, "Could not find View. Remove all views failed");
		}
		return this;
	}

	public ViewHelper addButton(int viewId, String text, View.OnClickListener onClickListener) {
		// A null tag means no tag is set.
		return addButton(viewId, text, null, onClickListener);
	}

	public ViewHelper setOnClickListener(int viewId, View.OnClickListener onClickListener) {
		View onClickView = view.findViewById(viewId);
		if(onClickView != null) {
			onClickView.setOnClickListener(onClickListener);
		} else {
			Log.e(LOGTAG, "Could not find View. setOnClickListener failed");
		}
		return this;
	}

	public ViewHelper addButton(int viewId, String text, Object tag, View.OnClickListener onClickListener) {
		ViewGroup viewGroup = (ViewGroup) view.findViewById(viewId);
		if (viewGroup != null) {
			// The layout root must be a SolvoTecButton. The parent is passed only for layout params;
			// false stops the inflater from attaching the button, which addView does below.
			SolvoTecButton button = (SolvoTecButton) LayoutInflater.from(view.getContext()).inflate(R.layout.widget_dialog_button, viewGroup,
					false);
			button.setText(text);
			button.setOnClickListener(onClickListener);
			if(tag != null) {
				button.setTag(tag);
			}
			viewGroup.addView(button);
		} else {
			Log.e(LOGTAG, "Could not find View. Add button failed");
		}
		return this;
	}

	/**
	 * Setup a button with OnClick and optionally a tag.
	 *
	 * @param tag optional, set null for not setting a tag.
	 */
	public ViewHelper setupButton(View button, Object tag, View.OnClickListener onClickListener) {
		button.setOnClickListener(onClickListener);
		if(tag != null) {
			button.setTag(tag);
		}
		return this;
	}

	/**
	 * Set the visibility of the view to be INVISIBLE.
	 */
	public ViewHelper hide(int viewId) {
		View subView = view.findViewById(viewId);
		if(subView != null) {
			// INVISIBLE keeps the view's space in the layout, whereas gone() removes it.
			subView.setVisibility(View.INVISIBLE);
		} else {
			Log.e(LOGTAG, "Could not find View. hide failed");
		}
		return this;
	}

	public ViewHelper alpha(int viewId, float alpha) {
		View subView = view.findViewById(viewId);
		if(subView != null) {
			subView.setAlpha(alpha);
		} else {
			Log.e(LOGTAG, "Could not find View. hide failed");
		}
		return this;
	}

	/**
	 * Set the visibility of the view to be GONE.
	 */
	public ViewHelper gone(int viewId) {
		View subView = view.findViewById(viewId);
		if(subView != null) {
			subView.setVisibility(View.GONE);
		} else {
			Log.e(LOGTAG, "Could not find View. gone failed");
		}
		return this;
	}

	/**
	 * Set the visibility of the view to be VISIBLE.
	 */
	public ViewHelper show(int viewId) {
		return show(view.findViewById(viewId));
	}

	public ViewHelper show(View subView) {
		if(subView != null) {
			subView.setVisibility(View.VISIBLE);
		} else {
			Log.e(LOGTAG, "Could not find View. show failed");
		}
		return this;
	}


}
