/*
 * Copies the NAS-FW tar archive from HNAS1 to HNAS2 by logging in to HNAS1 over SSH and running an
 * expect script there that drives scp and answers its prompts. The target address comes from
 * gumIf's network info. The login user and password come from hnasIf and pass through
 * quoteForExpect before entering the script. Success is judged from the command's output.
 */
package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.HnasIf.HnasIf;
import com.elbelio.omega.microupdate.SshIf.SshIf;
import com.elbelio.omega.microupdate.core.GumIf;

/**
 * SCP転送を行うクラス。
 *
 */
public class ScpTransferNASFWCluster {
    private static final String hnasFwPath = "/var/opt/mercury-platform-config/home/gum_temp_user/";
    private static final String HNAS2_INTERNAL_IP_ADDR_LOWER_OCTET = ".52.1";
    private static final int SSH_TIMEOUT = 180000;

    private String hnasFwVersion = null;
    private HnasIf hnasIf = null;
    private GumIf gumIf = null;
    private Debug dbg = new Debug();

    /**
     * Given to scp's -l option, which takes a limit in Kbit/s; 57344 is 56 × 1024.
     */
    private static final String BAND_LIMIT = "57344";

    /**
     * コンストラクタです。
     */
    public ScpTransferNASFWCluster(String hnasFwVersion, HnasIf hnasIf, GumIf gumIf) {
        this.hnasFwVersion = hnasFwVersion;
        this.hnasIf = hnasIf;
        this.gumIf = gumIf;
    }

    /**
     * NAS-FWをHNAS1からHNAS2へ転送します。
     *
     * @return True:転送成功、False:転送失敗
     */
    public boolean scpTransferNASFW() {
        dbg.HI_DBG_INFO("A NAS-FW transfer from HNAS1 to HNAS2 has started.");

        // HNAS2のGumVMの内部IPアドレスを検出
        String hnas2InternalIpAddr = detectHhas2InternalIpAddr();
        // With no address, no copy is attempted and no SSH session is opened.
        if (hnas2InternalIpAddr == null) {
            return false;
        }

        // SCP転送コマンドを生成
        StringBuilder command = new StringBuilder();
        // The whole script sits inside shell double quotes, so inner Tcl quotes are written as \"
        // and embedded values go through quoteForExpect. The script answers "yes" to a host-key
        // question and then the password prompt, or answers the password prompt directly. Exit 2
        // or 3 marks a missing prompt, and interact keeps scp's output flowing until it ends.
        command.append("expect -c \"set timeout 10; ");
        command.append("spawn scp -p ");
        command.append("-l ").append(BAND_LIMIT).append(" ");
        command.append("-o \"StrictHostKeyChecking=no\" ");
        command.append(hnasFwPath).append("hnas-").append(quoteForExpect(hnasFwVersion)).append(".tar ");
        command.append(quoteForExpect(hnasIf.getUserName())).append("@").append(hnas2InternalIpAddr).append(":");
        command.append(hnasFwPath).append("; ");
        command.append("expect \\\"(yes/no)?\\\" {");
        command.append("  send \\\"yes\\r\\\" ;");
        command.append("  expect \\\"password\\\" {");
        command.append("    send \\\"").append(quoteForExpect(hnasIf.getPassword())).append("\\r\\\" ;");
        command.append("  } default { ");
        command.append("    exit 2;");
        command.append("  }");
        command.append("} \\\"password\\\" {");
        command.append("  send \\\"").append(quoteForExpect(hnasIf.getPassword())).append("\\r\\\" ;");
        command.append("} default {");
        command.append("  exit 3;");
        command.append("} ; ");
        command.append("interact \";");

        SshIf ssh = null;
        try {
            ssh = new SshIf(hnasIf.getHostName(), hnasIf.getPortNo(), hnasIf.getUserName(), hnasIf.getPassword());
            ssh.connect();

            // SCP転送を実行
            String result = ssh.executeCommand(command.toString(), SSH_TIMEOUT);

            // 転送に成功したか？
            if (result != null && result.contains("100%")) {
                // Success hinges on the output containing "100%", the figure scp's progress meter
                // shows once a file is complete. Any other output counts as failure.
                dbg.HI_DBG_INFO("A NAS-FW transfer from HNAS1 to HNAS2 has succeeded.");
            } else {
                dbg.HI_DBG_ERROR("A NAS-FW transfer from HNAS1 to HNAS2 has failed.");
                return false;
            }
        } catch (Exception e) {
            dbg.HI_DBG_ERROR("A NAS-FW transfer from HNAS1 to HNAS2 has failed.",e);
            return false;
        } finally {
            // This runs on every return after the session object exists, including the failure
            // returns above.
            if (ssh != null) {
                ssh.disconnect();
            }
        }

        return true;
    }

    /**
     * Tclの文字列として、さらにシェルのダブルクォート内に埋め込めるよう値をエスケープします。
     */
    private static String quoteForExpect(String value) {
        StringBuilder sb = new StringBuilder();
        // String.valueOf turns null into the text "null". Letters and digits pass unchanged, and
        // every other character gets a backslash that survives shell unquoting. For example, '-'
        // becomes \\- which the shell reduces to \- and Tcl to -, while '$' becomes \\\$ which
        // reaches Tcl as \$.
        for (char c : String.valueOf(value).toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else if (c == '\n') {
                sb.append("\\\\n");
            } else if (c == '\r') {
                sb.append("\\\\r");
            } else {
                sb.append("\\\\");
                if (c == '"' || c == '$' || c == '`' || c == '\\') {
                    sb.append('\\');
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * HNAS2の内部IPアドレスを検出します。
     */
    private String detectHhas2InternalIpAddr() {
        // ネットワーク情報取得要求を実行
        NetworkInfoGet.NetworkInfoGetResponse infoResponse = new NetworkInfoGet(gumIf).request();

        // 通信成功したかチェック
        if (infoResponse.getCommunicationCode() != 0) {
            dbg.HI_DBG_ERROR("GUM communication error. [" + infoResponse.getCommunicationCode() + "]");
            return null;
        }

        // ネットワークアドレスを抽出
        String hnas2internalIpAddr = null;
        for (String ctrlIpAddr : infoResponse.getInternalNetworkAddresses()) {
            // Null check
            if (ctrlIpAddr == null) {
                continue;
            }

            // Ip addr. split
            String[] octets = ctrlIpAddr.split("[.]");
            String upperOctets = octets[0] + "." + octets[1];

            // 上位2オクテットにHNAS2の下位オクテットを付加
            hnas2internalIpAddr = upperOctets + HNAS2_INTERNAL_IP_ADDR_LOWER_OCTET;
            break;
        }

        return hnas2internalIpAddr;
    }

}
