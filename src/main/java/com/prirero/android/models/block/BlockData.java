/*
 * Carries a block's content, actions and theme as read from JSON. Each kind of block picks the
 * content class and the actions type.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.io.Serializable;
import java.util.Objects;

/** A block's data, embedded in its info or answered by its data source: content, actions and theme override. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockData<C extends BlockContent, A> implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("content")
    protected C content;
    @JsonProperty("actions")
    protected A actions;
    @JsonProperty("theme")
    protected transient JsonNode blockTheme = MissingNode.getInstance();

    public C getContent() {
        return content;
    }

    public A getActions() {
        return actions;
    }

    public JsonNode getBlockTheme() {
        return blockTheme == null ? MissingNode.getInstance() : blockTheme;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlockData)) return false;
        BlockData<?, ?> other = (BlockData<?, ?>) o;
        // Themes are compared through getBlockTheme, so a null theme and a missing one match.
        // hashCode leaves the theme out, which still agrees with equals, since equal objects have
        // equal content and actions.
        return Objects.equals(content, other.content) && Objects.equals(actions, other.actions)
                && Objects.equals(getBlockTheme(), other.getBlockTheme());
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, actions);
    }
}
