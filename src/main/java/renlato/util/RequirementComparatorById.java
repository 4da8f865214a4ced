package renlato.util;

import java.util.Comparator;

import renlato.model.Requirement;

/**
 * an comparator implementation to compare two requirement using the Identifier.
 */
public final class RequirementComparatorById implements Comparator<Requirement>
{
    /**
     * Natural id order; a null id in o1 throws NullPointerException.
     */
    @Override
    public int compare(final Requirement o1, final Requirement o2) {
        return o1.getId().compareTo(o2.getId());
    }
}
