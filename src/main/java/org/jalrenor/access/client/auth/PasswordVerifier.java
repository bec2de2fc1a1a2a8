/*
 * Checks a password against the policy counts in order (digits, lowercase, uppercase, special
 * symbols, then minimum length), throwing PasswordPolicyException at the first unmet rule.
 */
package org.jalrenor.access.client.auth;

import java.util.regex.Pattern;

import org.jalrenor.access.client.auth.exception.PasswordPolicyException;
import org.jalrenor.access.rest.system.PasswordPolicyConfig;

public final class PasswordVerifier {
    private PasswordVerifier() {
    }

    public static void verifyPassword(String password, PasswordPolicyConfig passwordPolicyConfig) throws PasswordPolicyException {
        // containsDigitRegex
        Pattern digitPattern = requirementsToRegex("[0-9]", passwordPolicyConfig.getDigit());
        if (!digitPattern.matcher(password).find()) {

            throw new PasswordPolicyException("Digits requirement is invalid. Should include at least " + passwordPolicyConfig.getDigit());
        }

        //containsLowercaseRegex
        int lowercaseTimes = passwordPolicyConfig.getLowercase();
        Pattern lowercasePattern = requirementsToRegex("[a-z]", lowercaseTimes);

        if (!lowercasePattern.matcher(password).find()) {
            throw new PasswordPolicyException("Lowercase requirement is invalid. Should include at least " + lowercaseTimes);
        }

        // uppercaseRegex
        int uppercaseTimes = passwordPolicyConfig.getUppercase();
        Pattern uppercasePattern = requirementsToRegex("[A-Z]", uppercaseTimes);
        if (!uppercasePattern.matcher(password).find()) {
            throw new PasswordPolicyException("Uppercase requirement is invalid. Should include at least " + uppercaseTimes);
        }

        // specialCharsRegex
        int specialCharsTimes = passwordPolicyConfig.getSpecialChar();
        Pattern specialCharsPattern = requirementsToRegex(
                "[ !\"#$%&'()*+,-.\\/:;<=>?@\\[\\\\\\]^_`{|}~]", specialCharsTimes);
        if (!specialCharsPattern.matcher(password).find()) {
            throw new PasswordPolicyException("Special symbols requirement is invalid. Should include at least " + specialCharsTimes);
        }

        int length = passwordPolicyConfig.getLength();
        // A password exactly as long as the limit passes; only shorter ones fail.
        if (password.length() < length) {
            throw new PasswordPolicyException("length requirement is invalid. Should be more than " + length + " symbols");
        }
    }

    private static Pattern requirementsToRegex(String regex, int times){
        // A count of zero yields "{0}", which matches the empty string, so that requirement always
        // passes.
        return Pattern.compile("("+regex+".*){"+times+"}");
    }
}
