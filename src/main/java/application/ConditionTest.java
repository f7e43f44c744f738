package application;

public class ConditionTest {

	// reference to the main controller
	MainController mainController;

	ConditionTest(MainController _mainController) {
		super();
		mainController = _mainController;
	}

	/*--------------------------------------------------------------------
	 * check for repetitive characters: returns false when appending chrNew
	 * to strExisting would exceed the repeat limit given by intLimitindex
	 * (0 = no limit, 1 = no repeat, otherwise max number of repeats)
	 *--------------------------------------------------------------------
	 */
	public boolean insideRepeatLimit(String strExisting, char chrNew, int intLimitindex) {
		boolean Status = false;
		// An empty string has nothing to repeat, so any character is accepted whatever the limit.
		if (strExisting.isEmpty()) {
			Status = true;
		} else {
			switch (intLimitindex) {
			case 0: {
				Status = true;
				break;
			}
			case 1: {
				if (strExisting.endsWith(chrNew + "")) {
					Status = false;
				} else {
					Status = true;
				}
				break;
			}
			default: {
				int intRCount;
				switch (strExisting.length()) {
				case 0: {
					intRCount = 0;
					break;
				}
				case 1: {
					// A count of 2 is the existing character plus the new one.
					intRCount = strExisting.endsWith(chrNew + "") ? 2 : 0;
					break;
				}
				default: {
					if (strExisting.endsWith(chrNew + "")) {
						intRCount = 2;
						boolean repeatFound = true;
						// Walks back while neighbours match, so intRCount ends as the trailing run
						// length after appending; "xaa" plus 'a' gives 3, rejected for limit 2.
						for (int intIdx = strExisting.length() - 2; intIdx >= 0 && repeatFound; intIdx--) {
							if (strExisting.charAt(intIdx) == strExisting.charAt(intIdx + 1)) {
								repeatFound = true;
								intRCount += 1;
							} else {
								repeatFound = false;
							}
						}
					} else {
						intRCount = 0;
					}
				}
				}
				if (intRCount > intLimitindex) {
					Status = false;
				} else {
					Status = true;
				}
			}
			}
		}
		return Status;
	}
}
