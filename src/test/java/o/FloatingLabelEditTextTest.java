/*
 * Inflates the hint edit text block's binding through a theme wrapper around the Robolectric
 * application. It then drives the field with setText and reads the field's public hasError and
 * hintShown flags after each change.
 */
package o;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.databinding.BlockHintEditTextBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hint edit text block's field: an edit clears a shown error, and the floating hint rises with text and drops when emptied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.MainApplication.class)
public class FloatingLabelEditTextTest {
    @Test
    public void editClearsErrorAndHintFollowsText() {
        // The wrapper gives the inflated views AppTheme's attributes; the Config annotation makes
        // the test's application app.MainApplication.
        FloatingLabelEditText editText = BlockHintEditTextBinding.inflate(LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))).editText;
        // Set directly to stand for an error being shown; no error text is involved.
        editText.hasError = true;
        editText.setText("Ada");
        assertFalse(editText.hasError);
        assertTrue(editText.hintShown);
        // Going from text to empty is the case that should lower the hint again.
        editText.setText("");
        assertFalse(editText.hintShown);
    }
}
