/*
 * Shows a bundled HTML page in a JavaFX WebView with a bundled stylesheet applied. After FXML
 * injects the view, initialize reads the page's text through getURLcontent, loads it as inline
 * content, then sets the CSS resource as the engine's user stylesheet.
 */
package about;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javafx.fxml.FXML;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

public class AboutController {

	WebEngine webEngine;
	@FXML
	WebView aboutWebView;

	public AboutController() {
		super();
	}

	@FXML
	public void initialize() {
		webEngine = aboutWebView.getEngine();
		// getResource returns null for a missing resource; the toURI call below then throws, the
		// catch prints it and the view stays empty.
		URL aboutHtml = this.getClass().getResource("/about/html/about.html");
		URL aboutHtmlcss = this.getClass().getResource("/about/html/about.css");
		try {
			System.out.println(aboutHtml.toURI().toASCIIString());
			System.out.println(aboutHtmlcss.toURI().toASCIIString());
			webEngine.loadContent(getURLcontent(aboutHtml.toURI().toASCIIString()));
			webEngine.setUserStyleSheetLocation(aboutHtmlcss.toURI().toASCIIString());
		} catch (Exception e1) {
			 e1.printStackTrace();
		}
	}

	/*
	 * ------------------------------------------------------------------------
	 * get the contents of a page as a single string (line breaks are dropped)
	 * ------------------------------------------------------------------------
	 */
	public static String getURLcontent(String url) throws Exception {
		URL urlContent = new URL(url);
		URLConnection connection = urlContent.openConnection();
		// InputStreamReader without a charset decodes with the platform default.
		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		StringBuilder response = new StringBuilder();
		String inputLine;
		// readLine strips terminators, so "a\nb" comes back as "ab".
		while ((inputLine = in.readLine()) != null) {
			response.append(inputLine);
		}
		in.close();
		return response.toString();
	}
}
