/*
 * Adds no fields to BlockContent; it serves as the slider's content type argument.
 */
package com.prirero.android.models.block;

/** A slider block's content: only the title every block has. */
public class SliderContent extends BlockContent {
    private static final long serialVersionUID = 1L;
}
