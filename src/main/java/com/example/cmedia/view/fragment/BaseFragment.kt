package com.example.cmedia.view.fragment

import androidx.fragment.app.Fragment

/**
 * The base of the media tabs' fragments; TAG names the class in logs.
 */
abstract class BaseFragment : Fragment() {
    @JvmField
    protected val TAG: String = javaClass.simpleName
}
