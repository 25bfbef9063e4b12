/*
 * Draws three rounded bars on one shared centre line and animates them as a bouncing level meter.
 * start() schedules a Timer task that runs every 50 ms. Each run moves each bar's half-height one
 * step between mMax/3 and mMax, turning around at either limit, and then posts a redraw. onMeasure
 * sets centerVertical, which onDraw uses as every bar's middle, and pause() stops the task until
 * start() is called again.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.example.cmedia.R
import java.util.Timer
import java.util.TimerTask

open class ReadPlayView2 :View {
    private var mMax:Float
    private var mVariable:Float

    /**
     * Kotlin runs the 0f property initializers before this body, so the dimension values read here
     * are the ones kept. The bars start at half-heights of 12, 8 and 4 px, which keeps them out of
     * step.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        mSingleWidth=context.resources.getDimension(R.dimen.dimen2)
        mSpace=context.resources.getDimension(R.dimen.dimen3)
        mMax = 12f
        lines = ArrayList()
        mVariable=1f
        paint= Paint()
        paint.color= Color.parseColor("#FFF93D45")
        paint.isAntiAlias=true
        paint.style=Paint.Style.FILL
        lines.add(WavMode(mMax))
        lines.add(WavMode(mMax*2/3))
        lines.add(WavMode(mMax/3))
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context) : this(context,null)

    private lateinit var paint:Paint
    private var centerVertical=0
    fun setPaintColor(color:Int){
        paint.color=color
    }

    val lines:ArrayList<WavMode>

    private var timer:Timer?=null
    private var timerTask:TimerTask?=null

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        for ((index,item) in lines.withIndex()){
            // Bar i starts at x = i*(mSingleWidth+mSpace). item.value is half its height, drawn
            // above and below centerVertical.
            canvas?.drawRoundRect(mSingleWidth*index+mSpace*index, centerVertical-item.value,mSingleWidth*index+mSpace*index+mSingleWidth,centerVertical+item.value,10f,10f,paint)
        }
    }

    fun start(){
        timer?.cancel()
        timerTask?.cancel()
        timer=Timer()
        timerTask=object : TimerTask(){
            override fun run() {
                for (item in lines.iterator()){
                    // Exact float equality works because values start at whole multiples of the 1
                    // px step and the clamps snap them to 4 or 12. For example, the 12 bar turns
                    // to falling on its first run and reaches 11, while the 8 bar climbs 9, 10,
                    // 11, 12 and then falls.
                    if(item.value==mMax)
                        item.add=false
                    if(item.value==mMax/3){
                        item.add=true
                    }
                    if(item.add){
                        item.value=item.value+mVariable
                        if(item.value>mMax)
                            item.value=mMax
                    }else{
                        item.value=item.value-mVariable
                        if(item.value<mMax/3)
                            item.value=mMax/3
                    }
                }
                // This runs on the Timer thread, hence postInvalidate rather than invalidate.
                postInvalidate()
            }
        }
        timer?.schedule(timerTask!!,0,50)
    }

    fun pause(){
        timer?.cancel()
        timerTask?.cancel()
        timer=null
        timerTask=null
    }

    private var mSingleWidth=0f
    private var mSpace=0f
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode=MeasureSpec.getMode(widthMeasureSpec)
        val heightMode=MeasureSpec.getMode(heightMeasureSpec)
        val width=MeasureSpec.getSize(widthMeasureSpec)
        val height=MeasureSpec.getSize(heightMeasureSpec)



        // The wrap-content height of 24 px is exactly the tallest bar's full height. The width is
        // three bars plus three gaps, minus the trailing gap.
        val height1 = mMax * 2
        var width1=0f
        for (item in lines){
            width1=width1+mSingleWidth+mSpace
        }
        width1-=mSpace


        var measureWidth=width
        var measureHeight=height
        if(widthMode==MeasureSpec.AT_MOST){
            measureWidth=width1.toInt()
        }
        if(heightMode==MeasureSpec.AT_MOST){
            measureHeight=height1.toInt()
        }


        centerVertical=measureHeight/2
        setMeasuredDimension(measureWidth, measureHeight)
    }

   class WavMode {

       constructor(value: Float,add:Boolean=true) {
           this.value = value
           this.add=add
       }

       var value:Float
       var add:Boolean=true
   }
}
