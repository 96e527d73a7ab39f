package com.galnelin.fangzhoujk;

public final class BuildConfig {
	public final static boolean DEBUG = Boolean.parseBoolean("true");
}
