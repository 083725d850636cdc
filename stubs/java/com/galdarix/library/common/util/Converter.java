package com.galdarix.library.common.util;

/**
 * Replacement for the library's element converter used by CollectionUtil.convert.
 */
public interface Converter<S, T> {

    T convert(S source);
}
