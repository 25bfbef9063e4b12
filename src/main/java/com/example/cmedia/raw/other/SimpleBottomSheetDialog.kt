/*
 * Shows a full-screen bottom sheet whose rows are built at run time from strings or string
 * resource ids. Each show call looks up the views, replaces the rows it added earlier with one
 * centered row per item, then displays the sheet. Tapping a row dismisses the sheet and reports
 * the row's index and tagData to listener.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.example.cmedia.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class SimpleBottomSheetDialog(
    context: Context,
     var listener: ItemClickListener? = null
) : BottomSheetDialog(context,R.style.ProgressDialogStyle), View.OnClickListener {

     var bitemContainer: LinearLayout? = null
     private var tvClose: TextView? = null
     /**
      * Tracks only the rows this class added, so the next show removes them without touching views
      * that come from the layout.
      */
     private val addedRows = mutableListOf<View>()


    /**
     * Passed back unchanged with every item click, so callers can tell which object the sheet was
     * opened for.
     */
    var tagData : Any? = null//携带的数据,
    init {
        setContentView(R.layout.bts_litm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // Skipped entirely when the dialog has no window or attributes.
            if (window?.attributes != null) {

                val attrs = window!!.attributes
                // The dialog window fills the screen in both directions.
                attrs.width = WindowManager.LayoutParams.MATCH_PARENT
                attrs.height = WindowManager.LayoutParams.MATCH_PARENT
                window!!.attributes = attrs
                setTranslucentStatus()
            }
    }
    /**
     * Dereferences window with !!, so it must run once the window exists; API 21 and up get a
     * transparent status bar color, older versions the translucent-status flag.
     */
    fun setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window!!.statusBarColor = Color.TRANSPARENT
        } else {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
    /**
     * Called from each show after setContentView has run; the close listener is set again every
     * time, replacing the previous one.
     */
    private fun initView() {
        bitemContainer = findViewById(R.id.bitemContainer)
        tvClose = findViewById(R.id.tv_close)
        tvClose?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                this@SimpleBottomSheetDialog.dismiss()
            }
        })
    }

    override fun onClick(v: View) {
        dismiss()
    }

    fun show(items: Array<String>) {
        // Looks up the container and close button before rows are added. Rows added by an earlier
        // call are removed first; other content of bitemContainer is kept.
        initView()

        bitemContainer?.let {
            addedRows.forEach { row -> it.removeView(row) }
            addedRows.clear()
            // i counts positions in items only, so the first added row reports 0 even if the
            // layout has other views before it.
            for ((i, txt) in items.withIndex()) {
                val tv = createTextView()
                tv.text = txt
                it.addView(tv, createLp())
                addedRows.add(tv)
                tv.setOnClickListener(object:View.OnClickListener{
                    override fun onClick(v: View?) {
                        dismiss()
                        listener?.itemClicked(i,tagData)
                    }
                })
            }
        }
        super.show()
    }



    /**
     * Same as the string version, but each value is a string resource id that TextView.setText
     * resolves.
     */
    fun show(itemsResId: Array<Int>) {
        initView()
        bitemContainer?.let {
            addedRows.forEach { row -> it.removeView(row) }
            addedRows.clear()
            for ((i, txt) in itemsResId.withIndex()) {
                val tv = createTextView()
                tv.setText(txt)
                it.addView(tv, createLp())
                addedRows.add(tv)
                tv.setOnClickListener(object:View.OnClickListener{
                    override fun onClick(v: View?) {
                        dismiss()
                        listener?.itemClicked(i,tagData)
                    }
                })
            }
        }
        super.show()
    }

    fun createLp(): LinearLayout.LayoutParams {
        // This value is the row height: every row is full width and dimen57 tall.
        val margin = context.resources.getDimensionPixelOffset(R.dimen.dimen57)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, margin)
        lp.gravity = Gravity.CENTER
        return lp
    }

    fun createTextView(): TextView {
        val tv = TextView(context)
        tv.setTextColor(0xFF007AFF.toInt())
        tv.isFocusable = true
        tv.isClickable = true
        tv.gravity = Gravity.CENTER
        // getDimension already returns pixels, so the pixel unit keeps the sp dimension from being
        // scaled twice.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dimen20sp))
        return tv

    }

    interface ItemClickListener{
        fun itemClicked(index:Int,tagData: Any?)
    }
}
