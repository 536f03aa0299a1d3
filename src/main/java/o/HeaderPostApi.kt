package o

/** A Retrofit interface the container creates on the Retrofit without authenticator (o.TagRemoverFactory). */
interface HeaderPostApi
