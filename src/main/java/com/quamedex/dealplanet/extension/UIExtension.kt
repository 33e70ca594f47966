/*
 * Collects Android UI helpers: screen and system-bar sizes read through mAppContext, unit
 * conversions and resource lookups on Context, and View extensions for layout timing, status-bar
 * insets, decimal text sizing, enlarged touch areas, numeric badges and margins. The status-bar
 * helpers combine getStatusBarHeight with NotchUtils and fall back to R.dimen.status_bar_height
 * when the system height is 0. Several View helpers defer their work with post or a global layout
 * listener because they need sizes or positions that exist only after layout. expand installs one
 * MultiTouchDelegate per parent and fills its map later, so the delegate must exist before the
 * posted rectangle is stored.
 */
package com.quamedex.dealplanet.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.ViewGroupUtils
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.quamedex.dealplanet.R
import com.quamedex.dealplanet.context.ContextProvider.Companion.mAppContext
import com.quamedex.dealplanet.utils.NotchUtils
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

/**
 * Filled on the first getScreenWith call and reused afterwards; the display metrics are not read
 * again.
 */
private var sDisplay: DisplayMetrics? = null

/**
 * 获取屏幕宽
 */
fun getScreenWith(): Int {
    if (sDisplay == null) {
        sDisplay = mAppContext.resources.displayMetrics
    }
    return sDisplay?.widthPixels.toNonNullInt()
}

/**
 * 获取屏幕高度
 */
fun getScreenHeight(): Int {
    // getRealSize reports the full display size, including areas covered by system bars.
    val wm = mAppContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val size = Point()
    wm.defaultDisplay.getRealSize(size)
    return size.y
}

fun getStatusBarHeight(): Int {
    var result = 0
    // getIdentifier returns 0 when the name is not found, so the result stays 0.
    val resourceId = mAppContext.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = mAppContext.resources.getDimensionPixelSize(resourceId)
    }
    return result
}


fun getNavigationBarHeight(): Int {
    val resources: Resources = mAppContext.resources
    val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    //获取NavigationBar的高度
    return if (resourceId != 0) resources.getDimensionPixelSize(resourceId) else 0
}


/**
 * 获取设置的Density
 *
 * @return 获取设置的Density
 */
fun Context.density(): Float {
    return resources.displayMetrics.density
}

/**
 * dp转px
 *
 * @param dpValue DP值
 * @return 像素值
 */
fun Context.dp2px(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    // The +0.5f rounds positive values to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5
    // = 28.
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * px转dp
 *
 * @param pxValue 像素值
 * @return dp值
 */
fun Context.px2dp(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Same rounding in the other direction: 100px at density 2.75 gives 36.36 + 0.5, truncated to
    // 36.
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * px转sp
 *
 * @param pxValue 像素值
 * @return sp值
 */
fun Context.px2sp(pxValue: Float): Int {
    // scaledDensity includes the user's font scale, unlike density.
    val scale = resources.displayMetrics.scaledDensity
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * sp转px
 *
 * @param spValue SP值
 * @return px值
 */
fun Context.sp2px(spValue: Float): Float {
    val fontScale: Float = resources.displayMetrics.scaledDensity
    // The 0.5f offset stays in the Float result, so 14sp at a scale of 3 returns 42.5.
    return spValue * fontScale + 0.5f
}

/**
 * 获取字符串资源
 *
 * @param resId 字符串资源id
 * @param args 格式化参数
 */
fun Context.strById(@StringRes resId: Int, vararg args: Any?): String {
    // args are spread as format arguments for the string resource.
    return resources.getString(resId, *args)
}

fun Context.colorById(@ColorRes resId: Int): Int {
    // A null theme is passed, so theme attributes in a color state list are not resolved.
    return ResourcesCompat.getColor(this.resources, resId, null)
}

fun Context.dimension(@DimenRes redId: Int): Float {
    return resources.getDimension(redId)
}

fun Context.dimenPixelOffset(@DimenRes redId: Int): Int {
    // getDimensionPixelOffset truncates, while getDimensionPixelSize below rounds and keeps a
    // non-zero size at least 1px.
    return resources.getDimensionPixelOffset(redId)
}

fun Context.dimenPixelSize(@DimenRes redId: Int): Int {
    return resources.getDimensionPixelSize(redId)
}

fun Context.drawableByID(@DrawableRes resId: Int): Drawable {
    // Bounds are set to the drawable's minimum size so it can be drawn without further sizing; !!
    // throws if getDrawable returns null.
    return ContextCompat.getDrawable(this, resId)?.apply {
        setBounds(0, 0, minimumWidth, minimumHeight)
    }!!
}

/**
 * 获取Drawable
 * @param width Drawable真实宽
 * @param height Drawable真实高
 */
fun Context.drawableByID(@DrawableRes resId: Int, width: Int, height: Int): Drawable {
    return ContextCompat.getDrawable(this, resId)?.apply {
        // If either width or height is 0, both fall back to the minimum size.
        if (width != 0 && height != 0) {
            setBounds(0, 0, width, height)
        } else {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }!!
}


fun <T : View> T.afterMeasured(f: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes that leave a zero size keep the listener attached; the listener is
            // removed before f runs, so f runs only once.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}

fun ViewGroup.translucentStatusBarTopOffsetMargin(
        context: Context,
        is_L_ForceOffset: Boolean = false,
        offsetNewAdd: Int = 0
) {
    // From API 23 the top margin becomes the status-bar height plus offsetNewAdd; below that only
    // is_L_ForceOffset applies, and then the margin is just offsetNewAdd.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        var statusHeight = getStatusBarHeight()
        if (NotchUtils.isNotch(context)) {
            // The notch factor goes through toInt() before multiplying, so the factor is a whole
            // number.
            statusHeight *= NotchUtils.getNotchParameter(context).toInt()
        }
        this.layoutParams = this.layoutParams.apply {
            if (this is ViewGroup.MarginLayoutParams) {
                // Only MarginLayoutParams are changed; other layout params stay as they are.
                topMargin = if (statusHeight > 0) (statusHeight + offsetNewAdd) else context.dimenPixelOffset(R.dimen.status_bar_height) + offsetNewAdd
            }
        }
    } else {
        if (is_L_ForceOffset) {
            this.layoutParams = this.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    topMargin = offsetNewAdd
                }
            }
        }
    }
}


fun ViewGroup.translucentStatusBarTopPadding(context: Context, offsetNewAdd: Int = 0) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        //增加状态栏高度的高度
        post {
            var statusHeight = getStatusBarHeight()
            if (NotchUtils.isNotch(context)) {
                statusHeight *= NotchUtils.getNotchParameter(context).toInt()
            }
            //重新计算当前布局尺寸
            val lp = layoutParams.apply {
                // The laid-out height becomes a fixed pixel height, and each call adds the status
                // height again: a 100px view with a 72px status bar becomes 172px.
                height = this@translucentStatusBarTopPadding.height + statusHeight
            }
            //设置状态栏高度的padding
            setPadding(0, if (statusHeight > 0) (statusHeight + offsetNewAdd) else context.dimension(R.dimen.status_bar_height).toInt() + offsetNewAdd, 0, 0)
            this.layoutParams = lp
        }
    }
}

/**
 * @param spValue 小数点及其后文字的字体大小(sp)
 */
fun String?.resetRadixPointTextSize(spValue: Int): SpannableString {
    // A null receiver yields a SpannableString of toNonNullString() with no span.
    val ss = SpannableString(this.toNonNullString())
    this?.let {
        //查找小数点的位置
        if (it.contains(".")) {
            // The span covers the first '.' through the end; the true flag makes spValue a dip
            // size, so "12.50" shows ".50" at that size.
            val index = it.indexOf(".")
            val span = AbsoluteSizeSpan(spValue, true)
            ss.setSpan(span, index, ss.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
    return ss
}

//==============================================扩大点击view响应区域的方法==========================================
/**
 * 扩大view的响应区域，在父控件onCreate方法中调用或者post
 * dx、dy为点中区域的向外扩展宽高（正值），正值会使得view可点击框大于自身大小（负值反之）
 */
fun View.expand(dx: Int, dy: Int) {
    //视图和它的委托
    class MultiTouchDelegate(rect: Rect? = null, delegateView: View) : TouchDelegate(rect, delegateView) {
        /**
         * Maps each expanded child to its touch rectangle in the parent's coordinates.
         */
        val delegateViewMap = mutableMapOf<View, Rect>()//视图和视图的区域Map，这里默认同一个rect父节点下的view的rect不能嵌套，否则有需要自己计算
        private var delegateView: View? = null//从delegateViewMap中点中的view

        /**
         * ACTION_DOWN picks the target and later events go to the same target until ACTION_CANCEL;
         * with no target, the event is reported as not consumed.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val x = event.x.toInt()
            val y = event.y.toInt()
            var touchDelegateView: View? = null
            var consumed = false
            when (event.actionMasked) {
            //按下
                MotionEvent.ACTION_DOWN -> {
                    touchDelegateView = findDelegateViewUnder(x, y)
                    this.delegateView = touchDelegateView
                }
            //取消
                MotionEvent.ACTION_CANCEL -> this.delegateView = null
            }
            delegateView?.apply {
                // The event is moved to the target's center so the target sees it inside its own
                // bounds.
                event.setLocation(this@apply.width / 2f, this@apply.height / 2f)
                consumed = this.dispatchTouchEvent(event)
            }
            return consumed
        }

        private fun findDelegateViewUnder(x: Int, y: Int): View? {
            // mutableMapOf keeps insertion order, so where rectangles overlap the first child
            // registered wins.
            for ((key, value) in delegateViewMap) {
                if (value.contains(x, y)) {
                    return key
                }
            }
            return null
        }
    }

    // A view whose parent is not a ViewGroup is left unchanged.
    val parentView = parent as? ViewGroup ?: return

    // All expanded children of one parent share a single delegate; if the parent already has
    // another kind of TouchDelegate, the cast below fails and nothing is registered.
    if (parentView.touchDelegate == null) {
        parentView.touchDelegate = MultiTouchDelegate(delegateView = this)
    }

    // Posted so the child's position in the parent is known after layout.
    post {
        val descendantRect = Rect()
        //获取parent和child的相对坐标,方法内封装了递归查询
        ViewGroupUtils.getDescendantRect(parentView, this, descendantRect)
        // Negative insets enlarge the rectangle: dx = 10 moves the left edge 10px out and the
        // right edge 10px out, making it 20px wider.
        descendantRect.inset(-dx, -dy)
        ((parentView.touchDelegate) as? MultiTouchDelegate)?.delegateViewMap?.put(this, descendantRect)
    }
}
//==============================================扩大点击view响应区域的方法结束======================================

//角标：1-9 显示圆形，10 及以上显示圆角矩形（最多显示99），否则隐藏
fun BLTextView.badge(num: Int = 0, oval_wh: Int = R.dimen.dp16, rectangle_w: Int = R.dimen.dp18, rectangle_h: Int = R.dimen.dp16, corners_s: Int = R.dimen.dp8) {
    // num 150 shows "99" in the rounded rectangle; 0 or a negative number hides the view with
    // GONE.
    when {
        num in 1..9 -> {
            visibility = View.VISIBLE
            text = "$num"
            layoutParams.width = mAppContext.dimenPixelOffset(oval_wh)
            layoutParams.height = mAppContext.dimenPixelOffset(oval_wh)
            // Assigning the changed params back triggers a new layout with the new size.
            layoutParams = layoutParams

            // Both badge shapes use the same fill color and a 1dp white stroke.
            background = DrawableCreator.Builder().setShape(DrawableCreator.Shape.Oval)
                    .setSolidColor(mAppContext.colorById(R.color.color_df_fe3f6d))
                    .setStrokeWidth(mAppContext.dimension(R.dimen.dp1))
                    .setStrokeColor(mAppContext.colorById(R.color.color_df_white)).build()
        }
        num >= 10 -> {
            visibility = View.VISIBLE
            text = if (num > 99) "99" else "$num"
            layoutParams.width = mAppContext.dimenPixelOffset(rectangle_w)
            layoutParams.height = mAppContext.dimenPixelOffset(rectangle_h)
            layoutParams = layoutParams

            background = DrawableCreator.Builder().setShape(DrawableCreator.Shape.Rectangle)
                    .setCornersRadius(mAppContext.dimension(corners_s))
                    .setSolidColor(mAppContext.colorById(R.color.color_df_fe3f6d))
                    .setStrokeWidth(mAppContext.dimension(R.dimen.dp1))
                    .setStrokeColor(mAppContext.colorById(R.color.color_df_white)).build()
        }
        else -> visibility = View.GONE
    }
}

/**
 * 扩展的margin设置，可以仅仅设置一个、也可以设置多个
 */
fun View.Margins2(context: Context, l: Int = 0, t: Int = 0, r: Int = 0, b: Int = 0) {
    // l, t, r and b are dimension resource ids, not pixels; 0 means a margin of 0, and views
    // without MarginLayoutParams are left unchanged.
    this.layoutParams.apply {
        if (this is ViewGroup.MarginLayoutParams) {
            setMargins(if (l != 0) {
                context.dimenPixelOffset(l)
            } else 0, if (t != 0) {
                context.dimenPixelOffset(t)
            } else 0, if (r != 0) {
                context.dimenPixelOffset(r)
            } else 0, if (b != 0) {
                context.dimenPixelOffset(b)
            } else 0)
        }
    }
}
