/*
 * Application-level setup for an SDK, given the Application.
 */
package com.example.cmedia.raw.other;

import android.app.Application;

public interface IKunMingXinHuaSheSDKApplication {
    void init(Application application);
}
