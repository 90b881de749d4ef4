/*
 * Three single-bit model masks. ALL is exactly their bitwise OR, and HM800H, being the sign bit,
 * is negative.
 */
package com.elbelio.omega.microupdate.core;

public interface MicroModelConstants {
	public static final long HM800H = 0x8000000000000000L;
	public static final long HM800M = 0x0080000000000000L;
	public static final long HM800S = 0x0000800000000000L;
	public static final long ALL = 0x8080800000000000L;
}
