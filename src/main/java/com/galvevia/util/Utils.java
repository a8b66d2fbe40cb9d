/*
 * Holds two static string helpers: one checks that a string is non-empty, the other turns a month
 * number written as text into its English name.
 */
package com.galvevia.util;

public class Utils {
    /**
     * Returns true exactly when s has at least one character; a null argument throws
     * NullPointerException.
     */
    public static boolean validate(String s ){
        return !s.isEmpty() || !s.equals("");
    }

    /**
     * Maps "1" through "12" to English month names, for example "3" gives "March". Any other
     * input, such as "03" or "13", is returned unchanged.
     */
    public static String getMonthName(String month) {
                switch (month) {
                    case "1":
                        month = "January";
                        break;
                    case "2":
                        month = "February";
                        break;
                    case "3":
                        month = "March";
                        break;
                    case "4":
                        month = "April";
                        break;
                    case "5":
                        month= "May";
                        break;
                    case "6":
                        month= "June";
                        break;
                    case "7":
                        month =  "July";
                        break;
                    case "8":
                        month = "August";
                        break;
                    case "9":
                        month = "September";
                        break;
                    case "10":
                        month = "October";
                        break;
                    case "11":
                        month = "November";
                        break;
                    case "12":
                        month = "December";
                        break;
                }

        return month;
    }
}
