// Stand-in for skin-support-appcompat's delegate (androidx.appcompat.app.SkinAppCompatDelegateImpl),
// not that library: the AppCompat delegate of an activity, one per activity. Skins swap no
// resources here (see skin.support.SkinCompatManager), so it is AppCompat's own delegate.
package androidx.appcompat.app;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public final class SkinAppCompatDelegateImpl {
    private static final Map<Activity, AppCompatDelegate> DELEGATES = new WeakHashMap<>();

    private SkinAppCompatDelegateImpl() {
    }

    public static synchronized AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        AppCompatDelegate delegate = DELEGATES.get(activity);
        if (delegate == null) {
            delegate = AppCompatDelegate.create(activity, callback);
            DELEGATES.put(activity, delegate);
        }
        return delegate;
    }
}
