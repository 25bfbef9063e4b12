/*
 * Shows a single text field that is either read-only or editable, set up from the intent extras
 * "title", "content", "hint" and "canEdit". In edit mode the right title-bar button returns the
 * trimmed text under "content" with RESULT_OK. Going back finishes without setting a result.
 */
package com.sytavel.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sytavel.R;
import com.sytavel.chat.section.base.BaseActivity;
import com.sytavel.chat.section.group.fragment.GroupEditFragment;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class GroupEditActivity extends BaseActivity {

	private EaseTitleBar titleBar;
	private EditText etContent;
	private String title;
	private String content;
	private String hint;
	private boolean canEdit;
	private GroupEditFragment.OnSaveClickListener listener;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.chat_fragment_group_edit);
			initStatusBar();
			title = getIntent().getStringExtra("title");
			content = getIntent().getStringExtra("content");
			hint = getIntent().getStringExtra("hint");
			canEdit = getIntent().getBooleanExtra("canEdit", false);
			titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
			etContent = (EditText) findViewById(R.id.et_content);
			// The hint is only used when the passed content is null or empty; otherwise the
			// existing text is shown for editing.
			if (TextUtils.isEmpty(content)) {
				etContent.setHint(hint);
			} else {
				etContent.setText(content);
			}
			// canEdit defaults to false, so without the extra the field is disabled and the save
			// button hidden, leaving no way to return RESULT_OK.
			etContent.setEnabled(canEdit);
			titleBar.setRightLayoutVisibility(canEdit ? View.VISIBLE : View.GONE);
			titleBar.setTitle(title);

			initListener();
		}

		/**
		 * init listener
		 */
		public void initListener() {
			titleBar.setOnBackPressListener(view -> finish());

			titleBar.setOnRightClickListener(view -> {
				Intent intent = new Intent();
				// Leading and trailing whitespace is trimmed, so input of "  abc " comes back as
				// "abc" and blank input comes back as an empty string.
				intent.putExtra("content", etContent.getText().toString().trim());
				setResult(Activity.RESULT_OK, intent);
				finish();
			});
		}

	}
