package o

/** A Retrofit interface the container creates on its Retrofit (o.TagApiFactory). */
interface TagApi
