/*
 * Reads a whole file into a string and parses JSON into a given reflected type with a new Gson
 * instance. Callers use the two together to load cached responses.
 */
package com.sytavel.utils;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * 本地json缓存的读取与解析
 */
public class JsonUtils {

    /**
     * 按type解析json，如 fromToJson(json, new TypeToken<MainSerListResp>(){}.getType())
     */
    public static <T> T fromToJson(String json, Type type) {
        // Passing a Type from a TypeToken keeps generic arguments that a plain Class could not
        // carry.
        return new Gson().fromJson(json, type);
    }

    /**
     * 读出文件的全部文字（UTF-8）；文件不存在或读失败返回""
     */
    public static String loadTXTFromSDFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks into memory, so the whole file is held at once.
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding happens only after all bytes are read, so a UTF-8 character split across
            // two chunks still comes out whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
