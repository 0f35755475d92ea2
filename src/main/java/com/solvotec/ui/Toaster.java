/*
 * Contract for showing a message as a short or a long toast.
 */
package com.solvotec.ui;

public interface Toaster {

	void showToast(String message);

	void showLongToast(String message);

}
