/*
 * Runs the nickname edit screen: initView reads a sensitive-word flag from the launching intent,
 * wires the buttons, input filter and swipe lock, and builds ModifyNickNameDate around the inner
 * ModifyNickNameCallback. onResume fills the field from stored UserInfo. moreClicked checks the
 * length before submitNickName sends the request. Each server reply comes back to the callback,
 * which either saves the new nickname, notifies listeners and closes, or marks the field and shows
 * the error. initView must run before any save, because it creates the dialog and the data invoker
 * that submitNickName uses.
 */
package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cmedia.R;
import com.fenralia.app.user.broad.LoginBroadcast;
import com.fenralia.app.user.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Lets the logged-in user change their nickname.
 */
public class ModifyNickNameActivity extends BaseEditUserInfoActivity
{

	protected EditText nickName;
	protected View nickNameGap;
	protected ModifyNickNameCallback modifyNickNameCallback;
	protected ModifyNickNameDate modifyNickNameDate;

	protected SimpleDialog progressDialog;

	private TextView tvSave;

	private ImageView imageBack;

	private ImageView imageShare;

	/**
	 * Set from the intent extra and cleared only after a successful save; while true, the back
	 * button, the back arrow and swipe-back all refuse to leave the page.
	 */
	boolean hasSensitiveWord = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initView();
	}

	protected void initView()
	{
		try
		{
			hasSensitiveWord = getIntent().getBooleanExtra("hasSensitiveWords", false);
		} catch (Exception error)
		{
		}
		// While the nickname contains a sensitive word, swipe-back is blocked
		swipeBackLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent)
			{
				// Returning true consumes every touch on the swipe layout, so no swipe gesture
				// reaches it while the flag is set.
				return hasSensitiveWord;
			}
		});

		setTitle(R.string.modifyNickName);
		mMoreText.setVisibility(View.VISIBLE);
		setMoreText(R.string.complete);
		progressDialog = new SimpleDialog(this);
		modifyNickNameCallback = new ModifyNickNameCallback();
		// The callback is built first because the invoker takes it in its constructor, and server
		// replies return through it.
		modifyNickNameDate = new ModifyNickNameDate(modifyNickNameCallback);
		nickName = Utility.findViewById(mRootView, R.id.nickName);
		tvSave = Utility.findViewById(mRootView, R.id.tv_save);
		tvSave.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				moreClicked();
			}
		});
		imageBack = Utility.findViewById(mRootView, R.id.image_back);
		imageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasSensitiveWord)
				{
					Utility.showToast(ModifyNickNameActivity.this, R.string.tip_nickname_Sensitive_word);
				}
				else
				{
					finish();
				}	
			}
		});
		imageShare = Utility.findViewById(mRootView, R.id.image_share);
		imageShare.setVisibility(View.GONE);

		// Only letters and digits may be typed into the nickname
		nickName.setFilters(new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Any rejected character drops the whole inserted chunk: pasting "ab_c" inserts
				// nothing, because returning "" replaces it, while returning null keeps the input
				// as typed.
				for (int i = start; i < end; i++)
				{
					if (!Character.isLetterOrDigit(source.charAt(i )))
					{
						return "";
					}
				}
				return null;
			}
		}});
		if(hasSensitiveWord)
		{
			ToastUtil.show(this, "昵称含有敏感词，请修改");
			nickName.setBackgroundResource(R.drawable.error_nickname_border);
			findViewById(R.id.tv_tip_sensitive_word).setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (UserInfo.isLogin(this))
		{
			UserInfo userInfo = UserInfo.getUserInfo(this);
			InputFilter[] filters = nickName.getFilters();
			// The filters are removed while the text is set, so a stored nickname with characters
			// they reject still shows in full; they are then restored for typing.
			nickName.setFilters(new InputFilter[0]);
			nickName.setText(userInfo.getNickname());
			nickName.setFilters(filters);
		}
	}

	@Override
	public int getLayoutResID()
	{
		return R.layout.activity_modify_nickname;
	}

	@Override
	protected void moreClicked()
	{
		super.moreClicked();
		String theNickName = nickName.getText().toString();
		int minValue = getResources().getInteger(R.integer.min_nickname_len);
		int maxValue = getResources().getInteger(R.integer.max_nickname_len);
		// Stays false if encoding fails. For example, if both limits were 4, "ab" fails at 2
		// bytes, while two CJK ideographs pass at 4 GBK bytes and 2 characters.
		boolean lengthIsOk = false;
		try
		{
			// Minimum is checked against the GBK byte length, maximum against the character count
			if (!TextUtils.isEmpty(theNickName) && theNickName.getBytes("GBK").length >= minValue && theNickName.length() <= maxValue)
			{
				lengthIsOk = true;
			}
		} catch (Exception error)
		{
		}
		if (lengthIsOk)
		{
			submitNickName();
		} else
		{
			Utility.showToast(this, getResources().getString(R.string.nick_name_range));
		}
	}

	public void submitNickName()
	{
		progressDialog.updateText(R.string.modify);
		progressDialog.show();
		UserInfo userInfo = UserInfo.getUserInfo(this);
		// Sends the field's current text with the stored user id and token, using "PUT" as the
		// request method.
		modifyNickNameDate.modifynickname(userInfo.getUserid(), "PUT", nickName.getText().toString(), userInfo.getToken(), this);
	}

	public class ModifyNickNameCallback implements DataInvokeCallBack<BaseMessageReciver>
	{

		@Override
		public void success(BaseMessageReciver reciver)
		{
			// A reply counts as a success only when its original JSON holds a "data" object, and
			// the receiver's state is overwritten to match.
			progressDialog.dismiss();
			Log.i("msg", reciver.message);
			JSONObject data = reciver.orginData.optJSONObject("data");
			boolean result = data != null;
			reciver.state = result;
			String message = ModifyNickNameActivity.this.getString(R.string.modify_faield);
			if (result)
			{
				data.optJSONObject("description");
				UserInfo userInfo = UserInfo.getUserInfo(ModifyNickNameActivity.this);
				// The stored nickname comes from the field text, not from the reply; it is saved,
				// broadcast and posted on EventBus before the page closes.
				userInfo.setNickname(nickName.getText().toString());
				UserInfo.saveUserInfo(userInfo.toString(), ModifyNickNameActivity.this);
				Utility.showToast(ModifyNickNameActivity.this, R.string.modify_success);
				// Cleared before finish so that the exit checks no longer block leaving.
				hasSensitiveWord = false;
				LoginBroadcast.sendLoginStatusBorad(userInfo, ModifyNickNameActivity.this, true);
				EventBus.getDefault().post(new LoginEvent());
				finish();
			} else
			{
				JSONObject errorMessage = reciver.orginData.optJSONObject("error");

				// Error code "0004" marks a nickname with a sensitive word
				if(errorMessage != null && "0004".equals(errorMessage.optString("hd_code")))
				{
				nickName.setBackgroundResource(R.drawable.error_nickname_border);
				findViewById(R.id.tv_tip_sensitive_word).setVisibility(View.VISIBLE);
				}
				else
				{
					// Any other error resets the field to a plain white background and hides the
					// sensitive-word tip.
					nickName.setBackgroundColor(0xffffffff);
					findViewById(R.id.tv_tip_sensitive_word).setVisibility(View.GONE);
				}
				if (errorMessage != null)
				{
					// The server's description replaces the default failure text only when the
					// error object has one.
					message = errorMessage.optString("description", message);
				}
				Utility.showToast(ModifyNickNameActivity.this, message);
			}
		}

		@Override
		public void fault(Object response)
		{
			// A transport failure only hides the dialog and shows the generic failure message,
			// leaving the flag and the field unchanged.
			progressDialog.dismiss();
			Utility.showToast(ModifyNickNameActivity.this, R.string.modify_faield);
		}
	}
	public boolean isChinese(char a) {
		Character.UnicodeBlock block = Character.UnicodeBlock.of(a);
		return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| block == Character.UnicodeBlock.GENERAL_PUNCTUATION
				|| block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
	}

	@Override
	public void onBackPressed() {
		if (hasSensitiveWord)
		{
			Utility.showToast(ModifyNickNameActivity.this, R.string.tip_nickname_Sensitive_word);
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	protected boolean whenOfflineFinishPage() {
		return true;
	}
}
