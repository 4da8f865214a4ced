package renlato.util;

import java.util.Comparator;

import renlato.model.Requirement;

/**
 * an comparator implementation to compare two requirement using the description.
 */
public final class RequirementComparatorByDescription implements Comparator<Requirement>
{
    /**
     * Natural description order; a null description in o1 throws NullPointerException.
     */
    @Override
    public int compare(final Requirement o1, final Requirement o2) {
        return o1.getDescription().compareTo(o2.getDescription());
    }
}
