/*
 * Boots the JavaFX application and keeps the main window's settings between runs in an XML
 * properties file in the working directory. The launcher calls init first, which records the
 * working directory and creates an empty settings file if none exists. start then loads the main
 * FXML, applies the stylesheet and stored settings to the controller, and shows the stage. stop
 * writes the controller's current values back to the same file. start relies on init having set
 * currentWorkingDirectory and prop, and it resets the shared Globals monitor and stop flag.
 */
package application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

public class Main extends Application {

	MainController mainController;
	String currentWorkingDirectory;
	/**
	 * Created once in init, filled by loadProperties and reused by saveProperties, so any key
	 * loaded but not set again there is written back unchanged.
	 */
	Properties prop;
	BorderPane root;

	@Override
	// set up and show the main stage
	public void start(Stage primaryStage) {
		try {
			// create the FXMLLoader
			FXMLLoader fxmlLoader = new FXMLLoader();
			// load the FXML filel
			root = fxmlLoader.load(this.getClass().getResource("fxml/MainUI.fxml").openStream());
			// get the controller
			mainController = fxmlLoader.getController();
			Scene scene = new Scene(root);
			scene.getStylesheets().add(this.getClass().getResource("css/application.css").toExternalForm());
			// Must come after getController, because loadProperties pushes the stored values
			// straight into mainController.
			loadProperties(currentWorkingDirectory + File.separator + Globals.PROPERTIESFILENAME);
			mainController.setUIcheckBoxKeepRunning();
				primaryStage.setMinHeight(750);
				primaryStage.setMinWidth(620);
			primaryStage.setScene(scene);
			URL iconUrl = this.getClass().getResource("/resources/HTCWallPaper_v2.jpg");
			primaryStage.getIcons().add( new Image(iconUrl.toString()));
			
			// The controller is given the scene and stage only after show, and only if nothing
			// above threw.
			primaryStage.show();
			// add scene parameters to mainController
			mainController.setScene(scene);
			// add stage parameters to mainController
			mainController.setMainWindow(primaryStage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These run after the try block whether setup succeeded or an exception was printed.
		Globals.monitor = new Object();
		Globals.stopCommand = false;
	}

	// make sure the properties file exists, creating an empty one if needed
	public void init() {
		prop = new Properties();		// create a new properties object
		FileInputStream fis = null;
		FileOutputStream fos = null;
		Path currentRelativePath = Paths.get("");
		currentWorkingDirectory = currentRelativePath.toAbsolutePath().toString();
		// Opening for read and closing at once is only an existence test; FileNotFoundException
		// leaves fis null, which triggers creation below.
		try {		// try to access the properties file - if file not found move to create code block
			fis = new FileInputStream(currentWorkingDirectory + File.separator + Globals.PROPERTIESFILENAME);
			fis.close();			
		} catch (FileNotFoundException e) {
			fis = null;		//file not found
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (fis==null){
			try {		//attempt to create the korrect propertyes file
				// The file is created empty, so on the next start loadFromXML fails with an
				// IOException subclass, which is printed, and none of the controller setters run.
				fos = new FileOutputStream(currentWorkingDirectory + File.separator + Globals.PROPERTIESFILENAME);
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	// save the current settings to the properties file on exit
	public void stop(){
		// Guards against init not having recorded the directory, which would otherwise build the
		// path "null" plus the file name.
		if (currentWorkingDirectory != null){
			saveProperties(currentWorkingDirectory + File.separator + Globals.PROPERTIESFILENAME);
		}
	}
	
	public static void main(String[] args) {
		launch(args);
	}

	//--------------------------------------------------------------------------------------------------------------------------
	// private methods section
	//--------------------------------------------------------------------------------------------------------------------------
	private void loadProperties (String pFile){
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(pFile);
		} catch (FileNotFoundException e) {
			fis = null;
		}
		if (fis!=null){
			try {
				prop.loadFromXML(fis);
				// new Boolean(String) is true only for "true" in any case, so a missing key (null)
				// or "yes" gives false; the two text fields below receive the raw string, which
				// may be null.
				mainController.setcheckBoxAZ(new Boolean(prop.getProperty(Globals.PROP_CHECKAZ)));
				mainController.setcheckBoxaz(new Boolean(prop.getProperty(Globals.PROP_CHECKaz)));
				mainController.setcheckBox09(new Boolean(prop.getProperty(Globals.PROP_CHECK09)));
				mainController.setcheckBoxDOT(new Boolean(prop.getProperty(Globals.PROP_CHECKDOT)));
				mainController.setcheckBoxOli(new Boolean(prop.getProperty(Globals.PROP_CHECKOLI)));
				mainController.setcheckBoxKeepRunning(new Boolean(prop.getProperty(Globals.PROP_CHECKREPEAT)));
				mainController.setTextFieldLenght(prop.getProperty(Globals.PROP_TEXTFIELDLENGTH));
				mainController.setTextCount(prop.getProperty(Globals.PROP_TEXTFIELDCOUNT));
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void saveProperties (String pFile){
		FileOutputStream fos = null;
		try { 
			// Opening the stream truncates the file at once, so if storeToXML then fails the
			// settings file is left empty.
			fos = new FileOutputStream (pFile);
		} catch (FileNotFoundException e) {
			fos = null;
		}
		if (fos!=null){
			prop.setProperty(Globals.PROP_CHECKAZ,Boolean.toString(mainController.getcheckBoxAZ()));
			prop.setProperty(Globals.PROP_CHECKaz,Boolean.toString(mainController.getcheckBoxaz()));
			prop.setProperty(Globals.PROP_CHECK09,Boolean.toString(mainController.getcheckBox09()));
			prop.setProperty(Globals.PROP_CHECKDOT,Boolean.toString(mainController.getcheckBoxDOT()));
			prop.setProperty(Globals.PROP_CHECKOLI,Boolean.toString(mainController.getcheckBoxOli()));
			prop.setProperty(Globals.PROP_CHECKREPEAT,Boolean.toString(mainController.getcheckBoxKeepRunning()));
			prop.setProperty(Globals.PROP_TEXTFIELDLENGTH,mainController.getTextFieldLenght());
			prop.setProperty(Globals.PROP_TEXTFIELDCOUNT,mainController.getTextCount());
			try {
				// Written in the Properties XML format that loadFromXML reads back, with the class
				// name stored as the file's comment.
				prop.storeToXML(fos, this.getClass().getName());
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

}
