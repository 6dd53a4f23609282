/*
 * Checks the Validator builder from outside: blank input that trims to nothing fails as empty, a
 * passing value leaves an empty message, and the match, maximum and minimum rules each report
 * their own message, with the first failing rule winning.
 */
package Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorTest {

    /**
     * Each rule gets a one-word message, so every assertion can tell which rule failed from the
     * message alone.
     */
    private static Validator.ValidatorBuilder rules(String s) {
        return new Validator.ValidatorBuilder(s).addRule(Validator.NOT_NULL).addRule(Validator.TRIM)
                .setMsg_error_empty("empty").setMsg_error_match("match")
                .setMsg_error_max_length("max").setMsg_error_min_length("min");
    }

    @Test
    public void blankFailsAsEmptyOnceTrimmedAndPassingLeavesNoMessage() {
        Validator blank = rules("   ").validate();
        assertFalse(blank.isValid());
        assertEquals("empty", blank.getErrorMessage());
        Validator ok = rules("  Cálculo ").validate();
        assertTrue(ok.isValid());
        assertEquals("", ok.getErrorMessage());
        // With no rules added, even an empty string passes.
        assertTrue(new Validator.ValidatorBuilder("").validate().isValid());
    }

    @Test
    public void matchThenMaximumThenMinimumEachWithItsMessage() {
        assertEquals("match", rules("12a").setMatch("[0-9]+").setMaxLength(2).validate().getErrorMessage());
        assertEquals("max", rules("123").setMatch("[0-9]+").setMaxLength(2).validate().getErrorMessage());
        // Both bounds are inclusive: "abcde" passes a maximum and minimum of five, while "abcd"
        // fails the minimum.
        assertTrue(rules("abcde").setMaxLength(5).setMinLength(5).validate().isValid());
        assertEquals("min", rules("abcd").setMaxLength(5).setMinLength(5).validate().getErrorMessage());
    }
}
