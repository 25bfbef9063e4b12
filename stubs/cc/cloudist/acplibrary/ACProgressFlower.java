// Stand-in for ACProgressLite (cc.cloudist.acplibrary), not the library: a small dialog with a
// spinning progress wheel on a rounded, translucent box, sized as a share of the screen.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ACProgressFlower extends Dialog {
    private final Builder mBuilder;

    private ACProgressFlower(Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int size = (int) (Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                getContext().getResources().getDisplayMetrics().heightPixels) * mBuilder.mSizeRatio);
        FrameLayout box = new FrameLayout(getContext());
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mBuilder.mBackgroundColor);
        bg.setAlpha((int) (255 * mBuilder.mBackgroundAlpha));
        bg.setCornerRadius(size / 8f);
        box.setBackground(bg);
        ProgressBar wheel = new ProgressBar(getContext());
        wheel.setIndeterminateTintList(ColorStateList.valueOf(mBuilder.mThemeColor));
        // Anti-clockwise is shown by mirroring a stock ProgressBar, unlike the library, which
        // draws its own petals turning that way.
        if (mBuilder.mDirection == ACProgressConstant.DIRECT_ANTI_CLOCKWISE) wheel.setScaleX(-1f);
        box.addView(wheel, new FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER));
        setContentView(box, new FrameLayout.LayoutParams(size, size));
        Window window = getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        private final Context mContext;
        private int mDirection = ACProgressConstant.DIRECT_CLOCKWISE;
        private int mBackgroundColor = Color.BLACK;
        private float mBackgroundAlpha = 0.5f;
        private float mSizeRatio = 0.25f;
        private int mThemeColor = Color.WHITE;
        private int mFadeColor = Color.DKGRAY;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder direction(int direction) {
            mDirection = direction;
            return this;
        }

        public Builder bgColor(int bgColor) {
            mBackgroundColor = bgColor;
            return this;
        }

        public Builder bgAlpha(float bgAlpha) {
            mBackgroundAlpha = bgAlpha;
            return this;
        }

        public Builder sizeRatio(float sizeRatio) {
            mSizeRatio = sizeRatio;
            return this;
        }

        public Builder themeColor(int themeColor) {
            mThemeColor = themeColor;
            return this;
        }

        /** The colour of the petals' tails; the wheel here has one colour, so it is kept only. */
        public Builder fadeColor(int fadeColor) {
            mFadeColor = fadeColor;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
