/*
 * Builds random texts and keys by drawing values from a SecureRandom, handing each draw to a
 * RandomDataModel, and appending a character only when that model's flags match an allowed
 * category and a ConditionTest repeat check passes. The free-form generators read the length, the
 * character-class checkboxes, the Oli box and the max-repeat choice from MainController. The
 * fixed-pattern generators instead follow a list of TYPESELECT entries, one per position. Instance
 * methods use the shared controller and random source and return one newline-prefixed text per
 * requested count, while static methods build a single string. doCreateBaseKeysWorker maps a
 * CHOICEFIXEDKEYTYPE either to a radix or to a position pattern.
 */
package application;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.security.SecureRandom;

import application.Globals.CHOICEFIXEDKEYTYPE;
import application.Globals.TYPESELECT;

public class Process {
	
	/**
	 * Source of every setting read here (count, length, checkboxes, max-repeat choice); it is also
	 * passed to each RandomDataModel and ConditionTest built below.
	 */
	private MainController mainController;
	/**
	 * Used only by the instance generators; each static method creates its own SecureRandom per
	 * call.
	 */
	private Random	rndGenerator;
	
	/**
	 * Keeps the controller and creates one SecureRandom that lasts as long as this instance.
	 */
	public Process(MainController mainController) {
		super();
		this.mainController = mainController;
		this.rndGenerator = new SecureRandom();
		
	}
	
	/**
	 * Returns getTextCount entries, each a newline followed by up to getTextFieldLenght characters
	 * from the ticked classes. The count and length are re-read from the controller on every loop
	 * test, so they are taken live rather than captured once.
	 */
	public List<String> doCreateKeysWorker() {
				
		int intLoopCount;
		int intIdxlocal;
		int intLoopSafety;
		List<String> strListworker = new ArrayList<String>();
		String strTemp = "";
		
		RandomDataModel randomData = new RandomDataModel(this.mainController);
		ConditionTest conditionTest = new ConditionTest(this.mainController);
		
		// number of generated text
		for ( intIdxlocal = 1; intIdxlocal <= Integer.valueOf(mainController.getTextCount()); intIdxlocal++ ) {
			
			// Per-text state is reset here; without resetting intLoopSafety, a text that hit the
			// draw limit would make every later text stop after a single draw.
			strTemp = "";
			intLoopCount = 0;
			intLoopSafety = 0;
			
			// until the text lenght
			while (intLoopCount < Integer.valueOf(mainController.getTextFieldLenght())) {
				
				// nextInt(127) yields 0 to 126 inclusive; setData updates the models whose
				// isChange flags the branches below read.
				randomData.setData(rndGenerator.nextInt(127));
				intLoopSafety++;
				 
				// A draw is used only when sumData reports a change; the next test reduces to
				// !getcheckBoxOli() || !isOilChar, so with the box ticked any draw flagged
				// isOilChar is skipped.
				if (randomData.sumData.isChange()) {
										
					// eliminate the Oil character 
					if ( !mainController.getcheckBoxOli() || (mainController.getcheckBoxOli() && !randomData.sumData.isOilChar) )
					{
												
						// numerals from 0 to 9
						if (mainController.getcheckBox09() && randomData.data09.isChange()) 
						{
							
							// insideRepeatLimit: is max repeat allowed?  
							if ( conditionTest.insideRepeatLimit(strTemp, randomData.data09.getStrASCIIData().charAt(0), mainController.getChoiceBoxMaxRepeatSelectedIdx() )  ) 
							{
								// The count rises only when a character is appended, so draws
								// dropped by the checkboxes or the repeat test still use up the
								// safety budget.
								strTemp = strTemp + randomData.data09.getStrASCIIData().charAt(0); //add new character
								intLoopCount++;
							}
						}						
						// uppercase
						else if ( mainController.getcheckBoxAZ() && randomData.dataAZ.isChange()) 
						{
							// Reached only when the digits branch was not taken; in the else-if
							// chain the first ticked class whose flag is set gets the draw, and if
							// its repeat test fails the draw is dropped rather than offered to a
							// later class.
							if ( conditionTest.insideRepeatLimit( strTemp, randomData.dataAZ.getStrASCIIData().charAt(0), mainController.getChoiceBoxMaxRepeatSelectedIdx() )  ) 
							{
								strTemp = strTemp + randomData.dataAZ.getStrASCIIData(); //add new character
								intLoopCount++;
							}
						}
						// lowercase
						else if (mainController.getcheckBoxaz() && randomData.dataaz.isChange()) 
						{
							if (conditionTest.insideRepeatLimit(strTemp, randomData.dataaz.getStrASCIIData().charAt(0), mainController.getChoiceBoxMaxRepeatSelectedIdx()) )
							{
								strTemp = strTemp + randomData.dataaz.getStrASCIIData(); //add new character
								intLoopCount++;
							}
						}
						// others
						else if (mainController.getcheckBoxDOT() && randomData.dataPunctuation.isChange()) 
						{
							if (conditionTest.insideRepeatLimit(strTemp, randomData.dataPunctuation.getStrASCIIData().charAt(0), mainController.getChoiceBoxMaxRepeatSelectedIdx())) 
							{
								strTemp = strTemp + randomData.dataPunctuation.getStrASCIIData(); //add new character
								intLoopCount++;
							}
						}

					}
				}
				
				
				// security: it's needed because of the elimination rules
				if ( intLoopSafety >= (Integer.valueOf(mainController.getTextFieldLenght()) * 100) ) break; 
					
			}
			
			// After a safety break strTemp can be shorter than requested and is still added.
			// Example: length 8 allows 800 draws; if only 5 characters were accepted by then, the
			// entry is a newline plus 5 characters.
			strListworker.add("\n" + strTemp); //add the text to the list
			
		}
	
		return strListworker;
	}

	
	/**
	 * Single-string form of doCreateKeysWorker with its own SecureRandom; the max-repeat index is
	 * resolved once from the choice box's selected item rather than on every character.
	 */
	public static String doCreateKeysWorker2(MainController mainController) {
				
		int intLoopCount;
		int intLoopSafety;
		int choiceMaxRepeatIndex;
		String strTemp = "";
		
		Random rndGenerator = new SecureRandom();
		RandomDataModel randomData = new RandomDataModel(mainController);
		ConditionTest conditionTest = new ConditionTest(mainController);
		
		intLoopCount = 0;
		intLoopSafety = 0;
			
		String enumString = mainController.getChoiceBoxMaxRepeat().getSelectionModel().getSelectedItem();
		
		// Enum.valueOf throws IllegalArgumentException when the selected text matches no
		// CHOICEMAXREPEAT constant and NullPointerException when nothing is selected; the ordinal
		// follows declaration order, so reordering that enum changes the limit passed to
		// insideRepeatLimit.
		choiceMaxRepeatIndex = Globals.CHOICEMAXREPEAT.valueOf(enumString).ordinal();
		
		// until the text lenght
		while (intLoopCount < Integer.valueOf(mainController.getTextFieldLenght())) {
			
			// Same draw-and-filter cycle as doCreateKeysWorker, with a budget of length times 100
			// draws for this one string.
			randomData.setData(rndGenerator.nextInt(127));
			intLoopSafety++;
			 
			if (randomData.sumData.isChange()) {
									
				// eliminate the Oil character 
				if ( !mainController.getcheckBoxOli() || (mainController.getcheckBoxOli() && !randomData.sumData.isOilChar) )
				{
											
					// numerals from 0 to 9
					if (mainController.getcheckBox09() && randomData.data09.isChange()) 
					{
						
						// insideRepeatLimit: is max repeat allowed?  
						if ( conditionTest.insideRepeatLimit(strTemp, randomData.data09.getStrASCIIData().charAt(0), choiceMaxRepeatIndex )  ) 
						{
							strTemp = strTemp + randomData.data09.getStrASCIIData().charAt(0); //add new character
							intLoopCount++;
						}
					}						
					// uppercase
					else if ( mainController.getcheckBoxAZ() && randomData.dataAZ.isChange()) 
					{
						if ( conditionTest.insideRepeatLimit( strTemp, randomData.dataAZ.getStrASCIIData().charAt(0), choiceMaxRepeatIndex )  ) 
						{
							strTemp = strTemp + randomData.dataAZ.getStrASCIIData(); //add new character
							intLoopCount++;
						}
					}
					// lowercase
					else if (mainController.getcheckBoxaz() && randomData.dataaz.isChange()) 
					{
						if (conditionTest.insideRepeatLimit(strTemp, randomData.dataaz.getStrASCIIData().charAt(0), choiceMaxRepeatIndex) )
						{
							strTemp = strTemp + randomData.dataaz.getStrASCIIData(); //add new character
							intLoopCount++;
						}
					}
					// others
					else if (mainController.getcheckBoxDOT() && randomData.dataPunctuation.isChange()) 
					{
						if (conditionTest.insideRepeatLimit(strTemp, randomData.dataPunctuation.getStrASCIIData().charAt(0), choiceMaxRepeatIndex)) 
						{
							strTemp = strTemp + randomData.dataPunctuation.getStrASCIIData(); //add new character
							intLoopCount++;
						}
					}

				}
			}
			
			// security: it's needed because of the elimination rules
			if ( intLoopSafety >= (Integer.valueOf(mainController.getTextFieldLenght()) * 100) ) break; 
		}
		
		// Shorter than getTextFieldLenght when the draw limit ended the loop, and empty when the
		// length is zero or less because the loop never runs.
		return strTemp;
	}
	
    /**
     * For BASE2 to BASE16 the radix is passed to createBaseNumeral2; the four pattern types each
     * build a TYPESELECT list with one entry per key position for createFixedKey2. Any other
     * constant reaches default and returns an empty string, and a null type makes the enum switch
     * throw NullPointerException.
     */
    public static String doCreateBaseKeysWorker(MainController mainController, CHOICEFIXEDKEYTYPE fixedKEYTYPE) {
  		
  		String strKey = "";
  		// Filled only by the pattern cases; its size is the key length.
  		List<TYPESELECT> typeSelect = new ArrayList<TYPESELECT> ();
        
        switch (fixedKEYTYPE)
        {
            case BASE2:
                strKey = createBaseNumeral2( mainController, 2 ); 
                break; 
                
            case BASE3:
                strKey = createBaseNumeral2( mainController, 3 ); 
                break; 
                
            case BASE4:
                strKey = createBaseNumeral2( mainController, 4 ); 
                break;
                
            case BASE5:
                strKey = createBaseNumeral2( mainController, 5 ); 
                break;                

            case BASE6:
                strKey = createBaseNumeral2( mainController, 6 ); 
                break;                
                
            case BASE7:
                strKey = createBaseNumeral2( mainController, 7 ); 
                break;      
                
            case BASE8:
                strKey = createBaseNumeral2( mainController, 8 ); 
                break;   
                
            case BASE9:
                strKey = createBaseNumeral2( mainController, 9 ); 
                break;  
 
            case BASE10:
                strKey = createBaseNumeral2( mainController, 10 ); 
                break;
            
            case BASE11:
                strKey = createBaseNumeral2( mainController, 11 ); 
                break;   
 
            case BASE12:
                strKey = createBaseNumeral2( mainController, 12 ); 
                break;    
 
            case BASE13:
                strKey = createBaseNumeral2( mainController, 13 ); 
                break;    

            case BASE14:
                strKey = createBaseNumeral2( mainController, 14 ); 
                break;  
                
            case BASE15:
                strKey = createBaseNumeral2( mainController, 15 ); 
                break;   
   
            case BASE16:
                strKey = createBaseNumeral2( mainController, 16 ); 
                break;                
              
            // Eight positions: four uppercase letters, three digits, then one uppercase letter,
            // giving keys shaped like XQRT407M.
            case AAAA123A:
                typeSelect.add(TYPESELECT.SELUPPERALPHA);
                typeSelect.add(TYPESELECT.SELUPPERALPHA);
                typeSelect.add(TYPESELECT.SELUPPERALPHA);
                typeSelect.add(TYPESELECT.SELUPPERALPHA);
                typeSelect.add(TYPESELECT.SELNUMBER);
                typeSelect.add(TYPESELECT.SELNUMBER);
                typeSelect.add(TYPESELECT.SELNUMBER);
                typeSelect.add(TYPESELECT.SELUPPERALPHA);
                strKey = Process.createFixedKey2( mainController, typeSelect); 
                break;
                
            // Same eight-position shape as AAAA123A with lowercase letters in place of uppercase
            // ones.
            case aaaa123a:
                typeSelect.add(TYPESELECT.SELLOWERALPHA);
                typeSelect.add(TYPESELECT.SELLOWERALPHA);
                typeSelect.add(TYPESELECT.SELLOWERALPHA);
                typeSelect.add(TYPESELECT.SELLOWERALPHA);
                typeSelect.add(TYPESELECT.SELNUMBER);
                typeSelect.add(TYPESELECT.SELNUMBER);
                typeSelect.add(TYPESELECT.SELNUMBER);
                typeSelect.add(TYPESELECT.SELLOWERALPHA);
                strKey = Process.createFixedKey2( mainController, typeSelect); 
                break;

            // Seven positions: three digits and then four letters, uppercase here and lowercase in
            // _123aaaa.
            case _123AAAA:
                typeSelect.add(TYPESELECT.SELNUMBER);
                typeSelect.add(TYPESELECT.SELNUMBER);
                typeSelect.add(TYPESELECT.SELNUMBER);
                typeSelect.add(TYPESELECT.SELUPPERALPHA);
                typeSelect.add(TYPESELECT.SELUPPERALPHA);
                typeSelect.add(TYPESELECT.SELUPPERALPHA);
                typeSelect.add(TYPESELECT.SELUPPERALPHA);
                strKey = Process.createFixedKey2( mainController, typeSelect); 
                break;
                
            case _123aaaa:
                typeSelect.add(TYPESELECT.SELNUMBER);
                typeSelect.add(TYPESELECT.SELNUMBER);
                typeSelect.add(TYPESELECT.SELNUMBER);
                typeSelect.add(TYPESELECT.SELLOWERALPHA);
                typeSelect.add(TYPESELECT.SELLOWERALPHA);
                typeSelect.add(TYPESELECT.SELLOWERALPHA);
                typeSelect.add(TYPESELECT.SELLOWERALPHA);
                strKey = Process.createFixedKey2( mainController, typeSelect); 
                break;

            default:
                break;        
                
        }
	
		return strKey;
	}    
		

	/**
	 * Builds one string whose i-th character comes from the category named by typeSelect.get(i); a
	 * draw outside that category, or one that fails the repeat test, is simply drawn again. The
	 * class checkboxes and the Oli filter play no part here, and with no draw counter the loop
	 * runs until every position is filled; an empty list returns an empty string.
	 */
	public static String createFixedKey2 (MainController mainController, List<TYPESELECT> typeSelect)
	{
	    int intLoopCount;
	    int choiceMaxRepeatIndex;
	    String strTemp = "";
	    Random rndGenerator = new SecureRandom();
	    
	    RandomDataModel randomData = new RandomDataModel(mainController);
	    ConditionTest conditionTest = new ConditionTest(mainController);
	    
	    String enumString = mainController.getChoiceBoxMaxRepeat().getSelectionModel().getSelectedItem();	
	    choiceMaxRepeatIndex = Globals.CHOICEMAXREPEAT.valueOf(enumString).ordinal(); 
	    
	    intLoopCount = 0;	   
	    
	    while (intLoopCount < typeSelect.size())          // until the key length
	    {
	    	
	    	// One draw per iteration; intLoopCount only moves on when a character of the category
	    	// required at the current position is accepted.
	    	randomData.setData(rndGenerator.nextInt(127) );    	
	    	
	        if ( randomData.sumData.isChange() )
	        {
	        	
	        	 // each position takes a character of its selected type
	        	 switch (typeSelect.get(intLoopCount)) {
		            // The switch is evaluated afresh on each draw against the current position, so
		            // the order of typeSelect is exactly the character order of the key.
		            case SELNUMBER:    
		            	   if (randomData.data09.isChange()) {
		            		   if ( conditionTest.insideRepeatLimit(strTemp, randomData.data09.getStrASCIIData().charAt(0), choiceMaxRepeatIndex ) ) { 
				                   strTemp = strTemp +  randomData.data09.getStrASCIIData().charAt(0) ;      
				                   intLoopCount++;
		            		   }
		            	   }
		            	   break;
		               
		            case SELUPPERALPHA: 
		            	   if (randomData.dataAZ.isChange()) {
		            		   if ( conditionTest.insideRepeatLimit(strTemp, randomData.dataAZ.getStrASCIIData().charAt(0), choiceMaxRepeatIndex ) ) { 
				                   strTemp = strTemp +  randomData.dataAZ.getStrASCIIData().charAt(0) ;      
				                   intLoopCount++;		            		   
		            		   } 
		            	   }
		            	   break;
		            	   
		            case SELLOWERALPHA:  
		            	   if (randomData.dataaz.isChange()) {
		            		   if ( conditionTest.insideRepeatLimit(strTemp, randomData.dataaz.getStrASCIIData().charAt(0), choiceMaxRepeatIndex ) ) { 
				                   strTemp = strTemp +  randomData.dataaz.getStrASCIIData().charAt(0) ;      				              
				                   intLoopCount++;		            		   
		            		   } 
		            	   }		            	
		            	   break;
	            }    	
        
	        }
	        	       
	    }
	    
		return strTemp;
	    
	}
	
   
	/**
	 * Instance form of createFixedKey2 that returns getTextCount newline-prefixed keys from the
	 * shared random source, reading the max-repeat index through getChoiceBoxMaxRepeatSelectedIdx
	 * on every test.
	 */
	public List<String> createFixedKey (List<TYPESELECT> typeSelect)
	{
	    int intLoopCount;
	    int intIdxlocal;
	    List<String> strListworker = new ArrayList<String>();
	    String strTemp = "";
	    
	    RandomDataModel randomData = new RandomDataModel(this.mainController);
	    ConditionTest conditionTest = new ConditionTest(this.mainController);

	    // number of generated text
	    for ( intIdxlocal = 1; intIdxlocal <= Integer.valueOf(mainController.getTextCount()); intIdxlocal++ ) 
	    {
	    	// Reset per key; typeSelect is only read, so the same pattern shapes every entry.
	    	strTemp = "";
	    	intLoopCount = 0;
	    	
	    	// until the key length
	    	while (intLoopCount < typeSelect.size()) {	     	
	            randomData.setData(rndGenerator.nextInt(127) );
		    	
		        if ( randomData.sumData.isChange() )
		        {
		        	
		        	 switch (typeSelect.get(intLoopCount)) {
			            case SELNUMBER:  
			            	   if (randomData.data09.isChange()) {
				                   if ( conditionTest.insideRepeatLimit(strTemp, randomData.data09.getStrASCIIData().charAt(0), mainController.getChoiceBoxMaxRepeatSelectedIdx() ) ) { 
						                   strTemp = strTemp +  randomData.data09.getStrASCIIData().charAt(0) ;      
						                   intLoopCount++;
				                   }
			            	   }			            	   
			            	   break;
			               
			            case SELUPPERALPHA: 
			            	   if (randomData.dataAZ.isChange()) {
				                   if ( conditionTest.insideRepeatLimit(strTemp, randomData.dataAZ.getStrASCIIData().charAt(0), mainController.getChoiceBoxMaxRepeatSelectedIdx() ) ) { 
						                   strTemp = strTemp +  randomData.dataAZ.getStrASCIIData().charAt(0) ;      
						                   intLoopCount++;		            		   
				                   } 
			            	   }
			            	   break;
			            	   
			            case SELLOWERALPHA:  
			            	   if (randomData.dataaz.isChange()) {
				                   if ( conditionTest.insideRepeatLimit(strTemp, randomData.dataaz.getStrASCIIData().charAt(0), mainController.getChoiceBoxMaxRepeatSelectedIdx() ) ) { 
						                   strTemp = strTemp +  randomData.dataaz.getStrASCIIData().charAt(0) ;      				              
						                   intLoopCount++;		            		   
				                   } 
			            	   }
			            	   break;
		            }
		        }
	    	}
		    strListworker.add("\n" + strTemp); //add the text to the list	    	
	    }
	    	
		return strListworker;	    
	    
	}	
	
	/**
	 * Builds one string of up to getTextFieldLenght symbols in the given radix: nextInt(Base)
	 * yields 0 to Base-1, setBaseData feeds dataBase, and the first character of its text is
	 * appended when the repeat test passes. The loop stops after length times 100 draws even if
	 * the string is still short.
	 */
	private static String createBaseNumeral2(MainController mainController, int Base) {
		
		int intLoopCount;

		int intLoopSafety;
		String strTemp = "";
		Random rndGenerator = new SecureRandom();
		
		RandomDataModel randomData = new RandomDataModel(mainController);
		ConditionTest conditionTest = new ConditionTest(mainController);
		
		
		intLoopCount = 0;
		intLoopSafety = 0;
		
		String enumString = mainController.getChoiceBoxMaxRepeat().getSelectionModel().getSelectedItem();
		int choiceMaxRepeatIndex = Globals.CHOICEMAXREPEAT.valueOf(enumString).ordinal();
		
		
		System.out.println("choiceMaxRepeatIndex: " + choiceMaxRepeatIndex );
		
		// until the text length
		while (intLoopCount < Integer.valueOf(mainController.getTextFieldLenght())) {
			
			// Base arrives as 2 to 16 from doCreateBaseKeysWorker, which satisfies nextInt's need
			// for a positive bound. Example: Base 16 draws a value from 0 to 15.
			randomData.setBaseData(rndGenerator.nextInt(Base));
			intLoopSafety++;
			
			if (randomData.dataBase.isChange()) {
				
				// insideRepeatLimit: is max repeat allowed?
				if ( conditionTest.insideRepeatLimit(strTemp, randomData.dataBase.getStrASCIIData().charAt(0), choiceMaxRepeatIndex ) ) {
					
				// Only charAt(0) is kept, so each accepted draw adds exactly one character and the
				// count matches the string length.
				strTemp = strTemp + randomData.dataBase.getStrASCIIData().charAt(0); //add new character
				intLoopCount++;
				}
			}
			
			// security: it's needed because of the elimination rules
			if ( intLoopSafety >= (Integer.valueOf(mainController.getTextFieldLenght()) * 100) ) break; 
			
		}
		
		return strTemp;
		
	}

	/**
	 * Multi-text instance form of createBaseNumeral2: one newline-prefixed entry per getTextCount,
	 * each with its own budget of length times 100 draws.
	 */
	private List<String> createBaseNumeral(int Base) {
		
		int intLoopCount;
		int intIdxlocal;
		int intLoopSafety;
		List<String> strListworker = new ArrayList<String>();
		String strTemp = "";
		
		RandomDataModel randomData = new RandomDataModel(this.mainController);
		ConditionTest conditionTest = new ConditionTest(this.mainController);
		
		
		// number of generated text
		for ( intIdxlocal = 1; intIdxlocal <= Integer.valueOf(mainController.getTextCount()); intIdxlocal++ ) {
			
			// Resetting intLoopSafety for each text keeps one text that hit its limit from cutting
			// the following ones short.
			strTemp = "";
			intLoopCount = 0;
			intLoopSafety = 0;
			
			// until the text length
			while (intLoopCount < Integer.valueOf(mainController.getTextFieldLenght())) {
				
				randomData.setBaseData(rndGenerator.nextInt(Base));
				intLoopSafety++;
				
				if (randomData.dataBase.isChange()) {
					
					// insideRepeatLimit: is max repeat allowed?
					if ( conditionTest.insideRepeatLimit(strTemp, randomData.dataBase.getStrASCIIData().charAt(0), mainController.getChoiceBoxMaxRepeatSelectedIdx() ) ) {
						
					strTemp = strTemp + randomData.dataBase.getStrASCIIData().charAt(0); //add new character
					intLoopCount++;
					}
				}
				
				// security: it's needed because of the elimination rules
				if ( intLoopSafety >= (Integer.valueOf(mainController.getTextFieldLenght()) * 100) ) break; 
				
			}
			
			// Texts cut short by the safety break are added as they are, so entries can differ in
			// length.
			strListworker.add("\n" + strTemp); //add the text to the list
			
		}
		
		return strListworker;
	}

}
