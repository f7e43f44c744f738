package application;

import java.util.concurrent.atomic.AtomicBoolean;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;

public class ProjectWorker {

	MainController mainController;

	public ProjectWorker(MainController updatedMainController) {
		mainController = updatedMainController;
	}

	/**
	 * Starts a background task that calls one key worker per step and returns at once; the GUI
	 * gets results through message and progress updates.
	 */
	public void doWork(Globals.CHOICEFIXEDKEYTYPE choiceFixedKeyTypes) {

		/*
		 * Use non-blocking, asynchronous methods to send updates to the UX thread.
		 * When the GUI responds, its listener clears the matching flag.
		 */
		AtomicBoolean atomicWaitforUImessage = new AtomicBoolean(false);
		AtomicBoolean atomicWaitforUIprogress = new AtomicBoolean(false);

		final Task<String> task = new Task<String>() {
			int hungCounter;

			@Override
			protected String call() {

				atomicWaitforUImessage.set(false);
				atomicWaitforUIprogress.set(false);

				Boolean keepRunning = true;
				int count = Integer.valueOf(mainController.getTextCount());

				{
					System.out.println("Count: " + Integer.valueOf(mainController.getTextCount()));
				}
				// With keep-running checked, each pass of the outer loop is a single step, and the
				// checkbox is read again after every step.
				if (mainController.getcheckBoxKeepRunning())
					count = 1;

				{
					System.out.println("Count: " + Integer.valueOf(mainController.getTextCount()));
				}
				int updownProgressCounter = 0;
				int direction = 1;

				while (keepRunning) {
					for (int intIdxlocal = 1; intIdxlocal <= count; intIdxlocal++) {
						if (Globals.stopCommand == true) {
							MainController.MyMessage msg = new MainController.MyMessage();
							msg.setMessageId(MainController.MESSAGE.STARTBUTTON);
							Boolean disable = false;
							msg.setObj(disable);
							mainController.newMessage(msg);
							this.cancel();
							keepRunning = false;
							break;
						}

						if (this.isCancelled()) {
							MainController.MyMessage msg = new MainController.MyMessage();
							msg.setMessageId(MainController.MESSAGE.STARTBUTTON);
							Boolean disable = false;
							msg.setObj(disable);
							mainController.newMessage(msg);

							updateMessage("Cancel Received");
							System.out.println("Cancel Received");
							keepRunning = false;
							break;
						}

						/*
						 * Loop until both flags are cleared, meaning the UI responded.
						 */
						boolean waiting = true;
						hungCounter = 0;
						while (waiting) {
							// Handshake: both flags are set before a step posts its updates, and
							// each property listener clears its own flag. So at most one batch of
							// updates is awaited at a time.
							if (atomicWaitforUImessage.get() == false && atomicWaitforUIprogress.get() ==false) {
								waiting = false;
								atomicWaitforUImessage.set(true);
								atomicWaitforUIprogress.set(true);

								/*
								 * Call one of the workers
								 */
								String result = "";
								switch (choiceFixedKeyTypes) {
								case NOFIXEDKEY:
									result += Process.doCreateKeysWorker2(mainController);
									break;

								default:
									result += Process.doCreateBaseKeysWorker(mainController, choiceFixedKeyTypes);
									break;
								}

								result += "\n";
								updateMessage(result);
								if (mainController.getcheckBoxKeepRunning()) {
									// Progress bounces between 0 and 100: it climbs to 100, turns,
									// falls to 0 and climbs again.
									updownProgressCounter = updownProgressCounter + direction;
									if (updownProgressCounter >= 100)
										direction = -1;
									else if (updownProgressCounter <= 0)
										direction = 1;

									System.out.println(updownProgressCounter);
									updateProgress(updownProgressCounter, 100);
								} else {
									// Progress is step over total, for example step 3 of 10 gives
									// 0.3.
									this.updateProgress(intIdxlocal, count);
								}
							} else {
								// A change listener fires only when the value changes, so an
								// identical message or progress can leave a flag set. After one
								// 100 ms sleep both flags are forced clear, so a step waits at
								// most about 200 ms.
								if (hungCounter >= 1) {
									System.out.println("Hung condition: " + Boolean.toString((atomicWaitforUImessage.get())) + ".." + Boolean.toString((atomicWaitforUIprogress.get())));
									atomicWaitforUImessage.set(false);
									atomicWaitforUIprogress.set(false);
								}
								try {
									Thread.sleep(100); // Number of milliseconds to sleep (1000 = 1 second)
									hungCounter++;
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}

						/*
						 * Delay Loop
						 */
						if (keepRunning) {
							// The for loop does not test keepRunning, so without the checkbox all
							// count steps still run, and then the outer loop ends.
							keepRunning = mainController.getcheckBoxKeepRunning();

							try {
								Thread.sleep(10); // Number of milliseconds to sleep (1000 = 1 second)
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						} else {
							keepRunning = false;
						}

						// inner loop
					}
					// outer loop
				}

				return "Done";
			}

			@Override
			protected void running() {
				// While the task runs, STARTBUTTON is sent true; every end state sends false.
				super.succeeded();
				final MainController.MyMessage msg = new MainController.MyMessage();
				msg.setMessageId(MainController.MESSAGE.STARTBUTTON);
				Boolean disable = true;
				msg.setObj(disable);
				mainController.newMessage(msg);

				System.out.println("Running Running");
				updateMessage("Running Running\n");
			}

			@Override
			protected void succeeded() {
				super.succeeded();
				final MainController.MyMessage msg = new MainController.MyMessage();
				msg.setMessageId(MainController.MESSAGE.STARTBUTTON);
				Boolean disable = false;
				msg.setObj(disable);
				mainController.newMessage(msg);

				System.out.println("Running Completed");
				updateMessage("Running Completed\n");
			}

			@Override
			protected void cancelled() {
				super.cancelled();
				final MainController.MyMessage msg = new MainController.MyMessage();
				msg.setMessageId(MainController.MESSAGE.STARTBUTTON);
				Boolean disable = false;
				msg.setObj(disable);
				mainController.newMessage(msg);
				System.out.println("Running Cancelled");
				updateMessage("Running Cancelled\n");
			}

			@Override
			protected void failed() {
				super.failed();
				final MainController.MyMessage msg = new MainController.MyMessage();
				msg.setMessageId(MainController.MESSAGE.STARTBUTTON);
				Boolean disable = false;
				msg.setObj(disable);
				mainController.newMessage(msg);
				System.out.println("Running Failed");
				updateMessage("Running Failed\n");
			}
		};

		// Listeners run on the JavaFX thread, which frees the worker to post its next updates.
		task.progressProperty().addListener(new ChangeListener<Object>() {
			public void changed(final ObservableValue<? extends Object> observable, final Object oldValue,
					final Object newValue) {
				atomicWaitforUIprogress.set(false);
				mainController.updateProgressBar(task.getProgress());
			}
		});

		task.messageProperty().addListener(new ChangeListener<Object>() {
			public void changed(ObservableValue<? extends Object> observable, Object oldValue, Object newValue) {
				atomicWaitforUImessage.set(false);
				mainController.appendTraceWindowTrackLines(task.getMessage());
			}
		});

		Thread t = new Thread(task);
		t.start();

	}

}
