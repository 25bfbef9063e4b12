/*
 * Shows a bottom sheet with a close button and five choice buttons. The sheet container is made
 * transparent, so only the inflated layout's own background is drawn. Each choice button dismisses
 * the dialog and then reports its position, 0 to 4, to the optional call listener; the close
 * button only dismisses. call can be set at any time before a click, since it is read when the
 * click happens.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.example.cmedia.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class WriteBottomSheetDialog : BottomSheetDialog {

    /**
     * Theme 0 is passed straight to the two-argument constructor, so all setup lives there.
     */
    constructor(context: Context) : this(context, 0)

    constructor(context: Context, theme: Int) : super(context, theme) {
        val view = LayoutInflater.from(context).inflate(R.layout.write_content_sheet, null)

        setContentView(view!!)
        // The container is looked up through the dialog delegate after setContentView; if it is
        // absent, the background step is skipped.
        val parent = delegate.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        parent?.let {
            it.setBackgroundColor(context.getResources().getColor(android.R.color.transparent))
        }
        // Reads the dialog's field named behavior through Reflect and casts it; a value of another
        // type makes the cast throw ClassCastException.
        val behavior = Reflect.on(this).get<Any>("behavior") as BottomSheetBehavior<*>
        // Empty callback, added beside the dialog's own, which dismisses it once the sheet is hidden.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        view.findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }
        // The sheet is dismissed before the listener runs; positions follow the write1 to write5
        // order.
        view.findViewById<View>(R.id.write1).setOnClickListener {
            dismiss()
            call?.onFun(0)
        }
        view.findViewById<View>(R.id.write2).setOnClickListener {
            dismiss()
            call?.onFun(1)
        }
        view.findViewById<View>(R.id.write3).setOnClickListener {
            dismiss()
            call?.onFun(2)
        }
        view.findViewById<View>(R.id.write4).setOnClickListener {
            dismiss()
            call?.onFun(3)
        }
        view.findViewById<View>(R.id.write5).setOnClickListener {
            dismiss()
            call?.onFun(4)
        }
    }

    /**
     * While null, choice clicks only dismiss the sheet.
     */
    var call: FunCallBack? = null
    interface FunCallBack {
        fun onFun(position: Int)
    }
}
