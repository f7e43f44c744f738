package application;

/*****************************************************************************************************************************
 * - The purpose of this class is to provide an environment for storing shared global variables and
 *   initialisation of these.
 *****************************************************************************************************************************/
public class Globals {

	public static Object monitor = null;			// mon to control user input and printout to trace window
	public static boolean traceWindowReady;			// global variable to indicate it trace window is available
	public static boolean stopCommand = false;		// global setting user command to stop processing thread

	// Properties ********************************************************************************************
	public static String PROPERTIESFILENAME = "Properties.properties";  //The same name is used for both runnable jar and IDE

	// Properties names ------------------------------------------------------------------------------------------------------
	public static String PROP_FILENAME = "PROP_FILENAME";
	public static String PROP_CHECKAZ = "PROP_CHECKAZ";
	public static String PROP_CHECKaz = "PROP_CHECKaz";
	public static String PROP_CHECK09 = "PROP_CHECK09";
	public static String PROP_CHECKDOT = "PROP_CHECKDOT";
	public static String PROP_CHECKOLI = "PROP_CHECKOLI";
	public static String PROP_CHECKREPEAT = "PROP_CHECKREPEAT";
	public static String PROP_TEXTFIELDLENGTH = "PROP_TEXTFIELDLENGTH";
	public static String PROP_TEXTFIELDCOUNT = "PROP_TEXTFIELDCOUNT";
	
	// Message queue size limit **************************************
	public static int MESSAGEQUEUE_MAXSIZE = 500;

	// Message trace window size ********************************************************************************************
	public static int traceWindowMaxLines = 200;	

	// enumerated values for fixed key in password ********************************************************************************************
	public enum CHOICEFIXEDKEYTYPE {NOFIXEDKEY, 
									AAAA123A,
									aaaa123a,
									_123AAAA,
									_123aaaa,
									BASE2,
									BASE3,
									BASE4,
									BASE5,
									BASE6,
									BASE7,
									BASE8,
									BASE9,
									BASE10,
									BASE11,
									BASE12,
									BASE13,
									BASE14,
									BASE15,
									BASE16};

	//   Definition of code select types
	public enum TYPESELECT {SELNUMBER, SELUPPERALPHA, SELLOWERALPHA}
	// enumerated values for limiting repetitive characters *********************************************
	/*  
	 * 		#: next char not same as previous char, when # > 0 next char 
	 * 		cannot repeat > # times in sequence
	 */
	public enum CHOICEMAXREPEAT {NoLimit, NoRepeat, Max2, Max3, Max4, Max5, Max6, Max7, Max8};

	// Information (about) text block
	public static String version = "Version: 1.0.1 [build: 201203231948]";
	public static String ABOUT = version + "<br>"
									+ "(C) Jane Doe" + "<br>" +
									"Example Software" + "<br>" +
									"Sampletown, Examplestan" + "<br>" +
									"<hr><p>Warning: This computer program is " +
									"designed to analyse and manipulate files on your computer. " +
									"It has been tested and verified to operate as expected. " +
									"However, it is a JAVA program and as such it is portable to a wide " +
									"range of computers. " +
									"It is not possible to verify correct performance on all " +
									"platforms and OS variations available on the market. " +
									"For your reference, the program, has been developed under a 'Microsoft Windows OS' environment";

}
