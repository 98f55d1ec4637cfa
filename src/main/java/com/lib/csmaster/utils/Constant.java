package com.lib.csmaster.utils;

public class Constant {
    /**
     * Not final, so it can be reassigned at runtime.
     */
    public static String URL_GET_QQMEMBER = "https://wvw.combine-host.example/h5/api/combine_sdk/gift/qqvip.php?";
}
