package com.isseiaoki.simplecropview.b;

public class a {
    public static boolean a = false;
}
