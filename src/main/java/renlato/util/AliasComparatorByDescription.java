package renlato.util;

import java.util.Comparator;

import renlato.model.Alias;

/**
 * an comparator implementation to compare two alias using the description.
 */
public final class AliasComparatorByDescription implements Comparator<Alias>
{
    /**
     * Natural order of the descriptions; a null description in o1 throws NullPointerException.
     */
    @Override
    public int compare(final Alias o1, final Alias o2) {
        return o1.getDescription().compareTo(o2.getDescription());
    }
}
