// Stand-in for EaseIMKit's EaseUserProfileProvider (com.hyphenate.easeui.provider), not the vendor SDK.
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

public interface EaseUserProfileProvider {
    EaseUser getUser(String username);
}
