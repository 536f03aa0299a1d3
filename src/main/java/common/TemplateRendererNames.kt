package common

// Name the files in this package use for the mustache renderer, core.TemplateRenderer (Kotlin callers).
typealias TemplateRenderer = core.TemplateRenderer
