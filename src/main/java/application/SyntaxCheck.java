package application;

/**
 * This class does syntax checks on Control variables to determine if values are valid.
 */

public class SyntaxCheck {

	SyntaxCheck() {};
	
	
	public static boolean isInteger( String  inString) {
		
		// Returns True/False if positive integer
		
		boolean StatusOK = true;

		if (  ! inString.isEmpty()) {
		for (int intIdx = 0; intIdx <inString.length(); intIdx++) {
        int oneASC = inString.charAt(intIdx);
        if (oneASC < '0' || oneASC > '9') {
            StatusOK = false;
            }
        }
		
		if (StatusOK) {
		try {
		if (  Integer.parseInt(inString) <=0 ) {
			StatusOK = false;
            }
		} catch (NumberFormatException e) {
			// Too large for an int
			StatusOK = false;
		}
		}
		
		}else {			
		StatusOK = false;
		}		  
		return StatusOK;
} 

	//
	// Check for cross options
	//
	
	public static String checkOptionsLogic( MainController mC ) {
		
		String status = null;

	    if ( (mC.getcheckBox09()== false) 
	            	&& (mC.getcheckBoxAZ() == false) 
	            	&& (mC.getcheckBoxaz() == false)
	            	&& (mC.getcheckBoxDOT() == false) 
	            	&& (mC.getChoiceBoxFixedKeyTypes().getSelectionModel().getSelectedIndex() == 0) 
	            	) {
	    	status = "$$ERROR$: Select one or more Include filters or Quick Filters";
	    }

		if (status != null) {
			if (mC.getRadioButtonWEP() || mC.getRadioButtonWEP() ) {
				status = null;
			}
		}
		
	    return status;
		
	}
	
	
}
