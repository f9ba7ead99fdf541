package a.a;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for the shrunk name of kotlin.collections.CollectionsKt.
 */
public final class g {
    private g() {
    }

    /** toMutableList(): a new list with the same elements. */
    public static <T> List<T> a(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }
}
