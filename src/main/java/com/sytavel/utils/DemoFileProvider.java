/*
 * Subclass of androidx FileProvider with no added behavior.
 */
package com.sytavel.utils;

import androidx.core.content.FileProvider;

public class DemoFileProvider extends FileProvider {

}
