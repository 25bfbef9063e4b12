package com.example.cmedia.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.example.cmedia.R

/**
 * The state view over a page's content: a spinner while loading, else an image and a line of
 * text for "no content" or "network error". result sets the state by number (RESULT_*),
 * setState by the sub-app's state names ("loading", "noContent", "network").
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val RESULT_NO_CONTENT = 0
        const val RESULT_LOADING = 1
        const val RESULT_NET_ERROR = 2
    }

    private val progressBar = ProgressBar(context)
    private val image = ImageView(context)
    private val text = TextView(context)

    var result: Int = RESULT_LOADING
        set(value) {
            field = value
            visibility = View.VISIBLE
            progressBar.visibility = if (value == RESULT_LOADING) View.VISIBLE else View.GONE
            val showImage = value != RESULT_LOADING
            image.visibility = if (showImage) View.VISIBLE else View.GONE
            text.visibility = if (showImage) View.VISIBLE else View.GONE
            when (value) {
                RESULT_NO_CONTENT -> {
                    image.setImageResource(R.drawable.no_content)
                    text.setText(R.string.cmedia_state_no_content)
                }
                RESULT_NET_ERROR -> {
                    image.setImageResource(R.drawable.net_not_give_force)
                    text.setText(R.string.cmedia_state_net_error)
                }
            }
        }

    init {
        // the picture is the page's retry button (BaseFragment.loadingImage)
        image.id = R.id.imageLoading
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        column.addView(progressBar)
        column.addView(image)
        column.addView(text)
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        result = RESULT_LOADING
    }

    fun setState(state: String?) {
        result = when (state) {
            "noContent" -> RESULT_NO_CONTENT
            "network" -> RESULT_NET_ERROR
            else -> RESULT_LOADING
        }
    }
}
