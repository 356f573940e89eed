package com.galnotra.redcard.util;

import java.util.regex.Pattern;

public class Regex {

    /**
     * True when the whole input matches regex.
     */
    public static boolean Regular(String input, String regex) {
        return input != null && Pattern.compile(regex).matcher(input).matches();
    }
}
