// Plain stand-in for Umeng share's Config: its debug switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
