package com.dorrobex.rongyunui.utils;

import org.json.JSONObject;

public class Config {
    /**
     * Set by the caller: the conversation list's header (bgColor, titleColor, backImage).
     */
    public static JSONObject convsersationListNavifationBarJson;
}
