package core

/** The return type of core.BrandingContract's outer `create` (a merged library member no file calls); nothing uses its members. */
interface PropertyAccess
