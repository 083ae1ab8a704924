package util.geo

/** The favourites row shown when the user has no favourite tide point. */
class CollectedEmptyModel

/** The favourites row shown when the user is not logged in; tapping it opens login. */
class CollectedNotLoginModel
