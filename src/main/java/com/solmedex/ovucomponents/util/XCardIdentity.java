/*
 * String constants for user identity levels; each value equals its field name, and as compile-time
 * constants they can serve as switch case labels.
 */
package com.solmedex.ovucomponents.util;

public class XCardIdentity {
    public static final String DEFAULT        = "DEFAULT";          //默认
    public static final String PRESIDENT      = "PRESIDENT";        //董事长
    public static final String VICEPRESIDENT  = "VICEPRESIDENT";    //副董事长
    public static final String GROUP_LEVEL    = "GROUP_LEVEL";      //集团层级，包含集团总经理
    public static final String GENERALMANAGER = "GENERALMANAGER";   //子公司总经理
    public static final String FINANCE        = "FINANCE";          //子公司财务
}
