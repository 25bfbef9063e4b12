/*
 * An empty class that declares no fields or methods.
 */
package com.sytavel.chat.bean;

public class PersonalInfo {
}
