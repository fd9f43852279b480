package unnamed;

/**
 * Sort direction of a query on the local store.
 */
public enum SortOrder {
    ASCENDING,
    DESCENDING
}
