/*
 * Casts the base builder's apply and copy results back to RequestBuilder, so chained calls keep
 * this type.
 */
package o

class RequestBuilder : RequestBuilderBase(), Cloneable {

    fun applyRequest(
        requestBuilder: ImageRequestBuilder<*>
    ) = super.applyFrom(requestBuilder) as RequestBuilder

    @Throws(CloneNotSupportedException::class)
    public override fun clone() = super.copy() as RequestBuilder

}
