/*
 * Creates the AttributeService from a ServiceApi proxy on the shared Retrofit and the database, so
 * it throws if initInjection has not run.
 */
package o

import kotlin.jvm.internal.Lambda

class AttributeServiceFactory : Lambda<AttributeService>(0), () -> AttributeService {

    companion object {
        @JvmField
        val INSTANCE = AttributeServiceFactory()
    }

    override fun invoke(): AttributeService {
        return AttributeService(Injection.getRetrofit().create(ServiceApi::class.java), Injection.getInjectedPrireRoDB())
    }
}
