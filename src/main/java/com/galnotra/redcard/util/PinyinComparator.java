/*
 * Sorts contacts by their sort letters as plain strings, except that "#" goes after every other
 * value.
 */
package com.galnotra.redcard.util;

import com.galnotra.redcard.mystuff.linkman.entity.FamilyContactor;

import java.util.Comparator;

/**
 * Orders contacts by sort letter, A to Z, with "#" last.
 */
public class PinyinComparator implements Comparator<FamilyContactor> {

    @Override
    public int compare(FamilyContactor o1, FamilyContactor o2) {
        // Equal values tie first, so two "#" contacts compare as 0. getSortLetters must not return
        // null for either contact.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
