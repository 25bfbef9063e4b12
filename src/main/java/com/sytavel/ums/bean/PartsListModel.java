package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 配件model
 */
public class PartsListModel implements Serializable {
}
