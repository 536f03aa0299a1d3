package o

/** The tags' repository on the event node's API, made by o.TagRepositoryFactory with the no-redirect Retrofit. */
class TagRepository(val api: ServiceApi)
