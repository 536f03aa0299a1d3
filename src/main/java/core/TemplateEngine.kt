/*
 * Lets a helper implement a single three-argument execute. JMustache calls the two-argument form,
 * which forwards to it with the section's context added.
 */
package core

import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template
import java.io.Writer

/** Mustache (JMustache) pieces the templates use: a Helper is a mustache lambda that is also handed its section's context. */
object TemplateEngine {

    interface Helper : Mustache.Lambda {
        fun execute(parcelizer: Template.Fragment, prireRoEvent: Any?, outputBuffer: Writer)

        /**
         * frag.context() is the context object in effect for the section being rendered.
         */
        override fun execute(frag: Template.Fragment, out: Writer) = execute(frag, frag.context(), out)
    }
}
