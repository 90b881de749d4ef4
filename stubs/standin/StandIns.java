/*
 * STAND-IN, not the real machines: starts the stand-in of the GUM management controller
 * (GumStandIn, HTTPS) and the stand-in of the two NAS heads (HnasStandIn, SSH) on 127.0.0.1, so
 * that the programs' jobs run on this machine. Settings: stubs/standin.properties, or the file
 * named by the first argument.
 */
package standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class StandIns {

	public static Properties load(String path) throws IOException {
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			settings.load(in);
		}
		return settings;
	}

	public static void main(String[] args) throws Exception {
		Properties settings = load(args.length > 0 ? args[0] : "stubs/standin.properties");
		GumStandIn gum = new GumStandIn(settings);
		gum.start();
		HnasStandIn hnas = new HnasStandIn(settings, gum);
		hnas.start();
		System.out.println("stand-ins running; stop with Ctrl-C");
		Thread.currentThread().join();
	}
}
