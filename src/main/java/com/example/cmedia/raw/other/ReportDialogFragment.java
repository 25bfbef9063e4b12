/*
 * Shows the report sheet, collects a reason and an optional text, and sends them with the current
 * user's id and authorId through a ZiMeiTiJuBaoController. The sending flag lets only one report
 * be in flight; either callback clears it, and it is reset when the view is built or destroyed.
 * The caller sets the controller and author id after newInstance; without a controller, submit
 * makes one.
 */
package com.example.cmedia.raw.other;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

/**
 * The report (jubao) sheet: the user picks a reason, may add a description, and the report of
 * the author (a self-media author or a tip-off poster) goes out through the controller. Reporting
 * needs a signed-in user; the submit button takes the main colour given to newInstance.
 */
public class ReportDialogFragment extends BaseDialogFragment {

    private static final String MAIN_COLOR = "mainColor";

    /**
     * Set by the caller or made on the first submit; released in onDestroyView.
     */
    private ZiMeiTiJuBaoController juBaoController;
    /**
     * Passed to the controller as given, including null.
     */
    private String authorId;
    private RadioGroup reasonGroup;
    private EditText contentEdit;
    private TextView submit;
    /**
     * True from the moment a report is sent until a callback or onDestroyView clears it.
     */
    private boolean sending;

    public static ReportDialogFragment newInstance(int mainColor) {
        ReportDialogFragment fragment = new ReportDialogFragment();
        Bundle args = new Bundle();
        args.putInt(MAIN_COLOR, mainColor);
        fragment.setArguments(args);
        return fragment;
    }

    public void setJuBaoController(ZiMeiTiJuBaoController juBaoController) {
        this.juBaoController = juBaoController;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.cmedia_report_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sheet takes the lower two thirds of the screen.
        setTopOffset(getResources().getDisplayMetrics().heightPixels / 3);
    }

    @Override
    protected void initView() {
        reasonGroup = findViewById(R.id.report_reason_group);
        contentEdit = findViewById(R.id.report_content);
        submit = findViewById(R.id.report_submit);
        TextView cancel = findViewById(R.id.report_cancel);

        // The root view is kept between showings, so the reasons are only added once.
        if (reasonGroup.getChildCount() == 0) {
            String[] reasons = getResources().getStringArray(R.array.cmedia_report_reasons);
            for (int i = 0; i < reasons.length; i++) {
                RadioButton button = new RadioButton(getContext());
                // Ids start at 1, so the first reason has id 1, while getCheckedRadioButtonId
                // reads -1 when none is checked.
                button.setId(i + 1);
                button.setText(reasons[i]);
                reasonGroup.addView(button);
            }
        }
        // Each showing starts with no reason chosen, empty text and nothing in flight.
        reasonGroup.clearCheck();
        contentEdit.setText("");
        sending = false;

        GradientDrawable background = new GradientDrawable();
        // Corner radius of 20 dp in pixels: at density 3 it is 60.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 20);
        // Without arguments, the main colour of the server config is used.
        background.setColor(getFragmentArguments() != null
                ? getFragmentArguments().getInt(MAIN_COLOR) : AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
        submit.setBackground(background);

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // A second tap while a report is in flight is ignored.
        if (sending) return;
        UserInfo userInfo = UserInfo.getUserInfo(getContext());
        if (!userInfo.isLogin()) {
            ToastUtil.show(getContext(), R.string.please_login);
            LoginUtils.invokeLogin(getContext());
            return;
        }
        // With nothing checked the id is -1 and findViewById gives null, so the user is asked to
        // choose a reason.
        RadioButton checked = reasonGroup.findViewById(reasonGroup.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtil.show(getContext(), R.string.cmedia_report_choose_reason);
            return;
        }
        if (juBaoController == null) {
            juBaoController = new ZiMeiTiJuBaoController();
        }
        sending = true;
        // The reason's text is sent, not its id; the description is trimmed and may be empty.
        juBaoController.juBao(userInfo.getUserid(), authorId, checked.getText().toString(),
                contentEdit.getText().toString().trim(), new ZiMeiTiJuBaoController.JuBaoCallback() {
                    @Override
                    public void onJuBaoSuccess() {
                        sending = false;
                        // The callback can arrive after the sheet has left its activity; then
                        // there is no context and nothing is shown.
                        if (getContext() == null) return;
                        ToastUtil.show(getContext(), R.string.cmedia_report_success);
                        dismiss();
                    }

                    @Override
                    public void onJuBaoFailed(String message) {
                        sending = false;
                        if (getContext() == null) return;
                        // The server's message is shown when it has one, else a general failure
                        // text.
                        ToastUtil.show(getContext(), TextUtils.isEmpty(message)
                                ? getString(R.string.cmedia_report_failed) : message);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A report still on its way when the sheet closes is dropped.
        if (juBaoController != null) {
            juBaoController.destory();
        }
        sending = false;
    }
}
