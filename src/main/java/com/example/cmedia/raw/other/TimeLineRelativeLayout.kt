/*
 * A RelativeLayout that can switch into a timeline style when some ancestor carries a true
 * isFromTimeLineNav tag. In that style it shifts its children right by leftGap and draws, in the
 * foreground, a vertical line with a ring marker. onMeasure runs the ancestor search once the view
 * has a parent; the search sets appfacFlag and takes drawColor from that ancestor's timeLineColor
 * tag. While appfacFlag is false, onMeasure, onLayout and onDrawForeground behave as the plain
 * RelativeLayout. The three Paint objects are built on the first timeline draw and then reused.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.example.cmedia.R

open class TimeLineRelativeLayout : RelativeLayout {

    /**
     * Set before the walk starts, so the ancestor search runs at most once per instance, even when
     * no ancestor matches.
     */
    var haveChecked = false;
    var appfacFlag=false
    var linePaint : Paint ?= null
    var outterCirclePaint : Paint ?= null
    var innerCirclePaint : Paint ?= null
    /**
     * Stroke width of the vertical line, and also the amount subtracted from leftGap to get the x
     * of the line and both circles.
     */
    var lineWith : Float ;
    var leftGap  =0
    var circleTopOffset =0
    var circleSize =0;

    /**
     * Starts as red and is replaced by the matching ancestor's timeLineColor tag; it is read only
     * when outterCirclePaint is first built.
     */
    var drawColor=0;
    /**
     * All dimensions are read here, and the other two constructors delegate to this one.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        lineWith=context.resources.getDimensionPixelOffset(R.dimen.dimen2).toFloat()
        leftGap = context.resources.getDimensionPixelOffset(R.dimen.appfactory_liststyle_marginlr)
        circleTopOffset =context.resources.getDimensionPixelOffset(R.dimen.dimen22)
        circleSize = context.resources.getDimensionPixelOffset(R.dimen.dimen8)
        drawColor = Color.RED
        //这个是自定义viewgroup需要的，如果想让ViewGroup也调用onDraw，那么一定要加这一句，否则只能够调用dispatchDraw方法去绘制Child。
        setWillNotDraw(false)
    }

    constructor(context: Context):this(context,null,0)

    constructor(context: Context, set: AttributeSet?):this(context,set,0)

    fun findParentInTimeLine(){
        //如果还没有任何父布局，那么暂不检查，这种情况是本layout还没有被add
        if(parent==null)return

        if(!haveChecked) {
            haveChecked = true
            var myParent = parent
            var searched = false;

            // Walks up the parents until a tagged ancestor is found or a non-View parent is
            // reached; an ancestor whose class simple name is ComponentContainer
            // (case-insensitive) stops the walk with the timeline style off.
            while (myParent != null && !searched) {
                var myParentView = if (myParent is View) myParent else null

                if (myParentView == null) {
                    Log.w("APPTAG", "到头了")
                    break;
                }

                try {
                    if( myParentView::class.java.simpleName.equals("ComponentContainer",true)){
                        appfacFlag = false
                        break
                    }

                    searched = myParentView.getTag(R.id.isFromTimeLineNav) as? Boolean ?: false

                    if (searched) {
                        appfacFlag = true
                        drawColor = myParentView.getTag(R.id.timeLineColor) as Int
                        // Requests a redraw so the marker shows up once the style is turned on.
                        postInvalidate()
                        break
                    }

                    myParent = myParentView.parent;
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if(!appfacFlag){
            super.onLayout(changed, l, t, r, b)
            return
        }

        var count=childCount;
        for( i in 0 until count){
            var childView=getChildAt(i)
            if(childView.visibility==View.GONE)continue
            // Reads the child bounds that RelativeLayout stored in its LayoutParams during
            // measuring and moves only the left edge by leftGap; for example, with leftGap 16,
            // mLeft 0 and mRight 300, the child is laid out from 16 to 300, a width of 284, which
            // matches the re-measure in onMeasure.
            var reflect=Reflect.on(childView.layoutParams as LayoutParams);
            var left=(reflect.field("mLeft").get() as Number).toInt()
            var top=(reflect.field("mTop").get() as Number).toInt()
            var right=(reflect.field("mRight").get() as Number).toInt()
            var bottom=(reflect.field("mBottom").get() as Number).toInt()

            childView.layout(left+leftGap,top,right,bottom)
        }
    }



    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        findParentInTimeLine()

        if(!appfacFlag)return

        var count=childCount;
        for( i in 0 until count){
            var childView=getChildAt(i)
            // Each child is re-measured to an exact width of its measured width minus leftGap,
            // keeping its measured height, so the shift in onLayout does not make it overflow.
            childView.measure(MeasureSpec.makeMeasureSpec((childView.measuredWidth-leftGap), MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec((childView.measuredHeight), MeasureSpec.EXACTLY))
        }

    }


    override fun onDrawForeground(canvas: Canvas){
        super.onDrawForeground(canvas)
        if(!appfacFlag)return

        if (this.linePaint == null) {
            this.linePaint = Paint().apply {
                this.color = Color.parseColor("#FFEFEFEF")
                this.isAntiAlias = true
                this.strokeWidth = lineWith
                this.style = Paint.Style.FILL
            }
        }

        //画线，左侧的出现在gap-线宽的位置
        canvas.drawLine(leftGap.toFloat()-linePaint!!.strokeWidth,0.toFloat(),leftGap.toFloat()-linePaint!!.strokeWidth,measuredHeight.toFloat(),linePaint!!)

        if (this.outterCirclePaint == null) {
            this.outterCirclePaint = Paint().apply {
                this.color = drawColor
                this.isAntiAlias = true
                this.style = Paint.Style.STROKE
                this.strokeWidth = dp2px(context,4)!!.toFloat()
            }
        }
        //画外圆
        canvas.drawCircle(leftGap.toFloat()-linePaint!!.strokeWidth,circleTopOffset.toFloat(),8f,outterCirclePaint!!)

        if (this.innerCirclePaint == null) {
            this.innerCirclePaint = Paint().apply {
                this.color = Color.WHITE
                this.isAntiAlias = true
                this.style = Paint.Style.FILL
            }
        }
        //画内圆
        canvas.drawCircle(leftGap.toFloat()-linePaint!!.strokeWidth,circleTopOffset.toFloat(),7f,innerCirclePaint!!)
    }


}
