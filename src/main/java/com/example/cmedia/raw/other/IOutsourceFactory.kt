/*
 * Factory contract exposing one View through the interceptView property.
 */
package com.example.cmedia.raw.other

import android.view.View

interface IOutsourceFactory {

    val interceptView: View

}
