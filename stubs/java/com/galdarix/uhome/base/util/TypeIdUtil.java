package com.galdarix.uhome.base.util;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Replacement for the SDK's type id helper.
 */
public class TypeIdUtil {

    /**
     * Formats the list in place: each type id trimmed, empty ones removed.
     */
    public static void format(ArrayList<String> typeIds) {
        ListIterator<String> it = typeIds.listIterator();
        while (it.hasNext()) {
            String typeId = it.next();
            if (typeId == null || typeId.trim().isEmpty()) {
                it.remove();
            } else {
                it.set(typeId.trim());
            }
        }
    }
}
