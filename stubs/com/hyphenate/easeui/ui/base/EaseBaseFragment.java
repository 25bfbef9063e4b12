// Stand-in for EaseIMKit's EaseBaseFragment (com.hyphenate.easeui.ui.base), not the vendor SDK:
// a Fragment that keeps its activity as mContext and finds views in its own view.
package com.hyphenate.easeui.ui.base;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class EaseBaseFragment extends Fragment {
    public FragmentActivity mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (FragmentActivity) context;
    }

    protected <T extends View> T findViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public void runOnUiThread(Runnable runnable) {
        if (mContext != null) {
            mContext.runOnUiThread(runnable);
        }
    }

    protected void showToast(String message) {
        if (mContext != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    protected void onBackPress() {
        if (mContext != null) {
            mContext.onBackPressed();
        }
    }
}
