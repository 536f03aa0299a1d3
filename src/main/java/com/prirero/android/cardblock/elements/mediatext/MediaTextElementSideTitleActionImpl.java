/*
 * Reuses CardBlockAction's "path" and "params" binding unchanged and adds only its own
 * serialization version.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.prirero.android.cardblock.data.CardBlockAction;

/** What a tap on a media-text element's side title runs: an app script's "path" and "params", like a card's action. */
public class MediaTextElementSideTitleActionImpl extends CardBlockAction {
    private static final long serialVersionUID = 1L;
}
