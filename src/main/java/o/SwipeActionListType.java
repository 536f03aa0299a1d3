/*
 * Jackson type token that keeps the List<SwipeAction> element type at run time, so convertValue
 * builds SwipeAction items rather than maps.
 */
package o;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.models.block.SwipeAction;

import java.util.List;

final class SwipeActionListType extends TypeReference<List<SwipeAction>> {
    SwipeActionListType() {
    }
}
