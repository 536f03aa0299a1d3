/*
 * Combines six interfaces into one type, with a Builder that merges their six builders, each typed
 * to return this Builder, and builds the combined model.
 */
package app;

public interface CompositeModel extends Section, Segment, Component, Facet, Aspect, Trait {


    interface Builder extends Section.Builder<CompositeModel.Builder>, Segment.Builder<CompositeModel.Builder>, Component.Builder<CompositeModel.Builder>, FacetBuilder<CompositeModel.Builder>, AspectBuilder<CompositeModel.Builder>, TraitBuilder<CompositeModel.Builder> {


        CompositeModel build();

    }
}
