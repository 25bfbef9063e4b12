/*
 * Login-change event that carries an optional user and a type string, which defaults to empty,
 * such as LoginOut.
 */
package com.example.cmedia.raw.other;

import com.fenralia.app.user.model.UserInfo;

public class LoginEvent {
    public static String LoginOut="LoginOut";
    public UserInfo userInfo;
    String type="";
    public LoginEvent(){

    }
    public LoginEvent(String type){
        this.type=type;
    }
}
