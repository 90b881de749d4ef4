/*
 * Constants for flash type bit flags, SVP IFPK codes and an all-ones initial IFPK value.
 */
package com.elbelio.omega.microupdate.view;

public class MicroUpdateFlashConstans {

	// Flash types
	public static final long FLASH_FCHF = 0x80000000L;
	/**
	 * Only FLASH_FCHF needs the L suffix: 0x80000000 as an int literal would be negative.
	 */
	public static final long FLASH_ISCSI = 0x40000000;
	public static final long FLASH_FCBK = 0x20000000;
	
	//SVP IFPK 情報
	public static final int SVP_CHF8FC8 = 0x30;	/* SVP_CHF8FC8 */
    public static final int SVP_CHF4FC16 = 0x33;	/* SVP_CHF4FC16 */
    public static final int SVP_CHI4IS10 = 0x43;	/* SVP_CHI4IS10 */
    public static final int SVP_CHI4ISSC10 = 0x44;	/* SVP_CHI4ISSC10 */
    public static final int SVP_CHF16FC32R = 0x36;	/* SVP_CHF16FC32R */
	
	public static final long IFPK_INIT = 0xFFFFFFFFL;
    	  
}
