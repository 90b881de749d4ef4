/*
 * The modes are plain numbers 1 to 4, not bit flags, since 3 equals 1 | 2.
 */
package com.elbelio.omega.microupdate.core;

public interface MicroModeConstants {
	public static final long HM800NML = 0x0000000000000001L;
	public static final long HM800ADC = 0x0000000000000002L;
	public static final long HM800UINST = 0x0000000000000003L;
	public static final long HM800UNML = 0x0000000000000004L;
}
