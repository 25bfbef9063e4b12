/*
 * Screen that reads a phone field and a code field and, on button click, registers them as a new
 * account with the chat SDK on a background thread. The result is only logged. On start it
 * requests the INTERNET permission, and the grant callback just logs. getVerificationCodeFromServe
 * posts a phone number to a server on the IO thread. It reports the outcome through an EMCallBack,
 * turning known server errors into localized messages.
 */
package com.sytavel.chat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sytavel.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.cloud.HttpClientManager;
import com.hyphenate.cloud.HttpResponse;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    private EditText et_login_phone;
    private EditText et_login_code;
    private Button btn_login;

    private String account;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_login_phone=findViewById(R.id.et_login_phone);
        et_login_code=findViewById(R.id.et_login_code);
        btn_login=findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);

        initPermission();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            // Both values are trimmed and stored in fields because createAccount reads them from
            // the fields, not from parameters.
            account=et_login_phone.getText().toString().trim();
            password=et_login_code.getText().toString().trim();
            Log.d(TAG, "account: "+account);
            createAccount();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 matches the request code used in initPermission. Only the first result is checked
        // because INTERNET is the only permission requested.
        if (requestCode == 123){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 获取到 Network 权限，执行需要网络权限的操作
                performNetworkOperation(1);
            }
        }
    }
    /**
     * Both branches issue the same request, so onRequestPermissionsResult runs with code 123
     * whether or not the permission was already held.
     */
    private void initPermission(){
        // 检查是否已经获取了 Network 权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED) {
            // 如果没有权限，则发起权限请求
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.INTERNET},
                    123);
        }else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.INTERNET},
                    123);
        }

    }
    /**
     * The argument only goes into the log line; no network work is done here.
     */
    private void performNetworkOperation(int i) {
        Log.e("LoginActivity", "performNetworkOperation: sucess "+i );
    }
    private void createAccount() {
        // The SDK registration call is blocking and throws HyphenateException, so it runs on a new
        // thread rather than the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 调用sdk注册方法
                    EMClient.getInstance().createAccount(account, password);
                    Log.d(TAG, "createAccount sucess: "+account);
                } catch (final HyphenateException e) {
                    Log.d(TAG, "createAccount fail: "+e.getMessage());
                }
            }
        }).start();
    }
    /**
     * The request runs on the IO thread, so callBack methods are invoked off the UI thread.
     */
    private void getVerificationCodeFromServe(String phoneNum, EMCallBack callBack) {
        runOnIOThread(() -> {
            try {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                String serverUrl = "https://203.0.113.10:12000/inside/app/sms/send/" + phoneNum + "/";
                EMLog.d("getVerificationCodeFromServe url : ",serverUrl);
                // Sent as a POST with a JSON content type and no body; the phone number travels in
                // the URL path.
                HttpResponse response = HttpClientManager.httpExecute(serverUrl, headers, null, HttpClientManager.Method_POST);
                int responseCode = response.code;
                String responseMsg = response.content;
                if(responseCode == HttpURLConnection.HTTP_OK){
                    callBack.onSuccess();
                }else if(responseMsg != null && responseMsg.length() > 0){
                    try {
                        JSONObject obj = new JSONObject(responseMsg);
                        String errorInfo = obj.getString("errorInfo");
                        if(errorInfo.contains("wait a moment while trying to send")) {
                            responseMsg = getString(R.string.em_login_error_send_code_later);
                        }else if(errorInfo.contains("exceed the limit of")) {
                            responseMsg = getString(R.string.em_login_error_send_code_limit);
                        }else {
                            responseMsg = errorInfo;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callBack.onError(responseCode, responseMsg);
                }else {
                    // An error status with a null or empty body passes the code and that body
                    // through unchanged.
                    callBack.onError(responseCode, responseMsg);
                }
            }catch (Exception e) {
                // Any exception, including a network failure, is reported with the fixed code 2
                // and the exception's message.
                callBack.onError(2, e.getMessage());
            }
        });

    }
    /**
     * Delegates to EaseThreadManager's IO executor.
     */
    public void runOnIOThread(final Runnable runnable) {
        EaseThreadManager.getInstance().runOnIOThread(runnable);
    }
}
