package fs

/** A file path: the platform File. */
typealias AppFile = java.io.File
