/*
 * A background thread watches the GUM progress value from MicroUpdateLogic and flags a hang when
 * that value stops changing. getInstance() creates and starts one shared thread on its first call.
 * The thread polls once per interval and ends when progress reaches 100 or when the volatile flag
 * is set; other threads read that flag through getIsGUMFWUpdateHanguped().
 */
package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;

class GUMFWUpdateHangupDetector extends Thread {
	Debug Dbg = new Debug();

	private static final int HANGUP_PERIOD_MINUTE_DEFAULT = 1 * 60;
	private static final int HANGUP_PERIOD_INTERVAL_DEFAULT = 1 * 1000 * 60;

	private static GUMFWUpdateHangupDetector singleton;

	private volatile boolean isGUMFWUpdateHanguped = false;
	private int hangupPeriodMinute = HANGUP_PERIOD_MINUTE_DEFAULT;
	private int hangupPeriodInterval = HANGUP_PERIOD_INTERVAL_DEFAULT;

	protected GUMFWUpdateHangupDetector() {
	}

	protected void setHangupPeriodMinute(int hangupPeriodMinute) {
		this.hangupPeriodMinute = hangupPeriodMinute;
	}

	public void run() {
		int gumProgressCurrent = 0;
		int gumProgressPrevious = 0;
		int minuteNumber = 0;

		while (gumProgressCurrent < 100) {

			try {
				Thread.sleep(hangupPeriodInterval);
			} catch (InterruptedException ignored) {
			}

			gumProgressCurrent = MicroUpdateLogic.getGumProgress();

			if (gumProgressPrevious != gumProgressCurrent) {
				gumProgressPrevious = gumProgressCurrent;
				minuteNumber = 0;
			} else {
				minuteNumber++;
			}

			// With the defaults of 60000 ms per poll and 60 unchanged polls, a hang is flagged
			// after about an hour with no change. The starting value 0 counts too, so progress
			// that never moves also trips it.
			if (minuteNumber >= hangupPeriodMinute) {
				isGUMFWUpdateHanguped = true;
				printDebug("GUM hungup detected.");
				break;
			}

		}
	}

	public static GUMFWUpdateHangupDetector getInstance() {
		if (singleton == null) {
			singleton = new GUMFWUpdateHangupDetector();
			singleton.start();
			singleton.printDebug("gumFWUpdateHangupDetector start");
		}
		return singleton;
	}

	public boolean getIsGUMFWUpdateHanguped() {
		return isGUMFWUpdateHanguped;
	}

	private void printDebug(String msg) {
		Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), msg);
	}
}
