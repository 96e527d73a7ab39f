package com.galnelin.fangzhoujk;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
	public static final class permission {
		public static final java.lang.String JPUSH_MESSAGE = "com.galnelin.fangzhoujk.permission.JPUSH_MESSAGE";
	}
}
