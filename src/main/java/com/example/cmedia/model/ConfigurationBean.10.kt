package com.example.cmedia.model

/**
 * Holds no state of its own and only groups the nested model types below.
 */
class ConfigurationBean {

    /**
     * Every field is private and starts as null, so a fresh Navigate prints all fields as null and
     * hashes to 0.
     */
    class Navigate {
        private var id: String? = null

        private var name: String? = null

        private var sname: String? = null

        private var icon: List<String?>? = null

        private var children: String? = null

        private var category: String? = null

        private var lbs_ide: String? = null

        private var other: String? = null

        private var is_home: String? = null

        private var catid: String? = null

        private var upload_address: String? = null

        private var top_bar: Top_bar? = null

        private var is_top_bar: String? = null

        private var font_selected: Font_selected? = null

        private var font_unselect: Font_unselect? = null

        private var top_background: Top_background? = null

        private var system_bar_text_color: String? = null

        private var bottom_background: Bottom_background? = null

        private var more_navigate_logo: String? = null

        private var top_other: String? = null

        private var ad: Ad? = null

        private var style: String? = null

        private var style_other: Style_other? = null

        private var big_icon: String? = null

        private var icon_info: Icon_info? = null

        private var second_icon_info: Second_icon_info? = null

        private var special_effect: String? = null

        private var second_is_home: String? = null

        private var special_effect_icon: String? = null

        private var is_select_politics_spider: String? = null

        private var custom_field: List<String?>? = null

        private var second_navigate: Second_navigate? = null

        private var is_second_navigate: String? = null

        private var back_top: Back_top? = null
        private var snavigate_type: String? = null
        private var ambush: List<String?>? = null

        private var question_answer_icon: String? = null

        private var tag_name: String? = null

        private var tag_icon: String? = null

        /**
         * Folds every field in declaration order as result = 31 * result + field hash, with a null
         * field adding 0. Reordering, adding or dropping a field changes every hash, so keep this
         * chain in step with the field list. With two fields, id hashing to 5 and name null gives
         * 31 * 5 + 0 = 155. Int overflow wraps silently, which is harmless for hash arithmetic.
         */
        override fun hashCode(): Int {
            // The first field seeds the result directly instead of being multiplied in, which is
            // why an instance with every field null hashes to 0.
            var result = id?.hashCode() ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (sname?.hashCode() ?: 0)
            // A List hashes element by element, so lists with equal contents in the same order
            // hash alike, and null elements inside the list are allowed.
            result = 31 * result + (icon?.hashCode() ?: 0)
            result = 31 * result + (children?.hashCode() ?: 0)
            result = 31 * result + (category?.hashCode() ?: 0)
            result = 31 * result + (lbs_ide?.hashCode() ?: 0)
            result = 31 * result + (other?.hashCode() ?: 0)
            result = 31 * result + (is_home?.hashCode() ?: 0)
            result = 31 * result + (catid?.hashCode() ?: 0)
            result = 31 * result + (upload_address?.hashCode() ?: 0)
            result = 31 * result + (top_bar?.hashCode() ?: 0)
            result = 31 * result + (is_top_bar?.hashCode() ?: 0)
            result = 31 * result + (font_selected?.hashCode() ?: 0)
            result = 31 * result + (font_unselect?.hashCode() ?: 0)
            result = 31 * result + (top_background?.hashCode() ?: 0)
            result = 31 * result + (system_bar_text_color?.hashCode() ?: 0)
            result = 31 * result + (bottom_background?.hashCode() ?: 0)
            result = 31 * result + (more_navigate_logo?.hashCode() ?: 0)
            result = 31 * result + (top_other?.hashCode() ?: 0)
            result = 31 * result + (ad?.hashCode() ?: 0)
            result = 31 * result + (style?.hashCode() ?: 0)
            result = 31 * result + (style_other?.hashCode() ?: 0)
            result = 31 * result + (big_icon?.hashCode() ?: 0)
            result = 31 * result + (icon_info?.hashCode() ?: 0)
            result = 31 * result + (second_icon_info?.hashCode() ?: 0)
            result = 31 * result + (special_effect?.hashCode() ?: 0)
            result = 31 * result + (second_is_home?.hashCode() ?: 0)
            result = 31 * result + (special_effect_icon?.hashCode() ?: 0)
            result = 31 * result + (is_select_politics_spider?.hashCode() ?: 0)
            result = 31 * result + (custom_field?.hashCode() ?: 0)
            result = 31 * result + (second_navigate?.hashCode() ?: 0)
            result = 31 * result + (is_second_navigate?.hashCode() ?: 0)
            result = 31 * result + (back_top?.hashCode() ?: 0)
            result = 31 * result + (snavigate_type?.hashCode() ?: 0)
            result = 31 * result + (ambush?.hashCode() ?: 0)
            result = 31 * result + (question_answer_icon?.hashCode() ?: 0)
            result = 31 * result + (tag_name?.hashCode() ?: 0)
            result = 31 * result + (tag_icon?.hashCode() ?: 0)
            return result
        }

        /**
         * Lists every field, with nested objects shown through their own toString and a null field
         * printed as "null". Keep this string in step with the fields whenever they change.
         */
        override fun toString(): String {
            return "Navigate(id=$id, " +
                    "name=$name, " +
                    "sname=$sname, " +
                    "icon=$icon, " +
                    "children=$children, " +
                    "category=$category, " +
                    "lbs_ide=$lbs_ide, " +
                    "other=$other, " +
                    "is_home=$is_home, " +
                    "catid=$catid, " +
                    "upload_address=$upload_address, " +
                    "top_bar=$top_bar, " +
                    "is_top_bar=$is_top_bar, " +
                    "font_selected=$font_selected, " +
                    "font_unselect=$font_unselect, " +
                    "top_background=$top_background, " +
                    "system_bar_text_color=$system_bar_text_color, " +
                    "bottom_background=$bottom_background, " +
                    "more_navigate_logo=$more_navigate_logo, " +
                    "top_other=$top_other, " +
                    "ad=$ad, " +
                    "style=$style, " +
                    "style_other=$style_other, " +
                    "big_icon=$big_icon, " +
                    "icon_info=$icon_info, " +
                    "second_icon_info=$second_icon_info, " +
                    "special_effect=$special_effect, " +
                    "second_is_home=$second_is_home, " +
                    "special_effect_icon=$special_effect_icon, " +
                    "is_select_politics_spider=$is_select_politics_spider, " +
                    "custom_field=$custom_field, " +
                    "second_navigate=$second_navigate, " +
                    "is_second_navigate=$is_second_navigate, " +
                    "back_top=$back_top, " +
                    "snavigate_type=$snavigate_type, " +
                    "ambush=$ambush, " +
                    "question_answer_icon=$question_answer_icon, " +
                    "tag_name=$tag_name, " +
                    "tag_icon=$tag_icon)"
        }
    }

    /**
     * As a data class, its equals, hashCode, toString, copy and componentN cover exactly these
     * constructor properties. All of them are var, so changing one after the instance is used as a
     * hash map key or set element changes its hash, and lookups then miss it.
     */
    data class App(
        var id: String? = null,
        var tenantid: String? = null,
        var version: String? = null,
        var api_version: String? = null,
        var cms_app_id: String? = null,
        var is_force: String? = null,
        var update_url: String? = null,
        var forced_update: String? = null,
        var android_update_url: String? = null,
        var ios_update_url: String? = null,
        var apk_update_url: String? = null,
        var ios_update_version: String? = null,
        var android_update_version: String? = null,
        var ios_update_message: String? = null,
        var android_update_message: String? = null
    )

    /**
     * Follows the same data class rules as App. Every field defaults to null, so Share_show() with
     * no arguments is a valid, empty instance.
     */
    data class Share_show(
        var article_summary: String? = null,
        var app_summary: String? = null,
        var app_title: String? = null
    )

}
