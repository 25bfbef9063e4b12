package com.example.cmedia.raw.other;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The sheet that the password login page shows for "encounter problems"; the page gives it its layout.
 */
public class EncounterProblemsBottomSheetDialog extends BottomSheetDialog {
    public EncounterProblemsBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
