/*
 * Groups static helpers for micro update handling: firmware display names and approximate update
 * times per micro kind, version text cut from fixed-width byte fields, mismatch and feature-bit
 * checks, and a fixed display order for update items. Three static maps keyed by micro kind feed
 * getFirmwareMicrocode and getApprox, and the nested comparator backs the sorted copy returned by
 * getNameSortMicroUpdateInfoItemList. checkGumMicro and checkAndSetUpdateFastMode both look up the
 * GUM item in the update info; the latter may also turn fast mode off. Apart from one instance
 * field, state lives in static final maps and lists set up once when the class loads.
 */
package com.elbelio.omega.microupdate.util;

import com.elbelio.omega.microupdate.core.MicroKindConstants;
import com.elbelio.omega.microupdate.logic.MicroUpdateInfo;
import com.elbelio.omega.microupdate.logic.MicroUpdateInfo.MicroUpdateInfoItem;
import com.elbelio.omega.microupdate.logic.MicroUpdateLogic;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;

public class Util {

    /**
     * Appended by getApprox, so a table value such as "30" reads "30 min".
     */
    public static final String SPACE_MIN = " min";

    /**
     * Protected, so the class can be subclassed but not created directly from unrelated packages.
     */
    protected Util() {
    }

    public static Image getImageResource(final String name) {
        // The name is resolved from the class path root through the class loader; an IOException
        // from reading is rethrown unchecked.
        final URL url = Util.class.getClassLoader().getResource(name);
        try {
            return ImageIO.read(url);
        } catch (final IOException e) {
            throw new RuntimeException("Resource not found.", e);
        }
    }

    public String getHddProductNumber() {
		return hddProductNumber;
	}

	public void setHddProductNumber(String hddProductNumber) {
		this.hddProductNumber = hddProductNumber;
	}

	/**
	 * A public instance field with its own getter and setter; unlike the static tables, each
	 * instance holds its own value.
	 */
	public String hddProductNumber;

	/**
	 * Display names per micro kind; a kind not in the table gives null from getFirmwareMicrocode.
	 */
	private static final Map<Long,String> firmwareMicrocodeMap = new HashMap<Long,String>();
	static {
		firmwareMicrocodeMap.put(MicroKindConstants.CFM,"CFM");
		firmwareMicrocodeMap.put(MicroKindConstants.CHB_FCHF, "CHB(FC16G)");
		firmwareMicrocodeMap.put(MicroKindConstants.CHB_FCBK, "CHB(FC32G)");
		firmwareMicrocodeMap.put(MicroKindConstants.CHB_ISCSI, "CHB(iSCSI)");
		firmwareMicrocodeMap.put(MicroKindConstants.CONFIG, "CONFIG");
		firmwareMicrocodeMap.put(MicroKindConstants.DKB, "DKB");
		firmwareMicrocodeMap.put(MicroKindConstants.DKCMAIN, "DKCMAIN");
		firmwareMicrocodeMap.put(MicroKindConstants.EXPANDER, "Expander");
		firmwareMicrocodeMap.put(MicroKindConstants.GUM, "GUM");
		firmwareMicrocodeMap.put(MicroKindConstants.HDD, "HDD");
		firmwareMicrocodeMap.put(MicroKindConstants.RAMBOOT, "RAMBOOT");
		firmwareMicrocodeMap.put(MicroKindConstants.PUM, "Unified Hypervisor");
		firmwareMicrocodeMap.put(MicroKindConstants.HNASFWINST, "NASFWINST");
		firmwareMicrocodeMap.put(MicroKindConstants.HNASFW, "NASFW");
	}

	/**
	 * Minutes for an offline update, used when updateType is 2; CFM, CONFIG, EXPANDER, GUM and HDD
	 * have no entry, so getApprox returns null for them offline.
	 */
	private static final Map<Long,String> approx_offlineMap = new HashMap<Long,String>();
	static {
		approx_offlineMap.put(MicroKindConstants.CHB_FCHF,"30");
    	approx_offlineMap.put(MicroKindConstants.CHB_FCBK,"30");
    	approx_offlineMap.put(MicroKindConstants.CHB_ISCSI,"30");
    	approx_offlineMap.put(MicroKindConstants.DKB,"30");
    	approx_offlineMap.put(MicroKindConstants.DKCMAIN,"30");
        approx_offlineMap.put(MicroKindConstants.RAMBOOT,"25");
        approx_offlineMap.put(MicroKindConstants.PUM,"90");
        approx_offlineMap.put(MicroKindConstants.HNASFWINST,"35");
        approx_offlineMap.put(MicroKindConstants.HNASFW,"90");
	}

	private static final Map<Long,String> approx_onlineMap = new HashMap<Long,String>();
	static {
        approx_onlineMap.put(MicroKindConstants.CFM,"5");
        approx_onlineMap.put(MicroKindConstants.CHB_FCHF,"10");
        // Three keys here are raw numbers rather than kind constants; they are looked up like any
        // other kind.
        approx_onlineMap.put(0x80000000L,"15");
        approx_onlineMap.put(MicroKindConstants.CHB_ISCSI,"15");
        approx_onlineMap.put(0x40000000L,"20");
        approx_onlineMap.put(MicroKindConstants.CHB_FCBK,"10");
        approx_onlineMap.put(0x20000000L,"15");
        approx_onlineMap.put(MicroKindConstants.CONFIG,"2");
        approx_onlineMap.put(MicroKindConstants.DKB,"10");
        approx_onlineMap.put(MicroKindConstants.DKCMAIN,"15");
        approx_onlineMap.put(MicroKindConstants.EXPANDER,"10");
        approx_onlineMap.put(MicroKindConstants.GUM,"85");
        approx_onlineMap.put(MicroKindConstants.HDD,"2");
        approx_onlineMap.put(MicroKindConstants.RAMBOOT,"10");
        approx_onlineMap.put(MicroKindConstants.PUM,"90");
        approx_onlineMap.put(MicroKindConstants.HNASFWINST,"35");
        approx_onlineMap.put(MicroKindConstants.HNASFW,"90");
	}

    /**
     * Orders items by the position of their micro kind in priority. Kinds not in the list sort
     * after all listed ones and, since Collections.sort is stable, keep their relative order.
     */
    private static class FirmwareNameComparator implements Comparator<MicroUpdateInfoItem>, MicroKindConstants {
        // DKCMAIN, CHB(FC16G), CHB(FC32G), CHB(iSCSI), DKB, RAMBOOT, Expander, CONFIG, CFM, HDD, GUM,
        // Unified Hypervisor, NASFWINST, NASFW の順
        private static final List<Long> priority =
                Arrays.asList(
                        DKCMAIN, CHB_FCHF, CHB_FCBK, CHB_ISCSI, DKB,
                        RAMBOOT, EXPANDER, CONFIG, CFM,
                        HDD, GUM,
                        PUM, HNASFWINST, HNASFW
                );

        @Override
        public int compare(final MicroUpdateInfoItem item1, final MicroUpdateInfoItem item2) {
            final long kind1 = item1.getMicroKind();
            final long kind2 = item2.getMicroKind();
            if(kind1 == kind2){
                return 0;
            }
            // indexOf boxes the long and compares with equals, giving -1 for unlisted kinds; both
            // indices are small, so p1 - p2 cannot overflow.
            final int p1 = priority.indexOf(kind1);
            final int p2 = priority.indexOf(kind2);
            if(p1 < 0 && p2 < 0){
                return 0;
            }
            else if(p1 < 0){
                return 1;
            }
            else if(p2 < 0){
                return -1;
            }
            else return (p1 - p2);
        }
    }

    private static final Comparator<MicroUpdateInfoItem> FWName_Comp = new FirmwareNameComparator();

	public static String getFirmwareMicrocode(long microKind) {
		return firmwareMicrocodeMap.get(microKind);
	}

    /**
     * Any updateType other than 2 reads the online table. For updateType 2 and DKB the result is
     * "30 min"; an unlisted kind yields null with no suffix.
     */
    public static String getApprox(final int updateType, final long microKind){
    	String approxStr;
    	if(updateType == 2){
    		approxStr = approx_offlineMap.get(microKind);
    	}else{
    		approxStr = approx_onlineMap.get(microKind);
    	}
    	if(approxStr != null){
    		approxStr += SPACE_MIN;
    	}
        return approxStr;
    }

    /**
     * フォーマットを行なったバージョンの文字列を返す。
     * nasfwinstとnasfwの場合は「.」区切り、それ以外はマイクロ種別ごとの形式とする。
     */
    public static String formatVersion(final long MicroKind, final byte[] Version) {
		final byte[] buffer = new byte[2];
		String TU;
		String VV;
		String WW;
		String YY;
		String ZZ;
		String RR;
		String formatStr = null;

		// The NAS kinds read fields of 2, 1, 4 and 2 bytes from offsets 0, 2, 3 and 7 and join
		// them with dots; bytes "01", "2", "3456", "78" with a zero at offset 9 give
		// "01.2.3456.78".
		if ((MicroKind == MicroKindConstants.HNASFWINST) || (MicroKind == MicroKindConstants.HNASFW)) { //nasfwinstとnasfw
			final byte[] buffer1 = new byte[1];
			final byte[] buffer2 = new byte[2];
			final byte[] buffer4 = new byte[4];
			String formatStr1 = null;

			System.arraycopy(Version, 0, buffer2, 0, 2);
			TU = new String(buffer2);
			System.arraycopy(Version, 2, buffer1, 0, 1);
			VV = new String(buffer1);
			System.arraycopy(Version, 3, buffer4, 0, 4);
			WW= new String(buffer4);
			System.arraycopy(Version, 7, buffer2, 0, 2);
			YY= new String(buffer2);
			final byte[] optionBuffer = new byte[1];
			System.arraycopy(Version, 9, optionBuffer, 0, 1);
			// A zero byte at offset 9 means no suffix; any other byte is appended right after the
			// last field, with no dot.
			if(optionBuffer[0] != 0){
				ZZ = new String(optionBuffer);
				formatStr1= String.format("%s.%s.%s.%s%s", TU, VV,WW,YY,ZZ);
			}else{
				formatStr1= String.format("%s.%s.%s.%s", TU, VV,WW,YY);
			}
			return formatStr1;

		} else {
			// Other kinds split the first 12 bytes into six 2-byte fields, each decoded with the
			// platform default charset; one buffer is reused because each new String copies its
			// bytes.
			System.arraycopy(Version, 0, buffer, 0, 2);
			TU = new String(buffer);
			System.arraycopy(Version, 2, buffer, 0, 2);
			VV = new String(buffer);
			System.arraycopy(Version, 4, buffer, 0, 2);
			WW= new String(buffer);
			System.arraycopy(Version, 6, buffer, 0, 2);
			YY = new String(buffer);
			System.arraycopy(Version, 8, buffer, 0, 2);
			ZZ = new String(buffer);
			System.arraycopy(Version, 10, buffer, 0, 2);
			RR = new String(buffer);

	        if (MicroKind == MicroKindConstants.DKCMAIN) { //DKCMAIN
				// String.format ignores surplus arguments, so each pattern shows only as many
				// leading fields as it has %s; DKCMAIN takes five, e.g. "01-02-03-04/05", and RR
				// is not shown.
				formatStr = String.format("%s-%s-%s-%s/%s", TU, VV,WW,YY,ZZ,RR);
			} else if (MicroKind == MicroKindConstants.CHB_FCHF ||
			           MicroKind == MicroKindConstants.CHB_FCBK ||
			           MicroKind == MicroKindConstants.CHB_ISCSI) { //CHB(FC16G) or CHB(FC32G) or CHB(iSCSI)
				formatStr = String.format("%s-%s-%s-%s", TU, VV,WW,YY,ZZ,RR);
			} else if (MicroKind == MicroKindConstants.DKB) { //DKB
				formatStr = String.format("%s-%s-%s", TU, VV,WW,YY,ZZ,RR);
			} else if (MicroKind == MicroKindConstants.RAMBOOT) { //RAMBOOT
				formatStr = String.format("%s-%s-%s", TU, VV,WW,YY,ZZ,RR);
			} else if (MicroKind == MicroKindConstants.EXPANDER) { //Expander
				// The argument list for Expander leaves out WW, so its three fields are TU, VV and
				// YY.
				formatStr = String.format("%s-%s-%s", TU, VV,YY,ZZ,RR);
			} else if (MicroKind == MicroKindConstants.CONFIG) { //CONFIG
				formatStr = String.format("%s-%s-%s/%s", TU, VV,WW,YY,ZZ,RR);
			} else if (MicroKind == MicroKindConstants.CFM) { //CFM
	        	formatStr = String.format("%s-%s-%s-%s", TU, VV,WW,YY,ZZ,RR);
	        } else if (MicroKind == MicroKindConstants.HDD) { //HDD
				formatStr = String.format("%s-%s-%s", TU, VV,WW,YY,ZZ,RR);
			} else if (MicroKind == MicroKindConstants.GUM) { //GUM
	        	formatStr = String.format("%s-%s-%s/%s", TU, VV,WW,YY,ZZ,RR);
	        } else if (MicroKind == MicroKindConstants.PUM) { //Unified Hypervisor
	        	formatStr = String.format("%s-%s-%s-%s", TU, VV,WW,YY,ZZ,RR);
	        } else {
	        	// Unknown kinds show all six fields behind an "unknown:" prefix, so the raw value
	        	// stays visible.
	        	formatStr = String.format("unknown:%s-%s-%s-%s-%s-%s", TU, VV,WW,YY,ZZ,RR);
	        }
		}
        return formatStr;
    }

    public static String formatVersionFullGUM(final long MicroKind, final byte[] Version) {
		final byte[] buffer = new byte[2];
		String TU;
		String VV;
		String WW;
		String YY;
		String ZZ;
		String RR;

        System.arraycopy(Version, 0, buffer, 0, 2);
        TU = new String(buffer);
        System.arraycopy(Version, 2, buffer, 0, 2);
        VV = new String(buffer);
        System.arraycopy(Version, 4, buffer, 0, 2);
        WW= new String(buffer);
        System.arraycopy(Version, 6, buffer, 0, 2);
        YY = new String(buffer);
        System.arraycopy(Version, 8, buffer, 0, 2);
        ZZ = new String(buffer);
        System.arraycopy(Version, 10, buffer, 0, 2);
        RR = new String(buffer);

		// Concatenates all six 2-byte fields with no separator; MicroKind is not used.
		return String.format("%s%s%s%s%s%s", TU, VV, WW,YY,ZZ,RR);
    }

	/*
	 * Version のDKCMAIN用フォーマット処理
	 */
	public static String formatVersionDKCMAIN(final byte[] Version) {
		final byte[] buffer = new byte[2];
		String TU;
		String VV;
		String WW;
		String YY;
		String ZZ;
		String RR;

		System.arraycopy(Version, 0, buffer, 0, 2);
		TU = new String(buffer);
		System.arraycopy(Version, 2, buffer, 0, 2);
		VV = new String(buffer);
		System.arraycopy(Version, 4, buffer, 0, 2);
		WW= new String(buffer);
		System.arraycopy(Version, 6, buffer, 0, 2);
		YY = new String(buffer);
		System.arraycopy(Version, 8, buffer, 0, 2);
		ZZ = new String(buffer);
		System.arraycopy(Version, 10, buffer, 0, 2);
		RR = new String(buffer);
		// Unlike the DKCMAIN branch of formatVersion, this form also appends RR after a dash, e.g.
		// "01-02-03-04/05-06".
		return String.format("%s-%s-%s-%s/%s-%s", TU, VV,WW,YY,ZZ,RR);
	}


	public static boolean checkVersionUnMatch(final long MicroKind, final byte[] Version){
		boolean unMatch = false;
		final byte[] buffer = new byte[1];
		// GUM and Unified Hypervisor carry the marker at offset 8, and the NAS kinds at offset 10;
		// a "*" there means unmatched, and every other kind returns false.
		if (MicroKind == MicroKindConstants.GUM || MicroKind == MicroKindConstants.PUM) { //GUM, Unified Hypervisor
			System.arraycopy(Version, 8, buffer, 0, 1);
			final String unmatchMarker = new String(buffer);
			unMatch = (unmatchMarker.equals("*"))? true:false;
		}
		if (MicroKind == MicroKindConstants.HNASFWINST || MicroKind == MicroKindConstants.HNASFW) { //nasfwinstとnasfw
			System.arraycopy(Version, 10, buffer, 0, 1);
			final String unmatchMarker = new String(buffer);
			unMatch = (unmatchMarker.equals("*"))? true:false;
		}
		return unMatch;
	}

    public static String formatProductStr(final byte[] productNumber,final int maxLength){
        int i = 0;
        // Stops at the first zero byte or at maxLength, whichever comes first, so a zero-padded
        // field "AB\0\0" gives "AB"; the array must be at least maxLength long unless a zero comes
        // earlier.
        for(i=0;i<maxLength && productNumber[i]!=0x0;i++){}
        final byte[] buffer = new byte[i];
        System.arraycopy(productNumber, 0, buffer, 0, i);
        return new String(buffer);
    }

    public static boolean isJapanease(){
    	final Properties props = System.getProperties();
    	// True only when the user.language system property is exactly "ja".
    	if(props.getProperty("user.language").equals("ja")){
    		return true;
    	}else{
    		return false;
    	}
    }

    public static List<MicroUpdateInfoItem> getNameSortMicroUpdateInfoItemList(final List<MicroUpdateInfoItem> itemList){
        // Sorts a copy, so the caller's list keeps its order.
        final List<MicroUpdateInfoItem> retList = new ArrayList<MicroUpdateInfoItem>(itemList);
        Collections.sort(retList,FWName_Comp);
        return retList;
    }

    public static String replaceAllString(final String str, final String target, final String replace){

        final StringBuilder buff = new StringBuilder();
        int pos = 0;
        int oldPos = 0;
        // Plain text replacement without regular expressions; each search resumes after the
        // previous match, so "a.b.c" with "." replaced by "-" gives "a-b-c", and "aaa" with "aa"
        // replaced makes one replacement and keeps the final "a".
        while(pos >= 0){
            pos = str.indexOf(target,oldPos);
            if(pos >= 0){
                buff.append(str.substring(oldPos, pos) + replace);
                oldPos = pos + target.length();
            }else{
                buff.append(str.substring(oldPos));
            }
        }
        return buff.toString();
    }

    public static boolean checkGumMicro(final MicroUpdateLogic muLogic ,final byte gumFuncBit){
        // With no GUM item the check passes. With one, the first func bit byte must share at least
        // one set bit with gumFuncBit, and an empty func bit array fails.
        final MicroUpdateInfoItem item = muLogic.getMicroUpdateInfo().getItem(MicroKindConstants.GUM); //GUM
        if(item != null){
            final byte[] funcBit = item.getMicroEntry().getHeader().getFuncBit();
            if(funcBit.length < 1 || (funcBit[0] & gumFuncBit) == 0){
                return false;
            }
        }
        return true;
    }

    public static void checkAndSetUpdateFastMode(final MicroUpdateInfo microUpdateInfo) {
            final MicroUpdateInfoItem item = microUpdateInfo.getItem(MicroKindConstants.GUM); //GUM
            // Only ever turns fast mode off: it is cleared when there is no GUM item or GUM is not
            // an update target, and is otherwise left as it was.
            if (item == null || item.isUpdateTarget() != true) {
                microUpdateInfo.setUpdateFastMode(false);
            }
    }

}
