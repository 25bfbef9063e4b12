/*
 * Shows a dialog with a meeting room booking's attendee name, phone number and topic, plus a close
 * icon and a tappable phone number. Callers set the texts with the chained setters and then show
 * the dialog. onCreate inflates the layout, and initView copies the stored strings into the views
 * once. Tapping the number closes the dialog and starts a call to that number.
 */
package com.sytavel.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.dialog.ConfirmDialog;

/**
 * 会议室预订 显示 名字 电话 主题 对话框
 */
public class CustomDilaog extends Dialog implements View.OnClickListener {
	private TextView name, telephone, theme;
	private ImageView iv_delete;
	private Context mContext;

	public CustomDilaog(Context context) {
		super(context, R.style.base_dialog);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无title
		// Both the back key and a touch outside the dialog close it.
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		setContentView(R.layout.activity_show_boardroom_dialog);

		initView();
	}

	private void initView() {
		name = (TextView) this.findViewById(R.id.tv_name);
		telephone = (TextView) this.findViewById(R.id.tv_telephone);
		theme = (TextView) this.findViewById(R.id.tv_theme);
		iv_delete = (ImageView) this.findViewById(R.id.iv_delete);

		// The strings are read only here, when the dialog is first created, so setters called
		// after that do not change the shown text. A setter that was never called leaves its field
		// blank.
		name.setText(nameString);
		telephone.setText(telephoneString);
		theme.setText(themeString);

		telephone.setOnClickListener(this);
		iv_delete.setOnClickListener(this);
	}

	private String nameString;
	private String telephoneString;
	private String themeString;

	private int mConfirmTextColor;
	private ConfirmDialog.OnConfirmClickListener mOnConfirmClickListener;
	private ConfirmDialog.OnCancelClickListener mOnCancelClickListener;
	private boolean left = false;


	/**
	 * 设置确定键文字颜色
	 * @param color 色值
	 */
	public CustomDilaog setConfirmTextColor(int color) {
		mConfirmTextColor = color;
		return this;
	}

	/**
	 * 参会人
	 */
	public CustomDilaog setName(String name) {
		nameString = name;
		return this;
	}

	/**
	 * 电话 可拨打
	 */
	public CustomDilaog setTelephone(String telephone) {
		telephoneString = telephone;
		return this;
	}

	/**
	 * 会议主题
	 */
	public CustomDilaog setTheme(String theme) {
		themeString = theme;
		return this;
	}

	public void setLeftGravity() {
		left = true;
	}


	@Override
	public void onClick(View v) {
		// Only the close icon and the phone text have this listener, so these two cases are the
		// only clicks handled.
		switch (v.getId()) {
			case R.id.iv_delete:
				dismiss();
				break;
			case R.id.tv_telephone:
				dismiss();
				callPhone(telephoneString);
				break;
			default:
				break;
		}

	}


	/**
	 * 设置确定按钮的监听器
	 */
	public CustomDilaog setOnConfirmClickListener(ConfirmDialog.OnConfirmClickListener listener){
		mOnConfirmClickListener = listener;
			return this;
	}

	/**
	 * 取消点击监听事件
	 */
	public CustomDilaog setOnCancelClickListener(ConfirmDialog.OnCancelClickListener listener){
		mOnCancelClickListener = listener;
		return this;
	}

	/**直接调用拨打电话*/
	public void callPhone(String phoneNum){
		// ACTION_CALL places the call at once instead of opening the dialer, so the app needs the
		// call-phone permission granted. A null number builds the URI "tel:null".
		Intent intent = new Intent(Intent.ACTION_CALL);
		Uri data = Uri.parse("tel:"+phoneNum);
		intent.setData(data);
		mContext.startActivity(intent);
	}

	/*
		确认按钮点击时的回调接口
	*/
	public interface OnConfirmClickListener{
		void onConfirm();
	}

	/*
		取消按钮点击时的回调接口
	*/
	public interface OnCancelClickListener{
		void onCancel();
	}

}
