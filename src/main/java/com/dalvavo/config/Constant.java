/*
 * Holds static values shared across screens, which last only as long as the process.
 */
package com.dalvavo.config;

public class Constant {
    /** WeChat pay result: 0 paid, 1 cancelled, 2 auth problem; -1 none. */
    public static int payState = -1;
    /** The page posted after a successful payment, taken from the pay order. */
    public static String pay_callback_url;
}
