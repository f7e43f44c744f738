/*
 * Backs the main window: it reads the user's options from the controls, checks them with
 * SyntaxCheck and hands the chosen key type to a new ProjectWorker, while Stop only raises the
 * shared Globals.stopCommand flag. Worker threads send updates through newMessage, which queues
 * them and has the JavaFX thread drain the queue in handleMessages. The trace window keeps a
 * bounded number of lines by cutting the oldest text after each append. The getters and setters
 * expose control state so other classes read the settings without touching the controls.
 */
package application;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import about.About;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

/*****************************************************************************************************************************
 * - The controller of the main window (fxml/MainUI.fxml): holds the user settings, starts and stops the
 *   worker and shows its messages, progress and results.
 *****************************************************************************************************************************/
public class MainController {

	// Messages sent to the UI thread ********************************************************************************************
	public enum MESSAGE {STARTBUTTON};

	/**
	 * One update for the UI thread; for STARTBUTTON the payload must be a non-null Boolean, since
	 * handleMessages casts and unboxes it.
	 */
	public static class MyMessage {
		MESSAGE messageId;
		Object obj;

		public MESSAGE getMessageId() {
			return messageId;
		}

		public void setMessageId(MESSAGE messageId) {
			this.messageId = messageId;
		}

		public Object getObj() {
			return obj;
		}

		public void setObj(Object obj) {
			this.obj = obj;
		}
	}

	// queue of messages from the worker thread, handled on the UI thread
	private final BlockingQueue<MyMessage> messageQueue = new ArrayBlockingQueue<MyMessage>(Globals.MESSAGEQUEUE_MAXSIZE);

	Scene scene;
	Stage mainWindow;

	@FXML
	CheckBox checkBoxAZ, checkBoxaz, checkBox09, checkBoxDOT, checkBoxOli, checkBoxKeepRunning;
	@FXML
	TextField textFieldLenght, textCount;
	@FXML
	ChoiceBox<String> choiceBoxMaxRepeat;
	@FXML
	ChoiceBox<Globals.CHOICEFIXEDKEYTYPE> choiceBoxFixedKeyTypes;
	@FXML
	RadioButton radioButtonWEP;
	@FXML
	Button buttonStart;
	@FXML
	ProgressBar progressBar;
	@FXML
	TextArea traceWindow;

	@FXML
	public void initialize() {
		for (Globals.CHOICEMAXREPEAT choiceMaxRepeat : Globals.CHOICEMAXREPEAT.values()) {
			choiceBoxMaxRepeat.getItems().add(choiceMaxRepeat.name());
		}
		choiceBoxMaxRepeat.getSelectionModel().selectFirst();
		choiceBoxFixedKeyTypes.getItems().addAll(Globals.CHOICEFIXEDKEYTYPE.values());
		choiceBoxFixedKeyTypes.getSelectionModel().selectFirst();
	}

	//--------------------------------------------------------------------------------------------------------------------------
	// button and menu handlers
	//--------------------------------------------------------------------------------------------------------------------------
	@FXML
	void handleButtonStart(ActionEvent event) {
		// Checks run in order and only the first failure is reported: length, then count, then the
		// combined option rules.
		String status = null;
		if (!SyntaxCheck.isInteger(getTextFieldLenght())) {
			status = "$$ERROR$: Length must be a positive whole number";
		} else if (!SyntaxCheck.isInteger(getTextCount())) {
			status = "$$ERROR$: Count must be a positive whole number";
		} else {
			status = SyntaxCheck.checkOptionsLogic(this);
		}
		if (status != null) {
			appendTraceWindowTrackLines(status + "\n");
			return;
		}
		// Cleared before starting so a Stop from an earlier run does not stay set.
		Globals.stopCommand = false;
		// a WEP key is hexadecimal
		new ProjectWorker(this).doWork(getRadioButtonWEP() ? Globals.CHOICEFIXEDKEYTYPE.BASE16 : choiceBoxFixedKeyTypes.getValue());
	}

	@FXML
	void handleButtonStop(ActionEvent event) {
		// Only sets the flag; nothing here waits for the worker to end.
		Globals.stopCommand = true;
	}

	@FXML
	void handleMenuAbout(ActionEvent event) {
		try {
			// Any exception from opening the dialog goes to the trace window instead of the event
			// thread.
			new About().start(mainWindow);
		} catch (Exception e) {
			appendTraceWindowTrackLines("$$ERROR$: About failed: " + e + "\n");
		}
	}

	// while keep running is on the worker makes one text a round, so the count is not used
	@FXML
	public void setUIcheckBoxKeepRunning() {
		textCount.setDisable(checkBoxKeepRunning.isSelected());
	}

	//--------------------------------------------------------------------------------------------------------------------------
	// messages, progress and trace window
	//--------------------------------------------------------------------------------------------------------------------------
	// may be called from any thread: the message is handled on the UI thread
	public void newMessage(MyMessage msg) {
		// A runLater is scheduled only when the message was queued, so a full queue adds no empty
		// UI work.
		if (messageQueue.offer(msg)) {
			Platform.runLater(this::handleMessages);
		}
	}

	private void handleMessages() {
		MyMessage msg;
		// Drains every queued message, so one call may handle messages from several runLater
		// requests and later calls find the queue empty.
		while ((msg = messageQueue.poll()) != null) {
			switch (msg.getMessageId()) {
			case STARTBUTTON:
				buttonStart.setDisable((Boolean) msg.getObj());
				break;
			}
		}
	}

	public void updateProgressBar(double progress) {
		// Touches a JavaFX control directly, so callers must already be on the JavaFX thread.
		progressBar.setProgress(progress);
	}

	// append to the trace window, keeping at most Globals.traceWindowMaxLines lines
	public void appendTraceWindowTrackLines(String text) {
		traceWindow.appendText(text);
		String allText = traceWindow.getText();
		int cut = 0;
		// Example with a limit of 3 and text "a\nb\nc\nd\ne\n": split drops the trailing empty
		// piece and gives 5 lines, the loop runs twice, and cut moves past "a\n" then "b\n" to 4.
		for (int lines = allText.split("\n").length; lines > Globals.traceWindowMaxLines; lines--) {
			cut = allText.indexOf('\n', cut) + 1;
		}
		if (cut > 0) {
			// Removes whole leading lines up to cut, leaving exactly the newest lines within the
			// limit.
			traceWindow.deleteText(0, cut);
		}
	}

	//--------------------------------------------------------------------------------------------------------------------------
	// getters and setters
	//--------------------------------------------------------------------------------------------------------------------------
	public void setScene(Scene scene) {
		this.scene = scene;
	}

	public void setMainWindow(Stage mainWindow) {
		this.mainWindow = mainWindow;
	}

	public boolean getcheckBoxAZ() {
		return checkBoxAZ.isSelected();
	}

	/**
	 * A null argument fails when unboxed for setSelected; the other Boolean setters share this
	 * rule.
	 */
	public void setcheckBoxAZ(Boolean selected) {
		checkBoxAZ.setSelected(selected);
	}

	public boolean getcheckBoxaz() {
		return checkBoxaz.isSelected();
	}

	public void setcheckBoxaz(Boolean selected) {
		checkBoxaz.setSelected(selected);
	}

	public boolean getcheckBox09() {
		return checkBox09.isSelected();
	}

	public void setcheckBox09(Boolean selected) {
		checkBox09.setSelected(selected);
	}

	public boolean getcheckBoxDOT() {
		return checkBoxDOT.isSelected();
	}

	public void setcheckBoxDOT(Boolean selected) {
		checkBoxDOT.setSelected(selected);
	}

	public boolean getcheckBoxOli() {
		return checkBoxOli.isSelected();
	}

	public void setcheckBoxOli(Boolean selected) {
		checkBoxOli.setSelected(selected);
	}

	public boolean getcheckBoxKeepRunning() {
		return checkBoxKeepRunning.isSelected();
	}

	public void setcheckBoxKeepRunning(Boolean selected) {
		checkBoxKeepRunning.setSelected(selected);
	}

	public String getTextFieldLenght() {
		return textFieldLenght.getText();
	}

	public void setTextFieldLenght(String text) {
		textFieldLenght.setText(text);
	}

	public String getTextCount() {
		return textCount.getText();
	}

	public void setTextCount(String text) {
		textCount.setText(text);
	}

	public ChoiceBox<String> getChoiceBoxMaxRepeat() {
		return choiceBoxMaxRepeat;
	}

	public int getChoiceBoxMaxRepeatSelectedIdx() {
		// Returns -1 when nothing is selected; otherwise the index lines up with
		// Globals.CHOICEMAXREPEAT order.
		return choiceBoxMaxRepeat.getSelectionModel().getSelectedIndex();
	}

	public ChoiceBox<Globals.CHOICEFIXEDKEYTYPE> getChoiceBoxFixedKeyTypes() {
		return choiceBoxFixedKeyTypes;
	}

	public boolean getRadioButtonWEP() {
		return radioButtonWEP.isSelected();
	}
}
