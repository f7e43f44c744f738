/*
 * Checks, without any window, the units that generation rests on: the repeat limit of
 * ConditionTest, the integer check of SyntaxCheck, and how RandomDataModel classifies ASCII codes
 * and base digits.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/*
 * The rules that generating the texts rests on.
 */
class RulesTest {

	@Test
	void repeatLimit() {
		// A limit of n rejects the character when it would make a run longer than n: "baa" plus
		// 'a' is three in a row, too many for 2 but allowed for 3.
		ConditionTest conditionTest = new ConditionTest(null);
		// no limit
		assertTrue(conditionTest.insideRepeatLimit("aaaa", 'a', 0));
		// no repeat
		assertFalse(conditionTest.insideRepeatLimit("ab", 'b', 1));
		assertTrue(conditionTest.insideRepeatLimit("ab", 'a', 1));
		assertTrue(conditionTest.insideRepeatLimit("", 'a', 1));
		// Max2: at most two in a row, counting the run before
		assertTrue(conditionTest.insideRepeatLimit("a", 'a', 2));
		assertTrue(conditionTest.insideRepeatLimit("ba", 'a', 2));
		assertFalse(conditionTest.insideRepeatLimit("baa", 'a', 2));
		assertTrue(conditionTest.insideRepeatLimit("baa", 'a', 3));
	}

	@Test
	void integerSyntax() {
		assertTrue(SyntaxCheck.isInteger("12"));
		// The last value is beyond the int range.
		for (String wrong : new String[] {"", "0", "-1", "1.5", "a1", "99999999999"}) {
			assertFalse(SyntaxCheck.isInteger(wrong), wrong);
		}
	}

	@Test
	void characterClassesAndLookAlikes() {
		RandomDataModel data = new RandomDataModel(null);
		for (int code = 0; code < 127; code++) {
			data.setData(code);
			char c = (char) code;
			// Codes 0 to 32, the control characters and space, count as not printable.
			boolean printable = code > 32;
			assertEquals(printable, data.sumData.isChange(), "" + code);
			assertEquals(c >= 'A' && c <= 'Z', data.dataAZ.isChange(), "" + c);
			assertEquals(c >= 'a' && c <= 'z', data.dataaz.isChange(), "" + c);
			assertEquals(c >= '0' && c <= '9', data.data09.isChange(), "" + c);
			assertEquals(printable && !Character.isLetterOrDigit(c), data.dataPunctuation.isChange(), "" + c);
			// These are the look-alike characters that the main window's exclusion box keeps out.
			assertEquals(printable && "Oil!\"',.:;`|".indexOf(c) >= 0, data.sumData.isOilChar(), "" + c);
			if (printable) {
				assertEquals("" + c, data.sumData.getStrASCIIData());
			}
		}
	}

	@Test
	void baseDigits() {
		RandomDataModel data = new RandomDataModel(null);
		for (int digit = 0; digit < 16; digit++) {
			data.setBaseData(digit);
			assertTrue(data.dataBase.isChange());
			// Digits 10 to 15 map to A to F.
			assertEquals("0123456789ABCDEF".substring(digit, digit + 1), data.dataBase.getStrASCIIData());
		}
	}
}
