package o

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class OwnerFactoryLambda(private val owner: HasDefaultViewModelProviderFactory) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory: ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
