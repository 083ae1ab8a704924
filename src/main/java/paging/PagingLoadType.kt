package paging

/**
 * Which page a paged list is loading: the first one (a load or refresh) or the next one.
 */
enum class PagingLoadType {
    ON_LOAD_FIRST_PAGE_DATA,
    ON_LOAD_NEXT_PAGE_DATA,
}
