package o

/** Removes tags: made by o.TagRemoverFactory from the request facade, the header-only POST API and the composer holder. */
class TagRemover(
    val attributeService: AttributeService,
    val headerPostApi: HeaderPostApi,
    val composerHolder: ComposerHolder,
) : TagRemovalHandler
