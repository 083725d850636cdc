package com.galdarix.library.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Replacement for the library's collection helpers.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Converts each element in order; a null source gives an empty list, a null element throws
     * IllegalArgumentException.
     */
    public static <S, T> ArrayList<T> convert(List<S> source, Converter<S, T> converter) {
        ArrayList<T> result = new ArrayList<>();
        if (source != null) {
            for (S item : source) {
                if (item == null) {
                    throw new IllegalArgumentException("null element in list");
                }
                result.add(converter.convert(item));
            }
        }
        return result;
    }
}
