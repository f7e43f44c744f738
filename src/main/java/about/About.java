/*
 * Opens a separate About window: its scene graph is built from the AboutUI FXML resource, the
 * controller FXML created for it is kept in aboutController, and the about stylesheet is applied
 * before the scene is shown in a new Stage rather than in the stage passed in. The working
 * directory and the FXML resource path are printed to standard output.
 */
package about;

import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class About {
	AboutController aboutController;
	String currentWorkingDirectory;

	public About() {
		super();
	}

	public void start(Stage window) throws Exception {
		Path currentRelativePath = Paths.get("");
		currentWorkingDirectory = currentRelativePath.toAbsolutePath().toString();
		System.out.println(currentWorkingDirectory);
		FXMLLoader fxmlLoader = new FXMLLoader();
		URL aboutFxml = this.getClass().getResource("/about/fxml/AboutUI.fxml");
		System.out.println(aboutFxml.getPath());
		Parent root = fxmlLoader.load(aboutFxml.openStream());
		aboutController = fxmlLoader.getController();
		Scene scene = new Scene(root);
		scene.getStylesheets().add(this.getClass().getResource("/about/css/about.css").toExternalForm());
		Stage aboutStage = new Stage();
		aboutStage.setScene(scene);
		aboutStage.show();
	}
}
