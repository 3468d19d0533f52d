package com.qualazo.androidapp.dialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * <p>
 * The class contains methods for formatting/parsing currency
 * </p>
 */

public final class CurrencyFormatter {

    /**
     * Method to round number to cents
     *
     * @param amount Amount in '9999.99' format
     * @return String amount rounded to cents, or "-1" if it cannot be parsed
     */
    public static String roundToCents(String amount) {
        // "-1" is the result for any text Double.parseDouble rejects, so callers must test for it
        // before using the value.
        String output = "-1";

        try {
            double newAmount = Double.parseDouble(amount);
            // Round the amount's size; a negative amount keeps its sign in front
            String sign = newAmount < 0 ? "-" : "";
            newAmount = Math.abs(newAmount);

            // Check for amounts that round to $0.00 or $0.01
            if (Math.abs(newAmount) < 0.005) {
                output = "0.00";
            }else if (Math.abs(newAmount) > 0.004 && Math.abs(newAmount)< 0.01){
                output = sign + "0.01";
            } else {
                // Add 0.005 to the fractional part and convert to cents (as an integer)
                int cents = (int)((newAmount - (int) newAmount + 0.005) * 100);

                // Check for cents >= 100
                if (cents == 100) {
                    output = sign + String.valueOf((int) newAmount + 1) + ".00";
                    // Check for cents only round to two decimal places
                } else if (cents < 10) {
                    output = sign + String.valueOf((int) newAmount) + ".0" + cents;
                } else {
                    // format amount and check for decimal places
                    output = sign + String.valueOf((int) newAmount) + "." + cents;
                } // end if (cents

            } //end if (Math.abs(newAmount)
        } catch (NumberFormatException ne) {
            // Ignore exception - output will be -1
        }

        return output;
    }


    /**
     * Method to format balance amount to currency format
     *
     * @param balance ammount as String
     * @return String amount formatted in $XX,XXX.XX or -$XX,XXX.XX
     */
    public static String formatCurrency(String balance) {
        // Make sure the balance is not empty or already in currency format
        if ((balance != null) && (!"".equals(balance.trim()) && !balance.startsWith("-$") && !balance.startsWith("$"))) {
            // Define the number format
            DecimalFormat dollars = new DecimalFormat("#,###,##0.00");
            // Convert to Big Decimal
            BigDecimal bal = new BigDecimal(balance.trim());
            // Format the balance
            balance = dollars.format(bal.doubleValue());
            // Place dollar sign in correct location
            if (balance.startsWith("-")) {
                // Example: "-1234.5" formats to "-1,234.50" and becomes "-$1,234.50".
                balance = balance.replace("-", "-$");
            } else {
                balance = "$" + balance;
            }
        }
        return balance;
    }
}
