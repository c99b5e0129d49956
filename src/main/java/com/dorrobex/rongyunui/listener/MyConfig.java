package com.dorrobex.rongyunui.listener;

public class MyConfig {
    /**
     * Set by the caller: true colours the status bar of the screens with the header colour.
     */
    public static boolean statusBarAppearance;
}
