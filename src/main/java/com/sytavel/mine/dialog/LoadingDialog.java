/*
 * A dialog that shows one loading message and cannot be dismissed by back or outside taps. setText
 * only stores the text; it reaches the TextView when the dialog is created and again on each show.
 */
package com.sytavel.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.sytavel.R;

public class LoadingDialog extends Dialog {

	private String text;

	public LoadingDialog(Context context) {
		super(context, R.style.base_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_loading);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		((TextView) findViewById(R.id.tv_loading)).setText(text);
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * The text is set again here because onCreate runs only on the first show, so a later setText
	 * would otherwise never reach the view.
	 */
	@Override
	public void show() {
		super.show();
		((TextView) findViewById(R.id.tv_loading)).setText(text);
	}
}
