/*
 * Declares one method that returns a page-to-view Matrix for a page index.
 */
package o;

import android.graphics.Matrix;

public interface PageToViewTransformer {
    Matrix getPageToViewTransformation(int pageIndex, Matrix pageToViewMatrix);
}
