/*
 * Shows a non-cancelable progress dialog with a themed spinner and a label. It can later swap that
 * for a cancelable message dialog with one button that dismisses it. Both methods store the shown
 * dialog in the public dialog field, so showMessageDialog can dismiss the progress dialog before
 * it shows the message.
 */
package internal;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;
import com.pspdfkit.internal.ye;

public final class ProgressDialogHelper {

    public AppDialog dialog;

    public final void showProgressDialog(Context context, int labelRes) {
        // Inflated against a throwaway LinearLayout with attach set to false, so layout params
        // resolve without adding the view to any parent.
        final View contentView = (ViewGroup) LayoutInflater.from(context).inflate(2131624257,
                new LinearLayout(context), false);

        final ImageView imageView = (ImageView)contentView.findViewById(R.id.pspdf__alert_dialog_img);

        TextView textView = (TextView)contentView.findViewById(R.id.pspdf__alert_dialog_label);
        textView.setText(labelRes);

        final SpinnerDrawable spinnerDrawable = new SpinnerDrawable(context, imageView);
        spinnerDrawable.ring.backgroundColor = -1;
        spinnerDrawable.setAlpha(255);

        // Spinner color comes from the current theme.
        int[] colors = {0};
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, the resolved value's data becomes the ring's single color.
        context.getTheme().resolveAttribute(2130968826, typedValue, true);
        colors[0] = typedValue.data;
        spinnerDrawable.ring.colors = colors;
        spinnerDrawable.ring.colorIndex = 0;
        spinnerDrawable.ring.colorIndex = 0;

        imageView.setImageDrawable(spinnerDrawable);
        spinnerDrawable.start();

        AppDialog progressDialog = new AppDialog.Builder(
                context).setView(contentView).setCancelable(false).create();
        progressDialog.show();
        this.dialog = progressDialog;
    }

    public final void showMessageDialog(Context context, int textRes) {
        Dialog dialog = this.dialog;
        // Dismisses only a dialog that is still showing, such as the one from showProgressDialog.
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        AppDialog messageDialog = new AppDialog.Builder(
                context).setMessage(textRes)
                .setPositiveButton(ye.a(context, 2132017659, null),
                        (dialogInterface, which) -> dialogInterface.dismiss())
                .setCancelable(true).create();
        messageDialog.show();
        this.dialog = messageDialog;
    }
}
