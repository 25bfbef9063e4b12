/*
 * Reads a photo group answer into a list of PhotoItem, after the base class has read the common
 * fields. The pictures are taken from "data" when it is itself an array, or otherwise from the
 * "photos" array inside a "data" object. Entries that are not objects are skipped. Each field
 * falls back to another key when its own key is absent.
 */
package com.example.cmedia.model;

import com.example.cmedia.raw.other.BaseMessageReciver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of a photo group: its pictures (data.photos or data as an array), each with its
 * image, thumbnail and note.
 */
public class GroupPhotoDataReciver extends BaseMessageReciver {
    /**
     * photos is never cleared, so a second readFromJson call on the same object adds to the
     * earlier items.
     */
    public List<PhotoItem> photos = new ArrayList<>();

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        // The base class reads first, even for a null obj; after that, a null obj leaves photos as
        // it was.
        if (obj == null) {
            return;
        }
        // The array form is tried first; optJSONArray gives null when "data" is an object or
        // absent.
        JSONArray array = obj.optJSONArray("data");
        if (array == null) {
            JSONObject data = obj.optJSONObject("data");
            array = data != null ? data.optJSONArray("photos") : null;
        }
        // With neither form present, nothing is added and no error is raised.
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            PhotoItem photo = new PhotoItem();
            // The image falls back to "src", and to "" when both are absent; for example
            // {"src":"a.jpg"} gives image "a.jpg".
            photo.setImage(item.optString("image", item.optString("src")));
            // The thumb falls back to the image already set, so {"src":"a.jpg"} also gives thumb
            // "a.jpg".
            photo.setThumb(item.optString("thumb", photo.getImage()));
            // The note falls back to "info", then to "".
            photo.setNote(item.optString("note", item.optString("info")));
            photos.add(photo);
        }
    }

    /**
     * A plain holder of the three strings, filled only through its setters in readFromJson.
     */
    public static class PhotoItem {
        private String image;
        private String thumb;
        private String note;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
