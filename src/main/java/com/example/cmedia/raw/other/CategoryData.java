package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

/**
 * The series types (api/series/getSeriesType): state 200 when done, and each type's id and name.
 */
public class CategoryData {
    public int state;
    public String message;
    public List<Category> data = new ArrayList<>();

    public static class Category {
        public String id;
        public String name;
    }
}
