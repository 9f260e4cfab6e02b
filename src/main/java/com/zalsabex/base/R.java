package com.zalsabex.base;

public final class R {
	
	public static final class drawable{
        public static final int back_selector=0x7f020010;
    }
}
