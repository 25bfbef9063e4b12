/*
 * Holds a set of style values (ints, floats, color strings and three nested color objects) and
 * carries them between Android components as a Parcelable. CREATOR rebuilds an instance through
 * the protected Parcel constructor, which reads the fields back in the same order writeToParcel
 * wrote them. clone gives the copy its own three color objects, so editing a copy's colors leaves
 * the source untouched. The nested color type adds a "#" prefix to its color string the first time
 * the string is read.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class NavigateTableStyle implements Parcelable, Cloneable {

    private int is_show;
    private int height;
    private int three_navigate_type;
    private String background_color;
    private int style;
    private int navigate_num;
    private int navigate_show_spacing;
    private String navigate_show_underline_color;
    private int navigate_show_size;
    private int navigate_show_underline;
    private NavigateTableColor navigate_show_selected;
    private NavigateTableColor navigate_show_unselected;
    private int style_align;
    private float font_size_select;
    private float font_size_selected;
    private String question_answer_icon;
    private NavigateTableColor navigate_show_backgroud;

    /**
     * Read and written last in the parcel, after navigate_show_backgroud; a new field must go at
     * the same position in both parcel methods.
     */
    private int navigate_edit;

    public NavigateTableStyle() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field by value: primitives are copied, Strings are shared (they
        // are immutable), and the three color fields still point at the source's objects until
        // they are replaced below.
        NavigateTableStyle other = (NavigateTableStyle) super.clone();
        // A null color field stays null in the copy; each non-null one gets its own object.
        try {
            other.navigate_show_selected = navigate_show_selected == null ? null : (NavigateTableColor) navigate_show_selected.clone();
            other.navigate_show_unselected = navigate_show_unselected == null ? null : (NavigateTableColor) navigate_show_unselected.clone();
            other.navigate_show_backgroud = navigate_show_backgroud == null ? null : (NavigateTableColor) navigate_show_backgroud.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return other;
    }

    /**
     * A Parcel carries no field names, so this order must match writeToParcel exactly. Reordering
     * a line, or adding a field to only one side, shifts every later value into the wrong field.
     */
    protected NavigateTableStyle(Parcel in) {
        is_show = in.readInt();
        height = in.readInt();
        three_navigate_type = in.readInt();
        background_color = in.readString();
        style = in.readInt();
        navigate_num = in.readInt();
        navigate_show_spacing = in.readInt();
        navigate_show_underline_color = in.readString();
        navigate_show_size = in.readInt();
        navigate_show_underline = in.readInt();
        // readParcelable reads the class name that writeParcelable stored and resolves it with
        // this class loader. A field that was null when written comes back as null.
        navigate_show_selected = in.readParcelable(NavigateTableColor.class.getClassLoader());
        navigate_show_unselected = in.readParcelable(NavigateTableColor.class.getClassLoader());
        style_align = in.readInt();
        // Floats are read with readFloat to match writeFloat; reading them as ints would misalign
        // nothing in size but would return wrong values.
        font_size_select = in.readFloat();
        font_size_selected = in.readFloat();
        question_answer_icon = in.readString();
        navigate_show_backgroud = in.readParcelable(NavigateTableColor.class.getClassLoader());
        navigate_edit= in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and typed arrays
     * from a Parcel.
     */
    public static final Creator<NavigateTableStyle> CREATOR = new Creator<NavigateTableStyle>() {
        @Override
        public NavigateTableStyle createFromParcel(Parcel in) {
            return new NavigateTableStyle(in);
        }

        @Override
        public NavigateTableStyle[] newArray(int size) {
            return new NavigateTableStyle[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(is_show);
        dest.writeInt(height);
        dest.writeInt(three_navigate_type);
        dest.writeString(background_color);
        dest.writeInt(style);
        dest.writeInt(navigate_num);
        dest.writeInt(navigate_show_spacing);
        dest.writeString(navigate_show_underline_color);
        dest.writeInt(navigate_show_size);
        dest.writeInt(navigate_show_underline);
        // writeParcelable stores the class name before the object's own fields, and writes a null
        // marker when the field is null, so unset colors survive the round trip.
        dest.writeParcelable(navigate_show_selected, flags);
        dest.writeParcelable(navigate_show_unselected, flags);
        dest.writeInt(style_align);
        dest.writeFloat(font_size_select);
        dest.writeFloat(font_size_selected);
        dest.writeString(question_answer_icon);
        dest.writeParcelable(navigate_show_backgroud, flags);
        dest.writeInt(navigate_edit);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getThree_navigate_type() {
        return three_navigate_type;
    }

    public void setThree_navigate_type(int three_navigate_type) {
        this.three_navigate_type = three_navigate_type;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getNavigate_num() {
        return navigate_num;
    }

    public void setNavigate_num(int navigate_num) {
        this.navigate_num = navigate_num;
    }

    public int getNavigate_show_spacing() {
        return navigate_show_spacing;
    }

    public void setNavigate_show_spacing(int navigate_show_spacing) {
        this.navigate_show_spacing = navigate_show_spacing;
    }

    public String getNavigate_show_underline_color() {
        return navigate_show_underline_color;
    }

    public void setNavigate_show_underline_color(String navigate_show_underline_color) {
        this.navigate_show_underline_color = navigate_show_underline_color;
    }

    public int getNavigate_show_size() {
        return navigate_show_size;
    }

    public void setNavigate_show_size(int navigate_show_size) {
        this.navigate_show_size = navigate_show_size;
    }

    public float getFont_size_select() {
        return font_size_select;
    }

    public float getFont_size_selected() {
        return font_size_selected;
    }

    public void setFont_size_select(float font_size_select) {
        this.font_size_select = font_size_select;
    }

    public void setFont_size_selected(float font_size_selected) {
        this.font_size_selected = font_size_selected;
    }

    public int getNavigate_show_underline() {
        return navigate_show_underline;
    }

    public void setNavigate_show_underline(int navigate_show_underline) {
        this.navigate_show_underline = navigate_show_underline;
    }

    public NavigateTableColor getNavigate_show_selected() {
        return navigate_show_selected;
    }

    public void setNavigate_show_selected(NavigateTableColor navigate_show_selected) {
        this.navigate_show_selected = navigate_show_selected;
    }

    public NavigateTableColor getNavigate_show_unselected() {
        return navigate_show_unselected;
    }

    public void setNavigate_show_unselected(NavigateTableColor navigate_show_unselected) {
        this.navigate_show_unselected = navigate_show_unselected;
    }

    public int getNavigate_edit() {
        return navigate_edit;
    }

    public void setNavigate_edit(int navigate_edit) {
        this.navigate_edit = navigate_edit;
    }

    public void setQuestion_answer_icon(String question_answer_icon) {
        this.question_answer_icon = question_answer_icon;
    }

    public String getQuestion_answer_icon() {
        return question_answer_icon;
    }

    public int getStyle_align() {
        return style_align;
    }

    public void setStyle_align(int style_align) {
        this.style_align = style_align;
    }

    public NavigateTableColor getNavigate_show_backgroud() {
        return navigate_show_backgroud;
    }

    public void setNavigate_show_backgroud(NavigateTableColor navigate_show_backgroud) {
        this.navigate_show_backgroud = navigate_show_backgroud;
    }

    /**
     * A color string plus an int type, parceled as the string followed by the int. Its clone is a
     * plain field copy, which is enough because both fields are immutable values.
     */
    public static class NavigateTableColor implements Parcelable, Cloneable {

        private String color;
        private int type;

        public NavigateTableColor() {
        }

        /**
         * Must read in the same order as writeToParcel below: the string first, then the int.
         */
        protected NavigateTableColor(Parcel in) {
            color = in.readString();
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(color);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The prefixed value is stored back into the field, so later reads, writeToParcel and
         * clones all see "#ff0000" rather than "ff0000". A value that already starts with "#" is
         * left as is, so repeated calls add only one prefix. A null or empty color is returned
         * unchanged.
         */
        public String getColor() {
            // Normalize to a "#"-prefixed color string
            if (!TextUtils.isEmpty(color) && !color.startsWith("#")) {
                color = "#" + color;
            }
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static final Creator<NavigateTableColor> CREATOR = new Creator<NavigateTableColor>() {
            @Override
            public NavigateTableColor createFromParcel(Parcel in) {
                return new NavigateTableColor(in);
            }

            @Override
            public NavigateTableColor[] newArray(int size) {
                return new NavigateTableColor[size];
            }
        };

        @Override
        protected Object clone() throws CloneNotSupportedException {
            // Protected, yet the outer class's clone can call it because the nested class is in
            // the same top-level class and package.
            NavigateTableColor other = null;
            try {
                other = (NavigateTableColor) super.clone();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return other;
        }
    }
}
