/*
 * Drives the real main window end to end: each test deletes the settings file, starts Main the way
 * the launcher does, sets controls through the controller, presses Start and reads the generated
 * texts back from the trace window. Every touch of the UI goes through onFx, which queues a
 * FutureTask with Platform.runLater and waits up to 10 seconds for it. waitFor polls a condition
 * on the FX thread every 20 ms for up to 30 seconds. runToEnd treats the lines between the last
 * "Running Running" and the last "Running Completed" markers as the run's texts.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.MenuBar;
import javafx.scene.web.WebView;
import javafx.stage.Stage;
import javafx.stage.Window;

/*
 * What the main window does, through Main as the launcher starts it (init, then start on the JavaFX thread).
 * Surefire runs in target/, so the settings file lands there.
 */
class MainWindowTest {

	/**
	 * Relative path, so it resolves against the working directory; setup deletes it so every test
	 * starts from default settings.
	 */
	static final File SETTINGS = new File(Globals.PROPERTIESFILENAME);
	Main main;
	MainController mc;

	@BeforeAll
	static void startToolkit() {
		// Without this, hiding the last window in closeWindows would end the FX platform and later
		// tests could not show their windows; Platform.startup may run only once per JVM, hence a
		// static BeforeAll.
		Platform.setImplicitExit(false);
		Platform.startup(() -> {});
	}

	@BeforeEach
	void startWithoutSettings() throws Exception {
		SETTINGS.delete();
		main = startMain();
		mc = main.mainController;
	}

	@AfterEach
	void closeWindows() throws Exception {
		Globals.stopCommand = true;
		onFx(() -> {
			// Copied to an array first because hiding a window removes it from the live list
			// returned by Window.getWindows.
			for (Window window : Window.getWindows().toArray(new Window[0])) {
				window.hide();
			}
			return null;
		});
	}

	@Test
	void startMakesTextsFromTheIncludeFilters() throws Exception {
		Stage stage = mc.mainWindow;
		assertTrue(stage.isShowing());
		assertEquals(1, stage.getIcons().size());
		assertEquals(620, stage.getMinWidth());
		// Start is enabled again by the time runToEnd returns, so a listener records whether it
		// was ever disabled; the array lets the lambda write the flag.
		boolean[] startDisabled = {false};
		mc.buttonStart.disableProperty().addListener((o, was, now) -> startDisabled[0] |= now);
		set(() -> {
			mc.setTextFieldLenght("12");
			mc.setTextCount("5");
			select(true, false, true, false);
		});
		List<String> texts = runToEnd();
		assertEquals(5, texts.size());
		texts.forEach(text -> assertTrue(text.matches("[A-Z0-9]{12}"), text));
		assertTrue(startDisabled[0]);
		assertEquals(1.0, mc.progressBar.getProgress());
	}

	@Test
	void lookAlikeExclusionAndNoRepeat() throws Exception {
		set(() -> {
			mc.setTextFieldLenght("40");
			select(false, true, false, true);
			mc.setcheckBoxOli(true);
			mc.getChoiceBoxMaxRepeat().setValue("NoRepeat");
		});
		for (String text : runToEnd()) {
			assertEquals(40, text.length());
			// Only lower-case letters and punctuation were chosen, and with the look-alike box set
			// none of O, i, l or the listed marks may appear.
			assertTrue(text.matches("[^Oil!\"',.:;`|A-Z0-9]+"), text);
			for (int idx = 1; idx < text.length(); idx++) {
				// NoRepeat means no character equals the one before it.
				assertTrue(text.charAt(idx) != text.charAt(idx - 1), text);
			}
		}
	}

	@Test
	void quickFiltersAndWep() throws Exception {
		set(() -> {
			select(false, false, false, false);
			// A fixed key type decides the pattern even with all four character boxes cleared.
			mc.getChoiceBoxFixedKeyTypes().setValue(Globals.CHOICEFIXEDKEYTYPE.AAAA123A);
		});
		runToEnd().forEach(text -> assertTrue(text.matches("[A-Z]{4}[0-9]{3}[A-Z]"), text));
		set(() -> mc.getChoiceBoxFixedKeyTypes().setValue(Globals.CHOICEFIXEDKEYTYPE._123aaaa));
		runToEnd().forEach(text -> assertTrue(text.matches("[0-9]{3}[a-z]{4}"), text));
		set(() -> mc.getChoiceBoxFixedKeyTypes().setValue(Globals.CHOICEFIXEDKEYTYPE.BASE2));
		runToEnd().forEach(text -> assertTrue(text.matches("[01]{12}"), text));
		set(() -> {
			// Selecting the first entry clears the fixed type so that the WEP radio button decides
			// the output.
			mc.getChoiceBoxFixedKeyTypes().getSelectionModel().selectFirst();
			mc.radioButtonWEP.setSelected(true);
		});
		List<String> texts = runToEnd();
		texts.forEach(text -> assertTrue(text.matches("[0-9A-F]{12}"), text));
		// Checks that the hex letters appear somewhere across the texts, not only digits.
		assertTrue(String.join("", texts).matches(".*[A-F].*"));
	}

	@Test
	void keepRunningUntilStop() throws Exception {
		set(() -> {
			mc.setcheckBoxKeepRunning(true);
			mc.setUIcheckBoxKeepRunning();
		});
		// With keep running set, the count field is disabled.
		assertTrue(mc.textCount.isDisabled());
		for (int run = 1; run <= 2; run++) {
			int runNumber = run;
			set(() -> mc.buttonStart.fire());
			// Waits for this run's start marker and for more than 10 trace lines per run, so Stop
			// arrives while texts are still being made.
			waitFor(() -> count("Running Running") == runNumber && trace().split("\n").length > 10 * runNumber);
			assertTrue(mc.buttonStart.isDisabled());
			assertTrue(mc.progressBar.getProgress() > 0);
			set(() -> ((Button) mc.scene.lookup("#buttonStop")).fire());
			waitFor(() -> count("Running Cancelled") == runNumber && !mc.buttonStart.isDisabled());
		}
		// a length cleared while running makes the run fail: Start is enabled again
		set(() -> mc.buttonStart.fire());
		waitFor(() -> count("Running Running") == 3);
		set(() -> mc.setTextFieldLenght(""));
		waitFor(() -> count("Running Failed") == 1 && !mc.buttonStart.isDisabled());
	}

	@Test
	void wrongInputIsToldAndNothingRuns() throws Exception {
		set(() -> {
			// Together with the zero count and the empty selection below, this makes five wrong
			// Starts: empty, non-numeric and zero length, zero count, no character class; each
			// should add one error line.
			for (String length : new String[] {"", "1x", "0"}) {
				mc.setTextFieldLenght(length);
				mc.buttonStart.fire();
			}
			mc.setTextFieldLenght("12");
			mc.setTextCount("0");
			mc.buttonStart.fire();
			mc.setTextCount("5");
			select(false, false, false, false);
			mc.buttonStart.fire();
		});
		assertEquals(5, count("$$ERROR$"));
		// only the next right Start runs
		set(() -> mc.setcheckBoxAZ(true));
		assertEquals(5, runToEnd().size());
		assertEquals(1, count("Running Running"));
	}

	@Test
	void traceWindowKeepsAtMost200Lines() throws Exception {
		set(() -> mc.setTextCount("230"));
		List<String> texts = runToEnd();
		// 230 texts overflow the trace, so "Running Running" is dropped; lastIndexOf then gives
		// -1, the sublist starts at 0 and ends at the Completed line, which is the last line,
		// leaving traceWindowMaxLines - 1 texts.
		assertEquals(Globals.traceWindowMaxLines, trace().split("\n").length);
		assertEquals(Globals.traceWindowMaxLines - 1, texts.size());
	}

	@Test
	void aboutOpensAWindowWithTheAboutPage() throws Exception {
		set(() -> ((MenuBar) mc.scene.getRoot().lookup(".menu-bar")).getMenus().get(0).getItems().get(0).fire());
		// The About window is the second open window, after the main one.
		WebView webView = onFx(() -> (WebView) Window.getWindows().get(1).getScene().getRoot().lookup(".web-view"));
		waitFor(() -> webView.getEngine().getDocument() != null
				&& webView.getEngine().executeScript("document.body.textContent").toString().contains(Globals.version));
	}

	@Test
	void settingsAreSavedOnExitAndRestoredAtNextStart() throws Exception {
		// Setup deleted the file, so its presence shows that start writes one.
		assertTrue(SETTINGS.exists());
		set(() -> {
			mc.setTextFieldLenght("9");
			mc.setTextCount("3");
			select(false, true, true, false);
			mc.setcheckBoxKeepRunning(true);
		});
		set(() -> main.stop());
		// The settings are stored as an XML properties file.
		assertTrue(Files.readString(SETTINGS.toPath()).contains("<entry key=\"PROP_TEXTFIELDLENGTH\">9</entry>"));
		MainController restored = startMain().mainController;
		assertEquals("9", restored.getTextFieldLenght());
		assertEquals("3", restored.getTextCount());
		assertFalse(restored.getcheckBoxAZ());
		assertTrue(restored.getcheckBoxaz() && restored.getcheckBox09() && restored.getcheckBoxKeepRunning());
		// Restoring keep running also disables the count field again.
		assertTrue(restored.textCount.isDisabled());
	}

	//--------------------------------------------------------------------------------------------------------------------------
	// helpers
	//--------------------------------------------------------------------------------------------------------------------------
	static Main startMain() throws Exception {
		Main main = new Main();
		// init runs off the FX thread and start on it, the order the launcher uses; the Stage must
		// be created on the FX thread.
		main.init();
		return onFx(() -> {
			main.start(new Stage());
			return main;
		});
	}

	void select(boolean az, boolean lowerAz, boolean digits, boolean dot) {
		mc.setcheckBoxAZ(az);
		mc.setcheckBoxaz(lowerAz);
		mc.setcheckBox09(digits);
		mc.setcheckBoxDOT(dot);
	}

	// presses Start, waits for the run to end and returns its texts
	List<String> runToEnd() throws Exception {
		// Counted before pressing Start so that markers from earlier runs do not end the wait at
		// once.
		int completed = count("Running Completed");
		set(() -> mc.buttonStart.fire());
		waitFor(() -> count("Running Completed") > completed && !mc.buttonStart.isDisabled());
		List<String> lines = Arrays.asList(trace().split("\n"));
		return lines.subList(lines.lastIndexOf("Running Running") + 1, lines.lastIndexOf("Running Completed"));
	}

	String trace() {
		return mc.traceWindow.getText();
	}

	int count(String text) {
		// Limit -1 keeps trailing empty pieces, so a match at the very end is counted: "x Running
		// Completed" splits into two pieces, giving 1.
		return trace().split(Pattern.quote(text), -1).length - 1;
	}

	static void set(Runnable action) throws Exception {
		onFx(() -> {
			action.run();
			return null;
		});
	}

	static <T> T onFx(Callable<T> action) throws Exception {
		FutureTask<T> task = new FutureTask<T>(action);
		Platform.runLater(task);
		// The timeout makes a blocked FX thread fail the test instead of hanging it; an exception
		// from the action comes back wrapped in ExecutionException.
		return task.get(10, TimeUnit.SECONDS);
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		// The condition reads controls, so it is evaluated on the FX thread.
		while (!onFx(condition::getAsBoolean)) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(20);
		}
	}
}
