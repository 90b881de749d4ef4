/*
 * Implements the check sub-command. It logs in, builds connections and a MicroUpdateLogic, runs
 * initialization and the pre-update check, prints the update targets, then checks the GUM micro
 * and the target micro file. It returns CLI_SUCCESS only if every step passes. A failing step
 * prints its return codes through stdLogger and returns CLI_ERROR. Once logic exists, the finally
 * block always sets its update state to error, even on success, and logs out of any session that
 * was established.
 */
package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.logic.MicroUpdateLogic;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.ParseException;

public class CheckCmdExecutor extends SubCmdExecutor {

    private static final Debug fLogger = new Debug(); 

    public CheckCmdExecutor(CommandLine line) {
        super(line);
        
        // 指定されていないと例外
        setMandatoryOptionNames(new String[]{CliConstants.OPTION_IP, CliConstants.OPTION_USER,
                                             CliConstants.OPTION_PASS, CliConstants.OPTION_FPATH});
    }

    @Override
    public int execute() throws ParseException {
        fLogger.HI_DBG_TRACE("command start", "check");

        MicroUpdateLogic logic = null;
        try {
            // ログイン認証（session確立）
            // 認証に失敗時は異常終了
            session = gumLogin(optValIp, optValUser, optValPass);
            if (session == null) {
                return CliConstants.CLI_ERROR;
            }

            // 接続生成
            final Connections con = Connections.create(optValIp, optValHnasip1, optValHnasip2,
                                                 optValHnasport1, optValHnasport2, session);

            // ロジック生成
            logic = createLogic(con.getGumIF(), con.getHnasIF());

            // アップデートパラメータ設定
            setupUpdateInfo(logic);

            // Marks the update info as a CLI check run before initialize sees it.
            logic.getMicroUpdateInfo().setCliCheckCmd(true);

            // 初期化が失敗時は異常終了
            if (!logic.initialize(client)) {
                stdLogger.outputBasicError(logic.getLastReturnCode(0),
                                           logic.getLastReturnCode(1));
                fLogger.HI_DBG_ERROR("initialization failed");
                return CliConstants.CLI_ERROR;
            }

            // アップデート前チェック
            if (!logic.checkUpdate(new CliProgressCallback())) {
                stdLogger.outputBasicError(logic.getLastReturnCode(0),
                                           logic.getLastReturnCode(1));
                fLogger.HI_DBG_ERROR("precheck failed");
                return CliConstants.CLI_ERROR;
            }

            // アップデート対象の設定
            setTargetMicro(logic);

            // アップデート対象のプリント
            printUpdateInfo(logic.getMicroUpdateInfo());

            // GUMマイクロのチェックに失敗時は異常終了
            if (!checkGumMicro(logic)) {
                // The first code is looked up by a fixed number rather than taken from the last
                // result; the second is still the last return code.
                stdLogger.outputBasicError(logic.getReturnCode(2101765),
                                           logic.getLastReturnCode(1));
                return CliConstants.CLI_ERROR;
            }

            // マイクロファイルの適性チェック
            if (isValidTargetMicro(logic)) {
                return CliConstants.CLI_SUCCESS;
            } else{
                stdLogger.outputBasicError(logic.getReturnCode(2101764),
                                           logic.getLastReturnCode(1));
                return CliConstants.CLI_ERROR;
            }
        } finally {
            // ロジック生成済みなら
            // アップデート状態をエラーに設定
            if (logic != null) {
                // Also runs on the success path, so a finished check leaves the update state set
                // to error.
                logic.setUpdateStateError();
            }

            if (session != null) {
                gumLogout(optValIp, session);
            }
            fLogger.HI_DBG_TRACE("command end", "check");
        }
    }
}
