/*
 * Holds a navigation response: a status flag, message, md5 string and a list of Data entries, each
 * nesting optional ad, style, icon and second-level navigation objects. Every property is a var
 * with a default, so every class can be built with no arguments and filled in later. Since all
 * nested values are nullable, readers must null-check at each level.
 */
package com.example.cmedia.model

/**
 * state defaults to false instead of null; it is the only non-nullable property here, so it always
 * has a value.
 */
data class NavigateBean(

	var state: Boolean = false,
	var message: String? = null,
	var data: List<Data>? = null,
	var md5: String? = null
) {
	data class Ad(

		var position_id: String? = null

	)

	data class Style_other(

		var spacing_width: String? = null,
		var spacing_height: String? = null,
		var distance: String? = null,
		var next_days: String? = null,
		var before_days: String? = null,
		var radio_bitmap: String? = null

	)

	/**
	 * Height and width are strings, so they must be parsed before arithmetic, and parsing can fail
	 * if the text is not numeric.
	 */
	data class Icon_info(

		var height: String? = null,
		var width: String? = null

	)

	data class Second_icon_info(

		var height: String? = null,
		var width: String? = null,
		var on: String? = null,
		var un: String? = null

	)

	/**
	 * The three Navigate_show classes share the same fields but are separate types, so their
	 * equals never matches across types even when the values match.
	 */
	data class Navigate_show_selected(

		var type: String? = null,
		var color: String? = null

	)

	data class Navigate_show_unselected(

		var type: String? = null,
		var color: String? = null

	)

	data class Navigate_show_backgroud(

		var type: String? = null,
		var color: String? = null

	)

	data class Second_navigate(

		var is_show: String? = null,
		var style: String? = null,
		var style_align: String? = null,
		var navigate_num: String? = null,
		var navigate_show_selected: Navigate_show_selected? = null,
		var navigate_show_unselected: Navigate_show_unselected? = null,
		var align_type: String? = null,
		var navigate_show_spacing: String? = null,
		var navigate_show_underline_color: String? = null,
		var navigate_show_size: String? = null,
		var navigate_show_underline: String? = null,
		var navigate_edit: String? = null,
		var font_size_select: String? = null,
		var font_size_selected: String? = null,
		var navigate_show_backgroud: Navigate_show_backgroud? = null

	)

	/**
	 * icon, custom_field and ambush can be null as well as empty, while children is a single
	 * String rather than a list.
	 */
	data class Data(

        var id: String? = null,
        var name: String? = null,
        var category: String? = null,
        var lbs_ide: String? = null,
        var snavigate_type: String? = null,
        var other: String? = null,
        var children: String? = null,
        var icon: List<String>? = null,
        var sname: String? = null,
        var pid: String? = null,
        var tag_id: String? = null,
        var catid: String? = null,
        var upload_address: String? = null,
        var ad: Ad? = null,
        var style: String? = null,
        var style_other: Style_other? = null,
        var big_icon: String? = null,
        var icon_info: Icon_info? = null,
        var second_icon_info: Second_icon_info? = null,
        var special_effect: String? = null,
        var second_is_home: String? = null,
        var special_effect_icon: String? = null,
        var is_select_politics_spider: String? = null,
        var custom_field: List<String>? = null,
        var ambush: List<String>? = null,
        var question_answer_icon: String? = null,
        var tag_name: String? = null,
        var tag_icon: String? = null,
        var second_navigate: Second_navigate? = null,
        var is_second_navigate: String? = null
	)
}
