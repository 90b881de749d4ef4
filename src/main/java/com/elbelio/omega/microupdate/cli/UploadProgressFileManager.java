/*
 * Keeps a one-byte progress value for a connection target in a file named UPLOADING_<target>. The
 * file sits in a status directory next to the jar that holds this class, or in ./status when the
 * class is not loaded from a jar. The constructor only resolves the paths. write creates the
 * directory if needed and overwrites the first byte, read returns that byte, and delete removes
 * the file. lastProgress is kept per instance, so repeated equal values are skipped only within
 * one manager.
 */
package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.debug.Debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.net.URISyntaxException;

public class UploadProgressFileManager {

	/**
	 * The value -1 means nothing has been written yet, so the first write of any percent from 0 to
	 * 100 is never skipped.
	 */
	int lastProgress = -1;
	File workDir = null;
	File file = null;
	private static final Debug debug = new Debug();

	public UploadProgressFileManager(String connectionTarget) {

		final String className = String.format("%s.class", UploadProgressFileManager.class.getSimpleName());
		URI classURI = null;

		try {
			classURI = new URI(UploadProgressFileManager.class.getResource(className).toString());

		} catch (URISyntaxException e) {
			debug.HI_DBG_ERROR("error. URISyntaxException occured", e);
			throw new RuntimeException();
		}

		String workDirParent = ".";
		final String header = "jar:file:";
		String strClassUri = classURI.toString();

		// For a URI such as
		// jar:file:/opt/tool/lib/cli.jar!/com/.../UploadProgressFileManager.class, the substring
		// runs from after the prefix up to and including ".jar", giving /opt/tool/lib/cli.jar.
		// Cutting after the last separator then leaves /opt/tool/lib/.
		if (strClassUri.startsWith(header)) {
			// if current class exists in a jar, use the jar's parent directory as parent directory.

			final String tail = ".jar!";
			int index = strClassUri.lastIndexOf(tail);

			strClassUri = strClassUri.substring(header.length(), index + tail.length()-1);
			strClassUri = (new File(strClassUri)).getAbsolutePath();

			index = strClassUri.lastIndexOf(File.separator);
			strClassUri = strClassUri.substring(0, index + 1);

			workDirParent = strClassUri;
		}

		// ex. ./status, if the current class does not exist in a jar
		// ex. <jar directory>/status, if the current class exists in a jar
		workDir = new File(workDirParent, "status");
		debug.HI_DBG_TRACE("Work directory is " + workDir.getAbsolutePath().toString());

		// For example, host:8080 becomes the file name UPLOADING_host#8080.
		connectionTarget = connectionTarget.replace(":", "#");
		file = new File(workDir.getPath(), String.format("UPLOADING_%s", connectionTarget));
	}

	/**
	 * Returns the file's first byte as 0–255. It returns -1 when the file is missing, empty or
	 * unreadable, and the stream is closed on every path.
	 */
	public int read() {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);

			int readVal = fis.read();

			if ( readVal < 0 ) {
				return -1;
			}

			return readVal;

		} catch (FileNotFoundException e) {
			debug.HI_DBG_ERROR("File was not found", file.getAbsolutePath().toString());
			return -1;

		} catch (IOException e) {
			debug.HI_DBG_ERROR("failed, IOException, " + file.getAbsolutePath().toString(), e);
			return -1;

		} finally {
			if (null != fis) {
				try {
					fis.close();
				} catch (IOException e) {
					debug.HI_DBG_ERROR("failed, IOException, " + file.getAbsolutePath().toString(), e);
				}
			}
		}
	}

	public void write(int progress) {

		boolean workDirExist = workDir.exists();

		if (!workDirExist) {
			// If the work directory does not exist, create it.
			boolean mkdirResult = workDir.mkdirs();
			if (!mkdirResult) {
				debug.HI_DBG_TRACE("Folder make failed", workDir.getAbsolutePath().toString());
				return;
			} else {			
				debug.HI_DBG_TRACE("Folder make succeeded", workDir.getAbsolutePath().toString());
			}
		}

		// This check comes after the directory step, so the directory is recreated even when the
		// value has not changed.
		if (lastProgress == progress) {
			// Since the value have not changed, it does not write to a file.
			return;
		}

		RandomAccessFile raFile = null;

		try {
			raFile = new RandomAccessFile(file, "rw");
		} catch (FileNotFoundException e) {
			debug.HI_DBG_ERROR("failed, FileNotFoundException, " + file.getAbsolutePath().toString(), e);
			return;
		}

		try {
			raFile.seek(0);
			// write(int) stores only the low 8 bits, and the file is never truncated, so it stays
			// one byte long. A percent from 0 to 100 reads back unchanged.
			raFile.write(progress);
			// lastProgress is updated only after a successful write, so a failed write is retried
			// on the next call with the same value.
			lastProgress = progress;

		} catch (IOException e) {
			debug.HI_DBG_ERROR("failed, IOException, " + file.getAbsolutePath().toString(), e);

		} finally {
			if (null != raFile) {
				try {
					raFile.close();
				} catch (IOException e) {
					debug.HI_DBG_ERROR("failed, IOException, " + file.getAbsolutePath().toString(), e);
				}
			}
		}
	}

	/**
	 * File.delete returns false rather than throwing when the file is absent, so this method only
	 * logs the outcome.
	 */
	public void delete() {
		boolean fileDeleted = file.delete();
		if (fileDeleted) {
			debug.HI_DBG_TRACE("File delete succeeded", file.getAbsolutePath().toString());
		} else {
			debug.HI_DBG_TRACE("File delete failed", file.getAbsolutePath().toString());
		}
	}
}
