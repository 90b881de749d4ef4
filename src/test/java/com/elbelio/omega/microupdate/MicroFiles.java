package com.elbelio.omega.microupdate;

import com.elbelio.omega.microupdate.core.MicroKindConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: writes a micro file (26912-byte global header with a copy of each entry header in
 * its slot, then each entry's 256-byte header and body; little-endian).
 */
public class MicroFiles implements MicroKindConstants {

	/** every model bit: H, M and S */
	public static final long ALL_MODELS = 0x8080800000000000L;

	/** The file most tests use: DKCMAIN and GUM, each one version above the stand-in's. */
	public static MicroFiles dkcmainAndGum() {
		return new MicroFiles().entry(DKCMAIN, "830002000000", 3000).entry(GUM, "830002000000", 5000);
	}

	private final List<byte[]> headers = new ArrayList<>();
	private final List<byte[]> bodies = new ArrayList<>();

	/** Adds an entry; version is the raw ASCII of header bytes 16-31 (e.g. "830001000000"). */
	public MicroFiles entry(long kind, String version, int size) {
		ByteBuffer h = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
		h.putLong(0, kind);
		h.putLong(8, ALL_MODELS);
		byte[] v = version.getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(v, 0, h.array(), 16, v.length);
		h.putLong(96, size);
		if (kind == GUM) {
			h.put(240, (byte) 0x18);
		}
		byte[] body = new byte[size];
		for (int i = 0; i < size; i++) {
			body[i] = (byte) (i * 7 + headers.size());
		}
		headers.add(h.array());
		bodies.add(body);
		return this;
	}

	public File write(File file) throws IOException {
		ByteBuffer g = ByteBuffer.allocate(26912).order(ByteOrder.LITTLE_ENDIAN);
		g.putInt(0, headers.size());
		System.arraycopy("8300010000000000".getBytes(StandardCharsets.US_ASCII), 0, g.array(), 16, 16);
		for (int i = 0; i < headers.size(); i++) {
			System.arraycopy(headers.get(i), 0, g.array(), 32 + 256 * i, 256);
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(g.array());
			for (int i = 0; i < headers.size(); i++) {
				out.write(headers.get(i));
				out.write(bodies.get(i));
			}
		}
		return file;
	}
}
