/*
 * Maps an IFPK number and a model value to the CHB slot name and to the list of port names on that
 * slot. The model sets how many CHBs one controller holds; the IFPK number divided by that count
 * picks the controller, and the remainder picks the slot. getChbPortNames builds on getChbName and
 * getPortIndexList, both of which first store the per-controller count in a shared static field.
 * It then takes as many ports from the controller's port list as the IFPK kind allows.
 */
package com.elbelio.omega.microupdate.util;

import java.util.ArrayList;
import java.util.List;

/**
 * IFPKの一意の数値からCHB名称とポート名称を解決します。
 *
 */
public class IFPKResolver {

    private static final String[] CTL1_CHB_LIST = new String[]{"CHB-1A", "CHB-1B", "CHB-1C", "CHB-1D",
            "CHB-1E", "CHB-1F", "CHB-1G", "CHB-1H",
            "CHB-1J", "CHB-1K", "CHB-1L", "CHB-1M",
            "CHB-1N", "CHB-1P", "CHB-1Q", "CHB-1R",
    };
    private static final String[] CTL2_CHB_LIST = new String[]{"CHB-2A", "CHB-2B", "CHB-2C", "CHB-2D",
            "CHB-2E", "CHB-2F", "CHB-2G", "CHB-2H",
            "CHB-2J", "CHB-2K", "CHB-2L", "CHB-2M",
            "CHB-2N", "CHB-2P", "CHB-2Q", "CHB-2R",
    };
    /**
     * Row 0 is controller 1 and row 1 is controller 2; each row holds 16 names, which covers the
     * largest per-controller count.
     */
    private static final String[][] CHB_LIST = new String[][]{
            CTL1_CHB_LIST,
            CTL2_CHB_LIST,
    };

    // モデルに応じて getchbnum() で設定されます
    private static int MAX_NUM_OF_CHBS_PER_CTL;

    private static final int[] CTL1_PORT_INDEX = new int[]{1, 3, 5, 7};
    private static final int[] CTL2_PORT_INDEX = new int[]{2, 4, 6, 8};
    /**
     * Controller 1 ports are the odd numbers and controller 2 ports the even numbers, four each.
     */
    private static final int[][] PORT_INDEX_LIST = new int[][]{
            CTL1_PORT_INDEX,
            CTL2_PORT_INDEX,
    };

    /**
     * IFPKの一意の数値から SILK 上でのCHBの位置の文字表現（​例えば、"CHB-1J"）を返します。
     *
     * @param ifpkNumber IFPKの一意の数値
     * @param model      storageModel
     * @return IFPKの位置を表すCHBの名称
     */
    public static String getChbName(long ifpkNumber, long model) {

        MAX_NUM_OF_CHBS_PER_CTL = getchbnum(model);

        // With model 0x0080000000000000L the count is 8, so IFPK number 9 gives controller 1, slot
        // 1, which is "CHB-2B".
        int ctlNo = (int) (ifpkNumber / MAX_NUM_OF_CHBS_PER_CTL);
        int chbNo = (int) (ifpkNumber % MAX_NUM_OF_CHBS_PER_CTL);
        return CHB_LIST[ctlNo][chbNo];
    }

    /**
     * IFPKの一意の数値からポート名称リストを返します。
     *
     * @param ifpkNumber IFPKの一意の数値
     * @param ifpkKind   IFPKの一意の種別値
     * @param model      storageModel
     */
    public static String[] getChbPortNames(long ifpkNumber, long ifpkKind, long model) {

        String chbName = getChbName(ifpkNumber, model);
        // Takes the character after "CHB-" and the controller digit, so "CHB-2B" gives 'B'.
        char locationId = chbName.charAt("CHB-x".length());

        List<String> portNames = new ArrayList<>();
        // 対応するポート番号のリストを取得します
        final int[] portIndexList = getPortIndexList(ifpkNumber, model);
        // ポート数を取得します
        final int numOfPorts = getNumOfPortsByChbType(ifpkKind);
        // 以下のフォーマットでポート名を生成してリストに追加します
        // "CL<ポート番号>-<CHBを差す文字>"
        for (int i = 0; i < numOfPorts; i++) {
            // numOfPorts is at most 4, which is the length of each port list.
            final int portId = portIndexList[i];
            // For "CHB-2B" with a four-port kind this yields CL2-B, CL4-B, CL6-B and CL8-B.
            final String portName = String.format("CL%d-%s", portId, locationId);
            portNames.add(portName);
        }

        return portNames.toArray(new String[0]);
    }

    /**
     * IFPKの一意の数値からポートインデックスリストを返します。
     * <p>
     * Returns a value from {@link #CTL1_PORT_INDEX},
     * {@link #CTL2_PORT_INDEX}
     * according to IFPKの一意の数値
     *
     * @param ifpkNumber IFPKの一意の数値
     * @param model      storageModel
     * @return ポートインデックスリスト
     */

    private static int[] getPortIndexList(long ifpkNumber, long model) {

        MAX_NUM_OF_CHBS_PER_CTL = getchbnum(model);

        int ctlNo = (int) (ifpkNumber / MAX_NUM_OF_CHBS_PER_CTL);
        return PORT_INDEX_LIST[ctlNo];
    }

    /**
     * IFPKの種別値から、ポート数（ IFPKに物理的にあるポート数）を返します。
     *
     * @param ifpkKind IFPK種別値
     * @return IFPKのポート数
     */
    private static int getNumOfPortsByChbType(long ifpkKind) {
        if (ifpkKind == 0x30 || ifpkKind == 0x36) {
            return 4;
        } else if (ifpkKind == 0x33 || ifpkKind == 0x43 || ifpkKind == 0x44) {
            return 2;
        } else {
            // Any other kind gives 0, so getChbPortNames returns an empty array.
            return 0;
        }
    }

    private static int getchbnum(long model) {
        int chb_max = 0;

        if (model == 0x8000000000000000L) {
            chb_max = 16;
        } else if (model == 0x0080000000000000L) {
            chb_max = 8;
        } else if (model == 0x0000800000000000L) {
            chb_max = 4;
        }

        // Any model other than the three listed leaves the count at 0.
        return chb_max;
    }

}
