/*
 * Declares a set of package-manager operations without implementing any of them: intent
 * verification, installed and shared-library listings, intent resolution and queries, badges and
 * icons, and installing an existing package. Most operations come in per-user form, taking either
 * an int userId or a UserHandle. Every list, array, object and drawable return type is nullable,
 * so callers must handle null from whichever class implements it.
 */
package com.example.cmedia.raw.other

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.SharedLibraryInfo
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.UserHandle

interface PkgMgrInterface {
    /**
     * Paired with updateIntentVerificationStatusAsUser below, and both key on package name and
     * user id.
     */
    fun getIntentVerificationStatusAsUser(packageName: String?, userId: Int): Int

    fun updateIntentVerificationStatusAsUser(packageName: String?, status: Int, userId: Int): Boolean

    /**
     * Elements are nullable too, so a non-null list may still hold null entries.
     */
    fun getInstalledApplicationsAsUser(flags: Int, userId: Int): MutableList<ApplicationInfo?>?

    fun getNamesForUids(uids: IntArray?): Array<String?>?

    fun buildRequestPermissionsIntent(permissions: Array<String?>?): Intent?

    fun shouldShowRequestPermissionRationale(permissionName: String?): Boolean

    @Throws(PackageManager.NameNotFoundException::class)
    fun installExistingPackage(packageName: String?, installReason: Int): Int

    /**
     * This overload takes no installReason and leaves that choice to the implementation.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun installExistingPackage(packageName: String?): Int

    @Throws(PackageManager.NameNotFoundException::class)
    fun installExistingPackageAsUser(packageName: String?, userId: Int): Int

    /**
     * Takes the same parameters as queryBroadcastReceiversAsUser just below, and the interface
     * does not say how the two differ.
     */
    fun queryBroadcastReceivers(intent: Intent?, flags: Int, userId: Int): MutableList<ResolveInfo?>?

    fun queryBroadcastReceiversAsUser(intent: Intent?, flags: Int, userId: Int): MutableList<ResolveInfo?>?

    fun resolveActivityAsUser(intent: Intent?, flags: Int, userId: Int): ResolveInfo?

    fun resolveServiceAsUser(intent: Intent?, flags: Int, userId: Int): ResolveInfo?

    fun queryIntentServicesAsUser(intent: Intent?, flags: Int, userId: Int): MutableList<ResolveInfo?>?

    fun queryIntentActivitiesAsUser(intent: Intent?, flags: Int, userId: Int): MutableList<ResolveInfo?>?

    fun queryIntentContentProvidersAsUser(intent: Intent?, flags: Int, userId: Int): MutableList<ResolveInfo?>?

    fun getInstantAppCookieMaxSize(): Int

    @Throws(PackageManager.NameNotFoundException::class)
    fun getUidForSharedUser(sharedUserName: String?): Int

    /**
     * The two system shared-library name getters take no arguments and may return null.
     */
    fun getServicesSystemSharedLibraryPackageName(): String?

    fun getSharedSystemSharedLibraryPackageName(): String?

    fun getUserBadgeForDensity(user: UserHandle?, density: Int): Drawable?

    fun getUserBadgeForDensityNoBackground(user: UserHandle?, density: Int): Drawable?

    fun getInstantAppIcon(packageName: String?): Drawable?

    fun queryBroadcastReceiversAsUser(intent: Intent?, flags: Int, userHandle: UserHandle?): MutableList<ResolveInfo?>?

    fun queryContentProviders(processName: String?, uid: Int, flags: Int, metaDataKey: String?): MutableList<ProviderInfo?>?

    fun resolveContentProviderAsUser(providerName: String?, flags: Int, userId: Int): ProviderInfo?

    fun queryIntentActivitiesAsUser(intent: Intent?, flags: Int, user: UserHandle?): MutableList<ResolveInfo?>?

    fun queryIntentServicesAsUser(intent: Intent?, flags: Int, user: UserHandle?): MutableList<ResolveInfo?>?

    fun getSharedLibrariesAsUser(flags: Int, userId: Int): MutableList<SharedLibraryInfo?>?

    fun getDeclaredSharedLibraries(packageName: String?, flags: Int): MutableList<SharedLibraryInfo?>?

    @Throws(PackageManager.NameNotFoundException::class)
    fun getResourcesForApplicationAsUser(packageName: String?, userId: Int): Resources?

    fun verifyIntentFilter(verificationId: Int, verificationCode: Int, failedDomains: MutableList<String?>?)
}
