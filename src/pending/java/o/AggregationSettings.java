/*
 * Adds a getter for the annotation aggregation strategy to the annotation settings contract.
 */
package o;

import com.pspdfkit.configuration.annotations.AnnotationAggregationStrategy;

public interface AggregationSettings extends AnnotationSettings
{
    AnnotationAggregationStrategy getAnnotationAggregationStrategy();
}
