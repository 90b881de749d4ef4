package com.elbelio.omega.microupdate;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: runs the GUI program in the test's JVM, traps its System.exit and finds and drives
 * its windows.
 */
public class Gui {

	private static volatile CompletableFuture<Integer> exit = new CompletableFuture<>();

	static {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				for (StackTraceElement frame : new Throwable().getStackTrace()) {
					if (frame.getClassName().startsWith("org.apache.maven.surefire")) {
						return;
					}
				}
				exit.complete(status);
				if (SwingUtilities.isEventDispatchThread()) {
					throw new SecurityException("exit " + status);
				}
				// the calling thread ends here as the process would
				while (true) {
					try {
						Thread.sleep(Long.MAX_VALUE);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		});
	}

	/** Starts MicroUpdate.main on a thread of its own, as a user starts the program. */
	public static void start(String... args) {
		// the windows of an earlier start are hidden, not closed: closing would run their handlers
		for (Window w : Window.getWindows()) {
			w.setVisible(false);
		}
		exit = new CompletableFuture<>();
		Thread main = new Thread(() -> MicroUpdate.main(args), "main-under-test");
		main.setDaemon(true);
		main.start();
	}

	/** The program's exit status, once it has called System.exit. */
	public static int exitStatus(long seconds) throws Exception {
		return exit.get(seconds, TimeUnit.SECONDS);
	}


	/** Waits for a showing window whose texts contain the given text. */
	public static Window window(String text, long seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && text(w).contains(text)) {
					return w;
				}
			}
			Thread.sleep(200);
		}
		StringBuilder seen = new StringBuilder();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				seen.append("\n").append(w.getClass().getSimpleName()).append(": ").append(text(w));
			}
		}
		throw new AssertionError("no window shows \"" + text + "\" after " + seconds + " s; showing:" + seen);
	}

	/** The texts of the labels, buttons and text fields of a window, one string. */
	public static String text(Container c) {
		StringBuilder sb = new StringBuilder();
		for (Component comp : all(c, Component.class, x -> true)) {
			if (comp instanceof JLabel && ((JLabel) comp).getText() != null) {
				sb.append(((JLabel) comp).getText()).append(' ');
			} else if (comp instanceof AbstractButton) {
				sb.append(((AbstractButton) comp).getText()).append(' ');
			} else if (comp instanceof JTextComponent) {
				sb.append(((JTextComponent) comp).getText()).append(' ');
			} else if (comp instanceof JTable) {
				JTable table = (JTable) comp;
				for (int row = 0; row < table.getRowCount(); row++) {
					for (int col = 0; col < table.getColumnCount(); col++) {
						sb.append(table.getValueAt(row, col)).append(' ');
					}
					sb.append("| ");
				}
			}
		}
		return sb.toString().replaceAll("<[^>]*>", "");
	}

	public static <T extends Component> List<T> all(Container c, Class<T> type, Predicate<T> test) {
		List<T> found = new ArrayList<>();
		for (Component comp : c.getComponents()) {
			if (type.isInstance(comp) && comp.isShowing() && test.test(type.cast(comp))) {
				found.add(type.cast(comp));
			}
			if (comp instanceof Container) {
				found.addAll(all((Container) comp, type, test));
			}
		}
		return found;
	}

	/** Starts the program, types the file and clicks [Apply]: the main window once it lists the targets. */
	public static Window startAndCheck(String[] args, String file) throws Exception {
		start(args);
		Window main = window("Firmware File(*.mda):", 60);
		typeFile(main, file);
		click(main, "Apply");
		window("Verify the update information.", 60);
		return main;
	}

	/** Types the path into the firmware file field of the window. */
	public static void typeFile(Window window, String path) throws Exception {
		JTextField field = all(window, JTextField.class, f -> true).get(0);
		SwingUtilities.invokeAndWait(() -> field.setText(path));
	}

	/** Clicks the showing button of the window whose text contains the given text. */
	public static void click(Container c, String text) throws Exception {
		List<AbstractButton> buttons = all(c, AbstractButton.class,
				b -> b.getText() != null && b.getText().replaceAll("<[^>]*>", "").contains(text));
		if (buttons.isEmpty()) {
			throw new AssertionError("no button \"" + text + "\" in " + text(c));
		}
		SwingUtilities.invokeLater(buttons.get(0)::doClick);
	}
}
