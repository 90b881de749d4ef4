/*
 * Starts the update tool from the command line: it sets up file logging through Debug, reads 16
 * required positional arguments plus an optional help URL, and builds one GUM interface and two
 * HNAS interfaces for MicroUpdateLogic. The logic is initialized with the maintenance flag, then
 * wired to the view in both directions before view.initialize runs. The state the logic reports
 * then picks one path: exit, a progress view, the manual view, or the automatic update. Any
 * Throwable that reaches the outer catch is logged, shown in a dialog, and ends the process with
 * status 0.
 */
package com.elbelio.omega.microupdate;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.HnasIf.HnasIf;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.logic.MicroUpdateLogic;
import com.elbelio.omega.microupdate.util.Util;
import com.elbelio.omega.microupdate.view.MessageDialog;
import com.elbelio.omega.microupdate.view.MicroUpdateView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.UIManager;

public class MicroUpdate {

	/*
	 * 起動引数
	 *
	 * 0 SVP-IP
	 * 1 GUM-#1Address
	 * 2 Web-#1Address
	 * 3 SessionID
	 * 4 MAINTENANCEフラグ
	 * 5 自動モード(automode=ON)か手動モードか
	 * 6 Micro更新に使用するMDAファイルのURL
	 * 7 setFirmware
	 * 8 updateType
	 * 9 リブートパターン
	 * 10 実行中プロセス確認のSKIP有無
	 * 11 事前チェックのSKIP有無
	 * 12 HNAS#1IP
	 * 13 HNAS#1port
	 * 14 HNAS#2IP
	 * 15 HNAS#2port
	 * 16 HelpURL
	 *
	 */

	/**
	 * main function
	 * @param args 起動引数
	 */
	public static void main(String[] args) {
		// Dbg is final so the anonymous uncaught-exception handler below can capture it; until
		// Init assigns the shared static logger, Debug prints to System.out or System.err instead.
		final Debug Dbg = new Debug();

		try {
			// Init must come first; if a log file cannot be opened it throws a RuntimeException,
			// which the outer catch turns into the error dialog and exit.
			Dbg.Init();

			// アプリ起動ログ
			Dbg.HI_DBG_INFO("======== Application Start ========");

			// キャッチされなかった例外のログ設定
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
			{
				@Override
				public void uncaughtException(Thread t, Throwable e)
				{
					// This applies to threads without their own handler; exceptions on the main
					// thread here are handled by the outer catch, not by this handler.
					Dbg.HI_DBG_ERROR(String.format("Exception occurred in thread %s(%d)", t.getName(), t.getId()), e);
				}
			});

			// Look & Feel 設定(Windowsデザイン)
			try {
				// A failure here is only logged at SEVERE, and startup continues with the default
				// look and feel.
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			} catch (Exception e) {
				Dbg.HI_DBG_ERROR(e.getMessage(), e);
			}

			// Indexes 0 to 15 are required and index 16 is optional, so 16 or 17 arguments are
			// accepted; fewer throws into the outer catch.
			if (args.length < 16)
			{
				Dbg.HI_DBG_PRINT(
						Thread.currentThread().getStackTrace(),
						"args Error");
				throw new IllegalArgumentException();
			}

			// 引数展開
			String ipAddress           = args[0];
			String microUpdateCgiUrl   = args[1];
			String webCgiUrl           = args[2];
			String sessionId           = args[3];
			String maintenance         = args[4];
			String updateMode          = args[5];
			String mdaFileUrl          = args[6];
			String firmwareSelection   = args[7];
			String updateType          = args[8];
			String rebootPattern       = args[9];
			String processCheckSkip    = args[10];
			String preCheckSkip        = args[11];
			String hnas1ip             = args[12];
			// A non-numeric port makes parseInt throw NumberFormatException, which takes the same
			// error-dialog path.
			int    hnas1port           = Integer.parseInt(args[13]);
			String hnas2ip             = args[14];
			int    hnas2port           = Integer.parseInt(args[15]);
			String helpURL             = "";
			if ( args.length > 16 ) {
				helpURL = args[16];
				// 変換された区切り文字を"/"に戻す
				helpURL = Util.replaceAllString(helpURL, "%7C", "/");
				helpURL = Util.replaceAllString(helpURL, "|", "/");
			}

			// 引数ログ
			{
				StringBuilder appArgs = new StringBuilder();
				// The session ID is masked as **** so it never reaches the log files.
				appArgs.append("ipAddress="          + ipAddress)
					   .append(" microUpdateCgiUrl=" + microUpdateCgiUrl)
					   .append(" webCgiUrl="         + webCgiUrl)
					   .append(" sessionId=****")
					   .append(" maintenance="       + maintenance)
					   .append(" updateMode="        + updateMode)
					   .append(" mdaFileUrl="        + mdaFileUrl)
					   .append(" setFirmware="       + firmwareSelection)
					   .append(" updateType="       + updateType)
					   .append(" rebootPattern="    + rebootPattern)
					   .append(" processCheckSkip=" + processCheckSkip)
					   .append(" preCheckSkip="     + preCheckSkip)
					   .append(" HNSA#1IP="         + hnas1ip)
					   .append(" HNSA#1PORT="       + hnas1port)
					   .append(" HNSA#2IP="         + hnas2ip)
					   .append(" HNSA#2PORT="       + hnas2port)
					   .append(" HelpUrl="          + helpURL);

				Dbg.HI_DBG_INFO("args: " + appArgs.toString());
			}

			// インタフェース生成
			GumIf gumIf = new GumIf(microUpdateCgiUrl, webCgiUrl, sessionId);
			HnasIf[] ohnasIf = new HnasIf[2];
			// When the _SSH_HOST system property is set, both HNAS slots get the same host, port,
			// user and password from it, and arguments 12 to 15 are ignored.
			if (System.getProperty("_SSH_HOST") != null) {

				// SSHプラグラム利用の場合はuser:password@host:portの情報を設定
				String param = System.getProperty("_SSH_HOST");
				// For "u:p@h:22" the groups are u, p, h and 22; the pattern always has four
				// groups, so rejection depends on find failing.
				Pattern regex = Pattern.compile("(.+):(.+)@(.+):(.+)");
				Matcher m = regex.matcher(param);

				if (! m.find() || m.groupCount() != 4) {
					throw new IllegalArgumentException("invalid paramaters for \"-D_SSH_HOST\"" + param);
				}

				ohnasIf[0] = new HnasIf(m.group(3), Integer.parseInt(m.group(4)), m.group(1), m.group(2));
				ohnasIf[1] = new HnasIf(m.group(3), Integer.parseInt(m.group(4)), m.group(1), m.group(2));

			} else {
				// Without the property, both slots use user gum_temp_user, with the session ID
				// passed as the fourth constructor argument.
				ohnasIf[0] = new HnasIf(hnas1ip, hnas1port, "gum_temp_user", sessionId);
				ohnasIf[1] = new HnasIf(hnas2ip, hnas2port, "gum_temp_user", sessionId);
			}

			// ロジック生成
			MicroUpdateLogic logic = new MicroUpdateLogic(gumIf, ohnasIf);

			// 初期化処理
			if (! logic.initialize(maintenance)) {
				// 初期化失敗
				Dbg.HI_DBG_ERROR("Failed initialization.");

				// The dialog appears only when getErrTypeFlg is false, and both branches exit with
				// status 0.
				if (! logic.getErrTypeFlg()) {
					// ロジック生成時のエラーでなければそのエラーコードを表示する
					new MessageDialog(null).show(logic.getLastReturnCode(0), logic.getLastReturnCode(1));
				}

				// 終了
				Dbg.HI_DBG_INFO("Exit program.");
				System.exit(0);
				return;
			}

			// View生成
			MicroUpdateView view = new MicroUpdateView(logic);

			// ViewをLogicに設定
			logic.setMicroUpdateView(view);

			// HelpURLをViewに設定
			view.setHelpUrl(helpURL);

			// View 初期化
			view.initialize();

			// Logged at FINE, so this line goes to the trace file only; the info file handler
			// accepts INFO and above.
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());


			// トップ画面表示
			{
				// GUMモードが0以外の場合はモードに応じたメッセージを表示する
				if (logic.getGumMode() != 0)
				{
					// A nonzero GUM mode shows its dialog first, and the state switch below still
					// runs afterwards; mode 1 gets one code, and every other nonzero mode gets the
					// other.
					ReturnCode returnCodeGum  = ReturnCode.EMPTY_RETURN_CODE;
					ReturnCode returnCodeJava;
					if (logic.getGumMode() == 1)
					{
						returnCodeJava = new ReturnCode(819, 97, 38915, 0, 0, "");
					}
					else
					{
						returnCodeJava = new ReturnCode(819, 97, 38914, 0, 0, "");
					}
					new MessageDialog(null).show(returnCodeJava, returnCodeGum);
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
				}
				switch(logic.getState())
				{
				// GUMのリセットが必要なため終了する
				case 1:
				{
					Dbg.HI_DBG_INFO("Need to reset GUM. JavaApp is Shutdown.");
					// In state 1, setSemidForce is called before the dialog, and the process then
					// exits with status 0.
					logic.setSemidForce();
					ReturnCode returnCodeJava = new ReturnCode(819, 97, 2105348, 0, 0, null);
					ReturnCode returnCodeGum  = ReturnCode.EMPTY_RETURN_CODE;
					new MessageDialog(null).show(returnCodeJava, returnCodeGum);
					Dbg.HI_DBG_INFO("Exit program.");
					System.exit(0);
					break;
				}

				// GUM Only更新
				case 2:
				case 3:

					Dbg.HI_DBG_INFO("GUM-only update is in progress. Go to progress view.");
					// States 2 and 3 open the progress view in monitor-only mode, passing false.
					logic.setMonitorOnly(true);
					logic.setSemidForce();
					view.setVisible(true);
					view.showProgressView(false);
					break;

				// オンライン/オフライン更新中
				case 4:
				case 5:
					Dbg.HI_DBG_INFO(String.format("Previous online/offline update is in progress. Go to progress view."));
					view.setVisible(true);
					// States 4 and 5 resume the progress view, passing true, without setting
					// monitor-only.
					view.showProgressView(true);
					break;

				default:
					// Any value other than automode=ON (compared case-insensitively) selects
					// manual mode, which only shows the view.
					if (! updateMode.equalsIgnoreCase("automode=ON"))
					{
						// 手動モード
						Dbg.HI_DBG_INFO("Start manual update process.");
						view.setVisible(true);
						break;
					}

					// 一括モード
					Dbg.HI_DBG_INFO("Start automatic update process.");

					// (一括)オンライン/オフライン更新
					logic.setLumpingUpdateParm(
							updateMode, mdaFileUrl, firmwareSelection, updateType, rebootPattern, processCheckSkip, preCheckSkip);
					// In automatic mode the parameters are set on the logic and the submit handler
					// is called directly, with no setVisible call here.
					view.dmy_onSubmitButtonSelectMicro();
					break;
				}
			}

		}catch(Throwable e) {

			// エラーログ
			Dbg.HI_DBG_ERROR("Unexpected error occurred.", e);
			// This code differs from the one shown in state 1, and the GUM side of the dialog is
			// the empty code.
			ReturnCode returnCodeJava = new ReturnCode(819, 97, 2136473, 0, 0, null);
			ReturnCode returnCodeGum  = ReturnCode.EMPTY_RETURN_CODE;
			new MessageDialog(null).show(returnCodeJava, returnCodeGum);

			// 終了処理
			Dbg.HI_DBG_INFO("Exit program.");
			System.exit(0);
		}
	}
}
