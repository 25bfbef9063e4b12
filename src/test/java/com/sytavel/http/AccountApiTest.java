/*
 * Checks the account calls of RequestService, built by RetrofitFactory, against the backend
 * server. Each test starts from setUp, which binds SPUtils to the application and resets the
 * factory before creating the service. encrypt turns a plain password into the form login takes.
 * The first test shows that a "token=…" entry in the "pref_cookies" set lets getSessionInfo return
 * the logged-in user; the second shows that a wrong password gives a nonzero code with no data,
 * and that an empty cookie set is refused with code 5.
 */
package com.sytavel.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;


import com.sytavel.testing.AppTest;
import com.sytavel.http.bean.response.LoginResp;
import com.sytavel.http.bean.response.SessionInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.Base64Utils;
import com.sytavel.utils.MD5Util;
import com.sytavel.utils.RSAUtils;
import com.sytavel.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashSet;

/** The account paths through the app's own network layer, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountApiTest extends AppTest {

    private RequestService api;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // SPUtils is initialised first because the tests later write the cookie set through it.
        SPUtils.init(app);
        // Resetting before getInstance keeps a client built for an earlier test out of this one.
        RetrofitFactory.reset();
        api = RetrofitFactory.getInstance(app).create(RequestService.class);
    }

    private String encrypt(String password) throws Exception {
        // The key is fetched from the server on each call; body() and getData() are taken to be
        // non-null here.
        String publicKey = api.getPublicKey().execute().body().getData().getPublicKey();
        // The MD5 hex string is uppercased and its bytes, not the plain password, are what RSA
        // encrypts; Base64 turns the ciphertext into text for the request.
        byte[] md5 = MD5Util.getMD5Str(password).toUpperCase().getBytes();
        return Base64Utils.encode(RSAUtils.encryptData(md5, RSAUtils.loadPublicKey(publicKey)));
    }

    @Test
    public void passwordLoginGivesATokenThatTheCookieCarriesToTheSession() throws Exception {
        Result<LoginResp> login = api.login("13800000001", encrypt("Abc12345"), "", "device", "ovupark-theme")
                .execute().body();
        // Code 0 means success, while the refused login below returns a nonzero code with null
        // data.
        assertEquals(0, login.getCode());
        String token = login.getData().getToken();
        assertNotNull(token);

        // The set is replaced by one holding only this token, so no cookie from elsewhere is sent
        // with it.
        SPUtils.putStringSet("pref_cookies", new HashSet<>(Collections.singleton("token=" + token)));
        Result<SessionInfoResp> session = api.getSessionInfo().execute().body();

        assertEquals(0, session.getCode());
        assertEquals("13800000001", session.getData().getLoginName());
    }

    @Test
    public void wrongPasswordAndMissingTokenAreRefused() throws Exception {
        Result<LoginResp> login = api.login("13800000001", encrypt("wrong-password"), "", "device", "ovupark-theme")
                .execute().body();
        assertNotEquals(0, login.getCode());
        assertNull(login.getData());

        SPUtils.putStringSet("pref_cookies", new HashSet<>());
        Result<SessionInfoResp> session = api.getSessionInfo().execute().body();
        // The refusal still comes back as a parsed body carrying code 5.
        assertEquals(5, session.getCode());
    }
}
