package renlato.util;

import java.util.Comparator;

import renlato.model.DictionaryElement;

/**
 * an comparator implementation to compare two dictionary elements using the part of speech.
 */
public final class DictionaryElementComparatorByPartOfSpeech implements Comparator<DictionaryElement>
{
    /**
     * Natural part-of-speech order; a null part of speech in o1 throws NullPointerException.
     */
    @Override
    public int compare(final DictionaryElement o1, final DictionaryElement o2) {
        return o1.getPartOfSpeech().compareTo(o2.getPartOfSpeech());
    }
}
