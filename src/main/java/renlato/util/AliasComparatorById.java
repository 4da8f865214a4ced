package renlato.util;

import java.util.Comparator;

import renlato.model.Alias;

/**
 * an comparator implementation to compare two alias using the Identifier.
 */
public final class AliasComparatorById implements Comparator<Alias>
{
    /**
     * Natural id order; a null id in o1 throws NullPointerException.
     */
    @Override
    public int compare(final Alias o1, final Alias o2) {
        return o1.getId().compareTo(o2.getId());
    }
}
