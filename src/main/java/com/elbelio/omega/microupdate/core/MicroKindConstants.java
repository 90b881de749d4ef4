/*
 * Each kind except ALL is a distinct single bit of a long, so kinds combine with | and are tested
 * with &. For example, DKCMAIN | GUM is 0x1000000100000000L.
 */
package com.elbelio.omega.microupdate.core;

public interface MicroKindConstants {
	/**
	 * All 64 bits are set, so this equals -1L and ALL & x is x for any mask.
	 */
	public static final long ALL = 0xffffffffffffffffL;
	public static final long DKCMAIN = 0x1000000000000000L;
	public static final long CHB_FCHF = 0x0000000200000000L;
	public static final long CHB_ISCSI = 0x0000000400000000L;
	public static final long CHB_FCBK = 0x0000080000000000L;
	public static final long DKB = 0x0000000800000000L;
	public static final long RAMBOOT = 0x0800000000000000L;
	public static final long EXPANDER = 0x0000020000000000L;
	public static final long CONFIG = 0x0040000000000000L;
	public static final long CFM = 0x0000008000000000L;
	public static final long HDD = 0x2000000000000000L;
	public static final long GUM = 0x0000000100000000L;
	public static final long PUM = 0x0000000001000000L;			
	public static final long HNASFWINST = 0x0000000002000000L;
	public static final long HNASFW = 0x0000000004000000L;
	public static final long HNASFWCF = 0x0000000000800000L;
}
