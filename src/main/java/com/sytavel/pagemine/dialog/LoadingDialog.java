/*
 * Modal loading dialog with the base_dialog style that back press and outside touches cannot
 * close. setText only stores the message, and onCreate and each show copy it into tv_loading.
 */
package com.sytavel.pagemine.dialog;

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
		TextView tv = (TextView) findViewById(R.id.tv_loading);
		tv.setText(text);
	}

	public void setText(String tv) {
		text = tv;
	}

	@Override
	public void show() {
		super.show();
		// Copied again here because onCreate runs only once, so text set between shows would
		// otherwise not appear.
		TextView tv = (TextView) findViewById(R.id.tv_loading);
		tv.setText(text);
	}

}
