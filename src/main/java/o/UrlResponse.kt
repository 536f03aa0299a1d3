package o

/** An answer that names a url; o.UrlExtractFlow passes on the urls of a flow of them. Written from its callers. */
class UrlResponse(val url: String?)
