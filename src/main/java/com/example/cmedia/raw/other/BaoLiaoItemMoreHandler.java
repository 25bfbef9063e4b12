package com.example.cmedia.raw.other;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * The "more" menu of a tip-off (baoliao) in a list: reporting the user who posted it.
 */
public class BaoLiaoItemMoreHandler {

    /**
     * Opens the report dialog for the tip-off poster uid, in the main colour of the sub-app.
     */
    public static void showReportDialog(Context context, String uid, FragmentManager fragmentManager) {
        ReportDialogFragment dialog = ReportDialogFragment.newInstance(
                AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor());
        dialog.setJuBaoController(new ZiMeiTiJuBaoController());
        dialog.setAuthorId(uid);
        dialog.show(fragmentManager, ReportDialogFragment.class.getName());
    }
}
