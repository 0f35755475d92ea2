/*
 * Holds what a tracked error dialog was about: where it was raised (class, method, extra) and,
 * once the dialog is shown, its resolved title and text. Only title and text can change after
 * construction.
 */
package com.solvotec.ui.core.dialog;

public class ErrorDialogTracker {

	private String dialogTitle;
	private String dialogText;
	/**
	 * Simple class name, or "unknown" when the tracker was set up without a class.
	 */
	private final String clazz;
	private final String method;
	/**
	 * Combined params, extra text and throwable message; null when all were empty.
	 */
	private final String extra;

	public ErrorDialogTracker(String dialogTitle, String dialogText, String clazz, String method, String extra) {
		this.dialogTitle = dialogTitle;
		this.dialogText = dialogText;
		this.clazz = clazz;
		this.method = method;
		this.extra = extra;
	}
	
	public String getDialogTitle() {
		return dialogTitle;
	}
	
	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}
	
	public String getDialogText() {
		return dialogText;
	}
	
	public void setDialogText(String dialogText) {
		this.dialogText = dialogText;
	}
	
	public String getClazz() {
		return clazz;
	}
	
	public String getMethod() {
		return method;
	}
	
	public String getExtra() {
		return extra;
	}

}
