// Stand-in for ARouter (com.alibaba.android.arouter), not the library. ARouter's init reads the
// route tables that its annotation processor generates, by scanning the app's dex files, which
// cannot be done on the JVM (Robolectric). Here the route table is the set of services registered
// by @Route classes at build time: this app has none of its own, only the speech engine's stand-in
// (stubs/com/fenralia/app/asr) for the voice helper; navigation finds no provider (null) for any
// other service, as ARouter does for an unknown service. As in ARouter, getInstance() needs init first.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static volatile ARouter sInstance;
    private static volatile boolean sHasInit;
    private static Application sContext;

    /** Services by interface name, each made and initialised on first use. */
    private final Map<String, Class<? extends IProvider>> mProviderRoutes = new HashMap<>();
    private final Map<Class<?>, IProvider> mProviders = new HashMap<>();

    private ARouter() {
        mProviderRoutes.put("com.example.cmedia.raw.other.IAsrHelperProvider", com.fenralia.app.asr.AsrHelperProvider.class);
    }

    public static synchronized void init(Application application) {
        if (!sHasInit) {
            sContext = application;
            sHasInit = true;
            Log.i(TAG, "ARouter init success!");
        }
    }

    public static ARouter getInstance() {
        if (!sHasInit) throw new InitException("ARouter::Init::Invoke init(context) first!");
        if (sInstance == null) {
            synchronized (ARouter.class) {
                if (sInstance == null) sInstance = new ARouter();
            }
        }
        return sInstance;
    }

    /** The service registered for this interface, or null when there is none. */
    public synchronized <T> T navigation(Class<? extends T> service) {
        Class<? extends IProvider> route = mProviderRoutes.get(service.getName());
        if (route == null) {
            Log.w(TAG, "There is no route match the service [" + service.getName() + "]");
            return null;
        }
        IProvider provider = mProviders.get(route);
        if (provider == null) {
            try {
                provider = route.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot create " + route, e);
                return null;
            }
            provider.init(sContext);
            mProviders.put(route, provider);
        }
        return service.cast(provider);
    }
}
