package o

/** The container's MIME-type role (Injection.getMimeTypeResolver); o.DefaultMimeTypeResolver is its implementation. */
interface MimeTypeResolver

/** Made by o.FromMimeTypeFactory. */
class DefaultMimeTypeResolver : MimeTypeResolver
