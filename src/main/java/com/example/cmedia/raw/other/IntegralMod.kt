/*
 * Pairs a View with its TopBarItem and holds no behaviour.
 */
package com.example.cmedia.raw.other

import android.view.View

class IntegralMod (var view: View,var bar: TopBarItem){


}
