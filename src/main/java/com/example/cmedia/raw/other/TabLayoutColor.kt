/*
 * Computes the tab bar's styling: unselected and selected text colors, underline color, base and
 * enlarged selected text sizes, and the gap between tabs. Each value comes either from the
 * app-wide server config read through AppFactoryGlobalConfig or from a NavigateTableStyle passed
 * in. Most style-taking overloads fall back to the context-only version when the style is null,
 * and the gap does so again when the style's spacing is unset. Color strings are parsed with
 * Color.parseColor, and a parse failure falls back to a resource color or the tint. The enlarged
 * text size is built on the base size, so both share the same tenant override.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import android.text.TextUtils

import androidx.core.util.Pair

import com.example.cmedia.R

/**
 * 获取栏目文字的未选中/选中颜色
 */
fun getTabLayoutStateColor(context: Context): Pair<Int, Int> {
    val defaultColor: Int
    val selectedColor: Int
    val tiledInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(context)
    val showSelectType = tiledInfo.navigate_show_selected_type
    val info = AppFactoryGlobalConfig.getAppServerConfigInfo(context)
    val frame = info.frame
    // An empty navigate_show_selected_type skips every navigate_show_* color field: the unselected
    // text uses light_black_color and the selected text uses the tint color.
    if (TextUtils.isEmpty(showSelectType)) {
        if (HomePageEntrance.isHomeActivityInstance(context) && "2" == frame) {
            //默认的text
            defaultColor = context.resources.getColor(R.color.light_black_color)
            //默认选中
            selectedColor = DefaultBgUtil.getTintColor(context)
            return Pair.create(defaultColor, selectedColor)
        } else {
            if("8" == frame){
                defaultColor = context.resources.getColor(R.color.light_black_color)
            }else{
                defaultColor = context.resources.getColor(R.color.light_black_color)
            }
            selectedColor = DefaultBgUtil.getTintColor(context)
            return Pair.create(defaultColor, selectedColor)
        }

    } else {
        val showUnselectType = AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_unselected_type
        // The custom unselected color is parsed only when navigate_show_unselected_type is "2". A
        // malformed string makes Color.parseColor throw, and the catch falls back to
        // light_black_color.
        defaultColor = if ("2" == showUnselectType) {
            try {
                //未选中的默认颜色
                Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_unselected_color)
            } catch (e: Exception) {

                context.resources.getColor(R.color.light_black_color)
            }
        } else {

            context.resources.getColor(R.color.light_black_color)
        }
        // Selected type "3" parses a custom color, "2" uses the tint, and any other non-empty type
        // reuses the unselected color. In that last case the tab looks the same whether selected
        // or not.
        selectedColor = if ("3" == AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_selected_type) {
            try {
                // 文字选中颜色
                Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_selected_color)
            } catch (e: Exception) {
                // If the custom selected color can't be parsed, it takes the unselected color.
                defaultColor
            }
        } else if ("2" == AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_selected_type) {
            DefaultBgUtil.getTintColor(context)
        } else {
            defaultColor
        }
        return Pair.create(defaultColor, selectedColor)
    }

}

fun getTabLayoutStateColor(
    context: Context,
    navigateTableStyle: NavigateTableStyle? = null
): Pair<Int, Int> {
    if (navigateTableStyle == null) {
        // Kotlin prefers the overload that needs no default argument, so this call goes to the
        // single-parameter version rather than back into this one.
        return getTabLayoutStateColor(context)
    } else {
        // Both colors start as the tint. If neither branch below changes them, the text is tinted
        // in both states.
        var defaultColor = DefaultBgUtil.getTintColor(context)
        var selectedColor = DefaultBgUtil.getTintColor(context)

        if (navigateTableStyle.navigate_show_unselected != null && navigateTableStyle.navigate_show_unselected.type == 2) {
            try {
                //未选中的默认颜色
                defaultColor = Color.parseColor(navigateTableStyle.navigate_show_unselected!!.color)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Type 1 copies the unselected color, which may be the parsed one. Type 3 parses its own
        // color, and a null color becomes "", which parseColor rejects, so the tint stays.
        if (navigateTableStyle.navigate_show_selected != null && navigateTableStyle.navigate_show_selected.type == 1) {
            // 选中颜色与未选中颜色相同
            selectedColor = defaultColor
        } else if (navigateTableStyle.navigate_show_selected != null && navigateTableStyle.navigate_show_selected.type == 3){
            try {
                // 文字选中颜色
                selectedColor = Color.parseColor(navigateTableStyle.navigate_show_selected.color?:"")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Pair.create(defaultColor, selectedColor)
    }
}

/**
 * 获取栏目下边线颜色
 */
fun getIndicatorLineColor(context: Context): Int {
    val lineColorStr = AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_underline_color
    val info = AppFactoryGlobalConfig.getAppServerConfigInfo(context)
    val frame = info.frame
    val color: Int
    // Only navigate_show_underline == 1 shows an underline. Any other value returns TRANSPARENT.
    if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_underline == 1) {
        if (TextUtils.isEmpty(lineColorStr)) {   //下边线颜色为空
            // With no configured color string, frames "2" and "8" get white and all other frames
            // get the tint.
            color = if ("2" == frame || "8" == frame) {
                Color.WHITE
            } else {
                DefaultBgUtil.getTintColor(context)
            }
        } else {  // 有后台配置的下边线颜色
            // A non-empty string is not parsed here; the value comes from the config's
            // underLineColor property.
            color = AppFactoryGlobalConfig.getAppServerConfigInfo(context).underLineColor
        }
    } else {
        color = Color.TRANSPARENT
    }
    return color
}

/**
 * 获取栏目下边线颜色
 */
fun getIndicatorLineColor(
    context: Context,
    navigateTableStyle: NavigateTableStyle? = null
): Int {
    // The global config is never read here. A null style, a disabled underline, or a missing or
    // unparsable color all yield TRANSPARENT.
    if (navigateTableStyle != null && navigateTableStyle.navigate_show_underline == 1) {
        try {
            // 有后台配置的下边线颜色
            return Color.parseColor(navigateTableStyle.navigate_show_underline_color ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return Color.TRANSPARENT
}


/**
 * 获取栏目选中文字大小
 */
fun getTableIndicatorTextSize(context: Context): Float {
    val selectedSize = context.resources
        .getDimension(R.dimen.appfactory_topcatalog_checked_textsize)
    // When the tenantid resource equals tenant_jiangxi, dimen18 replaces the checked text size.
    // getDimensionPixelOffset truncates it to whole pixels first.
    val textSelectedSize = if (context.resources.getString(R.string.tenantid) == context.resources.getString(R.string.tenant_jiangxi)) {
        context.resources.getDimensionPixelOffset(R.dimen.dimen18).toFloat()
    } else {
        selectedSize
    }
    return textSelectedSize
}

/**
 * 获取栏目选中文字大小，优先使用样式中配置的大小
 */
fun getTableIndicatorTextSize(
    context: Context,
    navigateTableStyle: NavigateTableStyle? = null
): Float {
    if (navigateTableStyle == null) {
        return getTableIndicatorTextSize(context)
    } else {
        val selectedSize = context.resources
            .getDimension(R.dimen.appfactory_topcatalog_checked_textsize)
        // 后台配置字体大小
        val textSelectedSize = if (navigateTableStyle.font_size_select > 0) {
            navigateTableStyle.font_size_select
        } else {
            selectedSize
        }
        // The tenant check runs after the style check, so that tenant's dimen18 size overrides any
        // font_size_select.
        return if (context.resources.getString(R.string.tenantid) == context.resources.getString(R.string.tenant_jiangxi)) {
            context.resources.getDimensionPixelOffset(R.dimen.dimen18).toFloat()
        } else {
            textSelectedSize
        }
    }
}

/**
 * 获取栏目选中时放大后的文字大小
 */
fun getTableIndicatorScaleTextSize(
    context: Context,
    navigateTableStyle: NavigateTableStyle? = null
): Float {
    if (navigateTableStyle == null) {
        val info = AppFactoryGlobalConfig.getAppServerConfigInfo(context)
        val textSelectedSize: Float
        // navigate_show_size 1 enlarges the selected text by dimen3 over the base size.
        if (info.navigate_show_size == 1) {
            textSelectedSize = getTableIndicatorTextSize(context) +
                    context.resources.getDimension(R.dimen.dimen3)
        } else {
            textSelectedSize = getTableIndicatorTextSize(context)
        }
        return textSelectedSize
    } else {
        val textSelectedSize: Float
        // This reads font_size_selected, a different field from font_size_select used for the base
        // size. When it is positive and navigate_show_size is 1, it is used directly. For example,
        // with font_size_selected 0, navigate_show_size 1, a base of 40 and dimen3 of 6, the
        // result is 46.
        if (navigateTableStyle.font_size_selected > 0) {
            textSelectedSize = if (navigateTableStyle.navigate_show_size == 1) {
                navigateTableStyle.font_size_selected
            } else {
                getTableIndicatorTextSize(context, navigateTableStyle)
            }
        } else {
            textSelectedSize = if (navigateTableStyle.navigate_show_size == 1) {
                getTableIndicatorTextSize(context, navigateTableStyle) +
                        context.resources.getDimension(R.dimen.dimen3)
            } else {
                getTableIndicatorTextSize(context, navigateTableStyle)
            }
        }
        return textSelectedSize
    }

}

/**
 * 获取栏目间距
 */
fun getTableIndicatorGap(context: Context): Int {
    val info = AppFactoryGlobalConfig.getAppServerConfigInfo(context)
    val spacing = info.navigate_show_spacing   //栏目间距
    val gap: Int
    // On non-ad machines, spacing divided by 3 goes through Utility.dpToPx. On ad machines,
    // spacing divided by 2.5 is truncated and used directly, so a spacing of 30 gives 10 before
    // dpToPx or 12 directly.
    if (spacing > 0) {
        if (!Utility.isAdMachine(context)) {
            gap = Utility.dpToPx(context, (spacing / 3f))
        } else {
            gap = (spacing / 2.5f).toInt()
        }
    } else {
        gap = context.resources.getDimensionPixelSize(
            R.dimen.appfactory_topcatalog_btnmargin
        )
    }
    return gap
}

fun getTableIndicatorGap(
    context: Context,
    navigateTableStyle: NavigateTableStyle? = null,
    needMod: Boolean = true
): Int {
    if (navigateTableStyle == null) {
        return getTableIndicatorGap(context)
    } else {
        val spacing = navigateTableStyle.navigate_show_spacing   //栏目间距
        val gap: Int
        if (spacing > 0) {
            if (!Utility.isAdMachine(context)) {
                gap = Utility.dpToPx(context, (spacing / 3f))
            } else {
                gap = (spacing / 2.5f).toInt()
            }
        } else {
            // Unset spacing in the style falls back to the global config gap, which may itself
            // resolve to appfactory_topcatalog_btnmargin.
            gap = getTableIndicatorGap(context)
        }
        return gap
    }
}
