package renlato.util;

import java.util.Comparator;

import renlato.model.DictionaryElement;

/**
 * an comparator implementation to compare two dictionary elements using the lexema.
 */
public final class DictionaryElementComparatorByLexema implements Comparator<DictionaryElement>
{
    /**
     * Natural lexema order; a null lexema in o1 throws NullPointerException.
     */
    @Override
    public int compare(final DictionaryElement o1, final DictionaryElement o2) {
        return o1.getLexema().compareTo(o2.getLexema());
    }
}
