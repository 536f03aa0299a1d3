package o

class OwnerStoreLambda(private val owner: ViewModelOwner) : () -> ModelStore {

    override fun invoke(): ModelStore {
        val viewModelStore: ModelStore = owner.viewModelStore
        return viewModelStore
    }
}
