package com.galnotra.redcard.util;

import java.io.UnsupportedEncodingException;

/**
 * Chinese to pinyin for sorting. The common characters of GB2312 (its first level) are stored in
 * pinyin order, so the first character of each initial marks where that initial begins; each such
 * character is spelled by its initial. Other characters are kept as they are.
 */
public class CharacterParser {

    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";
    private static final String FIRST_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    /**
     * The last code of the first level, 座.
     */
    private static final String LAST_CHAR = "座";

    private static CharacterParser instance;
    private final int[] firstCodes = new int[FIRST_CHARS.length()];
    private final int lastCode;

    private CharacterParser() {
        for (int i = 0; i < FIRST_CHARS.length(); i++) {
            firstCodes[i] = gbCode(FIRST_CHARS.charAt(i));
        }
        lastCode = gbCode(LAST_CHAR.charAt(0));
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * The GB2312 code of c as one number, or -1 when c has none of two bytes.
     */
    private static int gbCode(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length != 2) {
                return -1;
            }
            return (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
    }

    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            int code = gbCode(c);
            String spelled = String.valueOf(c);
            if (code >= firstCodes[0] && code <= lastCode) {
                for (int j = firstCodes.length - 1; j >= 0; j--) {
                    if (code >= firstCodes[j]) {
                        spelled = String.valueOf(INITIALS.charAt(j));
                        break;
                    }
                }
            }
            buffer.append(spelled);
        }
        return buffer.toString();
    }
}
