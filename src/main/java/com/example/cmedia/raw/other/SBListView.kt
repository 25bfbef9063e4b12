/*
 * A ListView that makes itself its own scroll listener and passes every scroll callback on to each
 * listener given to setOnScrollListener, so several observers can share one list. Dividers are
 * always forced off, whatever divider or height is requested. During construction it installs a
 * default selector drawable when the layout gives no listSelector resource, and it raises scroll
 * friction. The registered listeners are dropped when the view leaves the window.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewConfiguration
import android.widget.AbsListView
import android.widget.AbsListView.OnScrollListener
import android.widget.ListView

import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat

import com.example.cmedia.R

class SBListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ListView(context, attrs, defStyleAttr), OnScrollListener {
    /**
     * Keys are assigned as 0, 1, 2 in order of registration; 3 is only the starting capacity.
     */
    val scrollListeners: SparseArrayCompat<OnScrollListener> = SparseArrayCompat(3)
    
    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        for (i in 0 until scrollListeners.size()) {
            // The get call looks up by key, which matches position i only because keys are
            // appended as consecutive numbers and nothing is ever removed individually.
            val listener: OnScrollListener? = scrollListeners[i]
            listener?.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        for (i in 0 until scrollListeners.size()) {
            val listener: OnScrollListener? = scrollListeners[i]
            listener?.onScrollStateChanged(view, scrollState)
        }
    }

    override fun setOnScrollListener(l: OnScrollListener?) {
        // The base class only ever holds this view as its listener, so passing null does not
        // unregister earlier listeners.
        super.setOnScrollListener(this)
        // Null and a listener that is already registered are both ignored, so each listener is
        // called once per event.
        if (scrollListeners.indexOfValue(l) == -1 && l != null) {
            scrollListeners.append(scrollListeners.size(), l)
        }
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, no listeners are called until setOnScrollListener is called again.
        scrollListeners.clear()
    }

    override fun setDivider(divider: Drawable?) {
        // The divider argument is discarded and the height is zeroed, so no divider can be shown.
        super.setDivider(null)
        super.setDividerHeight(0)
    }

    override fun setDividerHeight(height: Int) {
        super.setDividerHeight(0)
    }

    override fun setHeaderDividersEnabled(headerDividersEnabled: Boolean) {
        super.setHeaderDividersEnabled(headerDividersEnabled)
    }

    override fun setFooterDividersEnabled(footerDividersEnabled: Boolean) {
        super.setFooterDividersEnabled(footerDividersEnabled)
    }

    init {
        // Scans the raw XML attributes for android:listSelector and reads its resource id; the
        // result is -1 when there are no attributes, no such attribute, or a value that is not a
        // resource reference.
        val selector = attrs?.let { a -> (0 until a.attributeCount).firstOrNull { a.getAttributeNameResource(it) == android.R.attr.listSelector }?.let { a.getAttributeResourceValue(it, -1) } } ?: -1
        if (selector == -1) {
            setSelector(ContextCompat.getDrawable(context, R.drawable.listviewdefault_itemselector))
        }
        // With a factor of 2.5, a fling loses speed faster and stops sooner than with the platform
        // default.
        setFriction(ViewConfiguration.getScrollFriction() * 2.5f) // 摩擦系数，数值越大滑动时的阻力越大
    }
}
