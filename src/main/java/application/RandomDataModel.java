/*
 * Sorts an integer character code into one of four category packages (upper-case letters,
 * lower-case letters, digits, punctuation) or a hex-digit base package, each holding the value,
 * its decimal text and a display character. setData and setBaseData first clear the change flags,
 * then fill the package whose range the code falls in and copy the same value into sumData. A
 * caller reads the change flags after a call to see which package that call updated. Packages not
 * chosen keep their previous values, and only their flags are reset.
 */
package application;

import java.text.DecimalFormat;

public class RandomDataModel {

	MainController mainController;

	// Create instances of dataPackage

	public dataPackage dataAZ;
	public dataPackage dataaz;
	public dataPackage data09;
	public dataPackage dataPunctuation;
	public dataPackage sumData = null;
	public dataPackage dataBase;

	/**
	 * A RandomDataModel object has inner class dataPackage
	 */

	public class dataPackage {
		int intData = 0;
		String strData = "";
		String  strASCIIData="";
		boolean change = false;
		boolean isOilChar = false;

		dataPackage() {
		}

		public boolean isOilChar() {
			return isOilChar;
		}

		public void setOilChar(boolean isOilChar) {
			this.isOilChar = isOilChar;
		}
		
		public String getStrASCIIData() {
			return strASCIIData;
		}

		public void setStrASCIIData(String strASCIIData) {
			this.strASCIIData = strASCIIData;
		}
		
		public boolean isChange() {
			return change;
		}

		public void setChange(boolean change) {
			this.change = change;
		}

		public int getintData() {
			return this.intData;
		}

		/**
		 * Every set recomputes both strings: strData is the plain decimal text, and strASCIIData
		 * is the hex digit for 0..15 or otherwise the character with that code, so 12 gives "12"
		 * and "C" while 65 gives "65" and "A".
		 */
		public void setintData(int data) {
			this.intData = data;
			DecimalFormat strDigits = new DecimalFormat("0");
			this.strData = strDigits.format(this.intData);
			
			//Hex
			if (data>=0 && data<=15) {
				
				switch(data) {
				case 10: strASCIIData = "A";
                      break;
				case 11: strASCIIData = "B";
                      break;
				case 12: strASCIIData = "C";
                      break;
				case 13: strASCIIData = "D";
                      break;
				case 14: strASCIIData = "E";
                      break;
				case 15: strASCIIData = "F";
                      break;
                default: strASCIIData = Integer.toString(intData);
        }			
				
			}else {
				//Otherwise from data char decode
				strASCIIData = new Character((char)this.intData).toString();	
			}

			// The oil flag is true only for the twelve codes listed and is set false for any
			// other, so it follows the latest value; for example 108 sets it and 109 clears it.
			switch(data) {
			case 33: setOilChar(true);
                  break;
			case 34: setOilChar(true);
                  break;
			case 39: setOilChar(true);
                  break;
			case 44: setOilChar(true);
                  break;
			case 46: setOilChar(true);
			 break;
			case 58: setOilChar(true);
				 break;
			case 59: setOilChar(true);
			 break;
			case 79: setOilChar(true);
			 break;
			case 96: setOilChar(true);
		     break;
			case 105: setOilChar(true);
			 break;
			case 108: setOilChar(true);
			  break;
			case 124: setOilChar(true);
			break;
            default: setOilChar(false);
}
		}

		public String getStrData() {
			return this.strData;
		}

		public void setStrData(String strData) {
			this.strData = strData;
		}

	}

	/**
	 * Calling the RandomDataModel constructor initializes all the
	 * dataPackage instances
	 */

	public RandomDataModel(MainController updatedMainController) {
		mainController = updatedMainController; // Allows access to parent controller methods

		/*
		 *  Declare all the dataPackage classes based on this RandomDataModel
		 */
		sumData = new dataPackage(); // Initialize just so some starting point
		dataAZ = new dataPackage();
		dataaz = new dataPackage();
		data09 = new dataPackage();
		dataPunctuation = new dataPackage();

		// dataBase is filled only by setBaseData; setData never touches its value or flags.
		dataBase = new dataPackage();

	}

	public void setBaseData(int rndData) {
		// Clear the change flags

		sumData.setChange(false);

		dataAZ.setChange(false);
		dataaz.setChange(false);
		data09.setChange(false);
		dataPunctuation.setChange(false);

		dataBase.setChange(false);

		//Hex
		if (rndData>=0 && rndData<=15) {
			dataBase.setintData(rndData);
			dataBase.setChange(true);

			sumData.setintData(rndData);
			sumData.setChange(true);
		}

	}

	public void setData(int rndData) {
		// Clear the change flags

		sumData.setChange(false);
		sumData.setOilChar(false);

		dataAZ.setChange(false);
		dataAZ.setOilChar(false);
		
		dataaz.setChange(false);
		dataaz.setOilChar(false);
		
		data09.setChange(false);
		data09.setOilChar(false);
	
		dataPunctuation.setChange(false);
		dataPunctuation.setOilChar(false);

		// Zeroing sumData first means a code that matches no range leaves sumData at 0 with
		// display "0" and change false, instead of the previous character.
		sumData.setintData(0);

		// Negative codes, 0..32 and anything above 126 fall through every branch, so no category
		// package is marked changed.
		if (rndData>=0 && rndData<=32) {
			// Do nothing, characters up to 32 not yet addressed

		}else if (rndData>=33 && rndData<=47) {
			dataPunctuation.setintData(rndData);
			dataPunctuation.change = true;
			sumData.setintData(rndData);

		}else if (rndData>=48 && rndData<=57) {
			data09.setintData(rndData);
			data09.change = true;
			sumData.setintData(rndData);

		}else if (rndData>=58 && rndData<=64) {
			dataPunctuation.setintData(rndData);
			dataPunctuation.change = true;
			sumData.setintData(rndData);

		}else if(rndData>=65 && rndData<=90) {
			dataAZ.setintData(rndData);
			dataAZ.change = true;
			sumData.setintData(rndData);

		}else if(rndData>=91 && rndData<=96) {
			dataPunctuation.setintData(rndData);
			dataPunctuation.change = true;
			sumData.setintData(rndData);

		}else if(rndData>=97 && rndData<=122) {
			dataaz.setintData(rndData);
			dataaz.change = true;
			sumData.setintData(rndData);

		}else if(rndData>=122 && rndData<=126) {
			dataPunctuation.setintData(rndData);
			dataPunctuation.change = true;
			sumData.setintData(rndData);
		}
		
		// Only one branch runs per call, so at most one category flag is true, and sumData is
		// marked changed exactly when some category took the code.
		sumData.setChange(dataAZ.isChange() | dataaz.isChange() | data09.isChange() |dataPunctuation.isChange() );

	}

}
