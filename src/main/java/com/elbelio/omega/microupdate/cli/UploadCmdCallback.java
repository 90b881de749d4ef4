package com.elbelio.omega.microupdate.cli;

/**
 * This class is implemented the callback class extended SubCmdCallback for the Upload subcommand. It outputs
 * the upload progress and records it in the upload progress file.
 */
public class UploadCmdCallback extends SubCmdCallback {
	private static final CliLogger logger = new CliLogger();

	@Override
	public void onUploadProgress(int percent) {
		logger.outputMessage("firmware file uploading", String.format("%d %%", percent));
		upProgFileManager.write(percent);
	}

}
