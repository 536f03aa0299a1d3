/*
 * Shows a dialog whose title, message and buttons are set through setters before it is created.
 * onCreateDialog maps the first three button maps, by index, to the negative, positive and neutral
 * buttons. With no list, it adds a single dismiss-only button instead. A click first runs the
 * matching overridable hook. It then turns the button's "target" into a PrireRoFunction and
 * executes it against the parent nav fragment, or against this dialog when no parent is set,
 * before dismissing.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import androidx.appcompat.app.AlertDialog;
import o.PrireRoUri;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import common.AppLogger;
import common.Translations;
import core.TemplateRenderer;

public class AlertDialogFragment extends DialogFragment {
    protected static final String TAG = AlertDialogFragment.class.getSimpleName();
    protected String mTitle;
    protected String mMessage;
    protected String mSingleButtonText;
    /**
     * Each map supplies "title" and "target". Index 0 is negative, 1 is positive and 2 is neutral,
     * and any further entries are ignored.
     */
    protected List<Map<String,Object>> mButtons;
    /**
     * Values used only to render string targets on click. Button titles are rendered without them.
     */
    protected RenderValues mMappings = new RenderValues();
    /**
     * Passed to PrireRoUri.parse for string targets, and makes the dialog non-cancelable when set
     * to true.
     */
    protected boolean mBeforeStart;
    /**
     * The fragment that executed functions act on. When it is null, the dialog itself is used.
     */
    private Fragment parentNavFragment;
    public AlertDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Creates an Instance of a button-click listener object
        ButtonClickListener btnListener = new ButtonClickListener();
        // Always empty, so title templates render with no substituted values.
        RenderValues localMappings = new RenderValues();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if(!TextUtils.isEmpty(mTitle)){
            builder.setTitle(mTitle);
        }
        if(!TextUtils.isEmpty(mMessage)){
            builder.setMessage(mMessage);
        }
        // A non-null but empty list adds no buttons at all, and the default dismiss button below
        // is not added either.
        if(mButtons != null){
            try {
                if(mButtons.size() >0 ){
                    Object obj = mButtons.get(0).get("title");
                    builder.setNegativeButton(TemplateRenderer.render(obj == null ? "" : obj.toString(), localMappings), btnListener);
                }
                if(mButtons.size() >1 ){
                    Object obj = mButtons.get(1).get("title");
                    builder.setPositiveButton(TemplateRenderer.render(obj == null ? "" : obj.toString(), localMappings), btnListener);
                }
                if(mButtons.size() > 2){
                    Object obj = mButtons.get(2).get("title");
                    builder.setNeutralButton(TemplateRenderer.render(obj == null ? "" : obj.toString(), localMappings), btnListener);
                }
            } catch (Exception e) {
                AppLogger.logError(TAG, "Unable to add buttons to dialog", e);
            }

        } else { // if buttons not provided, add simple button
            // These fallback buttons only dismiss and run no target action.
            if (mSingleButtonText != null){
                builder.setPositiveButton(mSingleButtonText, (btnDialog, btnId) -> btnDialog.dismiss());
            } else {
                // default dismiss button if nothing supplied
                builder.setNegativeButton(Translations.translate("general.dismiss"), (btnDialog, btnId) -> btnDialog.dismiss());
            }
        }
        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message keeps view teardown from
        // delivering a dismiss event for the dialog being destroyed.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    /**
     * Handle button click events
     */
    final class ButtonClickListener implements DialogInterface.OnClickListener{
    	private AlertDialogFragment owner = AlertDialogFragment.this;
		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// Stays null for any other which value, in which case the click only dismisses.
			Map<String,Object> selectedAction = null;
			// The action index follows the setup order above.
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
                owner.onPositiveButtonClick(dialog);
				// Each lookup is reached only through a button that was added because the list had
				// that index.
				selectedAction = owner.mButtons.get(1);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
                owner.onNegativeButtonClick(dialog);
				selectedAction = owner.mButtons.get(0);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                owner.onNeutralButtonClick(dialog);
                selectedAction = owner.mButtons.get(2);
                break;
			}
            if (selectedAction != null) {
                try {
                    // A Map target is converted directly. Any other target is rendered as a
                    // template with mMappings and then parsed, and a null target renders as "".
                    Object tgt = selectedAction.get("target");
                    PrireRoFunction function = tgt instanceof Map ?
                            PrireRoUri.fromMap((Map<String, Object>) tgt)
                                    .toFunction()
                            :
                            PrireRoUri.parse(
                                    TemplateRenderer.render(
                                            tgt == null ?
                                                    "" :
                                                    tgt.toString(),
                                            owner.mMappings),
                                    owner.mBeforeStart)
                                    .toFunction();
                    function.execute(owner.parentNavFragment != null? owner.parentNavFragment : owner);
                    // Notifies local broadcast receivers in this process that a before-start
                    // action without UI has run.
                    if(function.isBeforeStartFunctionWithoutUi()){
                        Intent signalIntent = new Intent("before_start_executed");
                        LocalBroadcastManager.getInstance(owner.getActivity())
                                .sendBroadcast(signalIntent);
                    }
                } catch (Exception e) {
                    // Any failure is only logged, and the dialog is still dismissed below.
                    AppLogger.logError(TAG, "Unable to execute button template!", e);
                }
            }

			dialog.dismiss();
		}
    }

    /**
     * Like the other setters, this has effect only if called before onCreateDialog builds the
     * dialog.
     */
    public void setButtons(List<Map<String,Object>> buttons){
    	this.mButtons = buttons;
    }
    
    /**
     * Passing false does not make the dialog cancelable again after an earlier true.
     */
    public void setBeforeStart(boolean beforeStart) {
        this.mBeforeStart = beforeStart;
        if(mBeforeStart){
            this.setCancelable(false);
        }
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    /**
     * Used only when no button list is set.
     */
    public void setSingleButton(String text) {
        this.mSingleButtonText = text;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setParentNavFragment(Fragment parentNavFragment) {
        this.parentNavFragment = parentNavFragment;
    }

    public Fragment getParentNavFragment() {
        return parentNavFragment;
    }

    /**
     * Fragment communication with its parent, or handling logic in event handler
     * @param dialog the dialog fragment instance
     */
    protected void onPositiveButtonClick(DialogInterface dialog){

    }

    /**
     * Like the positive hook, this runs before the target action is resolved, and by default it
     * does nothing.
     */
    protected void onNeutralButtonClick(DialogInterface dialog){

    }

    protected void onNegativeButtonClick(DialogInterface dialog){

    }

}
