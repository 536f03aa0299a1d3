package o

import com.datadog.opentracing.StringCachingBigInteger
import com.datadog.trace.api.Config

import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.URLDecoder
import java.net.URLEncoder

class PropagationCodec() : TabRowIndexSource
{
    private var resolverFunction: ((IndexValue) -> Boolean)? = null

    // Wraps i as the initial index; the primary constructor leaves state null.
    constructor(i: Int, resolverFunction: (IndexValue) -> Boolean) : this()
    {
        this.resolverFunction = resolverFunction
        state = MutableStates.create(IndexValue.of(i), null)
    }

    companion object {
        @JvmStatic
        fun parseTraceId(s: String, radix: Int): BigInteger {
            val integer: BigInteger = StringCachingBigInteger(s, radix)
            // Both bounds are inclusive; a value equal to either limit is accepted.
            if (integer < TraceIdLimits.TRACE_ID_MIN ||
                integer > TraceIdLimits.TRACE_ID_MAX
            ) {
                throw IllegalArgumentException("ID out of range, must be between 0 and 2^64-1, got: $s")
            }
            return integer
        }

        /**
         * A factory method for [Resolver].
         *
         * @param config Config that lists the extraction styles
         * @param baggageMapping mapping handed to each style's resolver
         * @return A [Resolver]
         */
        @JvmStatic
        fun createResolver(config: Config, baggageMapping: Map<String, String>): Resolver {
            val resolvers = mutableListOf<Resolver>()
            // Resolvers are asked in the order the styles are listed; unknown styles are skipped,
            // and each gets the same baggage mapping.
            for (style in config.AudioAttributesCompatParcelizer) {
                when (style) {
                    Config.PropagationStyle.DATADOG -> {
                        resolvers.add(
                            DatadogCodec.HeaderResolver(
                                baggageMapping
                            )
                        )
                    }
                    Config.PropagationStyle.B3 -> {
                        resolvers.add(
                            B3Codec.HeaderResolver(
                                baggageMapping
                            )
                        )
                    }
                    Config.PropagationStyle.HAYSTACK -> {
                        resolvers.add(
                            HaystackCodec.HeaderResolver(
                                baggageMapping
                            )
                        )
                    }
                    else -> {}
                }
            }
            // With no matching styles the composite resolver returns null.
            return CompositeResolver(resolvers)
        }

        /**
         * A factory method for [Injector].
         *
         * @param config Config that lists the injection styles
         * @return A [Injector]
         */
        @JvmStatic
        fun createInjector(config: Config): Injector {
            val injectors = mutableListOf<Injector>()
            // Injectors run in listed order on one carrier; a style listed twice injects twice.
            for (style in config.write) {
                when (style) {
                    Config.PropagationStyle.DATADOG -> {
                        injectors.add(DatadogCodec.HeaderInjector())
                    }
                    Config.PropagationStyle.B3 -> {
                        injectors.add(B3Codec.HeaderInjector())
                    }
                    Config.PropagationStyle.HAYSTACK -> {
                        injectors.add(
                            HaystackCodec.HeaderInjector()
                        )
                    }
                    else -> {}
                }
            }
            // With no matching styles the composite injects nothing.
            return CompositeInjector(injectors)
        }

        /**
         * URL-encodes a value as UTF-8.
         *
         * @see [URLEncoder.encode]
         * @param unencoded
         * @return encoded
         */
        @JvmStatic
        fun encode(unencoded: String): String {
            return try {
                // Form encoding: "a b&c" becomes "a+b%26c".
                URLEncoder.encode(unencoded, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                // Falls back to the input when encoding fails.
                unencoded
            }
        }

        /**
         * URL-decodes a value as UTF-8.
         *
         * @see [URLDecoder.decode]
         * @param encoded
         * @return decoded
         */
        @JvmStatic
        fun decode(encoded: String): String {
            return try {
                // Form decoding turns "+" into a space; a malformed escape like "%2" throws
                // IllegalArgumentException, which is not caught.
                URLDecoder.decode(encoded, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                // Falls back to the input when decoding fails.
                encoded
            }
        }
    }

    @JvmField
    var state: MutableValueState? = null

    // Needs state set, as the secondary constructor does; a null state makes this cast throw.
    override fun currentIndex(): Int = ((state as ValueHolder<*>).get() as IndexValue).index

    /**
     * A [Resolver] that asks the given resolvers in order.
     */
    class CompositeResolver(private val resolvers: List<Resolver>) :
        Resolver {
        // Stops at the first complete context, otherwise returns the last result.
        override fun extract(carrier: HeaderReader): PropagatedContext? {
            // No resolvers yields null. A partial result does not stop the loop and is
            // overwritten: partial then null returns null.
            var result: PropagatedContext? = null
            for (resolver in resolvers) {
                result = resolver.extract(carrier)
                if (result != null && result is ExtractedContext) {
                    break
                }
            }
            return result
        }
    }

    interface Resolver {
        /**
         * Extracts a [PropagatedContext] from [carrier].
         *
         * @param carrier source to extract the context from
         * @return The extracted [PropagatedContext]
         */
        fun extract(carrier: HeaderReader): PropagatedContext?
    }

    class CompositeInjector(private val injectors: List<Injector>) :
        Injector {
        override fun inject(
            context: TraceSpanContext,
            carrier: HeaderWriter
        ) {
            // An exception from one injector skips the ones after it.
            for (injector in injectors) {
                injector.inject(context, carrier)
            }
        }
    }

    /**
     * Writes a span context into a carrier.
     */
    interface Injector {
        /**
         * Propagate the span context.
         *
         * @param context The span context to propagate
         * @param carrier The carrier that holds the propagated state.
         */
        fun inject(context: TraceSpanContext, carrier: HeaderWriter)
    }
}
