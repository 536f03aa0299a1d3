package o

class OwnerFactoryLambda(private val owner: ViewModelOwner) : () -> ModelProvider.Factory {

    override fun invoke(): ModelProvider.Factory {
        val defaultViewModelProviderFactory: ModelProvider.Factory = owner.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
