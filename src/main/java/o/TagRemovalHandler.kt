package o

/** The container's tag-removal role (Injection.getTagRemovalHandler); o.TagRemover is its one implementation. */
interface TagRemovalHandler
