/*
 * Reads a carousel element's "blocks" list and its "card_weight" into the shared element config.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementConfig;
import com.prirero.android.models.block.BlockInfo;

import java.util.List;

/**
 * A carousel element's settings (o/CardElementStrategyFactory reads them): the blocks it slides through and the share
 * of the width each takes; absent keys stay null. Written from that caller.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarouselElementConfig extends CardElementConfig {
    private static final long serialVersionUID = 1L;

    /**
     * The wildcard types let blocks of any content and actions type sit in one list, kept in JSON
     * order.
     */
    @JsonProperty("blocks")
    private List<BlockInfo<?, ?>> cardBlockInfos;
    /**
     * A Double, so a missing weight is null rather than 0.0.
     */
    @JsonProperty("card_weight")
    private Double cardWeight;

    public List<BlockInfo<?, ?>> getCardBlockInfos() {
        return cardBlockInfos;
    }

    public Double getCardWeight() {
        return cardWeight;
    }
}
