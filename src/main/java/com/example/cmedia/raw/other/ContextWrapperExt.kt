/*
 * Wraps a base context so resource lookups go through a ResourcesWrapper and the reported package
 * name carries ConfigHolder's tenant id. Shared preferences names get that package name appended,
 * which keeps each tenant's files apart.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Resources

class ContextWrapperExt(base: Context) : ContextWrapper(base) {



    var resource: ResourcesWrapper = ResourcesWrapper(base.resources);
    var packageManager: PackageManagerExt = PackageManagerExt(baseContext, base.packageManager)

    override fun getResources(): Resources {
        return resource as Resources;
    }

    override fun getPackageName():String {

        return getApplicationContext().packageName+"."+ConfigHolder.tenantId;
    }

    override fun getSharedPreferences(name: String, mode: Int): SharedPreferences {
        // No separator is added, so "prefs" becomes "prefs" directly followed by the tenant
        // package name.
        var pname = name+getPackageName();

        return super.getSharedPreferences(pname, mode);
    }
}
