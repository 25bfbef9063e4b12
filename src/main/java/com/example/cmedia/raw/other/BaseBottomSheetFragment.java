/*
 * Shows a bottom-sheet dialog that opens fully expanded, at a height taken from the screen.
 * onCreateDialog builds a styled BottomSheetDialog. Later, onStart finds the sheet container, sets
 * its height from getHeight and configures the BottomSheetBehavior it stores in behavior.
 * Subclasses can lower the sheet with setTopOffset before it starts. They can also stop it from
 * being dragged closed by overriding enablePullDownToClose.
 */
package com.example.cmedia.raw.other;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.example.cmedia.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 共用底部弹窗
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Public, and assigned only in onStart when the sheet container is found, so it is null before
     * the first start.
     */
    public BottomSheetBehavior<FrameLayout> behavior;
    private int topOffset = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without a context, the superclass's default dialog is returned instead of the styled
        // one.
        Context context = getContext();
        if (context == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(context, R.style.transparentBottomSheetStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast holds because both branches of onCreateDialog yield a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        FrameLayout bottomSheet = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        setCancelable(true);
        // The container's height is fixed to screen height minus topOffset; for example, a 2340 px
        // tall display with topOffset 200 gives a 2140 px sheet.
        if (bottomSheet != null) {
            ((CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams()).height = getHeight();
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // With collapsed skipped, a drag down from expanded goes straight to hidden when
            // hideable, instead of stopping at a peek height.
            behavior.setSkipCollapsed(true);
            behavior.setHideable(enablePullDownToClose());
        }
    }

    /**
     * Reads the display size through the window manager and subtracts getTopOffset. When there is
     * no context or window manager, it falls back to a fixed 1920.
     */
    public int getHeight() {
        if (getContext() != null) {
            WindowManager wm = (WindowManager) this.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            if (wm != null) {
                wm.getDefaultDisplay().getSize(point);
                return point.y - getTopOffset();
            }
        }
        return 1920;
    }

    public int getTopOffset() {
        return topOffset;
    }

    /**
     * Has effect only if called before onStart, because the height is read there.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    /**
     * Feeds setHideable in onStart; override to return false so the sheet cannot be dragged down
     * and dismissed.
     */
    public boolean enablePullDownToClose() {
        return true;
    }
}
